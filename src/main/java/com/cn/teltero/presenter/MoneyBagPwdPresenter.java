/*
 * Drives the wallet-password screen: it sends an SMS code, sets the password with that code, and
 * verifies an entered password. Each method starts one HTTP request and reports success through a
 * matching view callback. Any failure goes through doError, which forwards an ApiException as it
 * is and wraps any other throwable in an ApiException with code -10. Every subscription is added
 * to the inherited compositeDisposable.
 */
package com.cn.teltero.presenter;

import com.cn.teltero.base.BasePresenter;
import com.cn.teltero.common.AppInfo;
import com.cn.teltero.contract.MoneyBagPwdContract;
import com.cn.teltero.utils.rx.ApiException;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MoneyBagPwdPresenter extends BasePresenter<MoneyBagPwdContract.View> implements MoneyBagPwdContract.Presenter {

    private void doError(Throwable e){
        if (e instanceof ApiException) {
            mView.error((ApiException) e);
        } else {
            mView.error(new ApiException(e, -10));
        }
    }

    @Override
    public void sendSms(String phone) {
        Disposable disposable = dataManager.httpClient.sendSms(phone)
                .doOnNext(s -> mView.sendSmsSuccess())
                .doOnError(e -> doError(e))
                .subscribe();
        compositeDisposable.add(disposable);
    }

    /**
     * Both password entries and the SMS code are passed through as given; this method does not
     * compare pwd1 with pwd2 before sending them.
     */
    @Override
    public void setPwd(String pwd1, String pwd2, String code) {
        Disposable disposable = dataManager.httpClient.setMoneyBagPwd(pwd1,pwd2,code)
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        doError(throwable);
                    }
                })
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        mView.setSuccess();
                    }
                }).subscribe();
        compositeDisposable.add(disposable);
    }

    @Override
    public void verPwd(String pwd){
        // The user is identified by the static AppInfo.userId, which is read when the call is
        // made.
        Disposable disposable = dataManager.httpClient.verifyMoneyBagPwd(AppInfo.userId,pwd)
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        doError(throwable);
                    }
                })
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        mView.verSuccess();
                    }
                }).subscribe();
        compositeDisposable.add(disposable);
    }
}
