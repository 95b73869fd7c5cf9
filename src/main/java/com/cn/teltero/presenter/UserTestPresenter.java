/*
 * Runs the online test. queryTestQuestion loads questions, submitTest sends the answers and stores
 * the returned mark on the current user, and queryErrorDetail loads the questions of one earlier
 * test. The two loading calls share the view's loadTest callback. Errors from every call reach the
 * view as ApiException through doError.
 */
package com.cn.teltero.presenter;

import android.text.TextUtils;

import com.cn.teltero.base.BasePresenter;
import com.cn.teltero.common.AppInfo;
import com.cn.teltero.contract.UserTestContract;
import com.cn.teltero.model.bean.CtpQuestion;
import com.cn.teltero.utils.rx.ApiException;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 用户测试业务逻辑
 */

public class UserTestPresenter extends BasePresenter<UserTestContract.View> implements UserTestContract.Presenter {

    /**
     * Keeps an ApiException as it is; any other throwable becomes an ApiException with code -10.
     */
    private void doError(Throwable throwable){
        if (throwable instanceof ApiException){
            mView.error((ApiException)throwable);
        }else{
            mView.error(new ApiException(throwable , -10));
        }
    }

    @Override
    public void queryTestQuestion() {
        Disposable disposable = dataManager.httpClient.queryTestQuestion()
                .doOnNext(new Consumer<List<CtpQuestion>>() {
                    @Override
                    public void accept(List<CtpQuestion> ctpQuestions) throws Exception {
                        // loadTest receives both these questions and the ones from
                        // queryErrorDetail.
                        mView.loadTest(ctpQuestions);
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        doError(throwable);
                    }
                }).subscribe();
        compositeDisposable.add(disposable);
    }

    @Override
    public void submitTest(List<CtpQuestion> ctpQuestions) {
        // The reply is the mark as a string.
        Disposable disposable = dataManager.httpClient.submitTest(ctpQuestions)
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String mark) throws Exception {
                        // A null or empty mark leaves the stored score unchanged but still counts
                        // as success; a mark of "87.5" is saved as 87.5. A non-numeric mark makes
                        // parseDouble throw, and RxJava passes that exception on to doOnError, so
                        // doError reports it and submitSuccess is not called.
                        if (!TextUtils.isEmpty(mark)){
                            AppInfo.getUser().setTestMarkOnline(Double.parseDouble(mark));
                            // Called after the score is set, so it runs with the updated user.
                            AppInfo.refreshUserInfo();
                        }
                        mView.submitSuccess();
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        doError(throwable);
                    }
                }).subscribe();
        compositeDisposable.add(disposable);
    }

    @Override
    public void queryErrorDetail(long testId) {
        Disposable disposable = dataManager.httpClient.queryErrorDetail(testId)
                .doOnNext(new Consumer<List<CtpQuestion>>() {
                    @Override
                    public void accept(List<CtpQuestion> ctpQuestions) throws Exception {
                        // Reuses loadTest, so the error details arrive through the same callback
                        // as a new test's questions.
                        mView.loadTest(ctpQuestions);
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        doError(throwable);
                    }
                }).subscribe();
        compositeDisposable.add(disposable);
    }
}
