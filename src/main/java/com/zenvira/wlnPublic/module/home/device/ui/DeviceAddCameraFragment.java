/*
 * Shows the wifi camera add screen and starts the manual-entry step with the room id it was given.
 * newInstance stores roomId in the arguments and initView reads it back, so the id is kept in the
 * Bundle when the fragment is recreated. The next button opens DeviceAddInputFragment under
 * request code 888. When that flow comes back with RESULT_OK, onFragmentResult passes RESULT_OK on
 * to this fragment's own caller and pops the stack up to and including this fragment. The error
 * link only shows a TipDialog with help text.
 */
package com.zenvira.wlnPublic.module.home.device.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.base.BaseFragment;
import com.zenvira.wlnPublic.dialog.TipDialog;
import com.zenvira.wlnPublic.util.ViewOnClickUtils;

/**
 * @desc : wifi摄像头添加
 */
public class DeviceAddCameraFragment extends BaseFragment {
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;

    private String roomId;

    public static DeviceAddCameraFragment newInstance(String roomId) {
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        DeviceAddCameraFragment fragment = new DeviceAddCameraFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        mTopBar.setTitle("wifi摄像头添加").setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftBackImageButton().setOnClickListener(view -> popBackStack());
        // Arguments are null only when the fragment was built without newInstance; roomId then
        // stays null and is passed on as null.
        if(getArguments() != null){
            roomId = getArguments().getString("roomId");
        }
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if(requestCode == 888 && resultCode == Activity.RESULT_OK){
            setFragmentResult(Activity.RESULT_OK,null);
            getBaseFragmentActivity().popBackStackInclusive(DeviceAddCameraFragment.class);
        }
    }
    @OnClick({R.id.btn_next, R.id.tv_error})
    public void onViewClicked(View view) {
        // A tap that ViewOnClickUtils.isFastClick flags is dropped, so a double tap cannot start
        // two input screens.
        if (ViewOnClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_next:
                startFragmentForResult(DeviceAddInputFragment.newInstance(roomId, null), 888);
                break;
            case R.id.tv_error:
                TipDialog tipDialog = new TipDialog(getActivity());
                tipDialog.setData(getString(R.string.tip_add_camera));
                tipDialog.show();
                break;
        }
    }

    @Override
    public int getContextViewId() {
        return R.layout.fragment_device_add_camera;
    }
}
