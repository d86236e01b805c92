// Stand-in for Android-PickerView: only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /**
     * @param date the picked date; fields whose wheel is hidden keep the start date's values
     * @param v    the view that opened the picker; always null here
     */
    void onTimeSelect(Date date, View v);
}
