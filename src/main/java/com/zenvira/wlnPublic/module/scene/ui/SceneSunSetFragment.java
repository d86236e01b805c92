/*
 * Lets the user choose a sunrise or sunset trigger and a city for a smart-scene condition, then
 * returns the filled condition to the caller as a fragment result. When arguments are present,
 * initView restores type, city and coordinates from a passed condition in edit mode, or creates a
 * new condition in add mode; it also requests a single location fix. onLocationChanged stores the
 * first coordinates and reverse-geocodes each fix, which supplies the city picker's defaults and,
 * in add mode with no city chosen yet, the selection itself. A picked city comes back through
 * onFragmentResult under request code 888, and save copies the current fields into the condition
 * before popping back.
 */
package com.zenvira.wlnPublic.module.scene.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.tools.net.http.HttpResponseListener;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.SmartSceneDetailInfo;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

public class SceneSunSetFragment extends BaseFragment implements TencentLocationListener {

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.tv_cityName)
    TextView mTvCityName;
    @BindView(R.id.iv_sunrise)
    ImageView mIvSunrise;
    @BindView(R.id.iv_sunset)
    ImageView mIvSunset;
    /**
     * Holds "add" or "edit" from the arguments; reverse geocoding applies the device city as the
     * selection only when this is "add".
     */
    private String from;
    private SmartSceneDetailInfo.ConditionListBean mConditionInfo;
    private TencentLocationManager mLocationManager;

    /**
     * Device-location defaults handed to the city picker; each is filled once, name and id while
     * empty, coordinates while still 0.
     */
    private String locationCityId;
    private String locationCityName;
    private double locationLatitude = 0;
    private double locationLongitude = 0;

    /**
     * The current selection that save writes into the condition, filled from edit arguments, the
     * city picker, or add-mode geocoding.
     */
    private String curCityId;
    private String curCityName;
    private double curLatitude = 0;//纬度
    private double curLongitude = 0;//经度

    /**
     * Starts as "sunRise", matching the type set on a new condition in add mode.
     */
    private String conditionType = "sunRise"; //日出：sunRise，日落：sunSet

    /**
     * Add mode passes no condition; initView creates an empty one and sets its type to "sunRise".
     */
    public static SceneSunSetFragment newInstance() {
        Bundle args = new Bundle();
        args.putString("type", "add");
        SceneSunSetFragment mGatewayInfoEditDialog = new SceneSunSetFragment();
        mGatewayInfoEditDialog.setArguments(args);
        return mGatewayInfoEditDialog;
    }

    /**
     * Edit mode passes the existing condition under "info" for initView to restore.
     */
    public static SceneSunSetFragment newInstance(SmartSceneDetailInfo.ConditionListBean conditionInfo) {
        Bundle args = new Bundle();
        args.putString("type", "edit");
        args.putParcelable("info", conditionInfo);
        SceneSunSetFragment mGatewayInfoEditDialog = new SceneSunSetFragment();
        mGatewayInfoEditDialog.setArguments(args);
        return mGatewayInfoEditDialog;
    }

    /**
     * Status updates are ignored; only the location result matters here.
     */
    @Override
    public void onStatusUpdate(String status, int percent, String msg) {

    }

    @Override
    public void initView() {
        mTopBar.setTitle("日出日落")
                .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton()
                .setOnClickListener(view -> {
                    popBackStack();
                });
        mLocationManager = TencentLocationManager.getInstance(getActivity());

        // The fix is delivered on the main looper, so the callback and the geocoding it starts can
        // touch views directly.
        mLocationManager.requestSingleFreshLocation(null, this, Looper.getMainLooper());

        // Without arguments, from and mConditionInfo stay null, so save stops silently after its
        // city check.
        if (getArguments() != null) {
            from = getArguments().getString("type");
            if ("edit".equals(from)) {
                mConditionInfo = getArguments().getParcelable("info");
                if (mConditionInfo != null) {
                    // Any stored type other than "sunRise" shows the sunset option as checked.
                    conditionType = mConditionInfo.getConditionType();
                    curCityName = mConditionInfo.getCityName();
                    curCityId = mConditionInfo.getCityId();
                    mTvCityName.setText(curCityName);

                    curLatitude = mConditionInfo.getLatitude();//纬度
                    curLongitude = mConditionInfo.getLongitude();//经度

                    if ("sunRise".equals(conditionType)) {
                        mIvSunrise.setImageResource(R.drawable.icon_checked_25);
                        mIvSunset.setImageResource(R.drawable.icon_normal_25);
                    } else {
                        mIvSunrise.setImageResource(R.drawable.icon_normal_25);
                        mIvSunset.setImageResource(R.drawable.icon_checked_25);
                    }
                }
            } else {
                mConditionInfo = new SmartSceneDetailInfo.ConditionListBean();
                mConditionInfo.setConditionType("sunRise");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing this listener stops a single-fix request that is still pending when the
        // fragment is destroyed.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
            mLocationManager = null;
        }
    }

    @OnClick({R.id.layout_city, R.id.layout_sunrise, R.id.layout_sunset, R.id.btn_save})
    public void onViewClicked(View view) {
        // Guards against repeated taps on top of the binding's debouncing.
        if (ViewOnClickUtils.isFastClick(view)) return;

        switch (view.getId()) {
            case R.id.layout_city:
                // If no fix has been geocoded yet, the picker gets null id and name and 0
                // coordinates.
                startFragmentForResult(ChooseCityListFragment.newInstance(locationCityId, locationCityName, locationLatitude, locationLongitude),
                        888);
                break;
            case R.id.layout_sunrise:
                mIvSunrise.setImageResource(R.drawable.icon_checked_25);
                mIvSunset.setImageResource(R.drawable.icon_normal_25);

                conditionType = "sunRise";
                break;
            case R.id.layout_sunset:
                mIvSunrise.setImageResource(R.drawable.icon_normal_25);
                mIvSunset.setImageResource(R.drawable.icon_checked_25);

                conditionType = "sunSet";
                break;
            case R.id.btn_save:
                // In add mode the city comes only from geocoding or the picker, so a failed
                // location with no city picked blocks saving here with a toast.
                if (Utils.isEmpty(curCityName) || Utils.isEmpty(curCityId)) {
                    showToast("定位失败,请重新定位");
                    return;
                }
                if (this.mConditionInfo == null) {
                    return;
                }

                this.mConditionInfo.setCityId(curCityId);
                this.mConditionInfo.setCityName(curCityName);
                this.mConditionInfo.setLatitude(curLatitude);
                this.mConditionInfo.setLongitude(curLongitude);
                this.mConditionInfo.setGrayName(curCityName);
                this.mConditionInfo.setConditionType(conditionType);
                // Name and icon both follow conditionType, so switching the option before saving
                // changes all three together.
                this.mConditionInfo.setName("sunRise".equals(conditionType) ? "日出" : "日落");
                this.mConditionInfo.setIconId("sunRise".equals(conditionType) ? R.mipmap.icon_scene_term_sunset : R.mipmap.icon_scene_term_sun);

                Intent result = new Intent();
                result.putExtra("ConditionInfo", this.mConditionInfo);
                // The caller reads the updated condition under the "ConditionInfo" key.
                setFragmentResult(Activity.RESULT_OK, result);
                popBackStack();
                break;
        }
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes leave the current selection unchanged.
        if (requestCode == 888 && resultCode == Activity.RESULT_OK && data != null) {
            curCityId = data.getStringExtra("cityId");
            curCityName = data.getStringExtra("cityName");

            // Missing coordinate extras fall back to 0.
            double latitude = data.getDoubleExtra("latitude", 0d);
            double longitude = data.getDoubleExtra("longitude", 0d);

            curLatitude = latitude;//纬度
            curLongitude = longitude;//经度

            mTvCityName.setText(curCityName);
        }
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        if (error == TencentLocation.ERROR_OK && tencentLocation != null) {
            Location location = new Location(tencentLocation.getProvider());
            location.setLatitude(tencentLocation.getLatitude());
            location.setLongitude(tencentLocation.getLongitude());
            location.setAccuracy(tencentLocation.getAccuracy());
            location.setBearing(tencentLocation.getBearing());

            // A value of 0 marks the coordinate as unset, so only the first successful fix is kept
            // as the picker default.
            if (locationLatitude == 0) {
                locationLatitude = tencentLocation.getLatitude();
            }

            if (locationLongitude == 0) {
                locationLongitude = tencentLocation.getLongitude();
            }

            // Every successful fix is geocoded, even after the defaults are already filled.
            this.reGeocoder(tencentLocation.getLatitude(), tencentLocation.getLongitude());
        }
    }

    /**
     * Reverse-geocodes the coordinates into a city name and area code; a loading dialog stays up
     * until success or failure dismisses it.
     */
    private void reGeocoder(double latitude, double longitude) {
        showLoadingDialog();

        LatLng latlng = new LatLng(latitude, longitude);
        Geo2AddressParam param = new Geo2AddressParam(latlng).
                getPoi(true).
                setPoiOptions(new Geo2AddressParam.PoiOptions().
                        setRadius(100).
                        setPageIndex(1).
                        setPageSize(20).
                        setPolicy(2));
        TencentSearch tencentSearch = new TencentSearch(getActivity());

        tencentSearch.geo2address(param, new HttpResponseListener<BaseObject>() {

            @Override
            public void onSuccess(int statusCode, BaseObject object) {

                if (object != null) {
                    Geo2AddressResultObject obj = (Geo2AddressResultObject) object;

                    // The city name is cut at its first "市", so "ABC市" splits into ["ABC"] and
                    // becomes "ABC"; names without it are kept whole.
                    String sCityName = obj.result.ad_info.city;
                    if (sCityName.contains("市")) {
                        String[] arrCity = sCityName.split("市");
                        if (arrCity.length > 0) {
                            sCityName = arrCity[0];
                        }
                    }
                    // sCityName中保存的数据就是用户当前的城市信息
                    if (Utils.isEmpty(locationCityName)) locationCityName = sCityName;

                    // 获取区域码
                    String sAdcode = obj.result.ad_info.adcode;
                    // Only the first four digits are kept, then padded with "00", so "440305"
                    // becomes "440300"; codes shorter than four characters pass through unchanged.
                    if (sAdcode.length() >= 4) {
                        sAdcode = sAdcode.substring(0, 4) + "00";
                    }
                    if (Utils.isEmpty(locationCityId)) locationCityId = sAdcode;

                    // Only add mode takes the device location as the selection, and only while no
                    // city has been chosen. Edit mode keeps the saved city and coordinates.
                    if ("add".equals(from) && Utils.isEmpty(curCityId)) {
                        curCityName = sCityName;
                        curCityId = sAdcode;
                        curLatitude = latitude;//纬度
                        curLongitude = longitude;//经度

                        mConditionInfo.setCityId(curCityId);
                        mConditionInfo.setCityName(curCityName);
                        mConditionInfo.setLatitude(curLatitude);
                        mConditionInfo.setLongitude(curLongitude);
                        mConditionInfo.setGrayName(curCityName);
                    }
                    // This shows the current selection. In edit mode that is the saved city, not the geocoded one.
                    mTvCityName.setText(curCityName);
                }

                // Runs even when the response object is null, so the dialog is always dismissed on
                // success.
                cancelLoadingDialog();
            }

            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {

                // On failure nothing is selected, so in add mode the user must pick a city before
                // saving.
                cancelLoadingDialog();

            }
        });
    }

    /**
     * Supplies the layout that the base fragment inflates.
     */
    @Override
    public int getContextViewId() {
        return R.layout.fragment_scene_sun_set;
    }
}
