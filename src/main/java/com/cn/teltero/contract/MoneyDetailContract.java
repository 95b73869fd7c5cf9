/*
 * Lets the money-detail screen request one page of entries, filtered by type and a begin/end time
 * range. The presenter returns that page as a MoneyDetailBean list or reports an ApiException.
 */
package com.cn.teltero.contract;

import com.cn.teltero.base.IBasePresenter;
import com.cn.teltero.model.bean.MoneyDetailBean;
import com.cn.teltero.utils.rx.ApiException;

import java.util.List;

public interface MoneyDetailContract {
    interface Presenter extends IBasePresenter<View> {

        void getList(int type, String beginTime, String endTime, int pageNum, int pageSize);
    }

    interface View {
        void loadList(List<MoneyDetailBean> list);

        void error(ApiException e);
    }
}
