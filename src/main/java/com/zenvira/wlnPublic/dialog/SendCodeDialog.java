/*
 * Shows a verification-code dialog for the phone number saved in SPUtils under "PHONE_KEY". The
 * get-code and confirm buttons forward to the two listeners stored by setData, and the dialog
 * itself only checks the code's length. Back-key and outside-touch cancelling are turned off in
 * onAfter, so the close icon or the caller ends the dialog.
 */
package com.zenvira.wlnPublic.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.dialog.base.BaseDialog;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

/**
 * SendCodeDialog
 * 发送验证码Dialog
 *
 */
public class SendCodeDialog extends BaseDialog {

    /**
     * Both listeners are read when a button is clicked, not when views are bound, so setData works
     * before or after bindView. A null listener makes its button do nothing.
     */
    private OnSendCodeListener    mOnSendCodeListener;
    private OnSureListener        mOnSureListener;

    public SendCodeDialog(Context context) {
        super(context);
    }

    @Override
    public void bindView(QMUIDialog dialog) {
        TextView tvPhone = dialog.findViewById(R.id.tv_phone);
        EditText etCode = dialog.findViewById(R.id.et_code);
        QMUIAlphaTextView tvGetCode = dialog.findViewById(R.id.tv_get_code);
        dialog.findViewById(R.id.iv_close_dialog).setOnClickListener(v -> dismiss());
        dialog.findViewById(R.id.iv_clear_code).setOnClickListener(v -> etCode.setText(""));

        // The number is read once per bind and captured by both click handlers. If nothing was
        // saved, an empty string is shown and passed on.
        String phone = SPUtils.getInstance().getString("PHONE_KEY", "");
        tvPhone.setText(phone);
        tvGetCode.setOnClickListener(v -> {
            if (ViewOnClickUtils.isFastClick(v)) return;
            if (mOnSendCodeListener != null) {
                // The button view itself is handed over so the caller can change its text or
                // state.
                mOnSendCodeListener.onSendCodeClick(tvGetCode, phone);
            }
        });
        dialog.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            String code = etCode.getText().toString();
            // Only exactly four characters pass; for example "123" or "12345" show the toast. The
            // fast-click check comes after this, so a bad code always gets its toast. Confirm
            // never dismisses the dialog; that is left to the listener.
            if (Utils.isEmpty(code) || code.length() != 4) {
                Utils.showToast("请输入正确的验证码");
                return;
            }
            if (ViewOnClickUtils.isFastClick(v)) return;
            if (mOnSureListener != null) {
                mOnSureListener.onSureClick(phone, code);
            }
        });
    }

    public void setData(OnSendCodeListener onSendCodeListener, OnSureListener onSureListener) {
        mOnSendCodeListener = onSendCodeListener;
        mOnSureListener = onSureListener;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_send_code;
    }

    public interface OnSendCodeListener {
        void onSendCodeClick(QMUIAlphaTextView tvGetCode, String phone);
    }

    public interface OnSureListener {
        void onSureClick(String phone, String code);
    }

}
