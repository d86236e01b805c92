// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.sdk.bean.smartanalyze;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A point of an alert rule.
 */
public class Points implements Serializable {
    @SerializedName("X")
    private float x;
    @SerializedName("Y")
    private float y;

    public Points(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
