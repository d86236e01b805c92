package com.zenvira.wlnPublic.dialog.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

/**
 * Base of the bottom sheets. The layout from getLayoutRes is inflated into a QMUIBottomSheet,
 * which sits at the bottom at full width and slides in and out. The view is built in the
 * constructor, then bindView and onAfter run, so setData may be called right after construction.
 */
public abstract class BaseBottomDialog {

    protected Context mContext;
    /**
     * 底部弹出框
     */
    protected QMUIBottomSheet mQMUIBottomSheet;

    public BaseBottomDialog(Context context) {
        mContext = context;
        mQMUIBottomSheet = new BottomSheet(context);
        View view = LayoutInflater.from(context).inflate(getLayoutRes(), null);
        mQMUIBottomSheet.addContentView(view);
        bindView(view);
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
     * @param view 布局根视图
     */
    public abstract void bindView(View view);

    /**
     * Runs after bindView. By default back and outside touches close the sheet; subclasses change
     * that here.
     */
    public void onAfter() {
        mQMUIBottomSheet.setCancelable(true);
        mQMUIBottomSheet.setCanceledOnTouchOutside(true);
    }

    public void show() {
        // A finishing activity has no window left to attach the sheet to.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        if (!mQMUIBottomSheet.isShowing()) {
            mQMUIBottomSheet.show();
        }
    }

    public void dismiss() {
        if (mQMUIBottomSheet.isShowing()) {
            mQMUIBottomSheet.dismiss();
        }
    }

    public boolean isShowing() {
        return mQMUIBottomSheet.isShowing();
    }

    /**
     * QMUIBottomSheet slides itself out by hiding its sheet, which its behavior refuses (with an
     * exception) once the sheet is not cancelable. Here the sheet always stays hideable, so
     * dismiss works either way; back and outside touches still follow setCancelable, and the
     * sheet cannot be dragged away.
     */
    private static class BottomSheet extends QMUIBottomSheet {

        BottomSheet(Context context) {
            super(context);
        }

        @Override
        protected void onSetCancelable(boolean cancelable) {
            super.onSetCancelable(cancelable);
            if (getBehavior() != null) {
                getBehavior().setHideable(true);
            }
        }
    }
}
