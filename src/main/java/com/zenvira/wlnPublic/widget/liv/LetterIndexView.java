/*
 * Lays out 27 index labels in equal rows and maps touch positions back to a row. onTouchEvent
 * turns each down or move into a row with indexAt, stores it in mChoose and calls onHit only when
 * the row changes; onDraw highlights that row. Up and cancel clear mChoose and the tinted
 * background together. Row height is worked out from the current height on every draw and touch,
 * so nothing about the layout is cached.
 */
package com.zenvira.wlnPublic.widget.liv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenvira.wlnPublic.R;

/**
 * Side index of "#" and A–Z, spread evenly down the view. Touching or sliding over it reports the
 * letter under the finger each time it changes; lifting the finger reports onCancel.
 */
public class LetterIndexView extends View {

    /**
     * This order is both the top-to-bottom drawing order and the strings handed to onHit.
     */
    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mNormalColor;
    private final int mSelectColor;
    /**
     * Index of the letter under the finger, -1 when not touched.
     */
    private int mChoose = -1;
    private OnTouchingLetterChangedListener mOnTouchingLetterChangedListener;

    public LetterIndexView(Context context) {
        this(context, null);
    }

    public LetterIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mNormalColor = ContextCompat.getColor(context, R.color.text_color_gray_dark);
        mSelectColor = ContextCompat.getColor(context, R.color.app_color);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mOnTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (20 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // The default height gives each of the 27 letters 16 dp, 432 px at density 1, plus
        // padding.
        int height = resolveSize((int) (LETTERS.length * 16 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getItemHeight();
        if (itemHeight <= 0) {
            return;
        }
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline below
        // the row's middle and centres the glyph in its row.
        float baselineOffset = itemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? mSelectColor : mNormalColor);
            // Bold is set for every letter, not just the chosen one, because the paint is shared
            // and would otherwise stay bold.
            mPaint.setFakeBoldText(i == mChoose);
            canvas.drawText(LETTERS[i], x, getPaddingTop() + itemHeight * i + baselineOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A light tint marks the view while it is pressed; up and cancel set it back to
                // transparent.
                setBackgroundColor(Color.parseColor("#1A000000"));
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the slide.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
                // Down falls into this path, so the first touch reports a letter at once; indexAt
                // clamps, so LETTERS[index] stays in range even when the finger leaves the view.
                int index = indexAt(event.getY());
                // Moves within the same row are dropped, so sliding inside one row calls onHit
                // only once.
                if (index != mChoose) {
                    mChoose = index;
                    invalidate();
                    if (mOnTouchingLetterChangedListener != null) {
                        mOnTouchingLetterChangedListener.onHit(LETTERS[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Reports the touch as a click for accessibility before the shared reset below.
                performClick();
                // fall through
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                // Going back to -1 makes the next down always count as a change and report its
                // letter.
                mChoose = -1;
                invalidate();
                if (mOnTouchingLetterChangedListener != null) {
                    mOnTouchingLetterChangedListener.onCancel();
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

    private float getItemHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    /**
     * Letter index for a y position; a finger above or below the letters gets the first or last.
     */
    private int indexAt(float y) {
        float itemHeight = getItemHeight();
        // A view with no height yet maps every touch to the first letter.
        if (itemHeight <= 0) {
            return 0;
        }
        // With 432 px and no padding each row is 16 px, so y 40 gives row 2, "B"; y -20 gives -1,
        // which the clamp raises to 0.
        int index = (int) ((y - getPaddingTop()) / itemHeight);
        return Math.max(0, Math.min(LETTERS.length - 1, index));
    }

    public interface OnTouchingLetterChangedListener {
        void onHit(String letter);

        void onCancel();
    }
}
