/*
 * Pairs a presenter that submits one CtpCash withdrawal request with a view that learns of either
 * success or the failure as an ApiException.
 */
package com.cn.teltero.contract;

import com.cn.teltero.base.IBasePresenter;
import com.cn.teltero.model.bean.check.api.CtpCash;
import com.cn.teltero.utils.rx.ApiException;

/**
 * 提现
 */
public interface CashOutContract {
    interface Presenter extends IBasePresenter<View> {
        void cashOut(CtpCash ctpCash);
    }

    interface View {
        void cashOutSuccess();

        void error(ApiException e);
    }
}
