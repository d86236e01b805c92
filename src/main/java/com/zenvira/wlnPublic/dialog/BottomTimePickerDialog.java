/*
 * Shows a bottom sheet with a time picker and reports the picked "mm:ss"-style string. Each
 * setData overload prefills the tip and picker and binds its own listener. On confirm, the first
 * listener rejects a zero value and the second gets the value unchecked. Both overloads touch
 * views found in bindView, so they must run after it.
 */
package com.zenvira.wlnPublic.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.dialog.base.BaseBottomDialog;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.widget.wheelview.TimePickerView;

public class BottomTimePickerDialog extends BaseBottomDialog {


    private TextView mTvTip;
    private TimePickerView mPickerView;

    private OnClickListener mOnClickListener;
    private OnClickListener mOnClickListener2;
    /**
     * Toast text used when a zero duration is rejected; setData may replace it for the
     * alternateCycle type.
     */
    private String message = "循环频率不能为0";

    public BottomTimePickerDialog(Context context) {
        super(context);
    }

    @Override
    public void bindView(View view) {
        mTvTip = view.findViewById(R.id.tv_tip);
        mPickerView = view.findViewById(R.id.time_picker);
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            if (mOnClickListener != null) {
                // A picked "00:00" is refused with a toast, and the dialog stays open. This check
                // runs only when the first listener is set.
                if ("00:00".equals(mPickerView.getDate())) {
                    Utils.showToast(message);
                    return;
                }
                mOnClickListener.onClick(mPickerView.getDate());
            }
            if (mOnClickListener2 != null) {
                // The second listener, set by the string overload, receives the date even when it
                // is "00:00".
                mOnClickListener2.onClick(mPickerView.getDate());
            }
            dismiss();
        });

        view.findViewById(R.id.iv_close_dialog).setOnClickListener(v -> dismiss());
    }

    public void setData(int time, String type, OnClickListener listener) {

        // Only the alternateCycle type changes the tip and the rejection message; other types keep
        // the defaults.
        if ("alternateCycle".equals(type)) {
            mTvTip.setText("请选择动作持续的时间");
            message = "动作时长不能为0";
        }

        // The value is split into quotient and remainder by 60, with no zero padding. For example,
        // 90 gives "1:30" and 65 gives "1:5". Zero or negative leaves the picker as it was.
        if (time > 0) {
            mPickerView.setDate(time / 60 + ":" + time % 60);
        }
        mOnClickListener = listener;
    }

    public void setData(String cruiseTime, String tip, OnClickListener listener) {
        mTvTip.setText(tip);
        mPickerView.setDate(cruiseTime);
        mOnClickListener2 = listener;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        mQMUIBottomSheet.setCancelable(false);
        mQMUIBottomSheet.setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bottom_time_picker;
    }

    public interface OnClickListener {
        void onClick(String date);
    }
}
