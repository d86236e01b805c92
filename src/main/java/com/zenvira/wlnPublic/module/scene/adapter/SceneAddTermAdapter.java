/*
 * Shows each add-term group with its title, its content and a nested list of terms built by
 * SceneAddTermChildAdapter. The child adapter registers each term's layout_item as a child click.
 * A tap there is reported to Callback with the term's id, not its position.
 */
package com.zenvira.wlnPublic.module.scene.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.SceneAddTermInfo;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.ArrayList;
import java.util.List;

public class SceneAddTermAdapter
    extends BaseQuickAdapter<SceneAddTermInfo, BaseViewHolder> {

  private final Callback mCallback;

  public SceneAddTermAdapter(List<SceneAddTermInfo> data, Callback callback) {
    super(R.layout.item_scene_add_term,data);
    mCallback = callback;
  }

  @Override
  protected void convert(BaseViewHolder helper, SceneAddTermInfo item) {

    helper.setText(R.id.tv_title, item.getTitle());
    helper.setText(R.id.tv_content, item.getContent());

    RecyclerView recyclerView = helper.getView(R.id.list);
    // The inner list does not scroll vertically, so only the outer list scrolls.
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext){
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    });
    recyclerView.setHasFixedSize(true);

    List<SceneAddTermInfo.TermBean> list = new ArrayList<>(item.getTermList());
    SceneAddTermChildAdapter adapter = new SceneAddTermChildAdapter(list);
    recyclerView.setAdapter(adapter);

    // This item-child listener fires only for views registered through addOnClickListener in
    // SceneAddTermChildAdapter.convert.
    adapter.setOnItemChildClickListener((adapter1, view, position) -> {
      if (ViewOnClickUtils.isFastClick(view)) {
        return;
      }
      if (list.size()>position){
        // The value passed is the term's id, even though the Callback parameter is named pos.
        onClickListener(list.get(position).getId());
      }
    });
  }

  private void onClickListener(int pos) {
    mCallback.OnClickListener(pos);
  }

  public interface Callback {
    void OnClickListener(int pos);
  }
}
