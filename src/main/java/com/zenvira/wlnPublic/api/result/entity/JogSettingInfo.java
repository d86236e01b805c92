/*
 * Holds pulse settings in two forms: a single pulse and width at the top level, or a list with one
 * entry per outlet. The class does not enforce which form is filled, so both may be set or both
 * left empty.
 */
package com.zenvira.wlnPublic.api.result.entity;

import java.util.List;

/**
 * Jog (pulse) setting. A single-channel device uses pulse and pulseWidth, a four-channel one the
 * pulses list.
 */
public class JogSettingInfo {
    private String pulse;
    /**
     * The width is an int that defaults to 0; no unit or range is checked here.
     */
    private int pulseWidth;
    /**
     * Stays null until setPulsesList is called.
     */
    private List<PulsesListBean> pulsesList;

    public String getPulse() {
        return pulse;
    }

    public void setPulse(String pulse) {
        this.pulse = pulse;
    }

    public int getPulseWidth() {
        return pulseWidth;
    }

    public void setPulseWidth(int pulseWidth) {
        this.pulseWidth = pulseWidth;
    }

    public List<PulsesListBean> getPulsesList() {
        return pulsesList;
    }

    public void setPulsesList(List<PulsesListBean> pulsesList) {
        this.pulsesList = pulsesList;
    }

    public static class PulsesListBean {
        private int outlet;
        private String pulse;
        private int pulseWidth;

        public PulsesListBean() {
        }

        /**
         * Builds one outlet's entry in a single step. The empty constructor instead leaves outlet
         * and pulseWidth at 0 and pulse null.
         */
        public PulsesListBean(int outlet, String pulse, int pulseWidth) {
            this.outlet = outlet;
            this.pulse = pulse;
            this.pulseWidth = pulseWidth;
        }

        public int getOutlet() {
            return outlet;
        }

        public void setOutlet(int outlet) {
            this.outlet = outlet;
        }

        public String getPulse() {
            return pulse;
        }

        public void setPulse(String pulse) {
            this.pulse = pulse;
        }

        public int getPulseWidth() {
            return pulseWidth;
        }

        public void setPulseWidth(int pulseWidth) {
            this.pulseWidth = pulseWidth;
        }
    }
}
