/*
 * Shows a confirm/cancel prompt whose title, text and both button labels are all set in one
 * setData call, after bindView has found the views. Each button dismisses first and then runs its
 * own listener: mOnClickListener for confirm, mOnClickListener2 for cancel. The close icon
 * dismisses without calling either, and back-key and outside-touch cancelling are disabled.
 */
package com.zenvira.wlnPublic.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.dialog.base.BaseDialog;

/**
 * TipSureDeleteDialog
 * 提示删除Dialog
 *
 */
public class TipSureDeleteDialog extends BaseDialog {

    private TextView            mTvTip;
    private TextView            mTvContent;
    private QMUIAlphaTextView   mTvSure;
    private QMUIAlphaTextView   mTvCancel;
    private View.OnClickListener mOnClickListener;
    /**
     * Listener for the cancel button, kept apart from the confirm listener above.
     */
    private View.OnClickListener mOnClickListener2;

    public TipSureDeleteDialog(Context context) {
        super(context);
    }

    @Override
    public void bindView(QMUIDialog dialog) {
        mTvTip = dialog.findViewById(R.id.tv_tip);
        mTvContent = dialog.findViewById(R.id.tv_content);
        mTvSure = dialog.findViewById(R.id.tv_sure);
        mTvCancel = dialog.findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(v -> {
            dismiss();
            if (mOnClickListener2 != null) {
                mOnClickListener2.onClick(v);
            }
        });
        mTvSure.setOnClickListener(v -> {
            dismiss();
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        });
        // Unlike the cancel button, this path reports nothing to the caller.
        dialog.findViewById(R.id.iv_close_dialog).setOnClickListener(v -> dismiss());
    }

    /**
     * Either listener may be null, in which case that button just closes the dialog.
     */
    public void setData(String tip, String content, String sure, String cancel,
                        View.OnClickListener onClickListener, View.OnClickListener onClickListener2) {
        mTvTip.setText(tip);
        mTvContent.setText(content);
        mTvSure.setText(sure);
        mTvCancel.setText(cancel);
        mOnClickListener = onClickListener;
        mOnClickListener2 = onClickListener2;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }
    @Override
    public int getLayoutRes() {
        return R.layout.dialog_tip_sure_delete;
    }

}
