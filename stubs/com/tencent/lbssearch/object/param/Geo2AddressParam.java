// Stand-in for the Tencent map SDK: a reverse geocoding request.
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class Geo2AddressParam {

    public final LatLng location;
    public boolean poi;
    public PoiOptions poiOptions;

    public Geo2AddressParam(LatLng location) {
        this.location = location;
    }

    public Geo2AddressParam getPoi(boolean poi) {
        this.poi = poi;
        return this;
    }

    public Geo2AddressParam setPoiOptions(PoiOptions options) {
        this.poiOptions = options;
        return this;
    }

    public static class PoiOptions {
        public int radius;
        public int pageIndex;
        public int pageSize;
        public int policy;

        public PoiOptions setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public PoiOptions setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
            return this;
        }

        public PoiOptions setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public PoiOptions setPolicy(int policy) {
            this.policy = policy;
            return this;
        }
    }
}
