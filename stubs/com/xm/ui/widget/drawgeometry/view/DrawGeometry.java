// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.xm.ui.widget.drawgeometry.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.xm.ui.widget.drawgeometry.listener.GeometryInterface;
import com.xm.ui.widget.drawgeometry.listener.RevokeStateListener;
import com.xm.ui.widget.drawgeometry.model.GeometryPoints;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Draws an alert line (type 2) or area (type 3 triangle, 4 rectangle, 5 pentagon, 6 L shape,
 * 8 concave shape) over the video and lets the user drag its vertices. Each drag can be undone.
 * The direction of a line (1 one side, 2 the other side, 3 both) is shown with arrows.
 */
public class DrawGeometry extends View implements GeometryInterface {
    private static final float TOUCH_RADIUS_DP = 28;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint vertexPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Deque<List<PointF>> history = new ArrayDeque<>();
    private List<PointF> points = new ArrayList<>();
    private int geometryType = 4;
    private int direction;
    private boolean pendingDefault = true;
    private int dragIndex = -1;
    private List<PointF> beforeDrag;
    private RevokeStateListener revokeStateListener;

    public DrawGeometry(Context context) {
        this(context, null);
    }

    public DrawGeometry(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawGeometry(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(Color.rgb(255, 196, 0));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.argb(60, 255, 196, 0));
        vertexPaint.setStyle(Paint.Style.FILL);
        vertexPaint.setColor(Color.WHITE);
    }

    public void setOnRevokeStateListener(RevokeStateListener listener) {
        revokeStateListener = listener;
        notifyRevoke();
    }

    /** Switches to another shape, drawn at its default place. The change can be undone. */
    public void setGeometryType(int type) {
        if (type != geometryType || points.isEmpty()) {
            pushHistory();
            geometryType = type;
            points = defaultPoints();
            invalidate();
        }
    }

    public int getGeometryType() {
        return geometryType;
    }

    /** Sets the direction that is checked, without it counting as an edit. */
    public void initDirection(int direction) {
        this.direction = direction;
        invalidate();
    }

    public void setDirection(int direction) {
        this.direction = direction;
        invalidate();
    }

    public int getDirection() {
        return direction;
    }

    /** Puts the current shape back at its default place. The change can be undone. */
    public void revertToDefaultPoints() {
        pushHistory();
        points = defaultPoints();
        invalidate();
    }

    /** Undoes the last edit. */
    public void retreatToPreviousOperationPoints() {
        if (history.isEmpty()) {
            return;
        }
        points = history.pop();
        geometryType = points.size();
        notifyRevoke();
        invalidate();
    }

    /** Shows stored points (a line for two); the edit history starts again. */
    @Override
    public void setGeometryPoints(GeometryPoints[] geometryPoints) {
        List<PointF> list = new ArrayList<>();
        for (GeometryPoints p : geometryPoints) {
            list.add(new PointF(p.x, p.y));
        }
        points = list;
        geometryType = list.size();
        pendingDefault = false;
        history.clear();
        notifyRevoke();
        invalidate();
    }

    @Override
    public GeometryPoints[] getVertex() {
        ensurePoints();
        GeometryPoints[] vertex = new GeometryPoints[points.size()];
        for (int i = 0; i < vertex.length; i++) {
            vertex[i] = new GeometryPoints(points.get(i).x, points.get(i).y);
        }
        return vertex;
    }

    private void ensurePoints() {
        if (pendingDefault && getWidth() > 0 && getHeight() > 0) {
            points = defaultPoints();
        }
    }

    private void pushHistory() {
        ensurePoints();
        history.push(copy(points));
        notifyRevoke();
    }

    private void notifyRevoke() {
        if (revokeStateListener != null) {
            revokeStateListener.onRevokeEnable(!history.isEmpty());
        }
    }

    private static List<PointF> copy(List<PointF> list) {
        List<PointF> copy = new ArrayList<>();
        for (PointF p : list) {
            copy.add(new PointF(p.x, p.y));
        }
        return copy;
    }

