/*
 * Shows a family's rooms as editable, reorderable, expandable rows and reports every change
 * through Callback instead of acting on it. A bound row shows the room name in an EditText and its
 * device count, and when the room is selected it also shows a list of device-name TextViews and
 * two separator lines. Delete, clear and arrow taps and name edits are forwarded with the row's
 * current layout position. Drag reordering arrives through onItemChange from ItemTouchHelperInter,
 * swaps entries in the shared list and hands the whole list to updateData.
 */
package com.zenvira.wlnPublic.module.home.family.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.FamilyDetailInfo;
import com.zenvira.wlnPublic.module.home.device.adapter.ItemTouchHelperInter;

import java.util.Collections;
import java.util.List;

public class FamilyDetailAdapter extends RecyclerView.Adapter<FamilyDetailAdapter.ItemViewHolder> implements ItemTouchHelperInter  {
    private final Context mContext;
    private final Callback mCallback;
    /**
     * The caller's list is held as passed, not copied, so changes the callback makes to it are
     * what the next bind shows.
     */
    private final List<FamilyDetailInfo.RoomBean> mData;

    public FamilyDetailAdapter(List<FamilyDetailInfo.RoomBean> data, Context mContext, Callback callback) {
        this.mData = data;
        this.mContext = mContext;
        this.mCallback = callback;
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_family_detail, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        // An out-of-range position or a null item skips binding, leaving the recycled holder
        // showing what it last bound.
        if (mData.size() > position) {
            FamilyDetailInfo.RoomBean item = mData.get(position);
            if (null != item) {
                // The arrow appears only when the room has devices; the count text falls back to 0
                // for a zero or negative count.
                holder.mIvArrow.setVisibility(item.getDeviceNums() > 0 ? View.VISIBLE: View.GONE);
                holder.mTvNum.setText(item.getDeviceNums() > 0 ? item.getDeviceNums() + "" : "0");

                // isSelect drives the expanded state: device list and both lines visible, and the
                // arrow pointing up.
                holder.mLayoutDevice.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
                holder.mLine1.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
                holder.mLineBottom.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
                holder.mIvArrow.setImageResource(item.isSelect() ? R.mipmap.ic_arrow_up80 : R.mipmap.ic_arrow_down80);

                List<String> devices = item.getDeviceNameList();
                if (devices != null && devices.size() > 0) {
                    holder.mLayoutDevice.removeAllViews();
                    // Each device name becomes a single-line TextView, ellipsized at the end, 14sp
                    // and 50dp high.
                    for (String device : devices) {
                        TextView textView = new TextView(mContext);
                        textView.setText(device);
                        textView.setTextSize(14);
                        textView.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                        textView.setGravity(Gravity.CENTER_VERTICAL);
                        textView.setSingleLine(true);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, QMUIDisplayHelper.dp2px(mContext, 50));
                        textView.setLayoutParams(params);
                        holder.mLayoutDevice.addView(textView);
                    }
                }

                // These clicks, like the text watcher, read getLayoutPosition when they fire, so a
                // moved row reports its current position.
                holder.mIvDelete.setOnClickListener(v -> OnClickDeleteListener(holder.getLayoutPosition()));

                holder.mIvClear.setOnClickListener(v -> OnClickClearListener(holder.getLayoutPosition()));

                holder.mIvArrow.setOnClickListener(v -> OnClickArrowListener(holder.getLayoutPosition()));

                // The watcher from the previous bind is kept in the EditText tag and removed
                // first; otherwise a recycled holder would collect watchers and report edits for
                // rows it no longer shows.
                if (holder.mEtName.getTag() instanceof TextWatcher) {
                    holder.mEtName.removeTextChangedListener((TextWatcher) holder.mEtName.getTag());
                }

                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Each change reports the full current text with the row's position at
                        // that moment.
                        onUpdateNum(holder.getLayoutPosition(), s.toString());
                    }
                };
                // setText runs before the new watcher is attached, so filling the field during
                // bind does not call updateNum.
                holder.mEtName.setText(item.getRoomName());
                holder.mEtName.addTextChangedListener(textWatcher);
                holder.mEtName.setTag(textWatcher);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onItemChange(int fromPosition, int toPosition) {
        // Swaps the two entries in the caller's list, animates the move, then passes the whole
        // reordered list on; for example, moving row 2 to row 1 swaps entries 1 and 2.
        Collections.swap(mData, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);

        //更新数据
        onUpdateData(mData);
    }

    private void onUpdateData(List<FamilyDetailInfo.RoomBean> data) {
        mCallback.updateData(data);
    }

    private void onUpdateNum(int position, String roomName) {
        mCallback.updateNum(position, roomName);
    }

    private void OnClickDeleteListener(int position) {
        mCallback.OnClickDeleteListener(position);
    }

    private void OnClickClearListener(int position) {
        mCallback.OnClickClearListener(position);
    }

    private void OnClickArrowListener(int position) {
        mCallback.OnClickArrowListener(position);
    }

    /**
     * Caches the row's views once at creation so each bind only sets their content and visibility.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final EditText mEtName;
        private final ImageView mIvDelete;
        private final ImageView mIvClear;
        private final ImageView mIvArrow;
        private final TextView mTvNum;
        private final LinearLayout mLayoutDevice;
        private final View mLine1;
        private final View mLineBottom;

        ItemViewHolder(View view) {
            super(view);
            mLayoutDevice = view.findViewById(R.id.layout_device);
            mLine1 = view.findViewById(R.id.line1);
            mLineBottom = view.findViewById(R.id.line_bottom);
            mEtName = view.findViewById(R.id.et_name);
            mTvNum = view.findViewById(R.id.tv_num);
            mIvDelete = view.findViewById(R.id.ic_delete);
            mIvClear = view.findViewById(R.id.ic_clear);
            mIvArrow = view.findViewById(R.id.iv_arrow);
        }
    }

    /**
     * Implemented by the host screen; every position it receives is the row's layout position when
     * the event fired.
     */
    public interface Callback {
        void updateData(List<FamilyDetailInfo.RoomBean> data);

        void updateNum(int position, String roomName);

        void OnClickDeleteListener(int position);
        void OnClickClearListener(int position);
        void OnClickArrowListener(int position);
    }
}
