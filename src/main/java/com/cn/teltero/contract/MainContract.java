/*
 * Lets the main screen ask its presenter for a newer app version, which comes back as a CtpVersion
 * or is reported as an ApiException.
 */
package com.cn.teltero.contract;

import com.cn.teltero.base.IBasePresenter;
import com.cn.teltero.model.bean.CtpVersion;
import com.cn.teltero.utils.rx.ApiException;

public interface MainContract {
    interface Presenter extends IBasePresenter<View> {
        void getNewVersion();
    }

    interface View {
        void showNewVersion(CtpVersion version);
        void error(ApiException e);
    }
}
