/*
 * Builds a time picker from two wheels: one with 24 hour labels and one with 60 minute labels,
 * each a zero-padded number plus a suffix character. Both wheels start on the current hour and
 * minute in GMT+8. The constructor must fill the label lists and read the clock before the wheels
 * are bound, because binding hands over both. A change on either wheel rebuilds the full time with
 * getDate and passes it to the registered listener. setDate moves both wheels from an "HH:mm"
 * string.
 */
package com.zenvira.wlnPublic.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenvira.wlnPublic.R;
import com.wx.wheelview.widget.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class TimePickerView extends RelativeLayout {

    /**
     * The index of each label equals its hour, so setSelection(hour) lands on the matching label.
     * listMinute works the same way for minutes.
     */
    private final List<String> listHour = new ArrayList<>();
    private final List<String> listMinute = new ArrayList<>();
    private WheelView<String> wv_hour;
    private WheelView<String> wv_minute;

    /**
     * Set in GMT+8 by initCurrentDate and read once by initView as the starting selection.
     */
    private int currentHour;
    private int currentMinute;

    private final Context mContext;


    public TimePickerView(Context context) {
        this(context, null);
    }

    public TimePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // The layout is inflated without attaching it to this view. It is added only after
        // initView has wired the wheels, and initData must come first so the lists and current
        // time are ready.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_time_picker_view, this, false);
        initData();
        initView(view);
        addView(view);
    }

    private void initData() {
        initCurrentDate();
        initHour();
        initMinute();
    }

    private void initCurrentDate() {
        Calendar cal = Calendar.getInstance();
        // The hour and minute are read in GMT+8 whatever the device zone is. For example, 01:30
        // UTC gives hour 9 and minute 30.
        cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        currentHour = cal.get(Calendar.HOUR_OF_DAY);
        currentMinute = cal.get(Calendar.MINUTE);
    }

    //设置日期
    //时间格式：HH:mm
    public void setDate(String date){
        // The format and the calendar both use the default zone, so the parsed fields come back
        // unchanged: "07:45" selects index 7 and index 45. Parsing is lenient, so "25:10" rolls
        // over to hour 1. Text that cannot be parsed only prints a stack trace and leaves the
        // wheels where they were.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat simpleTimepickerview = new SimpleDateFormat("HH:mm");
        try {
            //将日期字符串解析为日期对象
            Date start = simpleTimepickerview.parse(date);
            //设置日历时间为解析结果
            cal.setTime(start);
            wv_hour.setSelection(cal.get(Calendar.HOUR_OF_DAY));
            wv_minute.setSelection(cal.get(Calendar.MINUTE));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void initHour() {
        for (int i = 0; i < 24; i++) {
            // For example, 7 becomes "07时" at position 7.
            listHour.add(String.format("%02d", i) + "时");
        }
    }

    private void initMinute() {
        for (int i = 0; i < 60; i++) {
            listMinute.add(String.format("%02d", i) + "分");
        }
    }

    private void initView(View view) {
        wv_hour = view.findViewById(R.id.wv_hour);
        wv_minute = view.findViewById(R.id.wv_minute);
        // A single style object is shared by both wheels.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = 0xFF3071F2;         //选中项的文本颜色
        style.textColor = 0xFF909399;                 //文本颜色
        style.selectedTextSize = 20;                  //选中的文本大小，单位（sp）
        // Each wheel gets its own adapter instance.
        wv_hour.setWheelAdapter(new MyWheelAdapter(mContext)); //文本适配器
        wv_hour.setWheelData(listHour);                   //数据集合
        wv_hour.setSelection(currentHour);                   //默认选中当前小时
        wv_hour.setStyle(style);                             //样式
        wv_hour.setVisibility(VISIBLE);

        wv_minute.setWheelAdapter(new MyWheelAdapter(mContext)); //文本适配器
        wv_minute.setWheelData(listMinute);                      //数据集合
        wv_minute.setSelection(currentMinute);                   //默认选中当前分钟
        wv_minute.setStyle(style);                      //样式
        wv_minute.setVisibility(VISIBLE);


        // Either wheel reports the whole time, read from both wheels' current selections.
        wv_hour.setOnWheelItemSelectedListener((position, o) -> {
            if (mOnWheelSelectedListener != null) {
                mOnWheelSelectedListener.onWheelSelected(getDate());
            }
        });
        wv_minute.setOnWheelItemSelectedListener((position, o) -> {
            if (mOnWheelSelectedListener != null) {
                mOnWheelSelectedListener.onWheelSelected(getDate());
            }
        });
    }

    public String getDate(){
            // The suffixes are stripped and the parts joined: "09时" and "05分" become "09:05", the
            // same form setDate accepts.
            String time = wv_hour.getSelectionItem().replace("时","");
            String time2 = wv_minute.getSelectionItem().replace("分","");
            String result =  time + ":" + time2;
            return result;
    }

    /**
     * This is null until set, and each wheel callback checks for null first.
     */
    private OnWheelSelectedListener mOnWheelSelectedListener;

    public void setOnWheelSelectedListener(OnWheelSelectedListener l) {
        mOnWheelSelectedListener = l;
    }

    public interface OnWheelSelectedListener {
        void onWheelSelected(String date);
    }
}
