/*
 * Connects the order-list screen to its presenter, which loads or filters orders, cancels or
 * confirms one, fetches a payment code, and adds or cancels a module. Results come back through
 * the view's matching success callbacks, a shared error callback, and download-progress callbacks
 * for photo beans.
 */
package com.cn.teltero.contract;

import com.cn.teltero.base.IBasePresenter;
import com.cn.teltero.model.bean.SelectPhotoBean;
import com.cn.teltero.model.bean.check.api.CtpOrder;
import com.cn.teltero.utils.rx.ApiException;

import java.util.List;

/**
 * 订单相关
 */
public interface OrderListContract {
    interface Presenter extends IBasePresenter<View> {

        void getOrderList(int status, int payMethod, String carNumber);

        void cancelOrder(String modelNumber, String reson);

        void sureOrder(CtpOrder ctpOrder);

        void filterOrderList(String carNumber, String orderNumber, int carModelType, int timeType, String beginTime);

        void getPayCode(String orderId);

        /**
         * Takes the order object along with its id and the module number; addModuleSuccess hands a
         * CtpOrder back to the view.
         */
        void addModule(String orderId, int module, CtpOrder ctpOrder);

        void cancelModule(String orderId);
    }

    interface View {
        //下载对象相关
        void onSatrtDownloadBean(SelectPhotoBean bean);

        void onCurrentDownloadBean(SelectPhotoBean bean);

        void loadOrderList(List<CtpOrder> list);

        void getOrderSuccess(CtpOrder ctpRemply);

        void error(ApiException e);

        void cancelSuccess();

        void sureSuccess(CtpOrder ctpOrder);

        void loadPayCode(String payWeixinStr, String orderId);

        void postPersonCarSuccess(CtpOrder ctpOrder);

        void addModuleSuccess(CtpOrder ctpOrder);

        void cancelModuleSuccess();
    }
}
