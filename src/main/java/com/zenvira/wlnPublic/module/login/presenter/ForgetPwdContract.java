/*
 * Declares the single callback of the password-reset screen: the verification code was sent.
 */
package com.zenvira.wlnPublic.module.login.presenter;

public class ForgetPwdContract {

    public interface View{
        //发送验证码成功
        void sendCodeSuc();
    }

    interface Presenter{
    }

}
