/*
 * Lets the withdrawal-history screen request pages of past cash-outs filtered by cash type. The
 * results arrive as a MoneyHistoryBean list, or the failure arrives as an ApiException.
 */
package com.cn.teltero.contract;

import com.cn.teltero.base.IBasePresenter;
import com.cn.teltero.model.bean.MoneyHistoryBean;
import com.cn.teltero.utils.rx.ApiException;

import java.util.List;

public interface MoneyHistoryContract {
    interface Presenter extends IBasePresenter<View> {
        /**
         * 查询提现历史
         * @param pageNum 当前页
         * @param cashType 0  微信   1 银行卡
         */
        void getList(int pageNum, String cashType);
    }

    interface View {
        void error(ApiException e);

        void loadList(List<MoneyHistoryBean> list);
    }
}
