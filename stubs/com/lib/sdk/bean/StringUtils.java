// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.sdk.bean;

public class StringUtils {

    /** Null-safe equality of two texts. */
    public static boolean contrast(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
