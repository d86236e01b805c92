/*
 * Declares the callbacks the phone-binding screen receives: start, success and failure of the key
 * fetch, code sent, and start, success (with the user info) and failure of binding. Presenter
 * declares no methods.
 */
package com.zenvira.wlnPublic.module.login.presenter;

import com.zenvira.wlnPublic.api.result.entity.PublicKeyInfo;
import com.zenvira.wlnPublic.api.result.entity.UserInfo;

public class BindPhoneContract {

    public interface View{
        //获取秘钥接口开始
        void getPublicKeyStart();
        //获取秘钥接口成功
        void getPublicKeySuc(PublicKeyInfo info);
        //获取秘钥接口失败
        void getPublicKeyFail();
        //发送验证码成功
        void sendCodeSuc();
        //绑定手机号接口开始
        void bindStart();
        //绑定手机号接口成功
        void bindSuc(UserInfo info);
        //绑定手机号接口失败
        void bindFail();
    }

    interface Presenter{
    }

}
