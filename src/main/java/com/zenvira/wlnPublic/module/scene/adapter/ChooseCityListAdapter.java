/*
 * Shows the grouped city picker. Each outer row shows a group's first letter and a nested list of
 * its cities, built by ChooseCityChildAdapter. A tap on a city goes to Callback as a pair: the
 * group's index in the data, with headers excluded, and the city's index within that group.
 */
package com.zenvira.wlnPublic.module.scene.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.CityInfo;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityListAdapter
    extends BaseQuickAdapter<CityInfo, BaseViewHolder> {

  private final Callback mCallback;

  public ChooseCityListAdapter(List<CityInfo> data, Callback callback) {
    super(R.layout.item_choose_city_list,data);
    mCallback = callback;
  }

  @Override
  protected void convert(BaseViewHolder helper, CityInfo item) {

    helper.setText(R.id.tv_name, item.getFirstLetter());

    RecyclerView recyclerView = helper.getView(R.id.list);
    // The nested list does not scroll itself, so vertical scrolling stays with the outer list.
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext){
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    });
    recyclerView.setHasFixedSize(true);

    // The copy gives the child adapter its own list, and the click handler checks its bounds
    // against that same list.
    List<CityInfo.CityListBean> list = new ArrayList<>(item.getCityList());
    ChooseCityChildAdapter adapter = new ChooseCityChildAdapter(list);
    recyclerView.setAdapter(adapter);

    adapter.setOnItemClickListener((adapter1, view, position) -> {
      if (ViewOnClickUtils.isFastClick(view)) {
        return;
      }
      if (list.size()>position){
        // Subtracting the header count turns the layout position into a data index; e.g. one
        // header and layout position 3 give group 2.
        onClickListener(helper.getLayoutPosition()-getHeaderLayoutCount(),position);
      }
    });
  }

  private void onClickListener(int listPosition,int position) {
    // The callback is required; the constructor stores it without a check.
    mCallback.OnClickListener(listPosition,position);
  }

  public interface Callback {
    void OnClickListener(int listPosition,int position);
  }
}