    /** The shape's default vertices in view pixels. */
    private List<PointF> defaultPoints() {
        float[][] unit;
        switch (geometryType) {
            case 2:
                unit = new float[][]{{0.2f, 0.5f}, {0.8f, 0.5f}};
                break;
            case 3:
                unit = new float[][]{{0.5f, 0.2f}, {0.8f, 0.75f}, {0.2f, 0.75f}};
                break;
            case 4:
                unit = new float[][]{{0.25f, 0.25f}, {0.75f, 0.25f}, {0.75f, 0.75f}, {0.25f, 0.75f}};
                break;
            case 6:
                unit = new float[][]{{0.25f, 0.2f}, {0.45f, 0.2f}, {0.45f, 0.6f}, {0.75f, 0.6f},
                        {0.75f, 0.8f}, {0.25f, 0.8f}};
                break;
            case 8:
                unit = new float[][]{{0.2f, 0.2f}, {0.4f, 0.2f}, {0.4f, 0.6f}, {0.6f, 0.6f},
                        {0.6f, 0.2f}, {0.8f, 0.2f}, {0.8f, 0.8f}, {0.2f, 0.8f}};
                break;
            default:
                int n = Math.max(3, geometryType);
                unit = new float[n][];
                for (int i = 0; i < n; i++) {
                    double a = -Math.PI / 2 + 2 * Math.PI * i / n;
                    unit[i] = new float[]{(float) (0.5 + 0.3 * Math.cos(a)), (float) (0.5 + 0.3 * Math.sin(a))};
                }
                break;
        }
        pendingDefault = getWidth() == 0 || getHeight() == 0;
        List<PointF> list = new ArrayList<>();
        for (float[] p : unit) {
            list.add(new PointF(p[0] * getWidth(), p[1] * getHeight()));
        }
        return list;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pendingDefault) {
            points = defaultPoints();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ensurePoints();
        if (points.size() < 2) {
            return;
        }
        Path path = new Path();
        path.moveTo(points.get(0).x, points.get(0).y);
        for (int i = 1; i < points.size(); i++) {
            path.lineTo(points.get(i).x, points.get(i).y);
        }
        if (geometryType != 2) {
            path.close();
            canvas.drawPath(path, fillPaint);
        }
        canvas.drawPath(path, linePaint);
        float radius = linePaint.getStrokeWidth() * 3;
        for (PointF p : points) {
            canvas.drawCircle(p.x, p.y, radius, vertexPaint);
        }
        if (geometryType == 2) {
            drawDirection(canvas, points.get(0), points.get(1));
        }
    }

    private void drawDirection(Canvas canvas, PointF a, PointF b) {
        float mx = (a.x + b.x) / 2;
        float my = (a.y + b.y) / 2;
        float dx = b.x - a.x;
        float dy = b.y - a.y;
        float len = (float) Math.hypot(dx, dy);
        if (len == 0) {
            return;
        }
        float nx = -dy / len * linePaint.getStrokeWidth() * 15;
        float ny = dx / len * linePaint.getStrokeWidth() * 15;
        if (direction == 1 || direction == 3) {
            canvas.drawLine(mx, my, mx + nx, my + ny, linePaint);
        }
        if (direction == 2 || direction == 3) {
            canvas.drawLine(mx, my, mx - nx, my - ny, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ensurePoints();
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragIndex = nearestVertex(x, y);
                beforeDrag = dragIndex >= 0 ? copy(points) : null;
                return dragIndex >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragIndex >= 0) {
                    points.get(dragIndex).set(clamp(x, getWidth()), clamp(y, getHeight()));
                    invalidate();
                }
                return dragIndex >= 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragIndex >= 0 && beforeDrag != null) {
                    history.push(beforeDrag);
                    notifyRevoke();
                }
                dragIndex = -1;
                beforeDrag = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private static float clamp(float v, int max) {
        return Math.max(0, Math.min(v, max));
    }

    private int nearestVertex(float x, float y) {
        float limit = TOUCH_RADIUS_DP * getResources().getDisplayMetrics().density;
        int best = -1;
        double bestDistance = limit;
        for (int i = 0; i < points.size(); i++) {
            double d = Math.hypot(points.get(i).x - x, points.get(i).y - y);
            if (d <= bestDistance) {
                best = i;
                bestDistance = d;
            }
        }
        return best;
    }
}
