// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.funsdk.support.config;

/**
 * Size of the small pictures made from storage-card files.
 */
public class OPCompressPic {
    public int Width = 335;
    public int Height = 230;
}
