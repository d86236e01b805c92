package com.zenvira.wlnPublic.module.home.device.ui;

import com.zenvira.wlnPublic.dialog.BottomSelectLightSceneDialog;

/**
 * Listener for the white-light scene dialog. Editing is not offered here, so onEdit does nothing.
 */
class DeviceDetailCameraFragment$10
		implements BottomSelectLightSceneDialog.OnClickListener {
	final DeviceDetailCameraFragment this$0;

	DeviceDetailCameraFragment$10(
			DeviceDetailCameraFragment deviceDetailCameraFragment) {
		this.this$0 = deviceDetailCameraFragment;
	}

	@Override
	public void onClick(String string) {
		// curLType is stored first, so the white-light mode is derived from the type just picked.
		this.this$0.curLType = string;
		this.this$0.mPresenter.lightControl(
				this.this$0.deviceId,
				this.this$0.curLType,
				this.this$0.mPresenter.getWhiteLightMode(
						this.this$0.mWhiteLightParam,
						this.this$0.curLType));
	}

	@Override
	public void onEdit(String string) {
	}
}
