/*
 * Draws a switch from one progress value: onDraw blends the track between the off and on colours
 * by mProgress and slides the thumb by the same fraction. setOn(boolean, boolean) makes every
 * state change: it updates mOn at once, cancels any running slide, then animates or jumps
 * mProgress, and finally notifies the listener. performClick is the tap path into it, and
 * detaching cancels the animator and snaps progress to the state.
 */
package com.zenvira.wlnPublic.widget;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenvira.wlnPublic.R;

/**
 * On/off switch: a rounded track with a white thumb. A tap toggles it with a short slide and then
 * runs any click listener. Every change of state, by a tap or by setOn, is reported to the
 * OnSwitchStateChangeListener; setting the state it already has reports nothing.
 */
public class UISwitchButton extends View {

    private static final long ANIM_DURATION = 200;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrackRect = new RectF();
    private final ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();

    private int mOnColor;
    private int mOffColor;
    private int mThumbColor = Color.WHITE;

    private boolean mOn;
    /**
     * Thumb position, 0 at the off end and 1 at the on end.
     */
    private float mProgress;
    private ValueAnimator mAnimator;
    private OnSwitchStateChangeListener mOnSwitchStateChangeListener;

    public UISwitchButton(Context context) {
        this(context, null);
    }

    public UISwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UISwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mOnColor = ContextCompat.getColor(context, R.color.app_color);
        mOffColor = Color.parseColor("#DCDFE6");
        setClickable(true);
        setFocusable(true);
    }

    public boolean isOn() {
        return mOn;
    }

    /**
     * Sets the state without animation. A real change is reported to the listener.
     */
    public void setOn(boolean on) {
        setOn(on, false);
    }

    private void setOn(boolean on, boolean animate) {
        if (mOn == on) {
            return;
        }
        mOn = on;
        // Cancelling first keeps an older slide from writing mProgress after the new one begins.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        float target = on ? 1f : 0f;
        if (animate && isAttachedToWindow()) {
            // Starting from the current mProgress rather than 0 or 1 keeps the motion continuous
            // when a tap reverses a slide halfway.
            mAnimator = ValueAnimator.ofFloat(mProgress, target);
            mAnimator.setDuration(ANIM_DURATION);
            mAnimator.addUpdateListener(animation -> {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            });
            mAnimator.start();
        } else {
            mProgress = target;
            invalidate();
        }
        // The listener hears the new state as the slide starts, not when it ends.
        if (mOnSwitchStateChangeListener != null) {
            mOnSwitchStateChangeListener.onSwitchStateChange(on);
        }
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        mOnSwitchStateChangeListener = listener;
    }

    @Override
    public boolean performClick() {
        // Toggle first, so a click listener set on this view sees the new state.
        setOn(!mOn, true);
        return super.performClick();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default is 46 × 28 dp plus padding, used when the parent leaves the size open.
        int width = resolveSize((int) (46 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (28 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        if (right - left <= 0 || height <= 0) {
            return;
        }
        float radius = height / 2f;
        // A disabled switch draws at half opacity; setEnabled invalidates so the change shows at
        // once.
        int alpha = isEnabled() ? 255 : 128;

        mPaint.setStyle(Paint.Style.FILL);
        // Progress 0.5 gives a colour between the off and on colours, so the track shifts along
        // with the thumb.
        mPaint.setColor((int) mArgbEvaluator.evaluate(mProgress, mOffColor, mOnColor));
        // Set after setColor, this replaces the colour's own alpha.
        mPaint.setAlpha(alpha);
        mTrackRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mTrackRect, radius, radius, mPaint);

        // The gap between thumb and track edge is a fourteenth of the height, at least 2 px; a 28
        // px track gives radius 14, inset 2 and a thumb radius of 12.
        float inset = Math.max(2f, height / 14f);
        float thumbRadius = radius - inset;
        // The thumb centre stays one radius in from each end; on a 46 × 28 box it runs from x 14
        // to x 32.
        float startX = left + radius;
        float endX = right - radius;
        float cx = startX + (endX - startX) * mProgress;
        mPaint.setColor(mThumbColor);
        mPaint.setAlpha(alpha);
        canvas.drawCircle(cx, top + radius, thumbRadius, mPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        // Snapping progress to the state keeps a reattached view from showing a half-finished
        // slide.
        mProgress = mOn ? 1f : 0f;
        super.onDetachedFromWindow();
    }

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean isOn);
    }
}
