/*
 * Loads pages of cash-out history, ten per page, for the logged-in user's engineer id plus the
 * given engineer code. The response is stored in mHistoryListBean before its list goes to the
 * view. As a result getCount and getCountMoney report that page's totals, or 0 before any load.
 * Errors go through doError, which wraps any failure that is not an ApiException with code -10.
 */
package com.cn.teltero.presenter;

import com.cn.teltero.base.BasePresenter;
import com.cn.teltero.common.AppInfo;
import com.cn.teltero.contract.MoneyHistoryContract;
import com.cn.teltero.model.bean.MoneyHistoryListBean;
import com.cn.teltero.utils.rx.ApiException;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MoneyHistoryPresenter extends BasePresenter<MoneyHistoryContract.View> implements MoneyHistoryContract.Presenter {
    private MoneyHistoryListBean mHistoryListBean;

    public int getCount(){
        return mHistoryListBean==null?0:mHistoryListBean.getCount();
    }

    public double getCountMoney(){
        return mHistoryListBean==null?0:mHistoryListBean.getCountAllOut();
    }

    public MoneyHistoryListBean getMoneyHistoryListBean(){
        return mHistoryListBean;
    }

    private void doError(Throwable e) {
        if (e instanceof ApiException) {
            mView.error((ApiException) e);
        } else {
            mView.error(new ApiException(e, -10));
        }
    }
    @Override
    public void getList(int page,String engineerCode) {
        // The engineer id is read from AppInfo.getUser() when the call is made, and getEngineerId
        // is called on that result directly.
        Disposable disposable = dataManager.httpClient.getCashOut(AppInfo.getUser().getEngineerId(),engineerCode,page,10)
                .doOnNext(new Consumer<MoneyHistoryListBean>() {
                    @Override
                    public void accept(MoneyHistoryListBean moneyHistoryListBean) throws Exception {
                        mHistoryListBean = moneyHistoryListBean;
                        mView.loadList(moneyHistoryListBean.getList());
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
