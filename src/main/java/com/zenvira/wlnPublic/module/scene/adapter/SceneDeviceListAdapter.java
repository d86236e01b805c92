/*
 * Shows the devices in a scene, each with a name, an icon and an open/close button pair. The
 * button styles reflect the item's action: "on" highlights open, "off" highlights close, and any
 * other value, null included, leaves both outlined. Taps on tv_open and tv_close reach the host
 * through the adapter's item-child click listener.
 */
package com.zenvira.wlnPublic.module.scene.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.SceneDeviceInfo;

import java.util.List;

public class SceneDeviceListAdapter
    extends BaseQuickAdapter<SceneDeviceInfo, BaseViewHolder> {

  public SceneDeviceListAdapter(List<SceneDeviceInfo> data) {
    super(R.layout.item_scene_device_list,data);
  }

  @Override
  protected void convert(BaseViewHolder helper, SceneDeviceInfo item) {

    // Registering both buttons as child clicks lets one listener tell open from close by view id.
    helper.addOnClickListener(R.id.tv_open);
    helper.addOnClickListener(R.id.tv_close);
    helper.setText(R.id.tv_name, item.getDeviceName());
    if ("on".equals(item.getAction())){
      // The chosen button gets white text on the solid background; the other gets dark gray text
      // on the outlined background. The "off" branch mirrors this.
      helper.setTextColor(R.id.tv_open, mContext.getResources().getColor(R.color.white));
      helper.setTextColor(R.id.tv_close, mContext.getResources().getColor(R.color.text_color_gray_dark));
      helper.setBackgroundRes(R.id.tv_open,R.drawable.bg_app_solid_r5);
      helper.setBackgroundRes(R.id.tv_close,R.drawable.bg_90_stroke_r5);
    }else if ("off".equals(item.getAction())){
      helper.setTextColor(R.id.tv_open, mContext.getResources().getColor(R.color.text_color_gray_dark));
      helper.setTextColor(R.id.tv_close, mContext.getResources().getColor(R.color.white));
      helper.setBackgroundRes(R.id.tv_open,R.drawable.bg_90_stroke_r5);
      helper.setBackgroundRes(R.id.tv_close,R.drawable.bg_app_solid_r5);
    }else {
      // With no recognised action, both buttons look unselected, so neither state appears chosen.
      helper.setTextColor(R.id.tv_open, mContext.getResources().getColor(R.color.text_color_gray_dark));
      helper.setTextColor(R.id.tv_close, mContext.getResources().getColor(R.color.text_color_gray_dark));
      helper.setBackgroundRes(R.id.tv_open,R.drawable.bg_90_stroke_r5);
      helper.setBackgroundRes(R.id.tv_close,R.drawable.bg_90_stroke_r5);
    }

    // The icon is loaded on every bind, whatever the action.
    Glide.with(mContext).load(item.getIcon()).apply(new RequestOptions().centerCrop()).into((ImageView) helper.getView(R.id.iv_img));
  }

}
