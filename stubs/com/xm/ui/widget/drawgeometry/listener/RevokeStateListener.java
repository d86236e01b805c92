// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.xm.ui.widget.drawgeometry.listener;

/**
 * Told whether there is an edit to undo.
 */
public interface RevokeStateListener {
    void onRevokeEnable(boolean enable);
}
