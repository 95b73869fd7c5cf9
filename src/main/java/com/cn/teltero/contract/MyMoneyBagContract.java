/*
 * Lets the wallet screen fetch its balance figures, returned as one CashMoney holding moneyOut and
 * moneyAll, or an ApiException on failure.
 */
package com.cn.teltero.contract;

import com.cn.teltero.base.IBasePresenter;
import com.cn.teltero.model.bean.CashMoney;
import com.cn.teltero.utils.rx.ApiException;

public interface MyMoneyBagContract {
    interface Presenter extends IBasePresenter<View> {
        void getCashMoney();
    }

    interface View {
        void error(ApiException e);

        void loadCashMoney(CashMoney cashMoney);
    }
}
