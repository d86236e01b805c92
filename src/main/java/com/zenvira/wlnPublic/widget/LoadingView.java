/*
 * Draws a ring of spokes turned one step per frame and ties a self-reposting timer to attachment
 * and visibility. The tick advances mHead and reposts itself; start and stop guard it with
 * mRunning so only one chain of posts runs; onDraw rotates the canvas by mHead and fades the
 * spokes behind it.
 */
package com.zenvira.wlnPublic.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Spinner of twelve spokes whose brightness runs round the circle. It turns only while it is
 * attached and shown, so hiding it with setVisibility also stops its timer.
 */
public class LoadingView extends View {

    private static final int LINE_COUNT = 12;
    private static final long FRAME_DELAY = 80;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the brightest spoke.
     */
    private int mHead;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Wraps from 11 back to 0, so the rotation stays within one turn of 30° steps.
            mHead = (mHead + 1) % LINE_COUNT;
            invalidate();
            // Keeps ticking every 80 ms until stop removes the pending post.
            postDelayed(this, FRAME_DELAY);
        }
    };

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = (int) (36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float outer = size / 2f;
        float inner = outer / 2f;
        // Stroke is a twelfth of the size; a 36 px box draws 3 px spokes from radius 9 out to 18.
        mPaint.setStrokeWidth(size / 12f);
        // The colour's own alpha is the ceiling for the fade, and it is put back after the loop
        // because the shared paint keeps the last spoke's alpha.
        int baseAlpha = Color.alpha(mPaint.getColor());
        canvas.save();
        canvas.rotate(mHead * 360f / LINE_COUNT, cx, cy);
        for (int i = 0; i < LINE_COUNT; i++) {
            // Spokes behind the head fade out step by step.
            int alpha = (int) (baseAlpha * (LINE_COUNT - i) / (float) LINE_COUNT);
            // The floor keeps the tail visible: at alpha 255 the last spoke would get 21 but gets
            // 42.
            mPaint.setAlpha(Math.max(alpha, baseAlpha / 6));
            // Stopping half a stroke short of the outer radius keeps the round cap inside the box.
            canvas.drawLine(cx, cy - inner, cx, cy - outer + mPaint.getStrokeWidth() / 2, mPaint);
            // Each dimmer spoke sits one step counter-clockwise, trailing the head as it turns
            // clockwise.
            canvas.rotate(-360f / LINE_COUNT, cx, cy);
        }
        canvas.restore();
        mPaint.setAlpha(baseAlpha);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateRunning();
    }

    private void updateRunning() {
        // isShown also checks every ancestor's visibility, so hiding a parent stops the timer too.
        if (isAttachedToWindow() && isShown()) {
            start();
        } else {
            stop();
        }
    }

    private void start() {
        // Without this flag, attach and visibility callbacks firing together would start a second
        // post chain.
        if (!mRunning) {
            mRunning = true;
            postDelayed(mTick, FRAME_DELAY);
        }
    }

    private void stop() {
        mRunning = false;
        removeCallbacks(mTick);
    }
}
