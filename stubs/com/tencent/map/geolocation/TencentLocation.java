// Stand-in for the Tencent location SDK: one fix.
package com.tencent.map.geolocation;

public interface TencentLocation {

    int ERROR_OK = 0;

    String getProvider();

    double getLatitude();

    double getLongitude();

    float getAccuracy();

    float getBearing();
}
