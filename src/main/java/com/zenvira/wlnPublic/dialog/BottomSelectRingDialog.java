/*
 * Shows a bottom sheet listing alarm ring options and lets the user preview and confirm one.
 * bindView builds the list with an empty list and wires the item, confirm, close and dismiss
 * handlers. setData then adds the caller's items and stores the confirm callback. Tapping an item
 * marks it as the only selection and plays its ringtone. Confirming reports the index of each
 * selected item, and any close stops playback.
 */
package com.zenvira.wlnPublic.dialog;

import android.content.Context;
import android.media.Ringtone;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceAlarmTypeInfo;
import com.zenvira.wlnPublic.dialog.adapter.BottomSelectAlarmAdapter;
import com.zenvira.wlnPublic.dialog.base.BaseBottomDialog;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomSelectRingDialog extends BaseBottomDialog {

    private OnClickListener mOnClickListener;
    /**
     * Ringtone currently previewing, kept so that a later tap or a dismissal can stop it.
     */
    private Ringtone mRingtone;
    private BottomSelectAlarmAdapter mAdapter;

    public BottomSelectRingDialog(Context context) {
        super(context);
    }

    @Override
    public void bindView(View view) {
        RecyclerView mListView = view.findViewById(R.id.list);
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        mListView.setHasFixedSize(true);
        // The click handlers below read this same list instance, the one the adapter is built
        // with.
        List<DeviceAlarmTypeInfo> list = new ArrayList<>();
        mAdapter = new BottomSelectAlarmAdapter(list);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Every selection is cleared first, so a tap leaves at most one item marked; a
            // position past the list end leaves none marked.
            for (DeviceAlarmTypeInfo info : list) {
                info.setSelect(false);
            }
            if (list.size() > position) {
                list.get(position).setSelect(true);
                // The previous preview is stopped before the next one starts, so two ringtones
                // never overlap; items without a ringtone just stop playback.
                if (mRingtone != null) {
                    mRingtone.stop();
                    mRingtone = null;
                }
                mRingtone = list.get(position).getRingtone();
                if (mRingtone != null) {
                    mRingtone.setStreamType(2);
                    mRingtone.play();
                }
            }
            mAdapter.notifyDataSetChanged();
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            if (ViewOnClickUtils.isFastClick(v)) {
                return;
            }
            // The index of every selected item is reported, and the sheet closes even when nothing
            // is selected.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelect() && mOnClickListener != null) {
                    mOnClickListener.onClick(i);
                }
            }
            dismiss();
        });
        view.findViewById(R.id.iv_close_dialog).setOnClickListener(v -> dismiss());
        // Stopping here covers every way the sheet closes: confirm, close icon or a dismiss from
        // code.
        mQMUIBottomSheet.setOnDismissListener(dialog -> {
            if (mRingtone != null) {
                mRingtone.stop();
                mRingtone = null;
            }
        });
    }

    public void setData(List<DeviceAlarmTypeInfo> list, OnClickListener listener) {
        // mAdapter is created in bindView, so this call must come after bindView has run.
        mAdapter.addData(list);
        mOnClickListener = listener;
    }

    public interface OnClickListener {
        void onClick(int position);
    }

    @Override
    public void onAfter() {
        super.onAfter();
        // Back presses and outside taps are ignored, so the sheet closes only through its buttons
        // or a dismiss call.
        mQMUIBottomSheet.setCancelable(false);
        mQMUIBottomSheet.setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bottom_ring_choose;
    }
}
