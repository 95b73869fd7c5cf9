/*
 * Loads the car series of one brand for the series picker. getSeriList passes a non-null list to
 * loadSeriList and reports failures through doError, which keeps the code of an ApiException and
 * gives any other throwable code -10.
 */
package com.cn.teltero.presenter;

import com.cn.teltero.base.BasePresenter;
import com.cn.teltero.contract.SelectSeriContract;
import com.cn.teltero.utils.rx.ApiException;

import io.reactivex.disposables.Disposable;

/**
 * 选择车系业务类
 */

public class SelectSeriPresenter extends BasePresenter<SelectSeriContract.View> implements SelectSeriContract.Presenter {

    private void doError(Throwable throwable){
        if (throwable instanceof ApiException){
            mView.error((ApiException)throwable);
        }else{
            mView.error(new ApiException(throwable , -10));
        }
    }

    @Override
    public void getSeriList(String brandId) {
        Disposable disposable = dataManager.httpClient.getCarSeriesList(brandId)
                .doOnNext(carSeries -> {
                    if (carSeries == null){
                        // A null list is reported directly as an ApiException with code -10, the
                        // same code doError uses for errors that are not ApiExceptions.
                        mView.error(new ApiException(null , -10));
                        return;
                    }
                    mView.loadSeriList(carSeries);
                })
                .doOnError(throwable -> {
                    doError(throwable);
                }).subscribe();
        compositeDisposable.add(disposable);
    }
}
