// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.sdk.bean;

/**
 * "System.ManageShutDown": seconds of idleness after which a battery device sleeps.
 */
public class SystemManageShutDown {
    public int ShutDownMode;
}
