/*
 * Shows the add-device failure screen. The close button in the top bar and the retry button both
 * pop this fragment, which returns the user to the previous screen to try again. newInstance
 * passes an empty Bundle, and the fragment reads no arguments.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.base.BaseFragment;

/**
 * @desc : 设备添加错误页面
 */
public class DeviceAddErrorFragment extends BaseFragment {

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;

    static DeviceAddErrorFragment newInstance() {
        Bundle args = new Bundle();
        DeviceAddErrorFragment fragment = new DeviceAddErrorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        mTopBar.setTitle(R.string.add_device).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftImageButton(R.drawable.icon_close_black, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(v -> popBackStack());
    }


    @OnClick({R.id.btn_retry})
    public void onViewClicked(View view) {
        // Only btn_retry is bound to this handler; the default branch ignores any other id.
        switch (view.getId()) {
            case R.id.btn_retry:
                popBackStack();
                break;
            default:
                break;
        }
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_add_error;
    }
}
