/*
 * Shows a two-button share prompt. Confirm closes the dialog and then calls the single listener
 * stored by setData, while cancel only closes it. Back-key and outside-touch cancelling are
 * disabled in onAfter.
 */
package com.zenvira.wlnPublic.dialog;

import android.content.Context;
import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.dialog.base.BaseDialog;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

/**
 * ShareDialog
 * 分享Dialog
 *
 */
public class ShareDialog extends BaseDialog {

    private View.OnClickListener mOnClickListener;

    public ShareDialog(Context context) {
        super(context);
    }

    @Override
    public void bindView(QMUIDialog dialog) {
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // Repeated fast taps are dropped before dismiss, so the listener runs once per accepted
        // click and receives the confirm view.
        dialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            if (ViewOnClickUtils.isFastClick(v)) return;
            dismiss();
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        });
    }

    public void setData(View.OnClickListener onClickListener) {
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
        return R.layout.dialog_share;
    }

}
