/*
 * Public-field holder for one preset, with a name and a numeric Id.
 */
package com.zenvira.wlnPublic.api.result.entity;

public class ConfigGetPreset {

    public final static String JSON_NAME = "Uart.PTZPreset";

    public String PresetName;
    public int Id;
}
