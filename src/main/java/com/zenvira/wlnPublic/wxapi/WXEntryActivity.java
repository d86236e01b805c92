/*
 * Receives results the WeChat SDK sends back and turns them into RxBus events. onCreate builds the
 * SDK handle from the app id stored as JSON in shared preferences, then gives the launching intent
 * to the SDK, which calls onReq or onResp. A successful login posts the auth code and a successful
 * share posts an empty string. Denial and cancel only show a toast. Every path ends by finishing
 * the activity.
 */
package com.zenvira.wlnPublic.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenvira.wlnPublic.R;
import com.zenvira.wlnPublic.api.result.entity.WxConfigInfo;
import com.zenvira.wlnPublic.base.BaseActivity;
import com.zenvira.wlnPublic.rxbus.RxBus;
import com.zenvira.wlnPublic.util.Utils;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI mWxApi;

    @Override
    protected int getContextViewId() {
        return R.id.wx;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The config must already be saved under WX_APP_ID_KEY. Gson returns null for the empty
        // default, so getAndroidAppId would then throw.
        mWxApi = WXAPIFactory.createWXAPI(this, new Gson().fromJson(SPUtils.getInstance().getString("WX_APP_ID_KEY", ""), WxConfigInfo.class).getAndroidAppId(), false);
        mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent before the SDK reads it.
        setIntent(intent);
        mWxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are not acted on; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {

            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Utils.showToast("已拒绝授权");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Utils.showToast("已取消");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    // A response of type 1 is treated as a login and cast to SendAuth.Resp to read
                    // its code.
                    case 1:
                        //登录回调
                        String code = ((SendAuth.Resp) resp).code;
                        // Subscribers tagged WX_LOGIN_SUCCESS_CODE receive the code string.
                        RxBus.getDefault().post(code, "WX_LOGIN_SUCCESS_CODE");
                        break;
                    case 2:
                        //分享回调
                        RxBus.getDefault().post("", "WX_SHARE_SUCCESS_CODE");
                        break;
                }
                finish();
                break;
            // Other error codes, and successful responses of any other type, close the activity
            // without posting anything.
            default:
                finish();
                break;
        }
    }
}
