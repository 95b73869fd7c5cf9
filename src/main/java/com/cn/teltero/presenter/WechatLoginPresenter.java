/*
 * Sends an openId to the server through the shared HTTP client and, on success, stores the
 * returned value on the current user, marks the app as logged in, refreshes the shared user info
 * and tells the view. Errors are handed to the view as an ApiException. The subscription is kept
 * in the inherited compositeDisposable.
 */
package com.cn.teltero.presenter;

import com.cn.teltero.base.BasePresenter;
import com.cn.teltero.common.AppInfo;
import com.cn.teltero.contract.WechatLoginContract;
import com.cn.teltero.model.bean.check.api.CtpEngineer;
import com.cn.teltero.model.http.HttpClient;
import com.cn.teltero.utils.rx.ApiException;

import io.reactivex.disposables.Disposable;

public class WechatLoginPresenter extends BasePresenter<WechatLoginContract.View> implements WechatLoginContract.Presenter {

    @Override
    public void getWechatUserInfo(String code) {

    }

    @Override
    public void bind(String openId, String phoneNumber, String nickName) {

    }

    @Override
    public void saveOpenId(String openId) {
        Disposable disposable = HttpClient.getInstance().saveOpenId(openId)
                .doOnNext(data -> {
                    // The returned value, not the argument, becomes the user's openId, and it is
                    // set before saving so the stored user carries it.
                    AppInfo.getUser().setOpenId(data);
                    saveLoginInfo(AppInfo.user);
                    mView.saveOpenIdSuccess();
                })
                .doOnError(throwable -> {
                    ApiException exception = (ApiException) throwable;
                    mView.error(exception);
                })
                .doOnComplete(() -> {

                })
                .subscribe();
        // Adding the Disposable to the shared container lets it be disposed together with the
        // presenter's other requests.
        compositeDisposable.add(disposable);
    }

    /**
     * 保存登录信息
     *
     * @param user 用户信息
     */
    private void saveLoginInfo(CtpEngineer user) {
        // The user and login flag are set first so that refreshUserInfo works from the new state.
        AppInfo.user = user;
        AppInfo.isLogin = true;

        AppInfo.refreshUserInfo();
    }

}
