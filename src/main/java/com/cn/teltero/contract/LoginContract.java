/*
 * Connects the login screen to its presenter, which sends SMS codes, checks the phone input, logs
 * in with a password or a code, and logs out. Each outcome returns through its own view callback.
 */
package com.cn.teltero.contract;

import com.cn.teltero.base.IBasePresenter;
import com.cn.teltero.model.bean.User;
import com.cn.teltero.utils.rx.ApiException;

public interface LoginContract {
    interface Presenter extends IBasePresenter<View> {
        void sendSms(String phone);

        void doLogin(User user,String password,String verifyCode);

        void checkInput(String phone);

        void logOut();
    }

    interface View {


        void finishLogin();

        void error(ApiException e);

        void finishSendSms();

        void logOutSuccess();

        void autoLogin();
    }
}
