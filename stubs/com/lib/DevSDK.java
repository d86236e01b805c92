// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib;

import com.basic.G;

public class DevSDK {

    /**
     * Sets or clears bit {@code index} of a hex mask such as "0x00000001" and returns the new
     * mask in the same form.
     */
    public static String SetSelectHex(String hexMask, int index, boolean select) {
        long value = G.getLongFromHex(hexMask);
        if (index >= 0 && index < 64) {
            if (select) {
                value |= (1L << index);
            } else {
                value &= ~(1L << index);
            }
        }
        return String.format("0x%08X", value);
    }
}
