/*
 * Links the vehicle-check screen to its presenter: the view starts a check with a scan mode or
 * asks for an order's check data. The presenter reports loading text, photo-bean download
 * progress, save and submit outcomes, or errors through separate callbacks.
 */
package com.cn.teltero.contract;

import android.content.Context;

import com.cn.teltero.base.IBasePresenter;
import com.cn.teltero.model.bean.SelectPhotoBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;
import com.cn.teltero.model.bean.check.api.CtpOrder;
import com.cn.teltero.utils.rx.ApiException;

public interface CheckContract {
    interface Presenter extends IBasePresenter<View> {
        void doCheck(Context context,int scanMode);

        void getCheckData(CtpOrder ctpOrder);

    }

    interface View {

        void loadApiCheckData(UploadCheckBean data);

        void showloadingDialog(String show);

        void saveSuccess();

        void error(ApiException e);

        void submitSuccess();

        void scanSubmitSuccess();

        //下载对象相关
        void onSatrtDownloadBean(SelectPhotoBean bean);

        void onCurrentDownloadBean(SelectPhotoBean bean);


        /**
         * Kept apart from error so a failure while fetching check data can be handled by the view
         * separately from other failures.
         */
        void getCheckError(ApiException e);

        void doNothing();

    }

}
