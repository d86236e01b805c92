// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.sdk.bean;

import com.google.gson.annotations.SerializedName;
import com.lib.sdk.bean.smartanalyze.Points;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * "Detect.HumanDetection": human detection and its rules. A rule is an alert line (type 0) or an
 * alert area (type 1); points are on a 0..8192 grid.
 */
public class HumanDetectionBean implements Serializable {
    @SerializedName("Enable")
    private boolean enable;
    @SerializedName("Sensitivity")
    private int sensitivity;
    @SerializedName("PedRule")
    private ArrayList<PedRule> pedRules = new ArrayList<>();

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public ArrayList<PedRule> getPedRules() {
        return pedRules;
    }

    public static class PedRule implements Serializable {
        @SerializedName("Enable")
        private boolean enable;
        @SerializedName("RuleType")
        private int ruleType;
        @SerializedName("RuleLine")
        private RuleLine ruleLine = new RuleLine();
        @SerializedName("RuleRegion")
        private RuleRegion ruleRegion = new RuleRegion();

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public int getRuleType() {
            return ruleType;
        }

        public void setRuleType(int ruleType) {
            this.ruleType = ruleType;
        }

        public RuleLine getRuleLine() {
            return ruleLine;
        }

        public RuleRegion getRuleRegion() {
            return ruleRegion;
        }

        public static class RuleLine implements Serializable {
            @SerializedName("AlarmDirect")
            private int alarmDirect;
            @SerializedName("Pts")
            private Pts pts = new Pts();

            public int getAlarmDirect() {
                return alarmDirect;
            }

            public void setAlarmDirect(int alarmDirect) {
                this.alarmDirect = alarmDirect;
            }

            public Pts getPts() {
                return pts;
            }

            public static class Pts implements Serializable {
                @SerializedName("StartX")
                private int startX;
                @SerializedName("StartY")
                private int startY;
                @SerializedName("StopX")
                private int stopX;
                @SerializedName("StopY")
                private int stopY;

                public int getStartX() {
                    return startX;
                }

                public void setStartX(int startX) {
                    this.startX = startX;
                }

                public int getStartY() {
                    return startY;
                }

                public void setStartY(int startY) {
                    this.startY = startY;
                }

                public int getStopX() {
                    return stopX;
                }

                public void setStopX(int stopX) {
                    this.stopX = stopX;
                }

                public int getStopY() {
                    return stopY;
                }

                public void setStopY(int stopY) {
                    this.stopY = stopY;
                }
            }
        }

        public static class RuleRegion implements Serializable {
            @SerializedName("AlarmDirect")
            private int alarmDirect;
            @SerializedName("PtsNum")
            private int ptsNum;
            @SerializedName("Pts")
            private ArrayList<Points> pts = new ArrayList<>();

            public int getAlarmDirect() {
                return alarmDirect;
            }

            public void setAlarmDirect(int alarmDirect) {
                this.alarmDirect = alarmDirect;
            }

            public int getPtsNum() {
                return ptsNum;
            }

            public void setPtsNum(int ptsNum) {
                this.ptsNum = ptsNum;
            }

            /** A copy of the stored points. */
            public List<Points> getPointsList() {
                List<Points> list = new ArrayList<>();
                for (Points p : pts) {
                    list.add(new Points(p.getX(), p.getY()));
                }
                return list;
            }

            /** Replaces the stored points, rounded to whole grid units. */
            public void setPtsByPoints(List<Points> points) {
                pts = new ArrayList<>();
                for (Points p : points) {
                    pts.add(new Points((int) p.getX(), (int) p.getY()));
                }
            }
        }
    }
}
