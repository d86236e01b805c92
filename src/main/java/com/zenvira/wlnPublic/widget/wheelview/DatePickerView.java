/*
 * Compound view with five wheels for year, month, day, hour and minute, which reads and writes a
 * date as text in the form yyyy-MM-dd HH:mm. The constructor captures the current time in GMT+8
 * and fills one label list per wheel. It then binds each list to its wheel through MyWheelAdapter.
 * Changing the year or month rebuilds the day list so its length fits that month. getDate strips
 * the unit suffix from each selected label to build the text, which setDate and isValid parse with
 * the same pattern.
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

public class DatePickerView extends RelativeLayout {
    private final Context mContext;
    /**
     * These label lists back the wheels and hold zero-padded numbers followed by a unit character.
     * updateDay rebuilds listDay in place.
     */
    private final List<String> listYear = new ArrayList<>();
    private final List<String> listMonth = new ArrayList<>();
    private final List<String> listDay = new ArrayList<>();
    private final List<String> listHour = new ArrayList<>();
    private final List<String> listMinute = new ArrayList<>();
    private WheelView<String> wv_minute;
    private WheelView<String> wv_hour;
    private WheelView<String> wv_day;
    /**
     * The year and month wheels are raw types, so their selected item is an Object and needs
     * toString() before the suffix can be stripped.
     */
    private WheelView wv_year;
    private WheelView wv_month;
    /**
     * Time captured at construction. currentMonth is 0-based like Calendar.MONTH, so it doubles as
     * the month wheel index.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    private int currentHour;
    private int currentMinute;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // The root is inflated with attachToRoot false and added only after initView has found the
        // wheels inside it. initData must run before initView because initView binds the lists
        // that initData fills.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_date_picker_view, this, false);
        initData();
        initView(root);
        addView(root);
    }

    private void initData() {
        initCurrentDate();
        initYear();
        initMonth();
        initDay();
        initHour();
        initMinute();
    }

    private void initCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        // The fields are read after the zone is set, so they hold the wall-clock time in GMT+8
        // whatever the device zone is.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        currentMinute =  calendar.get(Calendar.MINUTE);
    }

    /**
     * Moves each wheel to the parsed date. Text that doesn't match the pattern is logged and
     * leaves every wheel where it was.
     */
    @SuppressLint("SimpleDateFormat")
    public void setDate(String date){
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            calendar.setTime(df.parse(date));
            // The year list starts at currentYear, so a date two years ahead selects index 2. The
            // month index equals the 0-based Calendar month, and the day index is the day minus
            // one.
            wv_year.setSelection(calendar.get(Calendar.YEAR) - currentYear);
            wv_month.setSelection(calendar.get(Calendar.MONTH));
            wv_day.setSelection(calendar.get(Calendar.DAY_OF_MONTH) - 1);
            wv_hour.setSelection(calendar.get(Calendar.HOUR_OF_DAY));
            wv_minute.setSelection(calendar.get(Calendar.MINUTE));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void initYear() {
        // 101 entries, from the current year up to 100 years ahead; index 0 is the current year.
        for (int i = currentYear; i <= currentYear + 100; i++) {
            listYear.add(i + "年");
        }
    }

    private void initMonth() {
        for (int i = 1; i <= 12; i++) {
            listMonth.add(String.format("%02d", i) + "月");
        }
    }

    private void initDay() {
        // getDay takes a 1-based month, hence the +1 on the 0-based field.
        int maxDay = getDay(currentYear, currentMonth + 1);
        for (int i = 1; i <= maxDay; i++) {
            listDay.add(String.format("%02d", i) + "日");
        }
    }

    private void initHour() {
        for (int i = 0; i < 24; i++) {
            listHour.add(String.format("%02d", i) + "时");
        }
    }

    private void initMinute() {
        for (int i = 0; i < 60; i++) {
            listMinute.add(String.format("%02d", i) + "分");
        }
    }

    private void initView(View view) {
        wv_year = view.findViewById(R.id.wv_year);
        wv_month = view.findViewById(R.id.wv_month);
        wv_day = view.findViewById(R.id.wv_day);
        wv_hour = view.findViewById(R.id.wv_hour);
        wv_minute = view.findViewById(R.id.wv_minute);

        // All five wheels share one style object, with selected text in blue and the rest in grey.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = 0xFF3071F2;
        style.textColor = 0xFF909399;

        wv_year.setWheelAdapter(new MyWheelAdapter(mContext));
        wv_year.setWheelData(listYear);
        wv_year.setSelection(0);
        wv_year.setStyle(style);
        wv_year.setVisibility(VISIBLE);
        // Year and month changes both rebuild the day list. The hour and minute wheels need no
        // listener because their lists never change.
        wv_year.setOnWheelItemSelectedListener((position, o) -> updateDay());

        wv_month.setWheelAdapter(new MyWheelAdapter(mContext));
        wv_month.setWheelData(listMonth);
        wv_month.setSelection(currentMonth);
        wv_month.setStyle(style);
        wv_month.setVisibility(VISIBLE);
        wv_month.setOnWheelItemSelectedListener((position, o) -> updateDay());

        wv_day.setWheelAdapter(new MyWheelAdapter(mContext));
        wv_day.setWheelData(listDay);
        wv_day.setSelection(currentDay - 1);
        wv_day.setStyle(style);
        wv_day.setVisibility(VISIBLE);

        wv_hour.setWheelAdapter(new MyWheelAdapter(mContext));
        wv_hour.setWheelData(listHour);
        wv_hour.setSelection(currentHour);
        wv_hour.setStyle(style);
        wv_hour.setVisibility(VISIBLE);

        wv_minute.setWheelAdapter(new MyWheelAdapter(mContext));
        wv_minute.setWheelData(listMinute);
        wv_minute.setSelection(currentMinute);
        wv_minute.setStyle(style);
        wv_minute.setVisibility(VISIBLE);
    }

    private void updateDay() {
        // Labels turn back into numbers once the suffix is dropped, so 02月 becomes 02 and parses
        // to 2.
        String year = wv_year.getSelectionItem().toString().replace("年", "");
        String month = wv_month.getSelectionItem().toString().replace("月", "");
        int maxDay = getDay(Integer.parseInt(year), Integer.parseInt(month));

        // The list is cleared and refilled in place, then handed to the wheel again so it redraws
        // with the new length, such as 29 entries for a leap February.
        listDay.clear();
        for (int i = 1; i <= maxDay; i++) {
            listDay.add(String.format("%02d", i) + "日");
        }
        wv_day.setWheelData(listDay);
    }

    /**
     * month is 1-based, and any value outside 1–12 falls to the default of 30. Gregorian leap
     * years get a 29-day February.
     */
    private int getDay(int year, int month) {
        // A year divisible by 4 is a leap year unless it is divisible by 100 without also being
        // divisible by 400.
        boolean isRunYear = (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0));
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
     * Builds the pattern text from the selected labels. Every part but the year is zero-padded, so
     * the result parses with the pattern used in setDate.
     */
    public String getDate(){
        return wv_year.getSelectionItem().toString().replace("年","")
                + "-"
                + wv_month.getSelectionItem().toString().replace("月","")
                + "-"
                + wv_day.getSelectionItem().replace("日","")
                + " "
                + wv_hour.getSelectionItem().replace("时","")
                + ":"
                + wv_minute.getSelectionItem().replace("分","");
    }

    /**
     * Returns true when the selected minute is not earlier than the current minute in GMT+8. An
     * unparsable selection returns false.
     */
    @SuppressLint("SimpleDateFormat")
    public boolean isValid() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Date constantTime = null;
        try {
            constantTime = simpleDateFormat.parse(getDate());

            // Formatting now and parsing it back drops seconds and milliseconds, so a selection
            // equal to the current minute still counts as valid.
            Date today = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
            if (constantTime.getTime() >= today.getTime()) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }
}
