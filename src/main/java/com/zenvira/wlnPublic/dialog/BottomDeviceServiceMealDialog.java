/*
 * Bottom sheet listing service meal groups, each with a child list of meals, where one group and
 * one child are kept checked. setData copies the groups into mData, preselects the first enabled
 * group and its first child, and marks the children of disabled groups before it as disabled.
 * Tapping a list item moves the selection to that group and child; the buy button finds the
 * checked child's id and hands it to the listener without closing the sheet. The check flags live
 * on the entity objects themselves, which the adapter reads through mData.
 */
package com.zenvira.wlnPublic.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.DeviceServiceMealInfo;
import com.zenvira.wlnPublic.dialog.adapter.BottomDeviceServiceMealAdapter;
import com.zenvira.wlnPublic.dialog.base.BaseBottomDialog;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomDeviceServiceMealDialog extends BaseBottomDialog {

    /**
     * 提示内容
     */
    private TextView mTvContent;
    /**
     * 购买
     */
    private QMUIAlphaTextView mBtnBuy;
    /**
     * 数据
     */
    private List<DeviceServiceMealInfo.DeviceMealNameListBean>mData;
    /**
     * 适配器
     */
    private BottomDeviceServiceMealAdapter mAdapter;
    /**
     * 点击监听
     */
    private OnClickListener mOnClickListener;

    public BottomDeviceServiceMealDialog(Context context) {
        super(context);
    }

    @Override
    public void bindView(View view) {
        /**
         * 提示内容
         */
        mTvContent = view.findViewById(R.id.tv_content);
        /**
         * 购买
         */
        mBtnBuy = view.findViewById(R.id.btn_buy);
        /**
         * 列表
         */
        RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        //设置适配器
        mData = new ArrayList<>();
        // The adapter holds this same list object, so setData refills mData in place rather than
        // replacing it, and notifyDataSetChanged then redraws from it.
        mAdapter = new BottomDeviceServiceMealAdapter(mData);
        View footer = LayoutInflater.from(mContext).inflate(R.layout.footer_dialog_device_service_meal, null);
        mAdapter.addFooterView(footer);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemListClickListener((position, childPosition) -> {
            // Positions past the end of mData are ignored, leaving the current selection as it
            // was.
            if (mData.size() > position) {
                //第一层全部取消选择
                for (DeviceServiceMealInfo.DeviceMealNameListBean entity : mData) {
                    // Every flag at both levels is cleared first so that only the tapped group and
                    // child end up checked.
                    entity.setCheck(false);
                    // A group may have no child list, and then there is nothing to clear.
                    List<DeviceServiceMealInfo.DeviceMealNameListBean.DeviceMealListBean> children = entity.getDeviceMealList();
                    if (children == null) {
                        continue;
                    }
                    //第二层全部取消选择
                    for (DeviceServiceMealInfo.DeviceMealNameListBean.DeviceMealListBean child : children) {
                        child.setCheck(false);
                    }
                }
                //获取当前选择的标签
                DeviceServiceMealInfo.DeviceMealNameListBean bean = mData.get(position);
                //设置选择
                bean.setCheck(true);
                //获取子列表
                List<DeviceServiceMealInfo.DeviceMealNameListBean.DeviceMealListBean> children = bean.getDeviceMealList();
                // If childPosition is out of range, for example 2 in a group with two children,
                // the group is checked but no child is, and buy then does nothing.
                if (children != null && children.size() > childPosition) {
                    DeviceServiceMealInfo.DeviceMealNameListBean.DeviceMealListBean childBean = children.get(childPosition);
                    //选择第二层
                    childBean.setCheck(true);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        /**
         * 购买
         */
        mBtnBuy.setOnClickListener(v -> {
            if (ViewOnClickUtils.isFastClick(v)) {
                return;
            }
            // -1 means no checked child was found; if several children were checked the last one
            // scanned would win, though the item click leaves only one.
            int id = -1;
            for (DeviceServiceMealInfo.DeviceMealNameListBean entity : mData) {
                List<DeviceServiceMealInfo.DeviceMealNameListBean.DeviceMealListBean> children = entity.getDeviceMealList();
                if (children == null) {
                    continue;
                }
                //查找选中的子项
                for (DeviceServiceMealInfo.DeviceMealNameListBean.DeviceMealListBean child : children) {
                    if (child.isCheck()) {
                        id = child.getId();
                    }
                }
            }
            // With no checked child the tap is ignored and the sheet stays open; this handler
            // never dismisses the sheet, even after calling the listener.
            if (id == -1) {
                return;
            }
            if (mOnClickListener != null) {
                mOnClickListener.onClick(id);
            }
        });
        /**
         * 关闭
         */
        view.findViewById(R.id.iv_close_dialog).setOnClickListener(view1 -> {
            BottomDeviceServiceMealDialog.this.dismiss();
        });
    }

    /**
     * 设置显示数据
     *
     * @param data
     * @param listener
     */
    public void setData(DeviceServiceMealInfo data, OnClickListener listener) {
        // mData is created in bindView, so setData must follow it; the old groups are dropped even
        // when data is null, leaving an empty list.
        mData.clear();
        if (data != null) {
            /**
             * 设置显示文字
             */
            mTvContent.setText(data.getTip());
            //设置按钮文字
            if (data.getMealType() != null) {
                // A meal type matching none of the three cases keeps whatever text the button
                // already had, and so does a null type.
                switch (data.getMealType()) {
                    case "freeExpired":
                        mBtnBuy.setText("立即支付");
                        break;
                    case "mealExpired":
                        mBtnBuy.setText("立即续费");
                        break;
                    case "overLimit":
                        mBtnBuy.setText("立即购买");
                        break;
                    default:
                        break;
                }
            }
            //筛选数据
            List<DeviceServiceMealInfo.DeviceMealNameListBean> nameList = data.getDeviceMealNameList();
            if (nameList != null) {
                for (DeviceServiceMealInfo.DeviceMealNameListBean entity : nameList) {
                    List<DeviceServiceMealInfo.DeviceMealNameListBean.DeviceMealListBean> children = entity.getDeviceMealList();
                    // Example with groups A disabled, B enabled, C disabled: A's children are
                    // disabled, B and its first child are checked, and the loop stops at B, so C's
                    // children keep their flags.
                    if (entity.isDisable()) {
                        if (children != null && children.size() > 0) {
                            for (DeviceServiceMealInfo.DeviceMealNameListBean.DeviceMealListBean child : entity.getDeviceMealList()) {
                                //设置为不可用
                                child.setDisable(true);
                            }
                        }
                    } else {
                        //设置选中
                        entity.setCheck(true);
                        if (children != null && children.size() > 0) {
                            //获取第一个子项
                            DeviceServiceMealInfo.DeviceMealNameListBean.DeviceMealListBean childBean = children.get(0);
                            //选择第一个子项
                            childBean.setCheck(true);
                        }
                        // The break makes the first enabled group the only one preselected, and
                        // groups after it are not visited here.
                        break;
                    }
                }
                // The caller's group objects themselves go into mData, so the flags set above and
                // by later taps change those same objects.
                mData.addAll(nameList);
            }
        }
        mAdapter.notifyDataSetChanged();
        mOnClickListener = listener;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        // The back key and outside touches do not close the sheet; the close icon does.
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
        return R.layout.dialog_bottom_device_service_meal;
    }

    /**
     * 消息回调接口
     */
    public interface OnClickListener {
        void onClick(int id);
    }
}
