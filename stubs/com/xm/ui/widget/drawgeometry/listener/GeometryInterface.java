// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.xm.ui.widget.drawgeometry.listener;

import com.xm.ui.widget.drawgeometry.model.GeometryPoints;

/**
 * A surface on which an alert line or area is drawn and edited.
 */
public interface GeometryInterface {
    void setGeometryPoints(GeometryPoints[] points);

    GeometryPoints[] getVertex();
}
