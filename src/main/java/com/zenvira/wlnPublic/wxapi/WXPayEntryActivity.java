/*
 * Receives WeChat pay results and relays them as RxBus events. It builds the SDK handle from the
 * app id stored as JSON in shared preferences, as the login entry activity does. The SDK calls
 * onResp, which picks an event by error code and response type. Every branch finishes the
 * activity.
 */
package com.zenvira.wlnPublic.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.WxConfigInfo;
import com.zenvira.wlnPublic.base.BaseActivity;
import com.zenvira.wlnPublic.rxbus.RxBus;
import com.zenvira.wlnPublic.util.Utils;

/**
 * Receives WeChat pay results. Denial, cancel and other errors post WX_PAY_ERROR_CODE, success posts
 * WX_PAY_SUCCESS_CODE, and both always carry an empty payload.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    
	private IWXAPI mWxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// WX_APP_ID_KEY must hold the saved config, since Gson yields null for the empty default.
		mWxApi = WXAPIFactory.createWXAPI(this, new Gson().fromJson(SPUtils.getInstance().getString("WX_APP_ID_KEY", ""), WxConfigInfo.class).getAndroidAppId(), false);
        mWxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);	
		// getIntent must return the new intent before the SDK reads it.
		setIntent(intent);
        mWxApi.handleIntent(getIntent(), this);
        finish();
	}

	@Override
	public void onReq(BaseReq baseReq) {
		// Requests are not handled; the activity only closes.
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode){
			//拒绝授权
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				// Denial, cancel and other errors all post the same tag, so a subscriber cannot
				// tell them apart. Only the toast differs, and other errors show none.
				RxBus.getDefault().post("","WX_PAY_ERROR_CODE");
				Utils.showToast("已拒绝授权");
				finish();
				break;
			//取消支付
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				RxBus.getDefault().post("","WX_PAY_ERROR_CODE");
				Utils.showToast("已取消支付");
				finish();
				break;
			//正确返回
			case BaseResp.ErrCode.ERR_OK:
				//支付回调
				if (resp.getType() == 5) {
					// Reached only for type 5. An ERR_OK of another type posts nothing and just
					// closes.
					Utils.showToast("支付成功");
					RxBus.getDefault().post("","WX_PAY_SUCCESS_CODE");
				}
				finish();
				break;
			// Other error codes post WX_PAY_ERROR_CODE, so a screen waiting for a pay result
			// learns of the failure.
			default:
				RxBus.getDefault().post("","WX_PAY_ERROR_CODE");
				finish();
				break;
		}
	}

	@Override
	protected int getContextViewId() {
		return R.id.wx;
	}
}
