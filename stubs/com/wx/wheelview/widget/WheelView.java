// Stand-in for WheelView (com.wx.wheelview): only the members this app calls.
package com.wx.wheelview.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A vertical picker showing three rows; the middle row is the selection. The list scrolls and
 * flings freely and, once it stops, snaps so that a row sits in the middle and reports it.
 */
public class WheelView<T> extends ListView {
    private static final int WHEEL_SIZE = 3;
    private static final int HALF = WHEEL_SIZE / 2;
    private static final int TYPE_DATA = 0;
    private static final int TYPE_PADDING = 1;

    private final WheelAdapter mWheelAdapter = new WheelAdapter();
    private final Map<TextView, Float> mTextSizes = new WeakHashMap<>();
    private BaseWheelAdapter<T> mAdapter;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private OnWheelItemSelectedListener<T> mOnWheelItemSelectedListener;
    private int mSelection;
    private boolean mSelectionShown;
    private int mItemHeight;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    snap();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                refreshStyle();
            }
        });
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                mWheelAdapter.notifyDataSetChanged();
            }
        });
        setAdapter(mWheelAdapter);
    }

    /**
     * Shows the list (kept by reference) and keeps the selection within it.
     */
    public void setWheelData(List<T> list) {
        mAdapter.setData(list);
        setSelection(mSelection);
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        refreshStyle();
    }

    /**
     * Moves the entry at index to the middle row without notifying the listener.
     */
    @Override
    public void setSelection(int index) {
        mSelection = Math.max(0, Math.min(index, dataCount() - 1));
        mSelectionShown = false;
        // The padding rows above the data make list position i the top row when entry i is in
        // the middle.
        setSelectionFromTop(mSelection, 0);
        refreshStyle();
    }

    public T getSelectionItem() {
        if (dataCount() == 0) {
            return null;
        }
        return mAdapter.getItem(Math.min(mSelection, dataCount() - 1));
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        mOnWheelItemSelectedListener = listener;
    }

    private int dataCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    private int getItemHeight() {
        if (mItemHeight == 0 && dataCount() > 0) {
            View row = mAdapter.getView(0, null, this);
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            row.measure(unspecified, unspecified);
            mItemHeight = row.getMeasuredHeight();
        }
        if (mItemHeight == 0) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        }
        return mItemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getItemHeight() * WHEEL_SIZE, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * A layout after a data change puts the list back at its top: the selection set before it is
     * then scrolled to once more, after that layout.
     */
    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        if (!mSelectionShown && getChildCount() > 0) {
            mSelectionShown = true;
            if (getFirstVisiblePosition() != mSelection || getChildAt(0).getTop() != 0) {
                post(() -> setSelectionFromTop(mSelection, 0));
            }
        }
    }

    /**
     * The entry index in the middle row right now, from the scroll offset.
     */
    private int centerIndex() {
        View first = getChildAt(0);
        if (first == null || first.getHeight() == 0) {
            return mSelection;
        }
        int index = getFirstVisiblePosition() + (-first.getTop() > first.getHeight() / 2 ? 1 : 0);
        return Math.max(0, Math.min(index, dataCount() - 1));
    }

    private void snap() {
        View first = getChildAt(0);
        if (first == null || dataCount() == 0) {
            return;
        }
        int index = centerIndex();
        int distance = first.getTop() + (index - getFirstVisiblePosition()) * first.getHeight();
        if (distance != 0) {
            // The next idle state, once aligned, reports the selection.
            smoothScrollBy(distance, 150);
            return;
        }
        if (index != mSelection) {
            mSelection = index;
            refreshStyle();
            if (mOnWheelItemSelectedListener != null) {
                mOnWheelItemSelectedListener.onItemSelected(index, mAdapter.getItem(index));
            }
        }
    }

    private void refreshStyle() {
        int center = centerIndex();
        for (int i = 0; i < getChildCount(); i++) {
            int index = getFirstVisiblePosition() + i - HALF;
            if (index >= 0 && index < dataCount()) {
                applyStyle(getChildAt(i), index == center);
            }
        }
    }

    private void applyStyle(View view, boolean selected) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (!mTextSizes.containsKey(textView)) {
                mTextSizes.put(textView, textView.getTextSize());
            }
            int color = selected ? mStyle.selectedTextColor : mStyle.textColor;
            if (color != 0) {
                textView.setTextColor(color);
            }
            if (selected && mStyle.selectedTextSize > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mStyle.selectedTextSize);
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizes.get(textView));
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyStyle(group.getChildAt(i), selected);
            }
        }
    }

    /**
     * The data rows between HALF blank rows at each end, so the first and last entries can reach
     * the middle.
     */
    private class WheelAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return dataCount() == 0 ? 0 : dataCount() + 2 * HALF;
        }

        @Override
        public Object getItem(int position) {
            int index = position - HALF;
            return index >= 0 && index < dataCount() ? mAdapter.getItem(index) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            int index = position - HALF;
            return index >= 0 && index < dataCount() ? TYPE_DATA : TYPE_PADDING;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == TYPE_PADDING) {
                View view = convertView != null ? convertView : new View(parent.getContext());
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getItemHeight()));
                return view;
            }
            int index = position - HALF;
            View view = mAdapter.getView(index, convertView, parent);
            applyStyle(view, index == mSelection);
            return view;
        }
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    /**
     * Row text colours and the selected row's text size (sp); 0 keeps the row layout's own value.
     */
    public static class WheelViewStyle {
        public int textColor;
        public int selectedTextColor;
        public float selectedTextSize;
    }
}
