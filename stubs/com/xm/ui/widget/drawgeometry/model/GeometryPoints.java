// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.xm.ui.widget.drawgeometry.model;

/**
 * A vertex on the drawing view, in view pixels.
 */
public class GeometryPoints {
    public float x;
    public float y;

    public GeometryPoints(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
