// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.funsdk.support.config;

import com.google.gson.annotations.SerializedName;

/**
 * "Simplify.Encode": main and extra stream encoding.
 */
public class SimplifyEncode extends BaseConfig {
    @SerializedName("MainFormat")
    public Format mainFormat = new Format();
    @SerializedName("ExtraFormat")
    public Format extraFormat = new Format();

    public static class Format {
        public boolean AudioEnable;
        public boolean VideoEnable;
        @SerializedName("Video")
        public Video video = new Video();
    }

    public static class Video {
        public int Quality;
        public String Resolution;
        public int FPS;
        public int BitRate;
    }
}
