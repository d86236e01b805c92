// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.sdk.struct;

/**
 * Command that removes one recording from the device's storage card.
 */
public class OPRemoveFileJP {
    private int index;
    private int streamType;
    private String fileName;

    public void setFileNameInfo(int index, int streamType, int reserved, String fileName) {
        this.index = index;
        this.streamType = streamType;
        this.fileName = fileName;
    }

    public int getIndex() {
        return index;
    }

    public String getFileName() {
        return fileName;
    }
}
