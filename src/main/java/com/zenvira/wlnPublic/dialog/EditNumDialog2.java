/*
 * Shows a dialog for entering a whole-number time, capped at 1800. setData prefills the field and
 * stores the callback. show() focuses the field and opens the keyboard. Confirm checks the trimmed
 * text for emptiness, integer form and the limit. It toasts and stays open on the first failure.
 * Otherwise it closes and passes the parsed number.
 */
package com.zenvira.wlnPublic.dialog;

import android.content.Context;
import android.widget.EditText;

import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.dialog.base.BaseDialog;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

public class EditNumDialog2 extends BaseDialog {

    private EditText mEtTime;
    private OnClickListener mOnClickListener;

    public EditNumDialog2(Context context) {
        super(context);
    }


    @Override
    public void bindView(QMUIDialog dialog) {
        mEtTime = dialog.findViewById(R.id.et_time);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        dialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {

            String time = mEtTime.getText().toString().trim();

            // The checks run in this order and stop at the first failure, leaving the dialog open
            // for correction.
            if (Utils.isEmpty(time)) {
                Utils.showToast("时间不能为空");
                return;
            }

            if (!Utils.isInteger(time)) {
                Utils.showToast("时间必须是整数");
                return;
            }

            // The bound is inclusive: "1800" is accepted, while "1801" is refused with a toast.
            if (Integer.parseInt(time) > 1800) {
                Utils.showToast("时间不能大于1800");
                return;
            }
            // Because this guard follows validation, invalid taps always get feedback. Only a
            // rapid second tap on valid input is ignored.
            if (ViewOnClickUtils.isFastClick(v)) {
                return;
            }
            dismiss();
            if (mOnClickListener != null) {
                mOnClickListener.onClick(Integer.parseInt(time));
            }
        });
    }

    public void setData(int time, OnClickListener listener) {
        // Prefills the field with the number's decimal text, for example 600 becomes "600".
        mEtTime.setText(time+"");
        mOnClickListener = listener;
    }

    public interface OnClickListener {
        void onClick(int time);
    }

    @Override
    public void show() {
        // The field is readied for typing with the cursor at the end, and the keyboard is
        // requested with a delay before showing.
        mEtTime.setEnabled(true);
        mEtTime.setFocusable(true);
        mEtTime.setFocusableInTouchMode(true);
        mEtTime.requestFocus();
        mEtTime.setSelection(mEtTime.getText().toString().length());
        QMUIKeyboardHelper.showKeyboard(mEtTime, 200);
        super.show();
    }


    @Override
    public void onAfter() {
        super.onAfter();
        // Back and outside taps are ignored, so the dialog closes only through cancel or a valid
        // confirm.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_edit_num2;
    }
}
