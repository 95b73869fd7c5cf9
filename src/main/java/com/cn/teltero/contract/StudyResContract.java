/*
 * Lets the study-resources screen request one page of resources by page number and receive it as a
 * StudyResBean list, or an ApiException on failure.
 */
package com.cn.teltero.contract;

import com.cn.teltero.base.IBasePresenter;
import com.cn.teltero.model.bean.StudyResBean;
import com.cn.teltero.utils.rx.ApiException;

import java.util.List;

public interface StudyResContract {
    interface Presenter extends IBasePresenter<View> {

        void getList(int pageNum);
    }

    interface View {
        void loadList(List<StudyResBean> list);

        void error(ApiException e);
    }
}
