// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.sdk.bean;

/**
 * "NetWork.PMS": alarm push of the device; PushInterval is the least number of seconds
 * between two pushes.
 */
public class NetworkPmsBean {
    public boolean Enable;
    public int PushInterval;

    public int getPushInterval() {
        return PushInterval;
    }
}
