// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.funsdk.support.config;

import com.basic.G;
import com.google.gson.annotations.SerializedName;

/**
 * "Camera.Param": picture settings. Flags are hex strings on the device.
 */
public class CameraParam extends BaseConfig {
    @SerializedName("PictureMirror")
    private String pictureMirror = "0x00000000";
    @SerializedName("PictureFlip")
    private String pictureFlip = "0x00000000";
    public String DayNightColor = "0x00000000";

    public boolean getPictureMirror() {
        return G.getLongFromHex(pictureMirror) != 0;
    }

    public void setPictureMirror(boolean mirror) {
        pictureMirror = mirror ? "0x00000001" : "0x00000000";
    }

    public boolean getPictureFlip() {
        return G.getLongFromHex(pictureFlip) != 0;
    }

    public void setPictureFlip(boolean flip) {
        pictureFlip = flip ? "0x00000001" : "0x00000000";
    }
}
