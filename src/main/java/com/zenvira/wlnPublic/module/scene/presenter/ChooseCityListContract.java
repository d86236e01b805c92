/*
 * Declares the callbacks a city-picker screen receives once a keyword-filtered city list or a hot
 * city list has loaded.
 */
package com.zenvira.wlnPublic.module.scene.presenter;

import com.zenvira.wlnPublic.api.result.entity.CityInfo;

import java.util.List;

public class ChooseCityListContract {

    public interface View {
        //获取省市区信息成功
        void getCityListSuc(String keyword, List<CityInfo> cityList);
        //获取热门城市信息成功
        void getHotCityListSuc(List<CityInfo.CityListBean> cityList);
    }

    interface Presenter {

    }
}
