/*
 * Bottom sheet listing alarm types; tapping one closes the sheet and reports the tapped position,
 * not the item, to the caller's OnClickListener. The adapter is built in bindView over a local
 * list, and setData passes the caller's items to the adapter's addData, so setData must follow
 * bindView. The cancel button only dismisses.
 */
package com.zenvira.wlnPublic.dialog;

import android.content.Context;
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

public class BottomSelectAlarmDialog extends BaseBottomDialog {

    /**
     * 适配器
     */
    private BottomSelectAlarmAdapter mAdapter;
    /**
     * 点击监听
     */
    private OnClickListener mOnClickListener;

    public BottomSelectAlarmDialog(Context context) {
        super(context);
    }

    @Override
    public void bindView(View view) {
        /**
         * 列表
         */
        RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        //设置适配器
        List<DeviceAlarmTypeInfo> data = new ArrayList<>();
        mAdapter = new BottomSelectAlarmAdapter(data);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (ViewOnClickUtils.isFastClick(view1)) {
                return;
            }
            // Dismiss happens before the listener and bounds checks, so a tap on any row closes
            // the sheet even when nothing is reported.
            BottomSelectAlarmDialog.this.dismiss();
            if (mOnClickListener != null) {
                // The index is reported only while it lies inside the list; for example position 3
                // with three items is dropped.
                if (data.size() > position) {
                    mOnClickListener.onClick(position);
                }
            }
        });
        /**
         * 关闭
         */
        view.findViewById(R.id.btn_cancel).setOnClickListener(view1 -> {
            BottomSelectAlarmDialog.this.dismiss();
        });
    }

    /**
     * 设置显示数据
     *
     * @param data
     * @param listener
     */
    public void setData(List<DeviceAlarmTypeInfo> data, OnClickListener listener) {
        // The index later sent to the listener refers to the row order of the items added here.
        mAdapter.addData(data);
        mOnClickListener = listener;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        mQMUIBottomSheet.setCancelable(false);
        mQMUIBottomSheet.setCanceledOnTouchOutside(false);
    }

    /**
     * 提供对话框布局的ID
     *
     * @return 布局ID
     */
    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bottom_alarm_choose;
    }

    /**
     * 消息回调接口
     */
    public interface OnClickListener {
        void onClick(int index);
    }
}
