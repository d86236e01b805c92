/*
 * Single-wheel picker for a duration of 5 to 120 minutes. The wheel shows labels such as 05分钟, and
 * index i stands for i + 5 minutes. setDate and getMinute convert between that index and the
 * minute count.
 */
package com.zenvira.wlnPublic.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.util.Utils;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class MinutePickerView extends RelativeLayout {
    private final Context mContext;
    private final List<String> listMinute = new ArrayList<>();
    private WheelView<String> wv_minute;

    public MinutePickerView(Context context) {
        this(context, null);
    }

    public MinutePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MinutePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View root = LayoutInflater.from(context).inflate(R.layout.layout_minute_picker_view, this, false);
        initData();
        initView(root);
        addView(root);
    }

    private void initData() {
        initMinute();
    }

    /**
     * Selects index minute - 5 when minute lies in 5..120, so 30 selects index 25. Any other value
     * leaves the selection unchanged.
     */
    public void setDate(int minute){
        for (int i = 5; i < 121; i++) {
            if (i == minute) {
                wv_minute.setSelection(i-5);
            }
        }
    }

    private void initMinute() {
        // 116 labels; values from 100 upward print as three digits, such as 120分钟.
        for (int i = 5; i < 121; i++) {
            listMinute.add(String.format("%02d", i) + "分钟");
        }
    }

    private void initView(View view) {
        wv_minute = view.findViewById(R.id.wv_minute);

        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = 0xFF3071F2;
        style.textColor = 0xFF909399;
        style.selectedTextSize = 20;

        wv_minute.setWheelAdapter(new MyWheelAdapter(mContext));
        wv_minute.setWheelData(listMinute);
        // The wheel starts on the first entry, 5 minutes.
        wv_minute.setSelection(0);
        wv_minute.setStyle(style);
        wv_minute.setVisibility(VISIBLE);
    }

    /**
     * Drops the suffix and parses the rest, so 45分钟 gives 45. Text that Utils.isInteger rejects
     * yields the default of 5.
     */
    public int getMinute(){
        int v = 5;
        String minute = wv_minute.getSelectionItem().replace("分钟", "");

        if (Utils.isInteger(minute)) {
            v = Integer.parseInt( minute );
        }

        return v;
    }
}
