/*
 * Drives the third-party login flow: getWechatUserInfo takes a code, an openId is saved, or it is
 * bound with a car number and phone. toBindPhone hands the view a User when a phone still has to
 * be collected.
 */
package com.cn.teltero.contract;

import com.cn.teltero.base.IBasePresenter;
import com.cn.teltero.model.bean.User;
import com.cn.teltero.utils.rx.ApiException;

public interface WechatLoginContract {
    interface Presenter extends IBasePresenter<View> {
        void getWechatUserInfo(String code);

        void saveOpenId(String openId);

        void bind(String carNumber,String phoneStr,String openId);
    }

    interface View {
        void error(ApiException e);

        void saveOpenIdSuccess();

        void finishLogin();

        void toBindPhone(User user);
    }
}
