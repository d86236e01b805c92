/*
 * Holds an alarm message as nested plain objects. The top level carries an ID and a picSize
 * string, and AlarmInfo holds the event details, which in turn point to optional picture and video
 * descriptors. Values are stored as given, with no parsing or checks, and nested objects stay null
 * until set, so a reader must null-check AlarmInfo, PicInfo and VideoInfo before going deeper.
 */
package com.zenvira.wlnPublic.api.result.entity;

public class OriginJsonInfo {
    private String ID;
    /**
     * picSize is kept as a String, not a number, so any size arithmetic needs the caller to parse
     * it first.
     */
    private String picSize;

    private AlarmInfoBean AlarmInfo;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPicSize() {
        return picSize;
    }

    public void setPicSize(String picSize) {
        this.picSize = picSize;
    }

    public AlarmInfoBean getAlarmInfo() {
        return AlarmInfo;
    }

    public void setAlarmInfo(AlarmInfoBean AlarmInfo) {
        this.AlarmInfo = AlarmInfo;
    }

    /**
     * Event details of one alarm: Channel, Event, StartTime, Status, DevMac and DevName are all
     * opaque strings, so comparing or ordering by StartTime depends on the text format the sender
     * uses.
     */
    public static class AlarmInfoBean {
        /**
         * Field names keep their capital letters; a mapper that binds by field name matches them
         * exactly, so renaming one changes which key fills it.
         */
        private String Channel;
        private String Event;
        private String StartTime;
        private String Status;
        private String DevMac;
        private String DevName;
        private PicInfoBean PicInfo;
        private VideoInfoBean VideoInfo;

        public String getChannel() {
            return Channel;
        }

        public void setChannel(String Channel) {
            this.Channel = Channel;
        }

        public String getEvent() {
            return Event;
        }

        public void setEvent(String Event) {
            this.Event = Event;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getDevMac() {
            return DevMac;
        }

        public void setDevMac(String DevMac) {
            this.DevMac = DevMac;
        }

        public String getDevName() {
            return DevName;
        }

        public void setDevName(String DevName) {
            this.DevName = DevName;
        }

        public PicInfoBean getPicInfo() {
            return PicInfo;
        }

        public void setPicInfo(PicInfoBean PicInfo) {
            this.PicInfo = PicInfo;
        }

        public VideoInfoBean getVideoInfo() {
            return VideoInfo;
        }

        public void setVideoInfo(VideoInfoBean VideoInfo) {
            this.VideoInfo = VideoInfo;
        }

        /**
         * Locates the alarm picture by object name and storage bucket.
         */
        public static class PicInfoBean {
            private String ObjName;
            /**
             * ObjSize is a primitive int and reads 0 when never set, so 0 cannot tell an empty
             * object from a missing value.
             */
            private int ObjSize;
            private String StorageBucket;

            public String getObjName() {
                return ObjName;
            }

            public void setObjName(String ObjName) {
                this.ObjName = ObjName;
            }

            public int getObjSize() {
                return ObjSize;
            }

            public void setObjSize(int ObjSize) {
                this.ObjSize = ObjSize;
            }

            public String getStorageBucket() {
                return StorageBucket;
            }

            public void setStorageBucket(String StorageBucket) {
                this.StorageBucket = StorageBucket;
            }
        }

        public static class VideoInfoBean {
            /**
             * VideoLength is a primitive int, so an absent value reads as 0 rather than null.
             */
            private int VideoLength;

            public int getVideoLength() {
                return VideoLength;
            }

            public void setVideoLength(int VideoLength) {
                this.VideoLength = VideoLength;
            }
        }
    }
}
