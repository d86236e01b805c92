/*
 * Compound view with year, month and day wheels that reads and writes a date as yyyy-MM-dd text. A
 * GMT+8 snapshot of today fills the label lists, which are bound to the wheels through
 * MyWheelAdapter. The year range also reaches ten years back. Each wheel change reports the new
 * date text to an optional listener. Year and month changes first rebuild the day list so it fits
 * the month.
 */
package com.zenvira.wlnPublic.widget.wheelview;

import android.annotation.SuppressLint;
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

public class DayPickerView extends RelativeLayout {
    private final Context mContext;
    private final List<String> listYear = new ArrayList<>();
    private final List<String> listMonth = new ArrayList<>();
    private final List<String> listDay = new ArrayList<>();
    private WheelView<String> wv_day;
    private WheelView wv_year;
    private WheelView wv_month;
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    /**
     * Optional; it is set through setOnWheelSelectedListener and called with getDate() after each
     * wheel change, and skipped while null.
     */
    private TimePickerView.OnWheelSelectedListener mOnWheelSelectedListener;

    public DayPickerView(Context context) {
        this(context, null);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View root = LayoutInflater.from(context).inflate(R.layout.layout_day_picker_view, this, false);
        initData();
        initView(root);
        addView(root);
    }

    private void initData() {
        initCurrentDate();
        initYear();
        initMonth();
        initDay();
    }

    private void initCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @SuppressLint("SimpleDateFormat")
    public void setDate(String date){
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            calendar.setTime(df.parse(date));
            // The year index is offset by 10 because the list starts ten years before currentYear,
            // so a date in the current year selects index 10.
            wv_year.setSelection(calendar.get(Calendar.YEAR) + 10 - currentYear);
            wv_month.setSelection(calendar.get(Calendar.MONTH));
            wv_day.setSelection(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void initYear() {
        // 111 entries, from ten years back to 100 years ahead.
        for (int i = currentYear - 10; i <= currentYear + 100; i++) {
            listYear.add(i + "年");
        }
    }

    private void initMonth() {
        for (int i = 1; i <= 12; i++) {
            listMonth.add(String.format("%02d", i) + "月");
        }
    }

    private void initDay() {
        int maxDay = getDay(currentYear, currentMonth + 1);
        for (int i = 1; i <= maxDay; i++) {
            listDay.add(String.format("%02d", i) + "日");
        }
    }

    private void initView(View view) {
        wv_year = view.findViewById(R.id.wv_year);
        wv_month = view.findViewById(R.id.wv_month);
        wv_day = view.findViewById(R.id.wv_day);

        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = 0xFF3071F2;
        style.textColor = 0xFF909399;

        wv_year.setWheelAdapter(new MyWheelAdapter(mContext));
        wv_year.setWheelData(listYear);

        Calendar calendar = Calendar.getInstance();
        // A fresh Calendar in the device zone supplies the year here. It normally matches
        // currentYear, which puts the wheel on index 10.
        wv_year.setSelection(calendar.get(Calendar.YEAR) + 10 - currentYear);
        wv_year.setStyle(style);
        wv_year.setVisibility(VISIBLE);
        // The day list is rebuilt before the listener runs, so the reported text reads the
        // refreshed day wheel.
        wv_year.setOnWheelItemSelectedListener((position, o) -> {
            updateDay();
            if (mOnWheelSelectedListener != null) {
                mOnWheelSelectedListener.onWheelSelected(getDate());
            }
        });

        wv_month.setWheelAdapter(new MyWheelAdapter(mContext));
        wv_month.setWheelData(listMonth);
        wv_month.setSelection(currentMonth);
        wv_month.setStyle(style);
        wv_month.setVisibility(VISIBLE);
        wv_month.setOnWheelItemSelectedListener((position, o) -> {
            updateDay();
            if (mOnWheelSelectedListener != null) {
                mOnWheelSelectedListener.onWheelSelected(getDate());
            }
        });

        wv_day.setWheelAdapter(new MyWheelAdapter(mContext));
        wv_day.setWheelData(listDay);
        wv_day.setSelection(currentDay - 1);
        wv_day.setStyle(style);
        wv_day.setVisibility(VISIBLE);
        // A day change doesn't alter any list length, so this listener only reports.
        wv_day.setOnWheelItemSelectedListener((position, o) -> {
            if (mOnWheelSelectedListener != null) {
                mOnWheelSelectedListener.onWheelSelected(getDate());
            }
        });
    }

    private void updateDay() {
        String year = wv_year.getSelectionItem().toString().replace("年", "");
        String month = wv_month.getSelectionItem().toString().replace("月", "");
        // The numbers come from the labels with their suffix stripped, so 11月 gives 11.
        int maxDay = getDay(Integer.parseInt(year), Integer.parseInt(month));

        listDay.clear();
        for (int i = 1; i <= maxDay; i++) {
            listDay.add(String.format("%02d", i) + "日");
        }
        wv_day.setWheelData(listDay);
    }

    /**
     * month is 1-based, and values outside 1–12 yield 30. Gregorian leap years get a 29-day
     * February.
     */
    private int getDay(int year, int month) {
        // Same Gregorian rule with the terms grouped differently; a year divisible by 400 passes
        // through the right-hand term alone.
        boolean isRunYear = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
        int maxDay;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                maxDay = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
            default: {
                maxDay = 30;
                break;
            }
            case 2: {
                if (isRunYear) {
                    maxDay = 29;
                } else {
                    maxDay = 28;
                }
                break;
            }
        }
        return maxDay;
    }

    /**
     * The result takes a form such as <year>-03-09, with month and day zero-padded, matching the
     * pattern in setDate and isValid.
     */
    public String getDate(){
        return wv_year.getSelectionItem().toString().replace("年","")
                + "-"
                + wv_month.getSelectionItem().toString().replace("月","")
                + "-"
                + wv_day.getSelectionItem().replace("日","");
    }

    /**
     * Returns true when the selected day is today or later, compared in the device's default time
     * zone. A parse failure returns false.
     */
    @SuppressLint("SimpleDateFormat")
    public boolean isValid() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date constantTime = null;
        try {
            constantTime = simpleDateFormat.parse(getDate());

            // Round-tripping now through the day pattern yields today's midnight, so selecting
            // today passes.
            Date today = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
            if (constantTime.getTime() >= today.getTime()) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Replaces any earlier listener; passing null stops the reports.
     */
    public void setOnWheelSelectedListener(TimePickerView.OnWheelSelectedListener onWheelSelectedListener) {
        mOnWheelSelectedListener = onWheelSelectedListener;
    }

    public interface OnWheelSelectedListener {
        void onWheelSelected(String result);
    }
}
