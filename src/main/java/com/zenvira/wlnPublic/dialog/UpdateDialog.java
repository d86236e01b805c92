/*
 * Shows an app update prompt and tracks the download in place. setDate fills in the version and
 * HTML notes, the update button asks the listener to start, and the caller then drives the view
 * with updateProgress, updateError and updateFinish. The button row and the progress bar are
 * swapped so only one shows at a time. After updateFinish the same button means install, because
 * its click handler branches on the label text.
 */
package com.zenvira.wlnPublic.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.UpdateConfigInfo;
import com.zenvira.wlnPublic.dialog.base.BaseDialog;
import com.zenvira.wlnPublic.util.imagegetter.UrlImageGetter;
import com.zzhoujay.html.Html;

/**
 * UpdateDialog
 * 更新版本Dialog
 *
 */
public class UpdateDialog extends BaseDialog {

    public enum UpdateTypeEnum{
        UPDATE, INSTALL
    }

    public interface OnUpdateListener {
        void onUpdate(UpdateTypeEnum type);
        void onDismiss();
    }

    private OnUpdateListener mOnUpdateListener;
    private TextView              mTvVersion;
    private TextView              mTvContent;
    private LinearLayout          mLayoutUpdate;
    private QMUIRoundButton       mBtnUpdate;
    private QMUIRoundButton       mBtnCancel;
    private NumberProgressBar     mProgress;

    public UpdateDialog(Context context) {
        super(context);
    }

    @Override
    public void bindView(QMUIDialog dialog) {
        mTvVersion = dialog.findViewById(R.id.tv_version);
        mTvContent = dialog.findViewById(R.id.tv_content);
        mLayoutUpdate = dialog.findViewById(R.id.layout_update);
        mBtnUpdate = dialog.findViewById(R.id.btn_update);
        mBtnCancel = dialog.findViewById(R.id.btn_cancel);
        mProgress = dialog.findViewById(R.id.progress);
        mBtnUpdate.setOnClickListener(v -> {
            // Matches the label written by updateFinish, so install is only offered after a
            // finished download. The error label falls to the else branch and restarts the
            // download.
            if (mBtnUpdate.getText().toString().equals("安装")) {
                if (mOnUpdateListener != null) {
                    mOnUpdateListener.onUpdate(UpdateTypeEnum.INSTALL);
                }
            } else {
                // Hiding the buttons first leaves no update button to press again while the
                // download runs.
                mLayoutUpdate.setVisibility(View.GONE);
                mProgress.setVisibility(View.VISIBLE);
                if (mOnUpdateListener != null) {
                    mOnUpdateListener.onUpdate(UpdateTypeEnum.UPDATE);
                }
            }
        });
        // Cancel dismisses and then tells the listener, which is the only way this dialog reports
        // being closed.
        mBtnCancel.setOnClickListener(v -> {
            dismiss();
            if (mOnUpdateListener != null) {
                mOnUpdateListener.onDismiss();
            }
        });
    }

    /**
     * Must follow bindView, since it writes the views found there. Images in the notes load
     * through UrlImageGetter into mTvContent. A forced upgrade hides cancel, and since cancelling
     * is off and install does not dismiss, the dialog's own controls cannot close it.
     */
    public void setDate(UpdateConfigInfo config, OnUpdateListener onUpdateListener) {
        mOnUpdateListener = onUpdateListener;
        mTvVersion.setText("V" + config.getVersion());

        String content = config.getContent();
        mTvContent.setText(Html.fromHtml(content, 0, new UrlImageGetter(mTvContent, mContext), null));
        if (config.isForcedUpgrade()) {
            mBtnCancel.setVisibility(View.GONE);
        }
    }

    /**
     * Also hides the buttons, so progress shows correctly even if the download began without a
     * button click.
     */
    public void updateProgress(int progress) {
        mLayoutUpdate.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
        mProgress.setProgress(progress);
    }

    /**
     * Brings the buttons back with a retry label, so the next click takes the update branch again.
     */
    public void updateError() {
        mBtnUpdate.setText("下载错误,重试下载");
        mLayoutUpdate.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
    }

    public void updateFinish() {
        mBtnUpdate.setText("安装");
        mLayoutUpdate.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onAfter() {
        super.onAfter();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_update;
    }

}
