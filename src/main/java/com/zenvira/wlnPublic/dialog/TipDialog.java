/*
 * Shows a one-button notice with a title, body text and a confirm button that closes the dialog
 * and then runs an optional listener. The setData overloads write straight into views found in
 * bindView, so bindView must have run before any of them. The dialog cannot be cancelled by back
 * key or outside touch.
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
 * TipDialog
 * 提示Dialog
 *
 */
public class TipDialog extends BaseDialog {

    private TextView    mTvTip;
    private View        mLineTop;
    private TextView    mTvContent;
    private QMUIAlphaTextView mTvSure;
    private View.OnClickListener mOnClickListener;

    public TipDialog(Context context) {
        super(context);
    }

    @Override
    public void bindView(QMUIDialog dialog) {
        mTvTip = dialog.findViewById(R.id.tv_tip);
        mLineTop = dialog.findViewById(R.id.line_top);
        mTvContent = dialog.findViewById(R.id.tv_content);
        mTvSure = dialog.findViewById(R.id.tv_sure);
        // The listener field is read at click time, so a later setData call still takes effect for
        // the next click.
        mTvSure.setOnClickListener(v -> {
            dismiss();
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        });
    }

    /**
     * This is the only overload that changes visibility: it hides the title and shows the top
     * divider. The others leave both as the layout or an earlier call set them.
     */
    public void setData(String content) {
        mTvTip.setVisibility(View.GONE);
        mLineTop.setVisibility(View.VISIBLE);
        mTvContent.setText(content);
    }

    /**
     * Leaves the listener as it was, so unless one was set earlier the button only dismisses.
     */
    public void setData(String tip, String content) {
        mTvTip.setText(tip);
        mTvContent.setText(content);
    }

    public void setData(String tip, String content, View.OnClickListener onClickListener) {
        mTvTip.setText(tip);
        mTvContent.setText(content);
        mOnClickListener = onClickListener;
    }

    /**
     * The only overload that relabels the button; the others keep the layout's text or an earlier
     * label.
     */
    public void setData(String tip, String content, String sure, View.OnClickListener onClickListener) {
        mTvTip.setText(tip);
        mTvContent.setText(content);
        mTvSure.setText(sure);
        mOnClickListener = onClickListener;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }
    @Override
    public int getLayoutRes() {
        return R.layout.dialog_tip;
    }

}
