/*
 * Connects the exam screen to its presenter, which loads questions, submits the answered list and
 * looks up one error's detail by its long id. Questions travel as CtpQuestion lists in both
 * directions.
 */
package com.cn.teltero.contract;

import com.cn.teltero.base.IBasePresenter;
import com.cn.teltero.model.bean.CtpQuestion;
import com.cn.teltero.utils.rx.ApiException;

import java.util.List;

/**
 * 考试的题目相关
 */
public interface UserTestContract {
    interface Presenter extends IBasePresenter<View> {
        void queryTestQuestion();

        void submitTest(List<CtpQuestion> list);

        //查询错题详情
        void queryErrorDetail(long testErrorId);



    }

    interface View {

        void error(ApiException e);


        void loadTest(List<CtpQuestion> list);

        void submitSuccess();
    }
}
