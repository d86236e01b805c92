/*
 * Carries the detail record of one device, with nested types for white and color light settings,
 * per-channel switch entries and an OTA block holding a model, a version and a list of
 * digest/download URL/name entries. The object can be passed between Android components as a
 * Parcelable: writeToParcel writes the scalar fields in one fixed order, the private Parcel
 * constructor reads them back in that order, and CREATOR uses that constructor to rebuild an
 * instance. whiteLightParam, colorLightParam, switchesList and otaInfoDto are not part of that
 * order, so an instance rebuilt from a parcel holds null for all four. The remaining methods are
 * plain getters and setters.
 */
package com.zenvira.wlnPublic.api.result.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DeviceDetailInfo implements Parcelable {

    /**
     * Each String field from brandName to switchStatus is carried with writeString and readString,
     * so a null value comes back as null after the round trip. The declaration order here is not
     * the parcel order, which is set only by writeToParcel.
     */
    private String brandName;
    private String deviceId;
    private String deviceName;
    /**
     * The int fields hold 0 until set, and a parceled 0 is indistinguishable from an absent value.
     */
    private int houseId;
    private String houseName;
    private int id;
    private String model;
    private String productModel;
    private String staMac;
    private String currentVersion;
    private String newVersion;
    private String shareType;
    private String powerOnSet;
    private String uiid;
    private String channelNums;
    private String monitorDeviceId;
    private String monitorDeviceName;
    private String switchStatus;

    /**
     * Booleans are carried as one byte each: 1 for true and 0 for false on the way out, and any
     * nonzero byte as true on the way in.
     */
    private boolean online;
    private int timingNum;
    private int cycleTimingNum;
    private boolean timingPermission;
    private boolean durationPermission;
    private boolean child;



    /**
     * These three defaults (4, 50, 50) apply to instances made with the no-argument constructor.
     * The Parcel constructor also runs these initializers but then overwrites all three with the
     * written values, so a parceled 0 comes back as 0, not as the default.
     */
    private int headShakingSpeed = 4;
    private int speakerVolume = 50;
    private int setclose = 50;


    /**
     * monitorType and the three Strings after it are the last values in the parcel, written after
     * setclose.
     */
    private int monitorType;
    private String bindMonitorShareType;
    private String shareSource;
    private String mode;

    /**
     * Neither light parameter object is written by writeToParcel or read by the Parcel
     * constructor. After createFromParcel both are null, so code on the receiving side of an
     * Intent sees null here unless it sets them itself.
     */
    private WhiteLightParam whiteLightParam;
    private ColorLightParam colorLightParam;

    /**
     * SwitchesListBean is Parcelable on its own, but this list is not written by writeToParcel, so
     * it is null on a rebuilt instance.
     */
    private List<SwitchesListBean> switchesList;

    /**
     * Also outside the parcel order; OtaInfoDtoBean does not implement Parcelable.
     */
    private OtaInfoDtoBean otaInfoDto;

    /**
     * Leaves every String, list and nested object null and every boolean false. Numbers stay at 0
     * apart from the three defaults declared above, and the setters fill in the rest.
     */
    public DeviceDetailInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, because a Parcel has no field names.
     * Adding, removing or moving a read on one side only makes every later read pick up the value
     * meant for a different field. For example, reading the last Strings before monitorType would
     * put bindMonitorShareType's data into the wrong place.
     */
    private DeviceDetailInfo(Parcel in) {
        brandName = in.readString();
        deviceId = in.readString();
        deviceName = in.readString();
        houseId = in.readInt();
        houseName = in.readString();
        id = in.readInt();
        model = in.readString();
        productModel = in.readString();
        staMac = in.readString();
        currentVersion = in.readString();
        newVersion = in.readString();
        shareType = in.readString();
        powerOnSet = in.readString();
        uiid = in.readString();
        channelNums = in.readString();
        monitorDeviceId = in.readString();
        monitorDeviceName = in.readString();
        switchStatus = in.readString();
        // Matches the 1/0 byte written for online; the same rule applies to the three boolean
        // reads below.
        online = in.readByte() != 0;
        timingNum = in.readInt();
        cycleTimingNum = in.readInt();
        timingPermission = in.readByte() != 0;
        durationPermission = in.readByte() != 0;
        child = in.readByte() != 0;
        headShakingSpeed = in.readInt();
        speakerVolume = in.readInt();
        setclose = in.readInt();
        monitorType = in.readInt();
        bindMonitorShareType = in.readString();
        shareSource = in.readString();
        mode = in.readString();
    }

    /**
     * Android looks up this public static field by name when unparceling, so it has to stay
     * public, static and named CREATOR.
     */
    public static final Creator<DeviceDetailInfo> CREATOR = new Creator<DeviceDetailInfo>() {
        @Override
        public DeviceDetailInfo createFromParcel(Parcel in) {
            // Delegates to the private constructor, which consumes exactly the values
            // writeToParcel produced, in order.
            return new DeviceDetailInfo(in);
        }

        @Override
        public DeviceDetailInfo[] newArray(int size) {
            // Returns an array of the requested length with every slot null; the framework fills
            // it when reading a typed array.
            return new DeviceDetailInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are among the written contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(brandName);
        parcel.writeString(deviceId);
        parcel.writeString(deviceName);
        parcel.writeInt(houseId);
        parcel.writeString(houseName);
        parcel.writeInt(id);
        parcel.writeString(model);
        parcel.writeString(productModel);
        parcel.writeString(staMac);
        parcel.writeString(currentVersion);
        parcel.writeString(newVersion);
        parcel.writeString(shareType);
        parcel.writeString(powerOnSet);
        parcel.writeString(uiid);
        parcel.writeString(channelNums);
        parcel.writeString(monitorDeviceId);
        parcel.writeString(monitorDeviceName);
        parcel.writeString(switchStatus);
        // For example, online=true followed by timingNum=3 writes the byte 1 and then the int 3.
        parcel.writeByte((byte) (online ? 1 : 0));
        parcel.writeInt(timingNum);
        parcel.writeInt(cycleTimingNum);
        parcel.writeByte((byte) (timingPermission ? 1 : 0));
        parcel.writeByte((byte) (durationPermission ? 1 : 0));
        parcel.writeByte((byte) (child ? 1 : 0));
        // Written after the booleans, so a rebuilt object keeps the sender's values rather than
        // the declared defaults of 4, 50 and 50.
        parcel.writeInt(headShakingSpeed);
        parcel.writeInt(speakerVolume);
        parcel.writeInt(setclose);
        parcel.writeInt(monitorType);
        parcel.writeString(bindMonitorShareType);
        parcel.writeString(shareSource);
        parcel.writeString(mode);
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public String getStaMac() {
        return staMac;
    }

    public void setStaMac(String staMac) {
        this.staMac = staMac;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getPowerOnSet() {
        return powerOnSet;
    }

    public void setPowerOnSet(String powerOnSet) {
        this.powerOnSet = powerOnSet;
    }

    public String getUiid() {
        return uiid;
    }

    public void setUiid(String uiid) {
        this.uiid = uiid;
    }

    public String getChannelNums() {
        return channelNums;
    }

    public void setChannelNums(String channelNums) {
        this.channelNums = channelNums;
    }

    public String getMonitorDeviceId() {
        return monitorDeviceId;
    }

    public void setMonitorDeviceId(String monitorDeviceId) {
        this.monitorDeviceId = monitorDeviceId;
    }

    public String getMonitorDeviceName() {
        return monitorDeviceName;
    }

    public void setMonitorDeviceName(String monitorDeviceName) {
        this.monitorDeviceName = monitorDeviceName;
    }

    /**
     * Returns only the stored flag as set by setOnline or unparceled; nothing in this class
     * refreshes it.
     */
    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public int getTimingNum() {
        return timingNum;
    }

    public void setTimingNum(int timingNum) {
        this.timingNum = timingNum;
    }

    public int getCycleTimingNum() {
        return cycleTimingNum;
    }

    public void setCycleTimingNum(int cycleTimingNum) {
        this.cycleTimingNum = cycleTimingNum;
    }

    public boolean isTimingPermission() {
        return timingPermission;
    }

    public void setTimingPermission(boolean timingPermission) {
        this.timingPermission = timingPermission;
    }

    public boolean isDurationPermission() {
        return durationPermission;
    }

    public void setDurationPermission(boolean durationPermission) {
        this.durationPermission = durationPermission;
    }

    public boolean isChild() {
        return child;
    }

    public void setChild(boolean child) {
        this.child = child;
    }

    public String getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus;
    }

    public int getHeadShakingSpeed() {
        return headShakingSpeed;
    }

    public void setHeadShakingSpeed(int headShakingSpeed) {
        this.headShakingSpeed = headShakingSpeed;
    }

    public int getSpeakerVolume() {
        return speakerVolume;
    }

    public void setSpeakerVolume(int speakerVolume) {
        this.speakerVolume = speakerVolume;
    }

    public int getSetclose() {
        return setclose;
    }

    public void setSetclose(int setclose) {
        this.setclose = setclose;
    }

    public int getMonitorType() {
        return monitorType;
    }

    public void setMonitorType(int monitorType) {
        this.monitorType = monitorType;
    }

    public String getBindMonitorShareType() {
        return bindMonitorShareType;
    }

    public void setBindMonitorShareType(String bindMonitorShareType) {
        this.bindMonitorShareType = bindMonitorShareType;
    }

    public String getShareSource() {
        return shareSource;
    }

    public void setShareSource(String shareSource) {
        this.shareSource = shareSource;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public WhiteLightParam getWhiteLightParam() {
        return whiteLightParam;
    }

    public void setWhiteLightParam(WhiteLightParam whiteLightParam) {
        this.whiteLightParam = whiteLightParam;
    }

    public ColorLightParam getColorLightParam() {
        return colorLightParam;
    }

    public void setColorLightParam(ColorLightParam colorLightParam) {
        this.colorLightParam = colorLightParam;
    }

    public List<SwitchesListBean> getSwitchesList() {
        return switchesList;
    }

    /**
     * Stores the given list itself, not a copy, so later changes the caller makes to that list
     * show through getSwitchesList.
     */
    public void setSwitchesList(List<SwitchesListBean> switchesList) {
        this.switchesList = switchesList;
    }

    public OtaInfoDtoBean getOtaInfoDto() {
        return otaInfoDto;
    }

    public void setOtaInfoDto(OtaInfoDtoBean otaInfoDto) {
        this.otaInfoDto = otaInfoDto;
    }

    /**
     * Groups the light mode settings under ltype plus ten DeviceLightModeInfo slots, each null
     * until set. It does not implement Parcelable and has no logic beyond getters and setters.
     */
    public static class ColorLightParam {
        private String ltype;
        private DeviceLightModeInfo whiteMode;
        private DeviceLightModeInfo colorMode;
        private DeviceLightModeInfo brightMode;
        private DeviceLightModeInfo goodNightMode;
        private DeviceLightModeInfo readMode;
        private DeviceLightModeInfo nightLightMode;
        private DeviceLightModeInfo partyMode;
        private DeviceLightModeInfo leisureMode;
        private DeviceLightModeInfo softMode;
        private DeviceLightModeInfo colorfulMode;

        public String getLtype() {
            return ltype;
        }

        public void setLtype(String ltype) {
            this.ltype = ltype;
        }

        public DeviceLightModeInfo getWhiteMode() {
            return whiteMode;
        }

        public void setWhiteMode(DeviceLightModeInfo whiteMode) {
            this.whiteMode = whiteMode;
        }

        public DeviceLightModeInfo getColorMode() {
            return colorMode;
        }

        public void setColorMode(DeviceLightModeInfo colorMode) {
            this.colorMode = colorMode;
        }

        public DeviceLightModeInfo getBrightMode() {
            return brightMode;
        }

        public void setBrightMode(DeviceLightModeInfo brightMode) {
            this.brightMode = brightMode;
        }

        public DeviceLightModeInfo getGoodNightMode() {
            return goodNightMode;
        }

        public void setGoodNightMode(DeviceLightModeInfo goodNightMode) {
            this.goodNightMode = goodNightMode;
        }

        public DeviceLightModeInfo getReadMode() {
            return readMode;
        }

        public void setReadMode(DeviceLightModeInfo readMode) {
            this.readMode = readMode;
        }

        public DeviceLightModeInfo getNightLightMode() {
            return nightLightMode;
        }

        public void setNightLightMode(DeviceLightModeInfo nightLightMode) {
            this.nightLightMode = nightLightMode;
        }

        public DeviceLightModeInfo getPartyMode() {
            return partyMode;
        }

        public void setPartyMode(DeviceLightModeInfo partyMode) {
            this.partyMode = partyMode;
        }

        public DeviceLightModeInfo getLeisureMode() {
            return leisureMode;
        }

        public void setLeisureMode(DeviceLightModeInfo leisureMode) {
            this.leisureMode = leisureMode;
        }

        public DeviceLightModeInfo getSoftMode() {
            return softMode;
        }

        public void setSoftMode(DeviceLightModeInfo softMode) {
            this.softMode = softMode;
        }

        public DeviceLightModeInfo getColorfulMode() {
            return colorfulMode;
        }

        public void setColorfulMode(DeviceLightModeInfo colorfulMode) {
            this.colorfulMode = colorfulMode;
        }
    }

    /**
     * Same shape as ColorLightParam with a smaller set of slots. It adds computerMode, which
     * ColorLightParam lacks, and has no colorMode, goodNightMode, partyMode, leisureMode, softMode
     * or colorfulMode.
     */
    public static class WhiteLightParam {

        private String ltype;
        private DeviceLightModeInfo whiteMode;
        private DeviceLightModeInfo brightMode;
        private DeviceLightModeInfo readMode;
        private DeviceLightModeInfo computerMode;
        private DeviceLightModeInfo nightLightMode;

        public String getLtype() {
            return ltype;
        }

        public void setLtype(String ltype) {
            this.ltype = ltype;
        }

        public DeviceLightModeInfo getWhiteMode() {
            return whiteMode;
        }

        public void setWhiteMode(DeviceLightModeInfo whiteMode) {
            this.whiteMode = whiteMode;
        }

        public DeviceLightModeInfo getBrightMode() {
            return brightMode;
        }

        public void setBrightMode(DeviceLightModeInfo brightMode) {
            this.brightMode = brightMode;
        }

        public DeviceLightModeInfo getReadMode() {
            return readMode;
        }

        public void setReadMode(DeviceLightModeInfo readMode) {
            this.readMode = readMode;
        }

        public DeviceLightModeInfo getComputerMode() {
            return computerMode;
        }

        public void setComputerMode(DeviceLightModeInfo computerMode) {
            this.computerMode = computerMode;
        }

        public DeviceLightModeInfo getNightLightMode() {
            return nightLightMode;
        }

        public void setNightLightMode(DeviceLightModeInfo nightLightMode) {
            this.nightLightMode = nightLightMode;
        }
    }

    /**
     * One channel entry holding an outlet number, a switchStatus string and a channelName. It
     * parcels its three fields in the order int, String, String, and the Parcel constructor reads
     * them back in that same order.
     */
    public static class SwitchesListBean implements Parcelable {

        private int outlet;
        private String switchStatus;
        private String channelName;

        /**
         * This class has no no-argument constructor, so every instance is built with all three
         * values or rebuilt from a parcel.
         */
        public SwitchesListBean(int outlet, String switchStatus, String channelName) {
            this.outlet = outlet;
            this.switchStatus = switchStatus;
            this.channelName = channelName;
        }

        /**
         * Reads outlet, then switchStatus, then channelName, mirroring writeToParcel below.
         * CREATOR is the normal entry point.
         */
        protected SwitchesListBean(Parcel in) {
            outlet = in.readInt();
            switchStatus = in.readString();
            channelName = in.readString();
        }

        public static final Creator<SwitchesListBean> CREATOR = new Creator<SwitchesListBean>() {
            @Override
            public SwitchesListBean createFromParcel(Parcel in) {
                return new SwitchesListBean(in);
            }

            @Override
            public SwitchesListBean[] newArray(int size) {
                return new SwitchesListBean[size];
            }
        };

        public int getOutlet() {
            return outlet;
        }

        public void setOutlet(int outlet) {
            this.outlet = outlet;
        }

        public String getSwitchStatus() {
            return switchStatus;
        }

        public void setSwitchStatus(String switchStatus) {
            this.switchStatus = switchStatus;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        @Override
        public int describeContents() {
            // 0 means no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(outlet);
            parcel.writeString(switchStatus);
            parcel.writeString(channelName);
        }
    }

    /**
     * Holds a model, a version string and a list of BinListBean entries. It is not Parcelable, and
     * binList is null until set.
     */
    public static class OtaInfoDtoBean {

        private String model;
        private String version;
        private List<BinListBean> binList;

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public List<BinListBean> getBinList() {
            return binList;
        }

        public void setBinList(List<BinListBean> binList) {
            this.binList = binList;
        }

        /**
         * One entry of binList, made of three Strings that are each null until set.
         */
        public static class BinListBean {
            /**
             * digest : string
             * downloadUrl : string
             * name : string
             */
            private String digest;
            private String downloadUrl;
            private String name;

            public String getDigest() {
                return digest;
            }

            public void setDigest(String digest) {
                this.digest = digest;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
