/*
 * Shows a bottom sheet that asks for confirmation, with caller-supplied tip, confirm and cancel
 * texts. setData fills the texts and stores the confirm callback. Confirm closes the sheet and
 * then calls the callback. Cancel only closes it.
 */
package com.zenvira.wlnPublic.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.dialog.base.BaseBottomDialog;

public class BottomTipSureDialog extends BaseBottomDialog {

    private TextView mTvTip;
    private TextView mTvSure;
    private TextView mTvCancel;
    private View.OnClickListener mOnClickListener;
    private View line;

    public BottomTipSureDialog(Context context) {
        super(context);
    }

    @Override
    public void bindView(View view) {
        mTvTip = view.findViewById(R.id.tv_tip);
        mTvSure = view.findViewById(R.id.tv_sure);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        line = view.findViewById(R.id.line);
        mTvSure.setOnClickListener(v -> {
            // Dismissal comes first, so the callback runs after the sheet is gone.
            dismiss();
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        });
        mTvCancel.setOnClickListener(v -> dismiss());
    }

    public void setData(String tip, String sure, String cancel, View.OnClickListener listener) {
        // An empty or null tip hides both the tip text and its separator line. This method only
        // ever hides them and never makes them visible again.
        if (TextUtils.isEmpty(tip)) {
            mTvTip.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        mTvTip.setText(tip);
        mTvSure.setText(sure);
        mTvCancel.setText(cancel);
        mOnClickListener = listener;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        // Back and outside taps are ignored, so the user must pick confirm or cancel.
        mQMUIBottomSheet.setCancelable(false);
        mQMUIBottomSheet.setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bottom_tip_sure;
    }
}
