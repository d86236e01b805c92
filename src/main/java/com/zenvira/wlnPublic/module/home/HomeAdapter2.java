/*
 * Binds home-list device rows exactly as HomeAdapter does, differing only in the item_home_device2
 * layout. Every convert call resets name, icon, offline overlay, share tag, switch icon and expiry
 * notice, because holders are recycled. Row, notice, button and online-switch taps reach the
 * adapter's child-click listener.
 */
package com.zenvira.wlnPublic.module.home;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.HomeInfo;

import java.util.List;

public class HomeAdapter2 extends BaseQuickAdapter<HomeInfo.DeviceBean, BaseViewHolder> {
    HomeAdapter2(List<HomeInfo.DeviceBean> data) {
        super(R.layout.item_home_device2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeInfo.DeviceBean item) {
        helper.addOnClickListener(R.id.layout_item);
        helper.addOnClickListener(R.id.layout_expire);
        helper.addOnClickListener(R.id.btn_expire);
        helper.setText(R.id.tv_name, item.getDeviceName());
        // The visible flag is true only for channel counts "1", "103" and "104"; other values,
        // null included, hide the switch icon.
        helper.setGone(R.id.iv_switch, "1".equals(item.getChannelNums()) || "103".equals(item.getChannelNums()) || "104".equals(item.getChannelNums()));
        helper.setGone(R.id.layout_offline, !item.isOnline());
        // The listener is cleared and clicks are disabled, because this holder may last have shown
        // an online device with a switch listener attached.
        if (!item.isOnline()) {
            helper.setImageResource(R.id.iv_switch, R.mipmap.icon_device_list_switch_offline);
            helper.getView(R.id.iv_switch).setOnClickListener(null);
            helper.getView(R.id.iv_switch).setClickable(false);
        } else {
            helper.addOnClickListener(R.id.iv_switch);
            if ("on".equals(item.getSwitchStatus())) {
                helper.setImageResource(R.id.iv_switch, R.mipmap.icon_device_list_switch_on);
            } else {
                helper.setImageResource(R.id.iv_switch, R.mipmap.icon_device_list_switch_off);
            }
        }
        helper.setGone(R.id.tv_share, !"held".equals(item.getShareType()));
        // A missing or failing icon URL falls back to the same default image used as the
        // placeholder.
        Glide.with(mContext)
                .load(item.getIconUrl())
                .apply(new RequestOptions().centerCrop()
                        .placeholder(R.mipmap.icon_device_list_default)
                        .error(R.mipmap.icon_device_list_default)).into((ImageView) helper.getView(R.id.iv));

        // Reset to hidden so a null or unknown status never shows a stale notice from a recycled
        // row; the three known statuses fill in the text and button label, then show the notice.
        helper.setGone(R.id.layout_expire, false);
        if (item.getDeviceStatus() != null) {
            switch (item.getDeviceStatus()) {
                case "freeExpired":
                    helper.setText(R.id.tv_expire, "您的免费试用已到期,请支付服务费后继续使用");
                    helper.setText(R.id.btn_expire, "立即支付");
                    helper.setGone(R.id.layout_expire, true);
                    break;
                case "mealExpired":
                    helper.setText(R.id.tv_expire, "您的设备服务费已到期,请续费后继续使用");
                    helper.setText(R.id.btn_expire, "立即续费");
                    helper.setGone(R.id.layout_expire, true);
                    break;
                case "overLimit":
                    helper.setText(R.id.tv_expire, "当前套餐使用数量有限,请购买套餐2继续使用");
                    helper.setText(R.id.btn_expire, "立即购买");
                    helper.setGone(R.id.layout_expire, true);
                    break;
                default:
                    helper.setGone(R.id.layout_expire, false);
                    break;
            }
        }
    }

}
