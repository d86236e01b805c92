/*
 * Wraps a loading dialog built from a custom layout and style. It cannot be cancelled by the user,
 * and show and dismiss forward to it.
 */
package com.zenvira.wlnPublic.dialog;

import android.content.Context;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.zenvira.wlnPublic.R;

public class LoadingDialog {
    private final QMUIDialog dialog;

    public LoadingDialog(Context context) {
        QMUIDialog.CustomDialogBuilder builder = new QMUIDialog.CustomDialogBuilder(context);
        builder.setLayout(R.layout.dialog_loading);
        dialog = builder.create(R.style.Loading_Dialog);
        // Back and outside taps are ignored, so the dialog stays up until dismiss is called.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
