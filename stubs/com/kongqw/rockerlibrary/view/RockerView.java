// Stand-in for RockerView (com.kongqw:rockerlibrary): only the members this app calls.
package com.kongqw.rockerlibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A joystick: a round base with a knob the user drags. While dragged, the knob's direction from
 * the centre is reported to the shake listener.
 */
public class RockerView extends View {

    public enum DirectionMode {
        /** Four directions, each a 90° sector centred on an axis. */
        DIRECTION_4_ROTATE_45
    }

    public enum CallBackMode {
        /** A direction is reported on every move. */
        CALL_BACK_MODE_MOVE,
        /** A direction is reported only when it differs from the last one. */
        CALL_BACK_MODE_STATE_CHANGE
    }

    public enum Direction {
        DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_UP, DIRECTION_DOWN, DIRECTION_CENTER
    }

    public interface OnShakeListener {
        void onStart();

        void direction(Direction direction);

        void onFinish();
    }

    private final Paint mAreaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRockerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CallBackMode mCallBackMode = CallBackMode.CALL_BACK_MODE_MOVE;
    private OnShakeListener mOnShakeListener;
    private Direction mLastDirection = Direction.DIRECTION_CENTER;
    private float mRockerX;
    private float mRockerY;
    private boolean mTouching;

    public RockerView(Context context) {
        this(context, null);
    }

    public RockerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RockerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The colours are fixed here and attrs is never read. The library's RockerView takes the
        // backgrounds of its base and knob, and the knob radius, from XML attributes.
        mAreaPaint.setColor(0x33000000);
        mRockerPaint.setColor(0x99FFFFFF);
    }

    public void setCallBackMode(CallBackMode mode) {
        mCallBackMode = mode;
    }

    /**
     * Only the four-way mode exists here, so the mode argument selects nothing else.
     */
    public void setOnShakeListener(DirectionMode directionMode, OnShakeListener listener) {
        // The direction mode is ignored. The library's RockerView also offers two-way and
        // eight-way modes, and the mode chosen sets which directions it reports.
        mOnShakeListener = listener;
    }

    private float areaRadius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    private float rockerRadius() {
        return areaRadius() / 3f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, areaRadius(), mAreaPaint);
        float x = mTouching ? mRockerX : cx;
        float y = mTouching ? mRockerY : cy;
        canvas.drawCircle(x, y, rockerRadius(), mRockerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouching = true;
                mLastDirection = Direction.DIRECTION_CENTER;
                if (mOnShakeListener != null) {
                    mOnShakeListener.onStart();
                }
                moveRocker(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveRocker(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                mLastDirection = Direction.DIRECTION_CENTER;
                invalidate();
                if (mOnShakeListener != null) {
                    mOnShakeListener.onFinish();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveRocker(float x, float y) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float dx = x - cx;
        float dy = y - cy;
        double distance = Math.hypot(dx, dy);
        // The knob stays inside the base.
        float limit = areaRadius() - rockerRadius();
        if (distance > limit && distance > 0) {
            dx = (float) (dx * limit / distance);
            dy = (float) (dy * limit / distance);
        }
        mRockerX = cx + dx;
        mRockerY = cy + dy;
        invalidate();

        Direction direction;
        if (distance < rockerRadius() / 2) {
            direction = Direction.DIRECTION_CENTER;
        } else {
            // Screen angle: 0° right, 90° down, 180° left, 270° up.
            double angle = Math.toDegrees(Math.atan2(dy, dx));
            if (angle < 0) {
                angle += 360;
            }
            if (angle >= 45 && angle < 135) {
                direction = Direction.DIRECTION_DOWN;
            } else if (angle >= 135 && angle < 225) {
                direction = Direction.DIRECTION_LEFT;
            } else if (angle >= 225 && angle < 315) {
                direction = Direction.DIRECTION_UP;
            } else {
                direction = Direction.DIRECTION_RIGHT;
            }
        }
        if (mCallBackMode == CallBackMode.CALL_BACK_MODE_STATE_CHANGE && direction == mLastDirection) {
            return;
        }
        mLastDirection = direction;
        if (mOnShakeListener != null) {
            mOnShakeListener.direction(direction);
        }
    }
}
