// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.funsdk.support.utils;

import com.basic.G;

public class MyUtils {

    /** "0x00000002" to 2; null or bad text gives 0. */
    public static int getIntFromHex(String hex) {
        return (int) G.getLongFromHex(hex);
    }
}
