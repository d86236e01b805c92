// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.funsdk.support.config;

import com.google.gson.annotations.SerializedName;

/**
 * "Record" (or "ExtRecord"): how the device records to its storage card.
 */
public class RecordParam extends BaseConfig {
    /** Minutes per recording file. */
    @SerializedName("PacketLength")
    private int packetLength;
    @SerializedName("PreRecord")
    private int preRecord;
    @SerializedName("RecordMode")
    private String recordMode;

    public int getPacketLength() {
        return packetLength;
    }

    public void setPacketLength(int packetLength) {
        this.packetLength = packetLength;
    }
}
