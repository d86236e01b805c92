/*
 * Shows the cities of one group, one row each with its name, and hides the bottom divider on the
 * last row; e.g. with 3 cities the row at position 2 equals 3-1, so its line is hidden.
 */
package com.zenvira.wlnPublic.module.scene.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.CityInfo;

import java.util.List;

public class ChooseCityChildAdapter
    extends BaseQuickAdapter<CityInfo.CityListBean, BaseViewHolder> {

  ChooseCityChildAdapter(List<CityInfo.CityListBean> data) {
    super(R.layout.item_choose_city_child,data);
  }

  @Override
  protected void convert(BaseViewHolder helper, CityInfo.CityListBean item) {
    helper.setText(R.id.tv_name, item.getCityName());
    helper.setVisible(R.id.line_bottom,helper.getLayoutPosition()!=getItemCount()-1);
  }
}
