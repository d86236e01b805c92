/*
 * Mutable holder for details on adding a device: several text fields plus a list of video
 * tutorials. The nested VideoBean implements Android Parcelable so its entries can be written to
 * and read from a Parcel, while the outer class itself is not Parcelable.
 */
package com.zenvira.wlnPublic.api.result.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DeviceAddChooseDetailInfo {
    private String addType;
    private String compatibleContext;
    /**
     * The flag is kept as a String, not a boolean; nothing here interprets its value.
     */
    private String compatibleFlag;
    private String description;
    private String networkPictureUrl;
    private String questionContext;

    /**
     * Exposed through getVideoList and setVideoList, whose names differ from the field; it stays
     * null until set and is returned without copying.
     */
    private ArrayList<VideoBean> deviceVideoTutorialList;

    public String getAddType() {
        return addType;
    }

    public void setAddType(String addType) {
        this.addType = addType;
    }

    public String getCompatibleContext() {
        return compatibleContext;
    }

    public void setCompatibleContext(String compatibleContext) {
        this.compatibleContext = compatibleContext;
    }

    public String getCompatibleFlag() {
        return compatibleFlag;
    }

    public void setCompatibleFlag(String compatibleFlag) {
        this.compatibleFlag = compatibleFlag;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNetworkPictureUrl() {
        return networkPictureUrl;
    }

    public void setNetworkPictureUrl(String networkPictureUrl) {
        this.networkPictureUrl = networkPictureUrl;
    }

    public String getQuestionContext() {
        return questionContext;
    }

    public void setQuestionContext(String questionContext) {
        this.questionContext = questionContext;
    }

    public ArrayList<VideoBean> getVideoList() {
        return deviceVideoTutorialList;
    }

    public void setVideoList(ArrayList<VideoBean> deviceVideoTutorialList) {
        this.deviceVideoTutorialList = deviceVideoTutorialList;
    }

    public static class VideoBean implements Parcelable {

        /**
         * Android looks up this static CREATOR to rebuild VideoBean objects from a Parcel;
         * newArray returns an array of the given size whose slots are all null.
         */
        public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
            @Override
            public VideoBean createFromParcel(Parcel parcel) {
                return new VideoBean(parcel);
            }

            @Override
            public VideoBean[] newArray(int i) {
                return new VideoBean[i];
            }
        };
        private String name;
        private String smartDeviceId;
        private String tutorialId;
        private String url;

        /**
         * The only constructor; it reads the four strings in the same order writeToParcel writes
         * them: name, smartDeviceId, tutorialId, url. Reordering either side without the other
         * would put values into the wrong fields.
         */
        public VideoBean(Parcel parcel) {
            name = parcel.readString();
            smartDeviceId = parcel.readString();
            tutorialId = parcel.readString();
            url = parcel.readString();
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSmartDeviceId() {
            return smartDeviceId;
        }

        public void setSmartDeviceId(String smartDeviceId) {
            this.smartDeviceId = smartDeviceId;
        }

        public String getTutorialId() {
            return tutorialId;
        }

        public void setTutorialId(String tutorialId) {
            this.tutorialId = tutorialId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            // Returning 0 tells Android the parcel holds no special objects such as file
            // descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The write order must match the read order in the Parcel constructor; the int flags
            // argument is ignored.
            parcel.writeString(name);
            parcel.writeString(smartDeviceId);
            parcel.writeString(tutorialId);
            parcel.writeString(url);
        }
    }
}
