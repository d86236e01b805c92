/*
 * Shows each switch of a device as a door icon with its channel name. The icon is picked from the
 * outlet number, which chooses one of four image pairs, and from whether the switch status equals
 * "on".
 */
package com.zenvira.wlnPublic.module.home.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceDetailInfo;

import java.util.List;

public class DeviceAutoDoorAdapter extends BaseQuickAdapter<DeviceDetailInfo.SwitchesListBean, BaseViewHolder> {

    public DeviceAutoDoorAdapter(List<DeviceDetailInfo.SwitchesListBean> data) {
        super(R.layout.item_device_auto_door, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceDetailInfo.SwitchesListBean bean) {
        // Taps on the icon reach the item-child click listener, which is where a switch is
        // expected to be toggled.
        holder.addOnClickListener(R.id.iv_img);
        holder.setText(R.id.tv_name, bean.getChannelName());
        // Outlets 1 to 4 map to image sets 0 to 3. For example, outlet 3 with status "on" shows
        // open2. Any status other than "on", including null, shows the closed image, and an outlet
        // outside 1 to 4 sets no image, so iv_img keeps whatever it showed before.
        switch (bean.getOutlet()) {
            case 1:
                holder.setImageResource(R.id.iv_img, "on".equals(bean.getSwitchStatus()) ? R.mipmap.icon_device_auto_door_open0 : R.mipmap.icon_device_auto_door_close0);
                break;
            case 2:
                holder.setImageResource(R.id.iv_img, "on".equals(bean.getSwitchStatus()) ? R.mipmap.icon_device_auto_door_open1 : R.mipmap.icon_device_auto_door_close1);
                break;
            case 3:
                holder.setImageResource(R.id.iv_img, "on".equals(bean.getSwitchStatus()) ? R.mipmap.icon_device_auto_door_open2 : R.mipmap.icon_device_auto_door_close2);
                break;
            case 4:
                holder.setImageResource(R.id.iv_img, "on".equals(bean.getSwitchStatus()) ? R.mipmap.icon_device_auto_door_open3 : R.mipmap.icon_device_auto_door_close3);
                break;
        }
    }
}
