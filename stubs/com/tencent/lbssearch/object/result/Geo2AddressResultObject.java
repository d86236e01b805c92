// Stand-in for the Tencent map SDK: a reverse geocoding result (city and adcode only).
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;

public class Geo2AddressResultObject extends BaseObject {

    public ReverseAddressResult result;

    public static class ReverseAddressResult {
        public AdInfo ad_info;
    }

    public static class AdInfo {
        public String city;
        public String adcode;
    }
}
