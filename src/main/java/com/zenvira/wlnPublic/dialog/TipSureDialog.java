/*
 * Shows a confirm/cancel prompt whose texts and listeners come from one of seven setData
 * overloads. Each overload writes into views found in bindView, so bindView must run first.
 * Confirm and cancel both dismiss and then call their listener if set, and back-key and
 * outside-touch cancelling are off. Each overload overwrites only what it takes, so values from an
 * earlier call, or from the layout, stay in place for the rest.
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
 * TipSureDialog
 * 提示确认Dialog
 *
 */
public class TipSureDialog extends BaseDialog {

    private TextView        mTvTip;
    private View            mLineTop;
    private TextView        mTvContent;
    private QMUIAlphaTextView mTvSure;
    private QMUIAlphaTextView mTvCancel;
    private View.OnClickListener mOnClickListener;
    private View.OnClickListener mOnClickListener2;

    public TipSureDialog(Context context) {
        super(context);
    }

    @Override
    public void bindView(QMUIDialog dialog) {
        mTvTip = dialog.findViewById(R.id.tv_tip);
        mLineTop = dialog.findViewById(R.id.line_top);
        mTvContent = dialog.findViewById(R.id.tv_content);
        mTvSure = dialog.findViewById(R.id.tv_sure);
        mTvCancel = dialog.findViewById(R.id.tv_cancel);
        // The cancel button uses mOnClickListener2 and confirm uses mOnClickListener. Both are
        // read on each click, so a later setData changes what runs next.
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
    }

    /**
     * The two content-only overloads hide the title and show the top divider in its place; no
     * other overload touches visibility. This one also leaves the cancel listener unchanged.
     */
    public void setData(String content, View.OnClickListener onClickListener) {
        mTvTip.setVisibility(View.GONE);
        mLineTop.setVisibility(View.VISIBLE);
        mTvContent.setText(content);
        mOnClickListener = onClickListener;
    }

    public void setData(String content, View.OnClickListener onClickListener, View.OnClickListener onClickListener2) {
        mTvTip.setVisibility(View.GONE);
        mLineTop.setVisibility(View.VISIBLE);
        mTvContent.setText(content);
        mOnClickListener = onClickListener;
        mOnClickListener2 = onClickListener2;
    }

    /**
     * Keeps the layout's button labels and any previous cancel listener.
     */
    public void setData(String tip, String content, View.OnClickListener onClickListener) {
        mTvTip.setText(tip);
        mTvContent.setText(content);
        mOnClickListener = onClickListener;
    }

    /**
     * Relabels only confirm; the cancel label and cancel listener stay as they were.
     */
    public void setData(String tip, String content, String sure, View.OnClickListener onClickListener) {
        mTvTip.setText(tip);
        mTvContent.setText(content);
        mTvSure.setText(sure);
        mOnClickListener = onClickListener;
    }

    public void setData(String tip, String content, String sure,
                        View.OnClickListener onClickListener, View.OnClickListener onClickListener2) {
        mTvTip.setText(tip);
        mTvContent.setText(content);
        mTvSure.setText(sure);
        mOnClickListener = onClickListener;
        mOnClickListener2 = onClickListener2;
    }

    public void setData(String tip, String content, String sure, String cancel,
                        View.OnClickListener onClickListener, View.OnClickListener onClickListener2) {
        mTvTip.setText(tip);
        mTvContent.setText(content);
        mTvSure.setText(sure);
        mTvCancel.setText(cancel);
        mOnClickListener = onClickListener;
        mOnClickListener2 = onClickListener2;
    }

    /**
     * Sets only the cancel listener. The confirm listener keeps its earlier value, null if none
     * was set, in which case confirm only closes the dialog.
     */
    public void setData(String tip, String content, String sure, String cancel, View.OnClickListener onClickListener2) {
        mTvTip.setText(tip);
        mTvContent.setText(content);
        mTvSure.setText(sure);
        mTvCancel.setText(cancel);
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
        return R.layout.dialog_tip_sure;
    }

}
