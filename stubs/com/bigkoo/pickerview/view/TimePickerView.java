// Stand-in for Android-PickerView: only the members this app calls.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Locale;

/**
 * Wheels for year, month, day, hours, minutes and seconds (those switched on by the type). The
 * choice stays within the range date; hidden fields keep the values of the start date.
 */
public class TimePickerView extends BasePickerView {
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar startDate;
    private final Calendar endDate;
    private final Calendar initDate;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        startDate = pickerOptions.startDate != null ? (Calendar) pickerOptions.startDate.clone() : newCalendar(1900, 0, 1, 0, 0, 0);
        endDate = pickerOptions.endDate != null ? (Calendar) pickerOptions.endDate.clone() : newCalendar(2100, 11, 31, 23, 59, 59);
        Calendar date = pickerOptions.date != null ? (Calendar) pickerOptions.date.clone() : Calendar.getInstance();
        initDate = clamp(date);

        for (int i = 0; i < wheels.length; i++) {
            if (!pickerOptions.type[i]) {
                continue;
            }
            wheels[i] = newWheel();
            if (pickerOptions.isCenterLabel) {
                addLabel(LABELS[i]);
            }
            final int next = i + 1;
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                for (int j = next; j < wheels.length; j++) {
                    updateWheel(j, null);
                }
            });
        }
        for (int i = 0; i < wheels.length; i++) {
            updateWheel(i, field(initDate, i));
        }
    }

    private static Calendar newCalendar(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
        return calendar;
    }

    private Calendar clamp(Calendar date) {
        if (date.before(startDate)) {
            return (Calendar) startDate.clone();
        }
        if (date.after(endDate)) {
            return (Calendar) endDate.clone();
        }
        return date;
    }

    /**
     * The value of field i (month 1-based), from its wheel or, when hidden, from the start date.
     */
    private int value(int i) {
        return wheels[i] != null ? wheels[i].getValue() : field(initDate, i);
    }

    private static int field(Calendar calendar, int i) {
        switch (i) {
            case 0:
                return calendar.get(Calendar.YEAR);
            case 1:
                return calendar.get(Calendar.MONTH) + 1;
            case 2:
                return calendar.get(Calendar.DAY_OF_MONTH);
            case 3:
                return calendar.get(Calendar.HOUR_OF_DAY);
            case 4:
                return calendar.get(Calendar.MINUTE);
            default:
                return calendar.get(Calendar.SECOND);
        }
    }

    /**
     * Sets the range of wheel i from the wheels above it, then its value (or keeps it in range).
     */
    private void updateWheel(int i, Integer value) {
        NumberPicker wheel = wheels[i];
        if (wheel == null) {
            return;
        }
        int min;
        int max;
        switch (i) {
            case 0:
                min = startDate.get(Calendar.YEAR);
                max = endDate.get(Calendar.YEAR);
                break;
            case 1: {
                int year = value(0);
                min = year == startDate.get(Calendar.YEAR) ? startDate.get(Calendar.MONTH) + 1 : 1;
                max = year == endDate.get(Calendar.YEAR) ? endDate.get(Calendar.MONTH) + 1 : 12;
                break;
            }
            case 2: {
                int year = value(0);
                int month = value(1);
                Calendar first = newCalendar(year, month - 1, 1, 0, 0, 0);
                boolean startMonth = year == startDate.get(Calendar.YEAR) && month == startDate.get(Calendar.MONTH) + 1;
                boolean endMonth = year == endDate.get(Calendar.YEAR) && month == endDate.get(Calendar.MONTH) + 1;
                min = startMonth ? startDate.get(Calendar.DAY_OF_MONTH) : 1;
                max = first.getActualMaximum(Calendar.DAY_OF_MONTH);
                if (endMonth) {
                    max = Math.min(max, endDate.get(Calendar.DAY_OF_MONTH));
                }
                break;
            }
            case 3:
                min = 0;
                max = 23;
                break;
            default:
                min = 0;
                max = 59;
                break;
        }
        if (max < min) {
            max = min;
        }
        String[] labels = new String[max - min + 1];
        String suffix = mPickerOptions.isCenterLabel ? "" : LABELS[i];
        for (int v = min; v <= max; v++) {
            String text = i < 3 ? String.valueOf(v) : String.format(Locale.getDefault(), "%02d", v);
            labels[v - min] = text + suffix;
        }
        setWheelValues(wheel, min, max, labels);
        if (value != null) {
            wheel.setValue(Math.max(min, Math.min(max, value)));
        }
    }

    @Override
    protected void returnData() {
        Calendar calendar = newCalendar(value(0), value(1) - 1, 1, value(3), value(4), value(5));
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(value(2), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (mPickerOptions.timeSelectListener != null) {
            // The view argument is always null. Hidden wheels take their values from initDate, the
            // clamped starting date, not from the start date.
            mPickerOptions.timeSelectListener.onTimeSelect(clamp(calendar).getTime(), null);
        }
    }
}
