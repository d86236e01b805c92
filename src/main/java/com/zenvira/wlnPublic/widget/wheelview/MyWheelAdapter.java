/*
 * Wheel adapter that shows each String in the base class's mList in a TextView from
 * item_wheel_view_list, reusing recycled rows.
 */
package com.zenvira.wlnPublic.widget.wheelview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvira.wlnPublic.R;
import com.wx.wheelview.adapter.BaseWheelAdapter;

public class MyWheelAdapter extends BaseWheelAdapter<String> {
    private final Context mContext;

    MyWheelAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View v;
        // A new row stores its holder as the view tag, so later recycled rows skip the inflate and
        // findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            v = LayoutInflater.from(mContext).inflate(R.layout.item_wheel_view_list, null);
            holder.textView = v.findViewById(R.id.tv_name);
            v.setTag(holder);
        } else {
            holder = ( ViewHolder ) convertView.getTag();
            v = convertView;
        }

        // Runs on new and recycled rows alike, replacing whatever text a recycled row showed
        // before.
        holder.textView.setText(mList.get(position));
        return v;
    }

    static class ViewHolder {
        TextView textView;
    }
}
