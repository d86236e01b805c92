/*
 * Lists device timers, each row showing its time, whether it runs once on a date or repeats on
 * given days, the on or off action with its channel on four-channel devices, and an enable switch.
 * Switch changes go to the OnSwitchChangeListener given at construction as row position and new
 * state.
 */
package com.zenvira.wlnPublic.module.home.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceTimingInfo;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;
import com.zenvira.wlnPublic.widget.UISwitchButton;

import java.util.List;

/**
 * 智能设备_定时_列表适配器
 */
public class DeviceTimingAdapter extends BaseQuickAdapter<DeviceTimingInfo, BaseViewHolder> {
    private final OnSwitchChangeListener mOnSwitchChangeListener;// 开关状态监听
    /**
     * Compared with the string "4"; any other value, null included, gives labels without a
     * channel.
     */
    private final String channelNum;// 通道个数

    /**
     * * 智能设备_定时_列表适配器
     * @param data 数据
     * @param channelNum 通道个数
     */
    public DeviceTimingAdapter(List<DeviceTimingInfo> data, String channelNum, OnSwitchChangeListener mOnSwitchChangeListener) {
        super(R.layout.item_device_timing_list, data);
        this.channelNum = channelNum;
        this.mOnSwitchChangeListener = mOnSwitchChangeListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceTimingInfo item) {
        helper.setText(R.id.tv_time, item.getTime());// 定时开始结束时间
        // 执行类型
        if ("once".equals(item.getType())) {
            // Only type "once" shows the date row; any other type, null included, is treated as
            // repeating.
            helper.setGone(R.id.tv_date, true);// 一次执行
            helper.setText(R.id.tv_date, "日期： " + item.getDate());
            helper.setText(R.id.tv_status_time, "次数： 定时一次");
        } else {
            helper.setGone(R.id.tv_date, false);// 循环执行
            helper.setText(R.id.tv_status_time, "次数： " + item.getRepeatDays() + ", 重复定时");
        }

        // 根据通道个数，对插座进行赋值
        if ("4".equals(channelNum)) {
            // Outlets 1 to 3 label channels 2 to 4, and 0 or any other value falls to channel 1,
            // so outlet 2 with action "on" reads 打开通道3.
            switch (item.getOutlet()) {
                case 1:
                    helper.setText(R.id.tv_status, "动作： " + ("on".equals(item.getAction()) ? "打开" : "关闭") + "通道2");// 状态
                    break;
                case 2:
                    helper.setText(R.id.tv_status, "动作： " + ("on".equals(item.getAction()) ? "打开" : "关闭") + "通道3");// 状态
                    break;
                case 3:
                    helper.setText(R.id.tv_status, "动作： " + ("on".equals(item.getAction()) ? "打开" : "关闭") + "通道4");// 状态
                    break;
                default:
                    helper.setText(R.id.tv_status, "动作： " + ("on".equals(item.getAction()) ? "打开" : "关闭") + "通道1");// 状态
                    break;
            }
        } else {
            helper.setText(R.id.tv_status, "动作： " + ("on".equals(item.getAction()) ? "打开" : "关闭"));// 状态
        }

        UISwitchButton mSwitchButton = helper.getView(R.id.switch_button);// 开关
        // Clearing the listener before setOn keeps a recycled view's state change, if setOn
        // reports one, from reaching the listener of the row it showed before.
        mSwitchButton.setOnSwitchStateChangeListener(null);
        mSwitchButton.setOn(item.isStatus());
        mSwitchButton.setOnSwitchStateChangeListener(isChecked -> {
            if (ViewOnClickUtils.isFastClick(mSwitchButton)) return;
            if (mOnSwitchChangeListener != null) {
                // The position is read when the switch changes, so it is the row's current place
                // rather than the one at bind time.
                mOnSwitchChangeListener.onSwitchChange(helper.getLayoutPosition(), isChecked);
            }
        });
        // Also registers the switch with the adapter's child-click listener, apart from the state
        // listener above.
        helper.addOnClickListener(R.id.switch_button);// 设置监听
    }

    /**
     * 开关监听
     */
    public interface OnSwitchChangeListener {
        void onSwitchChange(int position, boolean isChecked);
    }
}
