/*
 * An image view that measures its height with the same spec as its width, so an exactly sized
 * width makes it square.
 */
package com.zenvira.wlnPublic.widget.photoselector.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 项目特定的正方形imageview形状
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for both dimensions means an exact width of 120px gives a 120 by
        // 120 view.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);//让长宽一样
    }

}
