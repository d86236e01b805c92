// Stand-in for the Tencent location SDK: the fix and its address, read from the system property
// tencent.location = "latitude,longitude,city,adcode".
package com.tencent.map.geolocation;

public final class StandInLocation implements TencentLocation {

    public static final String SETTING = "tencent.location";

    public final double latitude;
    public final double longitude;
    public final String city;
    public final String adcode;

    private StandInLocation(double latitude, double longitude, String city, String adcode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.adcode = adcode;
    }

    /**
     * The location the setting names, or null when it is unset or malformed.
     */
    public static StandInLocation fromSetting() {
        String v = System.getProperty(SETTING);
        if (v == null) {
            return null;
        }
        String[] p = v.split(",");
        if (p.length < 4) {
            return null;
        }
        try {
            return new StandInLocation(Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim()), p[2].trim(), p[3].trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public String getProvider() {
        return "network";
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public float getAccuracy() {
        return 30f;
    }

    @Override
    public float getBearing() {
        return 0f;
    }
}
