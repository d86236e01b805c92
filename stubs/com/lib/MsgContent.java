// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib;

/**
 * Payload of a result: the config or command name (or a file path), its data and the caller's seq.
 */
public class MsgContent {
    public int sender;
    public int seq;
    public String str;
    public byte[] pData;
}
