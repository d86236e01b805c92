/*
 * Bottom sheet that holds a DatePickerView and returns the picked date as a string through its own
 * OnClickListener. setData presets the picker and stores the listener, and it needs bindView to
 * have run first because mPickerView is assigned there. Confirm reports the date and then closes;
 * the close icon only closes.
 */
package com.zenvira.wlnPublic.dialog;

import android.content.Context;
import android.view.View;

import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.dialog.base.BaseBottomDialog;
import com.zenvira.wlnPublic.util.Utils;
import com.zenvira.wlnPublic.widget.wheelview.DatePickerView;

public class BottomDatePickerDialog extends BaseBottomDialog {

    /**
     * 点击监听器
     */
    private OnClickListener mOnClickListener;
    /**
     * pickerView
     */
    private DatePickerView mPickerView;

    public BottomDatePickerDialog(Context context) {
        super(context);
    }

    @Override
    public void bindView(View view) {
        /**
         * 时间选择器
         */
        mPickerView = view.findViewById(R.id.date_picker);
        /**
         * 确认
         */
        view.findViewById(R.id.tv_sure).setOnClickListener(view1 -> {
            // Without a listener the date is never read, but the sheet still closes afterwards.
            if (mOnClickListener != null) {
                String date = mPickerView.getDate();
                mOnClickListener.onClick(date);
            }
            BottomDatePickerDialog.this.dismiss();
        });
        /**
         * 取消
         */
        view.findViewById(R.id.iv_close_dialog).setOnClickListener(view12 -> {
            BottomDatePickerDialog.this.dismiss();
        });
    }

    /**
     * 设置显示数据
     *
     * @param date     匹配
     * @param listener 监听器
     */
    public void setData(String date, OnClickListener listener) {
        //初始化
        if (!Utils.isEmpty(date)) {
            // A date that Utils.isEmpty treats as empty leaves the picker on whatever date it
            // already shows.
            mPickerView.setDate(date);
        }
        mOnClickListener = listener;
    }

    @Override
    public void onAfter() {
        super.onAfter();
        // Cancel and outside-touch are off, so only the confirm button or the close icon dismisses
        // the sheet.
        mQMUIBottomSheet.setCancelable(false);
        mQMUIBottomSheet.setCanceledOnTouchOutside(false);
    }

    /**
     * 提供对话框布局的ID
     *
     * @return 布局ID
     */
    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bottom_date_picker;
    }

    /**
     * 消息回调接口
     */
    public interface OnClickListener {
        void onClick(String date);
    }
}
