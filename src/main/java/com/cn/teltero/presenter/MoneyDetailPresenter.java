/*
 * Loads pages of money-detail records for the current user, ten per page, filtered by engineer,
 * order, status and pay type. Each response replaces mDetailListBean before its list reaches the
 * view's loadList, so the total getters always reflect the page loaded last. Failures go through
 * doError, which wraps any error that is not an ApiException with code -10.
 */
package com.cn.teltero.presenter;

import com.cn.teltero.base.BasePresenter;
import com.cn.teltero.common.AppInfo;
import com.cn.teltero.contract.MoneyDetailContract;
import com.cn.teltero.model.bean.MoneyDetailListBean;
import com.cn.teltero.utils.rx.ApiException;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MoneyDetailPresenter extends BasePresenter<MoneyDetailContract.View> implements MoneyDetailContract.Presenter {

    /**
     * This field is null until the first successful response. Until then getCount and
     * getCountMoney fall back to 0, and getMoneyHistoryListBean returns null.
     */
    private MoneyDetailListBean mDetailListBean;

    public int getCount(){
        return mDetailListBean==null?0:mDetailListBean.getCountOrder();
    }

    public double getCountMoney(){
        return mDetailListBean==null?0:mDetailListBean.getCountAll();
    }

    public MoneyDetailListBean getMoneyHistoryListBean(){
        return mDetailListBean;
    }

    private void doError(Throwable e) {
        if (e instanceof ApiException) {
            mView.error((ApiException) e);
        } else {
            mView.error(new ApiException(e, -10));
        }
    }
    @Override
    public void getList(int page,String engineerId,String orderId,int status,int payType) {
        // The client takes the page and the fixed size 10 last, after the filters, which is the
        // reverse of this method's own parameter order.
        Disposable disposable = dataManager.httpClient.getMoneyDetailList(AppInfo.userId,engineerId,orderId,status,payType,page,10)
                .doOnNext(new Consumer<MoneyDetailListBean>() {
                    @Override
                    public void accept(MoneyDetailListBean moneyDetailListBean) throws Exception {
                        mDetailListBean = moneyDetailListBean;
                        mView.loadList(moneyDetailListBean.getList());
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
