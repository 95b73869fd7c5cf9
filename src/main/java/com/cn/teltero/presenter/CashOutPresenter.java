/*
 * Submits a cash-out through the HTTP client and tells the view it succeeded only when the
 * returned string is non-empty. Empty results and errors both reach the view as ApiException, and
 * the subscription is kept in compositeDisposable.
 */
package com.cn.teltero.presenter;

import android.text.TextUtils;

import com.cn.teltero.base.BasePresenter;
import com.cn.teltero.contract.CashOutContract;
import com.cn.teltero.model.bean.check.api.CtpCash;
import com.cn.teltero.utils.rx.ApiException;

import io.reactivex.disposables.Disposable;

public class CashOutPresenter extends BasePresenter<CashOutContract.View> implements CashOutContract.Presenter {
    /**
     * Wraps any failure that is not an ApiException, including null, with code -10.
     */
    private void doError(Throwable throwable){
        if (throwable instanceof ApiException){
            mView.error((ApiException) throwable);
        }else {
            mView.error(new ApiException(throwable,-10));
        }
    }

    @Override
    public void cashOut(CtpCash ctpCash) {
        Disposable disposable = dataManager.httpClient.cashOut(ctpCash)
                .doOnNext(result->{
                    if (TextUtils.isEmpty(result)){
                        doError(null);
                    }else {
                        mView.cashOutSuccess();
                    }
                })
                .doOnError(this::doError)
                .subscribe();
        compositeDisposable.add(disposable);
    }
}
