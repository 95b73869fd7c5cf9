/*
 * Loads the engineer's test summaries and sends requests to add a test. Each result goes to a view
 * callback, and each error goes through doError, which keeps an ApiException and wraps anything
 * else with code -10. The last loaded list is kept in ctpTestList.
 */
package com.cn.teltero.presenter;

import com.cn.teltero.base.BasePresenter;
import com.cn.teltero.contract.TestHistoryContract;
import com.cn.teltero.model.bean.CtpTest;
import com.cn.teltero.utils.rx.ApiException;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 测试历史业务类
 */

public class TestHistoryPresenter extends BasePresenter<TestHistoryContract.View> implements TestHistoryContract.Presenter {

    /**
     * Replaced by each getList response; nothing else in this class reads it.
     */
    private List<CtpTest> ctpTestList;

    private void doError(Throwable throwable){
        if (throwable instanceof ApiException){
            mView.error((ApiException)throwable);
        }else{
            mView.error(new ApiException(throwable , -10));
        }
    }

    @Override
    public void getList() {
        Disposable disposable = dataManager.httpClient.queryTestSum()
                .doOnNext(new Consumer<List<CtpTest>>() {
                    @Override
                    public void accept(List<CtpTest> ctpTests) throws Exception {
                        // Stored first, then the same list reference is passed to the view.
                        ctpTestList = ctpTests;
                        mView.loadList(ctpTestList);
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
    public void applyAddTest(long ctpTestId) {
        // The returned string is ignored; any emitted value counts as success and triggers
        // applySuccess.
        Disposable disposable = dataManager.httpClient.applyAddTest(ctpTestId)
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        mView.applySuccess();
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An exception thrown inside the doOnNext consumer above also ends up
                        // here.
                        doError(throwable);
                    }
                }).subscribe();
        compositeDisposable.add(disposable);
    }
}
