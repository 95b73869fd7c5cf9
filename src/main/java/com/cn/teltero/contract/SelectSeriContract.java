/*
 * Lets the car-series picker ask for the series of one brand, identified by brandId, and receive
 * them as a CarSeriesBean list or an error.
 */
package com.cn.teltero.contract;

import com.cn.teltero.base.IBasePresenter;
import com.cn.teltero.model.bean.CarSeriesBean;
import com.cn.teltero.utils.rx.ApiException;

import java.util.List;

/**
 * 选择车系
 */
public interface SelectSeriContract {
    interface Presenter extends IBasePresenter<View> {
        void getSeriList(String brandId);
    }

    interface View {
        void loadSeriList(List<CarSeriesBean> list);

        void error(ApiException e);
    }
}
