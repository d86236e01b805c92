/*
 * Builds, but does not show, a popup menu for the home screen and returns it for the caller to
 * display. The menu has three entries. Their labels and icons are read from two saved preferences
 * each time init runs. A tap reports the entry's position to the listener and then closes the
 * popup.
 */
package com.zenvira.wlnPublic.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.MineInfo;
import com.zenvira.wlnPublic.dialog.adapter.HomeTopAdapter;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeTopPop {
    public interface OnClickListener {
        void onClick(int position);
    }

    public PopupWindow init(Activity activity, OnClickListener listener) {
        View inflate = activity.getLayoutInflater().inflate(R.layout.popup_home_top_layout, null);
        final PopupWindow popWind = new PopupWindow(inflate,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWind.setTouchable(true);
        popWind.setOutsideTouchable(true);
        // Setting a background drawable together with outside-touchable lets a tap outside the
        // popup dismiss it.
        popWind.setBackgroundDrawable(new BitmapDrawable());

        // The preferences are read once per init, so the entries show the state at creation time
        // and are not refreshed while the popup is open.
        boolean isDouble = SPUtils.getInstance().getBoolean("SHOW_DOUBLE_DEVICE_KEY", false);
        boolean isHide = SPUtils.getInstance().getBoolean("HIDE_OFFLINE_DEVICE_KEY", false);

        List<MineInfo> list = new ArrayList<>();
        // Position 0 always offers the column mode not currently in use: single column when the
        // double-column flag is true, double column otherwise.
        if (isDouble) {
            list.add(new MineInfo(R.mipmap.icon_home_pop_show_single, "单列显示"));
        } else {
            list.add(new MineInfo(R.mipmap.icon_home_pop_show_double, "双列显示"));
        }
        list.add(new MineInfo(R.mipmap.icon_home_pop_sort, "设备排序"));
        // Position 2 offers to show all devices when offline devices are hidden, and to hide them
        // otherwise.
        if (isHide) {
            list.add(new MineInfo(R.mipmap.icon_home_pop_offline_show, "显示所有设备"));
        } else {
            list.add(new MineInfo(R.mipmap.icon_home_pop_offline_hide, "隐藏离线设备"));
        }

        RecyclerView mListView = inflate.findViewById(R.id.list);
        mListView.setLayoutManager(new LinearLayoutManager(activity));
        HomeTopAdapter adapter = new HomeTopAdapter(list);
        mListView.setAdapter(adapter);
        // Positions are fixed as 0 for the column toggle, 1 for sorting and 2 for the offline
        // toggle. The caller must map them the same way.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (ViewOnClickUtils.isFastClick(view)) {
                return;
            }
            // The listener is called without a null check, and the popup closes after it returns.
            listener.onClick(position);
            popWind.dismiss();
        });
        return popWind;
    }
}
