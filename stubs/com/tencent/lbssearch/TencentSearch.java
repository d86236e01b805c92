// Stand-in for the Tencent map SDK's web services (no Tencent server is reachable): reverse
// geocoding answers with the city and adcode of the tencent.location setting when the asked
// coordinate is that location, and fails otherwise. The answer comes on the main thread.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.map.geolocation.StandInLocation;
import com.tencent.map.tools.net.http.HttpResponseListener;

public class TencentSearch {

    public TencentSearch(Context context) {
    }

    public void geo2address(Geo2AddressParam param, HttpResponseListener<BaseObject> listener) {
        StandInLocation here = StandInLocation.fromSetting();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (here == null || param.location == null || here.latitude != param.location.latitude
                    || here.longitude != param.location.longitude) {
                listener.onFailure(404, "no address for this location", null);
                return;
            }
            Geo2AddressResultObject obj = new Geo2AddressResultObject();
            obj.result = new Geo2AddressResultObject.ReverseAddressResult();
            obj.result.ad_info = new Geo2AddressResultObject.AdInfo();
            obj.result.ad_info.city = here.city;
            obj.result.ad_info.adcode = here.adcode;
            listener.onSuccess(0, obj);
        });
    }
}
