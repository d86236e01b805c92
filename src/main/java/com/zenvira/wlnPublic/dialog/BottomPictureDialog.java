/*
 * Bottom sheet offering two actions, taking a photo or picking an existing image, each forwarded
 * to a View.OnClickListener supplied through setData. Both action buttons ignore taps flagged by
 * ViewOnClickUtils.isFastClick, close the sheet before calling their listener, and do nothing more
 * when that listener is null. The cancel button only dismisses, and setTitle writes to a view that
 * bindView assigns, so it must be called after bindView.
 */
package com.zenvira.wlnPublic.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.dialog.base.BaseBottomDialog;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

public class BottomPictureDialog extends BaseBottomDialog {

    /**
     * 标题
     */
    private TextView mTvTitle;
    /**
     * 点击拍照监听器
     */
    private View.OnClickListener mOnClickListener;
    /**
     * 点击选择照片监听器
     */
    private View.OnClickListener mOnSecondClickListener;

    public BottomPictureDialog(Context context) {
        super(context);
    }

    @Override
    public void bindView(View view) {
        /**
         * 标题
         */
        mTvTitle = view.findViewById(R.id.tv_title);
        /**
         * 拍照
         */
        view.findViewById(R.id.tv_dialog_select1).setOnClickListener(v -> {
            if (ViewOnClickUtils.isFastClick(v)) {
                return;
            }
            // The sheet is dismissed first, so the listener runs with it already closed.
            BottomPictureDialog.this.dismiss();
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        });
        /**
         * 选择照片
         */
        view.findViewById(R.id.tv_dialog_select2).setOnClickListener(v -> {
            if (ViewOnClickUtils.isFastClick(v)) {
                return;
            }
            BottomPictureDialog.this.dismiss();
            if (mOnSecondClickListener != null) {
                mOnSecondClickListener.onClick(v);
            }
        });
        /**
         * 取消
         */
        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> {
            BottomPictureDialog.this.dismiss();
        });
    }

    /**
     * 设置标题
     *
     * @param title 设置
     */
    public void setTitle(String title) {
        // mTvTitle comes from bindView; calling setTitle before it throws a NullPointerException.
        mTvTitle.setText(title);
    }

    /**
     * 设置显示数据
     *
     * @param tackPhotoListener
     * @param seleteImgListener
     */
    public void setData(View.OnClickListener tackPhotoListener, View.OnClickListener seleteImgListener) {
        mOnClickListener = tackPhotoListener;
        mOnSecondClickListener = seleteImgListener;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        // Only the two actions and the cancel button close the sheet; the back key and outside
        // touches do not.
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
        return R.layout.dialog_bottom_picture;
    }
}
