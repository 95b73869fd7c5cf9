/*
 * Fetches the logged-in engineer's cash balance, stores it, and passes it to the view's
 * loadCashMoney. getCashOutMoney can then return the stored cash-out amount; it returns 0 while
 * nothing is stored. Errors reach the view through doError, wrapped with code -10 unless they are
 * already an ApiException.
 */
package com.cn.teltero.presenter;

import com.cn.teltero.base.BasePresenter;
import com.cn.teltero.common.AppInfo;
import com.cn.teltero.contract.MyMoneyBagContract;
import com.cn.teltero.model.bean.CashMoney;
import com.cn.teltero.utils.rx.ApiException;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MyMoneyBagPresenter extends BasePresenter<MyMoneyBagContract.View> implements MyMoneyBagContract.Presenter {

    CashMoney cashMoney;

    public double getCashOutMoney() {
        return cashMoney==null?0:cashMoney.getMoneyOut();
    }

    private void doError(Throwable e) {
        if (e instanceof ApiException) {
            mView.error((ApiException) e);
        } else {
            mView.error(new ApiException(e, -10));
        }
    }

    @Override
    public void getCashMoney() {
        Disposable disposable = dataManager.httpClient.getCashMoney(AppInfo.getUser().getEngineerId())
                .doOnNext(new Consumer<CashMoney>() {
                    @Override
                    public void accept(CashMoney cashMoney) throws Exception {
                        // The qualified name is needed because the callback parameter cashMoney
                        // shadows the field; a plain cashMoney = cashMoney would assign the
                        // parameter to itself.
                        MyMoneyBagPresenter.this.cashMoney = cashMoney;
                        mView.loadCashMoney(MyMoneyBagPresenter.this.cashMoney);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        doError(throwable);
                    }
                })
                .subscribe();
        compositeDisposable.add(disposable);
    }
}
