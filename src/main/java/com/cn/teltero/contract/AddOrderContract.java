/*
 * Defines the order-placing screen's presenter and view pair: the view asks the presenter for a
 * price, to save an order or to fetch a payment code. The presenter answers through the matching
 * view callback or through error.
 */
package com.cn.teltero.contract;

import com.cn.teltero.base.IBasePresenter;
import com.cn.teltero.model.bean.check.api.CtpOrder;
import com.cn.teltero.utils.rx.ApiException;

/**
 * 下单
 */
public interface AddOrderContract {

    interface Presenter extends IBasePresenter<View> {
        void getOrderPrice(int carModel, int carWay, String

                modelNumber, int placeId, boolean isUpdate);

        void saveOrder(CtpOrder ctpOrder);

        void getPayCode(String orderId);
    }

    interface View {
        void showOrderPrice(String showPrice);

        void saveSuccess(String orderId);

        /**
         * Receives the payment code together with the id of the order it belongs to, so the view
         * can match the two.
         */
        void loadPayCode(String payCode, String orderId);

        void error(ApiException e);


        void sendSmsSuccess();
    }

}
