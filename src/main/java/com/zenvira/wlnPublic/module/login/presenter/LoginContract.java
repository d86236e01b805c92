/*
 * Declares the callbacks the login screen receives: start, success and failure of the key fetch,
 * code sent, agreement list loaded, login success and failure, WeChat login start, success and
 * failure, and WeChat platform config loaded. Presenter declares no methods.
 */
package com.zenvira.wlnPublic.module.login.presenter;

import com.zenvira.wlnPublic.api.result.entity.AgreementInfo;
import com.zenvira.wlnPublic.api.result.entity.PublicKeyInfo;
import com.zenvira.wlnPublic.api.result.entity.UserInfo;
import com.zenvira.wlnPublic.api.result.entity.WxConfigInfo;

public class LoginContract {

    public interface View{
        //获取秘钥接口开始
        void getPublicKeyStart();
        //获取秘钥接口成功
        void getPublicKeySuc(PublicKeyInfo info);
        //获取秘钥接口失败
        void getPublicKeyFail();
        //发送验证码成功
        void sendCodeSuc();
        //获取协议列表成功
        void getPageInfoSuc(AgreementInfo agreementInfo);
        //登录接口成功
        void loginSuc(UserInfo info);
        //登录接口失败
        void loginFail();
        //微信登录接口开始
        void wxLoginStart();
        //微信登录接口成功
        void wxLoginSuc(UserInfo info);
        //微信登录接口失败
        void wxLoginFail();
        //获取微信公众平台配置
        void getWxConfigSuc(WxConfigInfo wxConfigInfo);
    }

    /**
     * Package-private and empty, so presenters implement it as a marker type only.
     */
    interface Presenter{
    }

}
