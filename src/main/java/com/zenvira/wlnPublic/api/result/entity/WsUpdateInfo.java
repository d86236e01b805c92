/*
 * Models a device update message for Gson. The top level carries action, device id, api key, user
 * agent, a long sequence number and an int ts, while ParamsBean holds the device state. That state
 * is the on/off switch, per-outlet switches, an online flag, firmware version, light type and one
 * DeviceLightModeInfo per named light mode, and getLightModeInfo picks one of those by name.
 * Values are stored as received and nested objects stay null until set.
 */
package com.zenvira.wlnPublic.api.result.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WsUpdateInfo {
    private String action;
    private String deviceid;
    private String apikey;
    private String userAgent;
    /**
     * sequence is a long while ts is an int, so a ts value past the int range cannot be held in
     * this field.
     */
    private long sequence;
    private int ts;
    private ParamsBean params;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getApikey() {
        return apikey;
    }

    public void setApikey(String apikey) {
        this.apikey = apikey;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public long getSequence() {
        return sequence;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public int getTs() {
        return ts;
    }

    public void setTs(int ts) {
        this.ts = ts;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public static class ParamsBean {
        private String online;
        private String fwVersion;
        /**
         * switch is a Java keyword, so the field is named switchX and SerializedName maps it to
         * the JSON key switch.
         */
        @SerializedName("switch")
        private String switchX;
        private String ltype;
        /**
         * Starts at -1 so that, when the object is built through its no-argument constructor and
         * the message lacks setclose, the getter returns -1 and callers can tell a missing value
         * from an explicit 0.
         */
        private int setclose = -1;
        /**
         * child is a primitive int, so an absent value reads as 0.
         */
        private int child;
        /**
         * Null until set; holds per-outlet state as SwitchesBean entries, separate from the single
         * switchX value above.
         */
        private List<SwitchesBean> switches;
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

        public String getSwitchX() {
            return switchX;
        }

        public void setSwitchX(String switchX) {
            this.switchX = switchX;
        }

        public String getOnline() {
            return online;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public String getFwVersion() {
            return fwVersion;
        }

        public void setFwVersion(String fwVersion) {
            this.fwVersion = fwVersion;
        }

        public int getChild() {
            return child;
        }

        public void setChild(int child) {
            this.child = child;
        }

        /**
         * Accessor names use SetClose and LType while the fields are setclose and ltype; Gson
         * binds by field name, so the JSON keys must be setclose and ltype.
         */
        public int getSetClose() {
            return setclose;
        }

        public void setSetClose(int setclose) {
            this.setclose = setclose;
        }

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
         * Maps a mode name to its field by exact, case-sensitive match: "party" returns party,
         * while "Party" or any unknown name falls to default and gets a fresh empty
         * DeviceLightModeInfo instead of null. A known name whose field was never set still
         * returns null, and a null modeName throws NullPointerException from the string switch.
         */
        public DeviceLightModeInfo getLightModeInfo(String modeName ) {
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
                    // A new object is made on each call, so changes to it are not stored back into
                    // ParamsBean.
                    return new DeviceLightModeInfo();
            }
        }

        /**
         * One outlet's state: its int outlet number and its switch string, again renamed to
         * switchX because switch is a keyword.
         */
        public static class SwitchesBean {
            private int outlet;
            @SerializedName("switch")
            private String switchX;

            public int getOutlet() {
                return outlet;
            }

            public void setOutlet(int outlet) {
                this.outlet = outlet;
            }

            public String getSwitchX() {
                return switchX;
            }

            public void setSwitchX(String switchX) {
                this.switchX = switchX;
            }
        }
    }
}
