/*
 * Models a device status message for Gson. The top level holds deviceId, apiKey and an int error,
 * and ParamsBean holds firmware version, mode, online status, light type, switch state and one
 * DeviceLightModeInfo per named light mode. Here the single switch key is an object with a channel
 * and status, the same SwitchesBean type used for each entry in switches. getLightModeInfo
 * resolves a mode name to one of the stored light-mode objects.
 */
package com.zenvira.wlnPublic.api.result.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WsWlnInfo {
    private String deviceId;
    private String apiKey;
    /**
     * error is a primitive int, so a message without it reads as 0.
     */
    private int error;
    /**
     * params stays null until set, so check getParams() for null before calling getLightModeInfo.
     */
    private ParamsBean params;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public static class ParamsBean {
        private String fwVersion;
        private String mode;
        /**
         * onlineStatus is text, not a boolean, so checks compare strings.
         */
        private String onlineStatus;
        /**
         * switch is a Java keyword, so the field is named switchBean and SerializedName binds it
         * to the switch key; its value must be a JSON object, since the field type is
         * SwitchesBean.
         */
        @SerializedName("switch")
        private SwitchesBean switchBean;
        private String ltype;
        private DeviceLightModeInfo color;
        private DeviceLightModeInfo white;
        private DeviceLightModeInfo bright;
        private DeviceLightModeInfo goodNight;
        private DeviceLightModeInfo read;
        private DeviceLightModeInfo nightLight;
        private DeviceLightModeInfo party;
        private DeviceLightModeInfo leisure;
        private DeviceLightModeInfo soft;
        private DeviceLightModeInfo colorful;
        private DeviceLightModeInfo computer;
        /**
         * Null until set; each entry is a SwitchesBean with its own channel, separate from the
         * single switchBean above.
         */
        private List<SwitchesBean> switches;

        public SwitchesBean getSwitchBean() {
            return switchBean;
        }

        public void setSwitchBean(SwitchesBean switchBean) {
            this.switchBean = switchBean;
        }

        public String getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(String onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public String getFwVersion() {
            return fwVersion;
        }

        public void setFwVersion(String fwVersion) {
            this.fwVersion = fwVersion;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        /**
         * Accessor names use LType while the field is ltype; Gson matches the field name, so the
         * JSON key is ltype.
         */
        public String getLType() {
            return ltype;
        }

        public void setLType(String ltype) {
            this.ltype = ltype;
        }

        public DeviceLightModeInfo getColor() {
            return color;
        }

        public void setColor(DeviceLightModeInfo color) {
            this.color = color;
        }

        public DeviceLightModeInfo getWhite() {
            return white;
        }

        public void setWhite(DeviceLightModeInfo white) {
            this.white = white;
        }

        public DeviceLightModeInfo getBright() {
            return bright;
        }

        public void setBright(DeviceLightModeInfo bright) {
            this.bright = bright;
        }

        public DeviceLightModeInfo getGoodNight() {
            return goodNight;
        }

        public void setGoodNight(DeviceLightModeInfo goodNight) {
            this.goodNight = goodNight;
        }

        public DeviceLightModeInfo getRead() {
            return read;
        }

        public void setRead(DeviceLightModeInfo read) {
            this.read = read;
        }

        public DeviceLightModeInfo getNightLight() {
            return nightLight;
        }

        public void setNightLight(DeviceLightModeInfo nightLight) {
            this.nightLight = nightLight;
        }

        public DeviceLightModeInfo getParty() {
            return party;
        }

        public void setParty(DeviceLightModeInfo party) {
            this.party = party;
        }

        public DeviceLightModeInfo getLeisure() {
            return leisure;
        }

        public void setLeisure(DeviceLightModeInfo leisure) {
            this.leisure = leisure;
        }

        public DeviceLightModeInfo getSoft() {
            return soft;
        }

        public void setSoft(DeviceLightModeInfo soft) {
            this.soft = soft;
        }

        public DeviceLightModeInfo getColorful() {
            return colorful;
        }

        public void setColorful(DeviceLightModeInfo colorful) {
            this.colorful = colorful;
        }

        public DeviceLightModeInfo getComputer() {
            return computer;
        }

        public void setComputer(DeviceLightModeInfo computer) {
            this.computer = computer;
        }

        public List<SwitchesBean> getSwitches() {
            return switches;
        }

        public void setSwitches(List<SwitchesBean> switches) {
            this.switches = switches;
        }

        /**
         * Exact, case-sensitive lookup over the eleven light-mode fields: "read" returns read,
         * while "Read" or an unknown name returns a new empty DeviceLightModeInfo. A listed name
         * whose field was never set returns null, and a null modeName throws NullPointerException,
         * as a switch on a null String does.
         */
        public DeviceLightModeInfo getLightModeInfo(String modeName) {
            switch (modeName) {
                case "color":
                    return color;
                case "white":
                    return white;
                case "bright":
                    return bright;
                case "goodNight":
                    return goodNight;
                case "read":
                    return read;
                case "nightLight":
                    return nightLight;
                case "party":
                    return party;
                case "leisure":
                    return leisure;
                case "soft":
                    return soft;
                case "colorful":
                    return colorful;
                case "computer":
                    return computer;
                default:
                    // The returned default is a fresh object each time and is not stored, so edits
                    // to it are lost.
                    return new DeviceLightModeInfo();
            }
        }

        /**
         * Serves both the single switch value and each element of switches: a channel number and a
         * status string, with channel reading 0 when absent.
         */
        public static class SwitchesBean {
            private int channel;
            private String status;

            public int getChannel() {
                return channel;
            }

            public void setChannel(int channel) {
                this.channel = channel;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
