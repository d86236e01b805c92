/*
 * Shows a non-cancelable agreement prompt whose tip text gets two tappable phrases, one for the
 * user agreement and one for the privacy terms, each forwarding to a caller listener. bindView
 * wires the cancel and agree buttons and stores the tip view, and setData must run after it
 * because it reads and rewrites that view's text. Cancel ends the whole process, while agree
 * closes the dialog and then calls the caller's listener.
 */
package com.zenvira.wlnPublic.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.dialog.base.BaseDialog;
import com.zenvira.wlnPublic.util.SpannerUtils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

public class AgreementDialog extends BaseDialog {

    /**
     * 内容
     */
    private TextView mTvTip;
    /**
     * 点击确定监听器
     */
    private View.OnClickListener mOnClickListener;

    public AgreementDialog(Context context) {
        super(context);
    }

    @Override
    public void bindView(QMUIDialog dialog) {
        /**
         * 内容
         */
        mTvTip = dialog.findViewById(R.id.tv_tip);
        /**
         * 取消
         */
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            // Taps flagged by ViewOnClickUtils.isFastClick are dropped before the dialog closes or
            // the process exits.
            if (ViewOnClickUtils.isFastClick(v)) {
                return;
            }
            //关闭弹出框
            AgreementDialog.this.dismiss();
            //退出APP
            System.exit(0);
        });
        /**
         * 同意
         */
        dialog.findViewById(R.id.tv_agree).setOnClickListener(v -> {
            if (ViewOnClickUtils.isFastClick(v)) {
                return;
            }
            // The dialog is dismissed before the listener runs, so the listener works with this
            // dialog already closed; with a null listener agreeing only closes it.
            AgreementDialog.this.dismiss();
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
    public void setData(View.OnClickListener listener, View.OnClickListener userListener, View.OnClickListener privacyListener) {
        // mTvTip is assigned only in bindView, so calling setData before bindView throws a
        // NullPointerException.
        mOnClickListener = listener;

        // The text already set by the layout is the source string handed to SpannerUtils, together
        // with the two bracketed phrases and one click handler for each.
        String tip = mTvTip.getText().toString();
        mTvTip.setText(SpannerUtils.stringUtilColorWithClick(tip, "《用户协议》", "《隐私条款》",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ViewOnClickUtils.isFastClick(v)) {
                            return;
                        }
                        if (userListener != null) {
                            userListener.onClick(v);
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ViewOnClickUtils.isFastClick(v)) {
                            return;
                        }
                        if (privacyListener != null) {
                            privacyListener.onClick(v);
                        }
                    }
                }));
        // Clickable spans in a TextView only receive taps when LinkMovementMethod is set; the
        // transparent highlight keeps a pressed phrase from being painted in the default highlight
        // colour.
        mTvTip.setMovementMethod(LinkMovementMethod.getInstance());
        mTvTip.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void onAfter() {
        super.onAfter();
        // With both flags off, the back key and taps outside do not close the dialog, so the user
        // has to pick cancel or agree.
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
        return R.layout.dialog_agreement;
    }
}
