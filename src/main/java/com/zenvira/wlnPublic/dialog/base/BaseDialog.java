package com.zenvira.wlnPublic.dialog.base;

import android.app.Activity;
import android.content.Context;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

/**
 * Base of the centred dialogs. The layout from getLayoutRes is built into a QMUIDialog in the
 * constructor, then bindView and onAfter run, so a subclass's setData may be called right after
 * construction. One instance can be shown and dismissed again and again.
 */
public abstract class BaseDialog {

    protected Context mContext;
    /**
     * 对话框
     */
    protected QMUIDialog dialog;

    public BaseDialog(Context context) {
        mContext = context;
        dialog = new QMUIDialog.CustomDialogBuilder(context)
                .setLayout(getLayoutRes())
                .create();
        bindView(dialog);
        onAfter();
    }

    /**
     * 提供对话框布局的ID
     *
     * @return 布局ID
     */
    public abstract int getLayoutRes();

    /**
     * 查找控件并设置监听
     *
     * @param dialog 已创建的对话框
     */
    public abstract void bindView(QMUIDialog dialog);

    /**
     * Runs after bindView. By default back and outside touches close the dialog; subclasses
     * change that here.
     */
    public void onAfter() {
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    public void show() {
        // A finishing activity has no window left to attach the dialog to.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
