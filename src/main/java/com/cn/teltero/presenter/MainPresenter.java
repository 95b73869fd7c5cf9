/*
 * Asks the HTTP client for the latest app version and hands each result to the view's
 * showNewVersion. Failures go through doError, which passes an ApiException on unchanged and wraps
 * any other throwable in a new ApiException with code -10 before calling the view's error method.
 */
package com.cn.teltero.presenter;

import com.cn.teltero.base.BasePresenter;
import com.cn.teltero.contract.MainContract;
import com.cn.teltero.model.bean.CtpVersion;
import com.cn.teltero.utils.rx.ApiException;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {
    private void doError(Throwable e) {
        if (e instanceof ApiException) {
            mView.error((ApiException) e);
        } else {
            mView.error(new ApiException(e, -10));
        }
    }

    @Override
    public void getNewVersion() {
        Disposable disposable = dataManager.httpClient.getAppVersion()
                .doOnNext(new Consumer<CtpVersion>() {
                    @Override
                    public void accept(CtpVersion ctpVersion) throws Exception {
                        mView.showNewVersion(ctpVersion);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        doError(throwable);
                    }
                })
                .subscribe();
        // Adding the request to the inherited composite means that disposing that composite also
        // cancels this request.
        compositeDisposable.add(disposable);
    }
}
