/*
 * Connects the test-history screen to a presenter that lists past tests and applies to add a test
 * by its id. It reports a CtpTest list, a success or an error.
 */
package com.cn.teltero.contract;

import com.cn.teltero.base.IBasePresenter;
import com.cn.teltero.model.bean.CtpTest;
import com.cn.teltero.utils.rx.ApiException;

import java.util.List;

public interface TestHistoryContract {
    interface Presenter extends IBasePresenter<View> {
        void getList();

        void applyAddTest(long testId);
    }

    interface View {
        void loadList(List<CtpTest> list);

        void error(ApiException e);

        void applySuccess();
    }
}
