/*
 * Shows a bottom, full-width three-level picker for province, city and area built from a
 * ProvinceEntity tree. The tree is flattened into three parallel name lists whose indexes line up,
 * so the indexes the listener gets map back as options[i].children[j].children[k]. up, center and
 * down are the initially selected indexes at each level.
 */
package com.zenvira.wlnPublic.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.AreaEntity;
import com.zenvira.wlnPublic.api.result.entity.CityEntity;
import com.zenvira.wlnPublic.api.result.entity.ProvinceEntity;

import java.util.ArrayList;
import java.util.List;

public class ProvinceOptionsUtils {
    public static void showOptionsPicker(Activity activity, List<ProvinceEntity> options, OnOptionsSelectListener optionsSelectListener, int up, int center, int down) {
        // Built in dialog mode, the mode the getDialog block below configures. Colors are ARGB;
        // submit and cancel text share one blue.
        OptionsPickerView pickerView = new OptionsPickerBuilder(activity, optionsSelectListener)
                .isDialog(true)
                .isRestoreItem(false)
                .setSelectOptions(up, center, down)
                .setLineSpacingMultiplier(2.0f)
                .setBgColor(0xFFFFFFFF)
                .setSubmitColor(0xFF3071F2)
                .setTitleBgColor(0xFFFFFFFF)
                .setCancelColor(0xFF3071F2)
                .setSubCalSize(16)
                .setContentTextSize(23)
                .setDividerColor(0xFFCDCDCD)
                .setTextColorCenter(0xFF000000)
                .setTextColorOut(0xff999999)//设置未选中项文字颜色
                .build();

        List<String> provinces = new ArrayList<>();
        List<List<String>> citys = new ArrayList<>();
        List<List<List<String>>> areas = new ArrayList<>();

        // Every province and city needs a non-null children list; an empty one still adds an empty
        // inner list, so positions at the deeper levels stay aligned.
        for (ProvinceEntity option : options) {
            provinces.add(option.getFullName());
            List<String> citysName = new ArrayList<>();
            List<List<String>> areaTwo = new ArrayList<>();
            for (CityEntity city : option.getChildren()) {
                citysName.add(city.getFullName());
                List<String> areaName = new ArrayList<>();
                for (AreaEntity cityTwo : city.getChildren()) {
                    areaName.add(cityTwo.getFullName());
                }
                areaTwo.add(areaName);
            }
            areas.add(areaTwo);
            citys.add(citysName);
        }
        // Lists go in at matching depths: citys.get(i) belongs to provinces.get(i), and
        // areas.get(i).get(j) to citys.get(i).get(j).
        pickerView.setPicker(provinces, citys, areas);

        //dialog 模式下，设置 dialog 的布局和动画
        Dialog mDialog = pickerView.getDialog();
        // The null checks let the picker still show when no dialog or window exists. The container
        // is stretched full width and pinned to the bottom with no side margins.
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                // Bottom gravity, a 0.4 dim and a full-width layout place the dialog as a sheet at
                // the screen bottom; setAttributes applies the width change.
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.4f);//设置阴影透明度
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
            }
        }
        pickerView.show();
    }
}
