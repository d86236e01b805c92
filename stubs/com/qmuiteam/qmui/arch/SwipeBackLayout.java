// Stand-in for QMUI arch: only the members this app calls.
package com.qmuiteam.qmui.arch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * Wraps a fragment's view: a drag that starts at the left edge moves the view to the right, and
 * letting go past a third of the width slides it out and reports the swipe as finished.
 */
class SwipeBackLayout extends FrameLayout {
    private static final int ANIMATION_DURATION = 200;

    interface Callback {
        /**
         * Asked when a touch goes down at the left edge.
         */
        boolean canSwipeBack();

        /**
         * Called once the view has slid out.
         */
        void onSwipeBackFinished();
    }

    private final Callback mCallback;
    private final int mEdgeSize;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mEdgeTouched;
    private boolean mDragging;

    SwipeBackLayout(Context context, Callback callback) {
        super(context);
        mCallback = callback;
        mEdgeSize = QMUIDisplayHelper.dp2px(context, 20);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Puts the content back in place, e.g. when a cached view is shown again.
     */
    void resetContent() {
        View content = getContent();
        if (content != null) {
            content.animate().cancel();
            content.setTranslationX(0);
        }
        mEdgeTouched = false;
        mDragging = false;
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                mEdgeTouched = mDownX <= mEdgeSize && mCallback.canSwipeBack();
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mEdgeTouched = false;
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps receiving the gesture when no child took the touch.
                return mEdgeTouched;
            case MotionEvent.ACTION_MOVE:
                if (!mEdgeTouched) {
                    return false;
                }
                checkDragStart(ev);
                if (mDragging && getContent() != null) {
                    getContent().setTranslationX(Math.max(0, ev.getX() - mDownX));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    release();
                }
                mEdgeTouched = false;
                mDragging = false;
                return true;
            default:
                return mEdgeTouched;
        }
    }

    private void checkDragStart(MotionEvent ev) {
        if (!mEdgeTouched || mDragging) {
            return;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (dx > mTouchSlop && dx > Math.abs(dy)) {
            mDragging = true;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    private void release() {
        View content = getContent();
        if (content == null) {
            return;
        }
        if (content.getTranslationX() > getWidth() / 3f) {
            content.animate().translationX(getWidth()).setDuration(ANIMATION_DURATION)
                    .withEndAction(mCallback::onSwipeBackFinished).start();
        } else {
            content.animate().translationX(0).setDuration(ANIMATION_DURATION).start();
        }
    }
}
