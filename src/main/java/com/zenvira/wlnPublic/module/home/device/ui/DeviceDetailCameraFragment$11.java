package com.zenvira.wlnPublic.module.home.device.ui;

import android.os.Bundle;

import com.qmuiteam.qmui.arch.QMUIFragmentActivity;
import com.zenvira.wlnPublic.dialog.BottomSelectLightSceneDialog;

/**
 * Color-light counterpart of the white-light listener. Unlike that one, onEdit opens the scene
 * editor.
 */
class DeviceDetailCameraFragment$11
		implements BottomSelectLightSceneDialog.OnClickListener {
	final DeviceDetailCameraFragment this$0;

	DeviceDetailCameraFragment$11(
			DeviceDetailCameraFragment deviceDetailCameraFragment) {
		this.this$0 = deviceDetailCameraFragment;
	}

	@Override
	public void onClick(String string) {
		this.this$0.curLType = string;
		this.this$0.mPresenter.lightControl(
				this.this$0.deviceId,
				this.this$0.curLType,
				this.this$0.mPresenter.getColorLightMode(
						this.this$0.mColorLightParam,
						this.this$0.curLType));
	}

	@Override
	public void onEdit(String string) {
		// No Intent can be built without an attached activity, so the tap is dropped.
		if (this.this$0.getActivity() == null) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("type", string);
		bundle.putParcelable("info", this.this$0.mPresenter.getColorLightMode(
						this.this$0.mColorLightParam,
						this.this$0.curLType));
		// The result comes back to this fragment tagged with request code 444.
		this.this$0.startActivityForResult(QMUIFragmentActivity.intentOf(
				this.this$0.getActivity(), DeviceSetLightSceneActivity.class,
				DeviceSetLightSceneFragment.class,
					bundle), 444);
	}
}
