/*
 * Handles sign-in: sending an SMS code, logging in with phone and code, logging out, and restoring
 * a saved user at start. Results are written into the global AppInfo state, the HTTP client is
 * refreshed after the user changes, and the view is told through its callbacks. Errors reach the
 * view's error callback, with anything that is not an ApiException wrapped under code -10.
 */
package com.cn.teltero.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.cn.teltero.base.BasePresenter;
import com.cn.teltero.common.AppInfo;
import com.cn.teltero.contract.LoginContract;
import com.cn.teltero.model.bean.User;
import com.cn.teltero.model.bean.check.api.CtpEngineer;
import com.cn.teltero.utils.SharedPreferencesUtils;
import com.cn.teltero.utils.rx.ApiException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import io.reactivex.disposables.Disposable;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    private Activity activity;
    public LoginPresenter(Activity activity) {
        this.activity=activity;
    }

    /**
     * 异常捕获
     */
    private void doError(Throwable e) {
        // A null error, as doLogin passes when the response is empty, is wrapped with code -10 as
        // well.
        if (e instanceof ApiException) {
            mView.error((ApiException) e);
        } else {
            mView.error(new ApiException(e, -10));
        }
    }

    @Override
    public void checkInput(String s) {

    }

    //发送短信
    @Override
    public void sendSms(String phone) {
        Disposable disposable  = dataManager.httpClient.sendSms(phone).
                doOnNext(result -> mView.finishSendSms())
                .doOnError(e -> doError(e))
                .subscribe();
        compositeDisposable.add(disposable);
    }

    //登录
    @Override
    public void doLogin(User user, String phone, String code) {
        Disposable disposable  = dataManager.httpClient.loginPwd(phone,code).
                doOnNext(model -> {
                    if (model != null ) {
                        // The entered code is stored as the user's password before the user is
                        // saved globally.
                        model.setPassword(code);
                        saveLoginInfo(model);
                    } else {
                        doError(null);
                    }
                })
                .doOnError(e ->  doError(e))
                .subscribe();
        compositeDisposable.add(disposable);
    }

    @Override
    public void logOut() {
        Disposable disposable  = dataManager.httpClient.logOut(AppInfo.userId).
                doOnNext(result -> {
                    // Clearing the saved user JSON makes checkLogin return false on the next
                    // start.
                    SharedPreferencesUtils.ContentValue values=new SharedPreferencesUtils
                            .ContentValue("user", "");
                    SharedPreferencesUtils.getInstance().putValues(values);
                    AppInfo.logOut();
                    dataManager.httpClient.refreshClient();
                    mView.logOutSuccess();
                })
                .doOnError(e -> doError(e))
                .subscribe();
        compositeDisposable.add(disposable);

    }

    /**
     * 检查是否已登录
     */
    public boolean checkLogin() {
        String json =SharedPreferencesUtils.getInstance().getString("user");
        // Reset before parsing, so it stays false on every path that returns false.
        AppInfo.isLogin =false;
        if (!TextUtils.isEmpty(json)) {
            Gson gson=new Gson();
            Type type=new TypeToken<CtpEngineer>() {
            }.getType();
            CtpEngineer user=gson.fromJson(json, type);
            // the offline-exam login saves a user without an engineerId: not a logged-in user
            if (user==null || user.getEngineerId()==null) {
                return false;
            }
            AppInfo.user=user;
            AppInfo.userId=user.getEngineerId();
            AppInfo.isLogin=true;
            // For a restored user the client is refreshed before the view is told to log in
            // automatically.
            dataManager.httpClient.refreshClient();
            mView.autoLogin();
            return true;
        }
        return false;
    }

    /**
     * 保存全局登录信息
     */
    private void saveLoginInfo(CtpEngineer user) {
        // AppInfo is filled first, then refreshUserInfo and the client refresh run, and only then
        // is the view told login finished.
        AppInfo.isLogin=true;
        AppInfo.user=user;
        AppInfo.userId=user.getEngineerId();
        AppInfo.refreshUserInfo();
        dataManager.httpClient.refreshClient();
        mView.finishLogin();
    }




}
