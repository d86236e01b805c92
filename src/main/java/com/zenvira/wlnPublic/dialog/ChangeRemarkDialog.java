/*
 * Shows a text-input dialog for editing a remark. setData prefills the field (and, in one
 * overload, the tip and hint) and stores the callback. show() focuses the field and raises the
 * keyboard before displaying the dialog. Confirm closes the dialog and hands back the trimmed
 * text.
 */
package com.zenvira.wlnPublic.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.dialog.base.BaseDialog;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

public class ChangeRemarkDialog extends BaseDialog {

    private TextView mTvTip;
    private EditText mEtContent;
    private OnClickListener mOnClickListener;

    public ChangeRemarkDialog(Context context) {
        super(context);
    }


    @Override
    public void bindView(QMUIDialog dialog) {
        mTvTip = dialog.findViewById(R.id.tv_tip);
        mEtContent = dialog.findViewById(R.id.et_content);

        // Cancel closes the dialog without calling the listener.
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        dialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // Rapid repeat taps are dropped, so one confirm produces one callback.
            if (ViewOnClickUtils.isFastClick(v)) {
                return;
            }
            dismiss();
            // The text is trimmed, so "  abc " arrives as "abc". Input of only whitespace arrives
            // as an empty string, which is passed on without a check.
            String content = mEtContent.getText().toString().trim();
            if (mOnClickListener != null) {
                mOnClickListener.onClick(content);
            }
        });
    }

    /**
     * This overload leaves the tip and hint as the layout defines them.
     */
    public void setData(String content, OnClickListener listener) {
        mEtContent.setText(content);
        mOnClickListener = listener;
    }

    public void setData(String tip, String content, String hint, OnClickListener listener) {
        mTvTip.setText(tip);
        mEtContent.setText(content);
        mEtContent.setHint(hint);
        mOnClickListener = listener;
    }

    public interface OnClickListener {
        void onClick(String content);
    }

    @Override
    public void show() {
        // The field is made editable and focusable, and the cursor is placed after the existing
        // text. The keyboard is requested with a delay before the dialog is shown.
        mEtContent.setEnabled(true);
        mEtContent.setFocusable(true);
        mEtContent.setFocusableInTouchMode(true);
        mEtContent.requestFocus();
        mEtContent.setSelection(mEtContent.getText().toString().length());
        QMUIKeyboardHelper.showKeyboard(mEtContent, 200);
        super.show();
    }

    @Override
    public void onAfter() {
        super.onAfter();
        // Back and outside taps are ignored, so only cancel or confirm closes the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_change_remark;
    }
}
