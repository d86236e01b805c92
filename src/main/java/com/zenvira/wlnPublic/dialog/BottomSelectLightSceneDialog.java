/*
 * Bottom sheet listing light scenes where a row tap selects a scene and a tap on a child view of a
 * row asks to edit it; both report the scene's type string rather than its position. Each path
 * ignores taps flagged by ViewOnClickUtils.isFastClick, closes the sheet, then calls onClick or
 * onEdit on the single OnClickListener from setData. setData must follow bindView, since it feeds
 * items to the adapter created there.
 */
package com.zenvira.wlnPublic.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceLightSceneInfo;
import com.zenvira.wlnPublic.dialog.adapter.BottomSelectSceneAdapter;
import com.zenvira.wlnPublic.dialog.base.BaseBottomDialog;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomSelectLightSceneDialog extends BaseBottomDialog {

    /**
     * 适配器
     */
    private BottomSelectSceneAdapter mAdapter;
    /**
     * 点击监听
     */
    private OnClickListener mOnClickListener;

    public BottomSelectLightSceneDialog(Context context) {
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
        List<DeviceLightSceneInfo> data = new ArrayList<>();
        mAdapter = new BottomSelectSceneAdapter(data);
        recyclerView.setAdapter(mAdapter);
        /**
         * 条目
         */
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (ViewOnClickUtils.isFastClick(view1)) {
                return;
            }
            BottomSelectLightSceneDialog.this.dismiss();
            if (mOnClickListener != null) {
                if (data.size() > position) {
                    mOnClickListener.onClick(data.get(position).getType());
                }
            }
        });
        /**
         * 编辑
         */
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (ViewOnClickUtils.isFastClick(view1)) {
                return;
            }
            BottomSelectLightSceneDialog.this.dismiss();
            if (mOnClickListener != null) {
                if (data.size() > position) {
                    mOnClickListener.onEdit(data.get(position).getType());
                }
            }
        });
        /**
         * 关闭
         */
        view.findViewById(R.id.btn_cancel).setOnClickListener(view1 -> {
            BottomSelectLightSceneDialog.this.dismiss();
        });
    }

    /**
     * 设置显示数据
     *
     * @param data
     * @param listener
     */
    public void setData(List<DeviceLightSceneInfo> data, OnClickListener listener) {
        mAdapter.addData(data);
        mOnClickListener = listener;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        // The back key and outside taps do not close the sheet; a row, a child view or the cancel
        // button does.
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
        return R.layout.dialog_bottom_select_light_scene;
    }

    /**
     * 消息回调接口
     */
    public interface OnClickListener {
        /**
         * Called with the type of the tapped scene row.
         */
        void onClick(String type);

        /**
         * Called with the type of the scene whose child view was tapped.
         */
        void onEdit(String type);
    }
}
