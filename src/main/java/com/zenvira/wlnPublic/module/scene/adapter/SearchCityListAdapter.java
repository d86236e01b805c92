/*
 * Shows city search results, colouring the part of each city name that matches the current
 * keyword. SpannerUtils.stringUtilColor builds the text using the app_color resource.
 */
package com.zenvira.wlnPublic.module.scene.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.CityInfo;
import com.zenvira.wlnPublic.util.SpannerUtils;

import java.util.List;

public class SearchCityListAdapter extends BaseQuickAdapter<CityInfo.CityListBean, BaseViewHolder> {

    /**
     * Stays null until setKeyword is called and is read on every bind.
     */
    private String keyword;

    public SearchCityListAdapter(List<CityInfo.CityListBean> data) {
        super(R.layout.item_search_address_list, data);
    }

    /**
     * Only stores the keyword. Rows already on screen keep their old highlighting until the
     * adapter rebinds them.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, CityInfo.CityListBean item) {
        helper.setText(R.id.tv_name, SpannerUtils.stringUtilColor(mContext.getResources().getColor(R.color.app_color), item.getCityName(), keyword));
    }
}
