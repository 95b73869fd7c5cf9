/*
 * Drives the add-order screen: it sends SMS codes, prices and creates orders, and fetches payment
 * codes through the HTTP client, reporting results and errors to the view. Saving takes two steps
 * when no amount is set. saveOrder stores the order and requests a price with isCreateOrder true.
 * The price callback then writes the amount back and calls saveOrder again, which submits the
 * order. Each subscription is added to compositeDisposable.
 */
package com.cn.teltero.presenter;

import android.text.TextUtils;

import com.cn.teltero.base.BasePresenter;
import com.cn.teltero.common.AppInfo;
import com.cn.teltero.contract.AddOrderContract;
import com.cn.teltero.model.bean.BaseFilterBean;
import com.cn.teltero.model.bean.CheckModeBean;
import com.cn.teltero.model.bean.UploadOrderBean;
import com.cn.teltero.model.bean.check.api.CtpOrder;
import com.cn.teltero.utils.NumericUtils;
import com.cn.teltero.utils.rx.ApiException;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class AddOrderPresenter extends BasePresenter<AddOrderContract.View> implements AddOrderContract.Presenter{
    private List<BaseFilterBean> mModuleList;
    private UploadOrderBean orderBean;
    /**
     * Holds the order that saveOrder parks while its price is fetched. The price callback reads
     * it, so it must be set before getOrderPrice runs with isCreateOrder true.
     */
    private CtpOrder ctpOrder;

    public List<BaseFilterBean> getmModuleList() {
        return mModuleList;
    }

    /**
     * Passes an ApiException through as is. Anything else, including the null passed for empty
     * results, is wrapped in an ApiException with code -10.
     */
    private void doError(Throwable throwable){
        if (throwable instanceof ApiException){
            mView.error((ApiException) throwable);
        }else {
            mView.error(new ApiException(throwable,-10));
        }
    }

    /**
     * Builds a fresh list on each call, one CheckModeBean per name, with the array index as id and
     * ensureType false. For example, two names yield ids 0 and 1.
     */
    public void setmModuleList(String[] modules) {
        mModuleList = new ArrayList<>();
        for (int i=0;i<modules.length;i++){
            CheckModeBean listBean = new CheckModeBean();
            listBean.setName(modules[i]);
            listBean.setId(i);
            listBean.setEnsureType(false);
            mModuleList.add(listBean);
        }
    }

    public UploadOrderBean getOrderBean() {
        return orderBean;
    }

    public void sendSms(String phone) {
        Disposable disposable = dataManager.httpClient.sendSms(phone)
                .doOnNext(result -> mView.sendSmsSuccess())
                .doOnError(this::doError)
                .subscribe();
        compositeDisposable.add(disposable);
    }

    @Override
    public void saveOrder(CtpOrder ctpOrder) {
        // A zero amount means the order has no price yet. The car price is truncated to int, and
        // the method returns here; the price callback resumes the save.
        if (ctpOrder.getOrderAmount()==0){
            this.ctpOrder = ctpOrder;
            getOrderPrice((int) ctpOrder.getCarPrice(),ctpOrder.getCheckMode(),ctpOrder.getCheckType(),ctpOrder.getInsureType(),true);
            return;
        }
        // Stamps the current user's engineer id and order flag 1 before submitting.
        ctpOrder.setEngineerId(AppInfo.getUser().getEngineerId());
        ctpOrder.setOrderFlag(1);
        Disposable disposable = dataManager.httpClient.addOrder(ctpOrder)
                .doOnNext(result->{
                    // An empty result string counts as a failure.
                    if (TextUtils.isEmpty(result)){
                        doError(null);
                    }else {
                        mView.saveSuccess(result);
                    }
                })
                .doOnError(this::doError)
                .subscribe();
        compositeDisposable.add(disposable);
    }

    @Override
    public void getOrderPrice(int carPrice, int checkMode, String checkType, int isRegistration,boolean isCreateOrder) {
        Disposable disposable = dataManager.httpClient.getOrderPirce(carPrice,checkMode,checkType,isRegistration)
                .doOnNext(new Consumer<Double>() {
                    @Override
                    public void accept(Double toatol) throws Exception {
                        if (toatol!=null){
                            // While creating an order, a zero total is treated as an error,
                            // because saveOrder would otherwise request the price again in an
                            // endless loop.
                            if (isCreateOrder){
                                //创建订单
                                if (toatol==0){
                                    doError(null);
                                    return;
                                }
                                ctpOrder.setOrderAmount(toatol);
                                saveOrder(ctpOrder);
                                return;
                            }
                            mView.showOrderPrice(NumericUtils.formatNum(toatol));
                        }else {
                            // A null total clears the shown price.
                            mView.showOrderPrice("");
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        doError(throwable);
                        // The price display is also cleared on error, so no stale price stays
                        // visible.
                        mView.showOrderPrice("");
                    }
                })
                .subscribe();
        compositeDisposable.add(disposable);
    }

    @Override
    public void getPayCode(String orderId) {
        Disposable disposable = dataManager.httpClient.getOrderPayCode(orderId)
                .doOnNext(result->{
                    // An empty pay URL is ignored, and no view callback runs.
                    if (!TextUtils.isEmpty(result.getPayUrl())){
                        mView.loadPayCode(result.getPayUrl(),orderId);
                    }
                })
                .doOnError(this::doError)
                .subscribe();
        compositeDisposable.add(disposable);
    }
}
