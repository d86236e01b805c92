package com.zenvira.wlnPublic.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour wheel for the colour light. The angle around the centre picks the hue and the distance
 * from it the saturation (white in the middle, full colour at the rim); brightness is always full.
 * Touching or dragging on the wheel moves the marker and reports the colour under it.
 */
public class ColorPickerView extends View {

    private final Paint mWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSaturationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float mCenterX;
    private float mCenterY;
    private float mRadius;

    /**
     * Current colour as hue (0–360) and saturation (0–1); value stays 1.
     */
    private final float[] mHsv = {0f, 0f, 1f};
    private OnColorChangerListener mOnColorChangerListener;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMarkerPaint.setStyle(Paint.Style.STROKE);
        mMarkerPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mMarkerPaint.setColor(Color.WHITE);
        mMarkerPaint.setShadowLayer(4, 0, 0, Color.GRAY);
    }

    public void setOnColorChangerListener(OnColorChangerListener listener) {
        mOnColorChangerListener = listener;
    }

    /**
     * Moves the marker to the colour's place on the wheel without reporting it. Brightness is
     * dropped, so a dark colour lands on the same spot as its bright version.
     */
    public void setCurrentColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        mHsv[0] = hsv[0];
        mHsv[1] = hsv[1];
        invalidate();
    }

    public int getCurrentColor() {
        return Color.HSVToColor(mHsv);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = (int) (220 * getResources().getDisplayMetrics().density);
        int width = resolveSize(defaultSize, widthMeasureSpec);
        int height = resolveSize(defaultSize, heightMeasureSpec);
        // The wheel is round, so the view is kept square.
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int contentW = w - getPaddingLeft() - getPaddingRight();
        int contentH = h - getPaddingTop() - getPaddingBottom();
        mCenterX = getPaddingLeft() + contentW / 2f;
        mCenterY = getPaddingTop() + contentH / 2f;
        // Room is left for the marker at the rim.
        mRadius = Math.max(0f, Math.min(contentW, contentH) / 2f - mMarkerPaint.getStrokeWidth() * 3);
        if (mRadius <= 0) {
            return;
        }
        int[] hues = new int[13];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{(i * 30) % 360, 1f, 1f});
        }
        mWheelPaint.setShader(new SweepGradient(mCenterX, mCenterY, hues, null));
        mSaturationPaint.setShader(new RadialGradient(mCenterX, mCenterY, mRadius,
                Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRadius <= 0) {
            return;
        }
        canvas.drawCircle(mCenterX, mCenterY, mRadius, mWheelPaint);
        canvas.drawCircle(mCenterX, mCenterY, mRadius, mSaturationPaint);

        // SweepGradient starts at 3 o'clock and runs clockwise, as screen angles do.
        double angle = Math.toRadians(mHsv[0]);
        float distance = mHsv[1] * mRadius;
        float x = mCenterX + (float) (Math.cos(angle) * distance);
        float y = mCenterY + (float) (Math.sin(angle) * distance);
        canvas.drawCircle(x, y, mMarkerPaint.getStrokeWidth() * 3, mMarkerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mRadius <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps scrolling parents from taking the drag away.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                pick(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                pick(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                // fall through
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Turns a touch point into hue and saturation. Points outside the wheel are pulled in to the
     * rim. The listener hears only real changes.
     */
    private void pick(float x, float y) {
        float dx = x - mCenterX;
        float dy = y - mCenterY;
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
        if (hue < 0) {
            hue += 360f;
        }
        float saturation = Math.min(1f, distance / mRadius);
        int oldColor = getCurrentColor();
        mHsv[0] = hue;
        mHsv[1] = saturation;
        invalidate();
        int color = getCurrentColor();
        if (color != oldColor && mOnColorChangerListener != null) {
            mOnColorChangerListener.onColorChanger(color);
        }
    }

    public interface OnColorChangerListener {
        void onColorChanger(int color);
    }
}
