// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.sdk.bean;

/**
 * An alarm config ("Detect.MotionDetect", "Alarm.PIR"): public fields named as the device's
 * keys. TimeSection holds 7 days of 6 entries like "1 00:00:00-24:00:00" (1 on, 0 off).
 */
public class AlarmInfoBean {
    public boolean Enable;
    public int Level;
    public int PIRCheckTime;
    public EventHandlerBean EventHandler = new EventHandlerBean();
    public PirTimeSectionBean PirTimeSection = new PirTimeSectionBean();

    public static class EventHandlerBean {
        public boolean RecordEnable;
        public boolean SnapEnable;
        public boolean MessageEnable;
        public int RecordLatch;
        public String[][] TimeSection;
    }

    public static class PirTimeSectionBean {
        public PirTimeSectionItem PirTimeSectionOne = new PirTimeSectionItem();
        public PirTimeSectionItem PirTimeSectionTwo = new PirTimeSectionItem();
    }

    public static class PirTimeSectionItem {
        public boolean Enable;
        public String StartTime;
        public String EndTime;
        public int WeekMask;
    }
}
