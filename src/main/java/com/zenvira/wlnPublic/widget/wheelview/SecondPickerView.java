/*
 * Two-wheel picker for a duration in milliseconds, with whole minutes from 0 to 59 and seconds in
 * half-second steps from 0 to 59.5. It reuses the time picker layout, so the minute wheel lives at
 * the hour id and the second wheel at the minute id. setDate splits a millisecond count into the
 * two wheel indexes, and getSecond adds them back up.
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SecondPickerView extends RelativeLayout {
    private final Context mContext;
    private final List<String> listMinute = new ArrayList<>();
    private final List<String> listSecond = new ArrayList<>();
    private WheelView<String> wv_second;
    private WheelView<String> wv_minute;

    public SecondPickerView(Context context) {
        this(context, null);
    }

    public SecondPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecondPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View root = LayoutInflater.from(context).inflate(R.layout.layout_time_picker_view, this, false);
        initData();
        initView(root);
        addView(root);
    }

    private void initData() {
        initMinute();
        initSecond();
    }

    public void setDate(int time){
        for (int i = 0; i < 60; i++) {
            // Whole minutes come from integer division, so 90500 ms gives 1.
            if (i == time / 60 / 1000) {
                wv_minute.setSelection(i);
            }
        }

        for (int i = 0; i < 10 * 60; i += 5) {
            // The remainder, counted in tenths of a second, must be a multiple of 5 to match. For
            // example, 90500 ms leaves 305 tenths, which selects index 61, the 30.5秒 label. Any
            // other remainder leaves the second wheel unchanged.
            if (i == (time % (60 * 1000)) / 100) {
                wv_second.setSelection(i/5);
            }
        }
    }

    private void initMinute() {
        for (int i = 0; i < 60; i++) {
            listMinute.add(String.format("%02d", i) + "分");
        }
    }

    private void initSecond() {
        for (double i = 0; i < 60; i += 0.5) {
            // Multiples of 0.5 are exact in binary, so BigDecimal prints them as 0, 0.5, 1, 1.5
            // and so on, giving 120 labels.
            BigDecimal t = new BigDecimal(i);
            listSecond.add(t + "秒");
        }
    }

    private void initView(View view) {
        wv_minute = view.findViewById(R.id.wv_hour);
        wv_second = view.findViewById(R.id.wv_minute);

        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = 0xFF3071F2;
        style.textColor = 0xFF909399;
        style.selectedTextSize = 20;

        wv_minute.setWheelAdapter(new MyWheelAdapter(mContext));
        wv_minute.setWheelData(listMinute);
        wv_minute.setSelection(0);
        wv_minute.setStyle(style);
        wv_minute.setVisibility(VISIBLE);

        wv_second.setWheelAdapter(new MyWheelAdapter(mContext));
        wv_second.setWheelData(listSecond);
        // The second wheel starts on index 1, half a second.
        wv_second.setSelection(1);
        wv_second.setStyle(style);
        wv_second.setVisibility(VISIBLE);
    }

    public int getSecond(){
        int sec = 0;
        String minute = wv_minute.getSelectionItem().replace("分", "");
        String second = wv_second.getSelectionItem().replace("秒", "");

        //分钟
        if (Utils.isInteger(minute)) {
            sec += (Integer.parseInt(minute) * 60 * 1000);
        }
        //秒
        if (Utils.isDouble(second)) {
            // The compound assignment casts the double sum back to int, so 01分 and 30.5秒 give
            // 60000 + 30500 = 90500.
            sec += (Double.parseDouble(second) * 1000);
        }

        return sec;
    }
}
