/*
 * Builds and shows bottom-anchored date pickers from the pickerview library, each tied to the
 * caller's Activity and reporting the choice through the supplied OnTimeSelectListener. Each
 * method fixes the initial selection in a Calendar, limits the wheels to a shared range, builds a
 * TimePickerView in dialog form with a common colour and text style, then reshapes that dialog to
 * span the full screen width and slide up from the bottom before calling show(). The two methods
 * that take a string parse it first; if parsing fails, they print the error and show nothing.
 */
package com.zenvira.wlnPublic.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zenvira.wlnPublic.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Holds only static methods and no state, so each call builds a fresh picker.
 */
public class TimePickerUtils {

    /**
     * 显示年月日选择器，默认选中当前日期
     *
     * @param mActivity mActivity
     * @param listener  listener
     */
    public static void showTimePicker(Activity mActivity, OnTimeSelectListener listener) {


        //当前时间
        Date date = new Date();
        // Preselects the current moment as the default wheel position.
        Calendar curCalendar = Calendar.getInstance();
        curCalendar.setTime(date);

        //时间选择器
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 is January. set(year, month, day) leaves the
        // hour, minute and second from getInstance() as they are, so both bounds carry the current
        // time of day.
        startDate.set(2010, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 0, 1);
        // isDialog(true) asks for the dialog form that getDialog() returns below. setRangDate
        // keeps scrolling between the two bounds just built.
        TimePickerView pvTimeBottom = new TimePickerBuilder(mActivity, listener)//年月日时分秒 的显示与否,不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(true)//是否显示为对齐样式
                .setDate(curCalendar)//传入默认时间  年月日时分秒
                .isDialog(true)
                .setRangDate(startDate, endDate) //起始-终止时间
                .setLineSpacingMultiplier(2.0f)//设置两横线之间的间隔倍数
                .setBgColor(0xFFFFFFFF) //滚轮背景颜色
                .setSubmitColor(0xFF3071F2)//确定按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setCancelColor(0xFF3071F2)//取消按钮文字颜色
                .setSubCalSize(16)
                .setContentTextSize(20)//滚轮文字大小
                .setDividerColor(0xFFCDCDCD)//分割线的颜色
                .setTextColorCenter(0xFF000000)//设置选中项的颜色
                .setTextColorOut(0xFF999999)//设置没有被选中项的颜色
                .build();
        // The layout and window changes run only when a dialog exists. Otherwise show() still runs
        // with the library's default placement.
        Dialog mDialog = pvTimeBottom.getDialog();
        if (mDialog != null) {

            // Full width, content height and bottom gravity, with zero side margins, make the
            // wheel panel fill the dialog's width and sit on its bottom edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTimeBottom.getDialogContainerLayout().setLayoutParams(params);

            // The window can be null, so the slide animation, bottom gravity, 40% dim and full
            // width are applied only when it is present.
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.4f);
                // The width is changed on the attributes object and written back with
                // setAttributes so the window picks up MATCH_PARENT.
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
            }
        }
        // show() comes last so the dialog appears already restyled.
        pvTimeBottom.show();
    }


    /**
     * Shows a year-and-month picker whose initial selection is parsed from endTime as yyyy-MM in
     * the default locale. Parsing reads from the start and ignores trailing text, so a yyyy-MM-dd
     * value still selects its year and month. Text that cannot be parsed at all ends in the catch
     * below, and no picker appears.
     */
    public static void showYearAndMonthPicker(Activity mActivity, String endTime, OnTimeSelectListener listener) {

        try {

            //传入的默认时间
            Date startDataTime = new SimpleDateFormat("yyyy-MM").parse(endTime);
            // If parse returned null, the Calendar keeps the current date.
            Calendar curCalendar = Calendar.getInstance();
            if (startDataTime != null) {
                curCalendar.setTime(startDataTime);
            }

            //当前时间
            Date date = new Date();
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(date);


            //时间选择器
            Calendar startDate = Calendar.getInstance();
            startDate.set(2010, 0, 1);
            Calendar endDate = Calendar.getInstance();
            endDate.set(2100, 0, 1);
            // Only the year and month wheels are enabled here, and isCenterLabel is not set, so
            // the library default applies for that option.
            TimePickerView pvTimeBottom = new TimePickerBuilder(mActivity, listener)//年月日时分秒 的显示与否,不设置则默认全部显示
                    .setType(new boolean[]{true, true, false, false, false, false})
                    .setDate(curCalendar)//传入默认时间  年月日时分秒
                    .isDialog(true)
                    .setRangDate(startDate, endDate) //起始-终止时间
                    .setLineSpacingMultiplier(2.0f)//设置两横线之间的间隔倍数
                    .setBgColor(0xFFFFFFFF) //滚轮背景颜色
                    .setSubmitColor(0xFF3071F2)//确定按钮文字颜色
                    .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                    .setCancelColor(0xFF3071F2)//取消按钮文字颜色
                    .setSubCalSize(16)
                    .setContentTextSize(20)//滚轮文字大小
                    .setDividerColor(0xFFCDCDCD)//分割线的颜色
                    .setTextColorCenter(0xFF000000)//设置选中项的颜色
                    .setTextColorOut(0xFF999999)//设置没有被选中项的颜色
                    .build();
            Dialog mDialog = pvTimeBottom.getDialog();
            if (mDialog != null) {

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);

                params.leftMargin = 0;
                params.rightMargin = 0;
                pvTimeBottom.getDialogContainerLayout().setLayoutParams(params);

                Window dialogWindow = mDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    dialogWindow.setDimAmount(0.4f);
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    dialogWindow.setAttributes(lp);
                }
            }
            pvTimeBottom.show();

        } catch (ParseException e) {
            // Only ParseException is caught. In that case the picker is never built and the
            // failure is only printed.
            e.printStackTrace();
        }

    }


    /**
     * 显示年月日选择器，默认选中传入的日期
     *
     * @param mActivity mActivity
     * @param endTime   yyyy-MM-dd 格式的默认日期
     * @param listener  listener
     */
    public static void showCurTimePicker(Activity mActivity, String endTime, OnTimeSelectListener listener) {


        // The default date must be in yyyy-MM-dd form. Exceptions other than ParseException
        // propagate to the caller.
        try {
            //传入的默认时间
            Date nowDataTime = new SimpleDateFormat("yyyy-MM-dd").parse(endTime);
            // Falls back to the current date when parse returns null. Range and styling match
            // showTimePicker; only the default selection comes from the caller.
            Calendar curCalendar = Calendar.getInstance();
            if (nowDataTime != null) {
                curCalendar.setTime(nowDataTime);
            }


            //时间选择器
            Calendar startDate = Calendar.getInstance();
            startDate.set(2010, 0, 1);
            Calendar endDate = Calendar.getInstance();
            endDate.set(2100, 0, 1);
            TimePickerView pvTimeBottom = new TimePickerBuilder(mActivity, listener)//年月日时分秒 的显示与否,不设置则默认全部显示
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .isCenterLabel(true)//是否显示为对齐样式
                    .setDate(curCalendar)//传入默认时间  年月日时分秒
                    .isDialog(true)
                    .setRangDate(startDate, endDate) //起始-终止时间
                    .setLineSpacingMultiplier(2.0f)//设置两横线之间的间隔倍数
                    .setBgColor(0xFFFFFFFF) //滚轮背景颜色
                    .setSubmitColor(0xFF3071F2)//确定按钮文字颜色
                    .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                    .setCancelColor(0xFF3071F2)//取消按钮文字颜色
                    .setSubCalSize(16)
                    .setContentTextSize(20)//滚轮文字大小
                    .setDividerColor(0xFFCDCDCD)//分割线的颜色
                    .setTextColorCenter(0xFF000000)//设置选中项的颜色
                    .setTextColorOut(0xFF999999)//设置没有被选中项的颜色
                    .build();
            Dialog mDialog = pvTimeBottom.getDialog();
            if (mDialog != null) {

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);

                params.leftMargin = 0;
                params.rightMargin = 0;
                pvTimeBottom.getDialogContainerLayout().setLayoutParams(params);

                Window dialogWindow = mDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    dialogWindow.setDimAmount(0.4f);
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    dialogWindow.setAttributes(lp);
                }
            }
            pvTimeBottom.show();
        } catch (ParseException e) {
            // A bad date string leaves the screen unchanged apart from the printed stack trace.
            e.printStackTrace();
        }


    }
}
