/*
 * Connects the registration screen to a presenter that sends SMS codes, registers a CtpEngineer,
 * loads the agreement and changes the password. Photo-bean download progress, success and errors
 * return through the view.
 */
package com.cn.teltero.contract;

import com.cn.teltero.base.IBasePresenter;
import com.cn.teltero.model.bean.SelectPhotoBean;
import com.cn.teltero.model.bean.check.api.CtpEngineer;
import com.cn.teltero.utils.rx.ApiException;

public interface RegisterContract {
    interface Presenter extends IBasePresenter<View> {
        void sendSms(String phone);

        void register(CtpEngineer ctpEngineer);

        void getAgreement();


        /**
         * Takes the phone, the new password and a verification code of the kind sendSms requests.
         */
        void changePwd(String phone, String password, String verifyCode);
    }

    interface View {
        //下载对象相关
        void onSatrtDownloadBean(SelectPhotoBean bean);

        void onCurrentDownloadBean(SelectPhotoBean bean);

        void error(ApiException e);

        void sendSmsSuccess();

        void registerSuccess();

        void getAgreementSuccess();


        void changeSuccess();
    }

}
