/*
 * Bottom sheet listing families plus a family-management entry; tapping a family closes the sheet
 * and passes its position to the OnClickListener, while the management entry closes it and calls a
 * separate View.OnClickListener. setData hands the items to the adapter's addData and stores both
 * listeners, so it must come after bindView creates the adapter. Both handlers drop taps flagged
 * by ViewOnClickUtils.isFastClick and skip a null listener; the close icon only dismisses.
 */
package com.zenvira.wlnPublic.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.FamilyInfo;
import com.zenvira.wlnPublic.dialog.adapter.BottomSelectFamilyAdapter;
import com.zenvira.wlnPublic.dialog.base.BaseBottomDialog;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomSelectFamilyDialog extends BaseBottomDialog {

    /**
     * 适配器
     */
    private BottomSelectFamilyAdapter mAdapter;
    /**
     * 点击监听
     */
    private OnClickListener mOnClickListener;
    /**
     * 点击管理
     */
    private View.OnClickListener mOnManageClickListener;

    public BottomSelectFamilyDialog(Context context) {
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
        List<FamilyInfo> data = new ArrayList<>();
        mAdapter = new BottomSelectFamilyAdapter(data);
        recyclerView.setAdapter(mAdapter);
        /**
         * 条目点击
         */
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (ViewOnClickUtils.isFastClick(view1)) {
                return;
            }
            // The sheet closes before the callback, so the listener runs with it already gone.
            BottomSelectFamilyDialog.this.dismiss();
            if (mOnClickListener != null) {
                // The receiver gets only the row index, which matches its own list only in the
                // order that list was passed to setData.
                mOnClickListener.onClick(position);
            }
        });
        /**
         * 关闭
         */
        view.findViewById(R.id.iv_close_dialog).setOnClickListener(view1 -> {
            BottomSelectFamilyDialog.this.dismiss();
        });
        /**
         * 家庭管理
         */
        view.findViewById(R.id.layout_family_manage).setOnClickListener(view1 -> {
            if (ViewOnClickUtils.isFastClick(view1)) {
                return;
            }
            // Same order as for family rows: close first, then the management listener gets the
            // tapped view.
            BottomSelectFamilyDialog.this.dismiss();
            if (mOnManageClickListener != null) {
                mOnManageClickListener.onClick(view1);
            }
        });
    }

    /**
     * 设置显示数据
     *
     * @param data
     * @param listener
     */
    public void setData(List<FamilyInfo> data, OnClickListener listener, View.OnClickListener manageListener) {
        mAdapter.addData(data);
        mOnClickListener = listener;
        mOnManageClickListener = manageListener;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        // The back key and outside taps are disabled, leaving the close icon, a family row or the
        // management entry as the ways to close the sheet.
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
        return R.layout.dialog_bottom_family_choose;
    }

    /**
     * 消息回调接口
     */
    public interface OnClickListener {
        void onClick(int position);
    }
}
