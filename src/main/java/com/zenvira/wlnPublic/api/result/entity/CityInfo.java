/*
 * Holds one letter group of a city list: the letter, and the cities filed under it, each with an
 * id, a name and coordinates. Both classes are plain getters and setters with no checks. cityList
 * stays null until set, and nothing here keeps the cities in order or checks that their names
 * start with firstLetter.
 */
package com.zenvira.wlnPublic.api.result.entity;

import java.util.List;

/**
 * Cities grouped under their first letter.
 */
public class CityInfo {
    private String firstLetter;
    private List<CityListBean> cityList;

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityListBean> cityList) {
        this.cityList = cityList;
    }

    public static class CityListBean {
        private String cityId;
        private String cityName;
        /**
         * Plain doubles default to 0.0 when never set, which cannot be told apart from a real zero
         * coordinate.
         */
        private double latitude;
        private double longitude;

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
