/*
 * Shows a non-cancelable statement with one confirm button that closes the dialog and then calls
 * the listener given to setData, if there is one. The back key and outside taps are turned off in
 * onAfter, so confirm is the only way out.
 */
package com.zenvira.wlnPublic.dialog;

import android.content.Context;
import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.dialog.base.BaseDialog;

public class AuthorizationStatementDialog extends BaseDialog {

    /**
     * 点击确定监听器
     */
    private View.OnClickListener mOnClickListener;

    public AuthorizationStatementDialog(Context context) {
        super(context);
    }

    @Override
    public void bindView(QMUIDialog dialog) {
        /**
         * 同意
         */
        dialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // Dismiss comes first and the listener is optional; with none set, confirming only
            // closes the dialog.
            AuthorizationStatementDialog.this.dismiss();
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        });
    }

    /**
     * 设置
     *
     * @param listener
     */
    public void setData(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 提供对话框布局的ID
     *
     * @return 布局ID
     */
    @Override
    public int getLayoutRes() {
        return R.layout.dialog_authorization_statement;
    }
}
