/*
 * Shows AbilityVoiceTip.VoiceTip entries in item_alarm_voice_list, with a checked or unchecked
 * icon taken from each tip's selected field and a divider under every row but the last.
 */
package com.zenvira.wlnPublic.module.home.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.sdk.bean.AbilityVoiceTip;
import com.zenvira.wlnPublic.R;

import java.util.List;

public class AlarmVoiceAdapter extends BaseQuickAdapter<AbilityVoiceTip.VoiceTip,BaseViewHolder> {

    public AlarmVoiceAdapter(List<AbilityVoiceTip.VoiceTip> data){
        super(R.layout.item_alarm_voice_list,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AbilityVoiceTip.VoiceTip data) {
        holder.setText(R.id.tv_name,data.VoiceText);
        holder.setImageResource(R.id.iv_check,data.selected ? R.drawable.icon_checked_25 : R.drawable.icon_normal_25);
        // setGone shows the divider when the condition is true. With 3 items, positions 0 and 1
        // keep the line and position 2, the last, hides it.
        holder.setGone(R.id.line_bottom, holder.getLayoutPosition() != getItemCount()-1);
    }
}
