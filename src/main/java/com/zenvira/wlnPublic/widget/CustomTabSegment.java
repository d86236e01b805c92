package com.zenvira.wlnPublic.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.qmuiteam.qmui.widget.QMUITabSegment;

/**
 * The main page's bottom navigation bar: tabs of equal width with the icon above the text and no
 * indicator. It adds a settable gap between icon and text.
 */
public class CustomTabSegment extends QMUITabSegment {

    public CustomTabSegment(Context context) {
        this(context, null);
    }

    public CustomTabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMode(MODE_FIXED);
        setHasIndicator(false);
    }

    /**
     * Sets the gap between each tab's icon and its text, in pixels, and rebuilds the tabs.
     */
    public void setDrawablePadding(int padding) {
        mDrawablePadding = padding;
        notifyDataChanged();
    }
}
