/*
 * Bottom sheet that shows one text passed to setData, with a close icon and a cancel button that
 * both just dismiss it. setData must run after bindView, which assigns mTvContent, and onAfter
 * turns off cancel and outside touch.
 */
package com.zenvira.wlnPublic.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.dialog.base.BaseBottomDialog;

public class BottomFunctionDesDialog extends BaseBottomDialog {

    /**
     * 内容
     */
    private TextView mTvContent;

    public BottomFunctionDesDialog(Context context) {
        super(context);
    }

    @Override
    public void bindView(View view) {
        /**
         * 内容
         */
        mTvContent = view.findViewById(R.id.tv_content);
        /**
         * 取消
         */
        view.findViewById(R.id.iv_close_dialog).setOnClickListener(view1 -> {
            BottomFunctionDesDialog.this.dismiss();
        });
        /**
         * 取消
         */
        view.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> {
            BottomFunctionDesDialog.this.dismiss();
        });
    }

    /**
     * 设置显示数据
     *
     * @param content
     */
    public void setData(String content) {
        // A null content leaves the text view empty.
        mTvContent.setText(content);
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
        return R.layout.dialog_bottom_function_des;
    }
}
