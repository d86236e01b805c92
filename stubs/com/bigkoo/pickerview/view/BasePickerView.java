// Stand-in for Android-PickerView: only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * A bottom sheet with a cancel / submit bar above a row of wheels (NumberPickers). In dialog mode
 * it lives in its own Dialog; otherwise it is laid over the activity's content view.
 */
public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final Context context;

    private final FrameLayout rootView;
    private final LinearLayout contentContainer;
    protected final LinearLayout wheelsLayout;
    private Dialog mDialog;

    protected BasePickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
        context = pickerOptions.context;

        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A tap beside the sheet closes it.
        rootView.setOnClickListener(v -> dismiss());

        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setBackgroundColor(pickerOptions.bgColorTitle);
        TextView cancel = newButton("取消", pickerOptions.textColorCancel);
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = newButton("确定", pickerOptions.textColorConfirm);
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        titleBar.addView(cancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleBar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        titleBar.addView(submit, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentContainer.addView(titleBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(pickerOptions.dividerColor);
        // dividerColor is used here for one line under the title bar. The library uses it for the
        // selection lines on each wheel.
        contentContainer.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setOrientation(LinearLayout.HORIZONTAL);
        wheelsLayout.setGravity(Gravity.CENTER_VERTICAL);
        wheelsLayout.setBackgroundColor(pickerOptions.bgColorWheel);
        contentContainer.addView(wheelsLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (pickerOptions.isDialog) {
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setCancelable(true);
            mDialog.setContentView(rootView);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        } else {
            // In non-dialog mode this stub dims the activity behind the sheet with a fixed
            // translucent black. It does not read a background colour from the options.
            rootView.setBackgroundColor(0x60000000);
        }
    }

    private TextView newButton(String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeSubmitCancel);
        int padding = dp(14);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * A wheel styled from the options; its height leaves the configured spacing between rows.
     */
    protected NumberPicker newWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Before Android Q, NumberPicker has no text colour or size setters. Wheels then keep the
        // platform style and ignore textColorCenter and textSizeContent. textColorOut is never
        // applied in this stub, whereas the library colours the rows away from the centre with it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextColor(mPickerOptions.textColorCenter);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    mPickerOptions.textSizeContent, context.getResources().getDisplayMetrics()));
        }
        float textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                mPickerOptions.textSizeContent, context.getResources().getDisplayMetrics());
        int height = (int) (3 * textPx * (1 + mPickerOptions.lineSpacingMultiplier));
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, height, 1f));
        return wheel;
    }

    /**
     * A unit label shown once beside the wheel added before it.
     */
    protected void addLabel(String label) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setTextColor(mPickerOptions.textColorCenter);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeContent);
        wheelsLayout.addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the entries min..max of a wheel as the given labels, keeping the value within range.
     */
    protected static void setWheelValues(NumberPicker wheel, int min, int max, String[] labels) {
        int value = wheel.getValue();
        // The old labels must go before the range changes, or NumberPicker rejects the new range.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.max(min, Math.min(max, value)));
        wheel.setWrapSelectorWheel(false);
    }

    /**
     * Called when submit is tapped, before the picker closes.
     */
    protected abstract void returnData();

    public Dialog getDialog() {
        return mDialog;
    }

    /**
     * The sheet itself (title bar and wheels); its layout params are FrameLayout ones.
     */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        } else if (rootView.getParent() == null && context instanceof Activity) {
            ViewGroup decorView = ((Activity) context).findViewById(android.R.id.content);
            decorView.addView(rootView);
        }
    }

    /**
     * The sheet is removed at once, with no exit animation as the library plays.
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
