// Stand-in for WheelView (com.wx.wheelview): only the members this app calls.
package com.wx.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Rows of a WheelView; subclasses build one row per entry of mList.
 */
public abstract class BaseWheelAdapter<T> extends BaseAdapter {
    protected List<T> mList = null;

    /**
     * Keeps the given list itself, so later changes to it show after notifyDataSetChanged.
     */
    public final void setData(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public final T getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    protected abstract View bindView(int position, View convertView, ViewGroup parent);
}
