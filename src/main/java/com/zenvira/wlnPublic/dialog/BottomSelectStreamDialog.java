/*
 * Shows a bottom sheet with two stream choices and a cancel action. setData stores one callback
 * per choice. Tapping a choice closes the sheet, then passes the tapped view to that choice's
 * callback. A null callback just closes the sheet.
 */
package com.zenvira.wlnPublic.dialog;

import android.content.Context;
import android.view.View;

import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.dialog.base.BaseBottomDialog;

public class BottomSelectStreamDialog extends BaseBottomDialog {

    private View.OnClickListener mOnClickListener;
    private View.OnClickListener mOnClickListener2;

    public BottomSelectStreamDialog(Context context) {
        super(context);
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.tv_stream_main).setOnClickListener(v -> {
            // The sheet is dismissed before the callback runs, so the callback can open another
            // dialog without this one still showing.
            dismiss();
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        });
        view.findViewById(R.id.tv_stream_secondary).setOnClickListener(v -> {
            dismiss();
            if (mOnClickListener2 != null) {
                mOnClickListener2.onClick(v);
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    public void setData(View.OnClickListener listener, View.OnClickListener listener2) {
        mOnClickListener = listener;
        mOnClickListener2 = listener2;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        // Back and outside taps are ignored, so only the buttons or code can close the sheet.
        mQMUIBottomSheet.setCancelable(false);
        mQMUIBottomSheet.setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bottom_select_stream;
    }
}
