/*
 * Connects the wallet password screen to a presenter that sets the password using an SMS code,
 * verifies an entered password and sends the SMS. Each step reports through its own success
 * callback.
 */
package com.cn.teltero.contract;

import com.cn.teltero.base.IBasePresenter;
import com.cn.teltero.utils.rx.ApiException;

public interface MoneyBagPwdContract {
    interface Presenter extends IBasePresenter<View> {
        void setPwd(String pwd, String codeStr, String newPWd);

        void verPwd(String pwd);

        void sendSms(String phone);
    }

    interface View {
        void setSuccess();

        void error(ApiException e);

        void verSuccess();

        void sendSmsSuccess();
    }
}
