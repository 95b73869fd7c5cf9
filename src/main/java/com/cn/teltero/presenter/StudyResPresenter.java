/*
 * Fetches one page of study resources for the logged-in engineer and keeps the latest page's
 * response, so getCount and getStudyResListBean can read it once loadList has run. Errors reach
 * the view as ApiException through doError.
 */
package com.cn.teltero.presenter;

import com.cn.teltero.base.BasePresenter;
import com.cn.teltero.common.AppInfo;
import com.cn.teltero.contract.StudyResContract;
import com.cn.teltero.model.bean.StudyResListBean;
import com.cn.teltero.utils.rx.ApiException;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 学习中心
 */

public class StudyResPresenter extends BasePresenter<StudyResContract.View> implements StudyResContract.Presenter {

    private StudyResListBean studyResListBean;

    /**
     * Returns 0 before any page has loaded; after that, it returns the count from the most recent
     * response, whichever page was requested.
     */
    public int getCount(){
        if (studyResListBean == null){
            return 0;
        }
        return studyResListBean.getCount();
    }

    public StudyResListBean getStudyResListBean() {
        return studyResListBean;
    }

    private void doError(Throwable throwable){
        if (throwable instanceof ApiException){
            mView.error((ApiException)throwable);
        }else{
            mView.error(new ApiException(throwable , -10));
        }
    }

    @Override
    public void getList(int pageNo) {
        // The page size is fixed at 10. AppInfo.getUser() must return a user, or the call throws
        // before any request is made.
        Disposable disposable = dataManager.httpClient.
                getStudyResList(AppInfo.getUser().getEngineerId(), pageNo , 10)
                .doOnNext(new Consumer<StudyResListBean>() {
                    @Override
                    public void accept(StudyResListBean studyResListBean) throws Exception {
                        // Stored before loadList, so the view's callback already sees the new
                        // count and bean.
                        StudyResPresenter.this.studyResListBean = studyResListBean;
                        mView.loadList(studyResListBean.getList());
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        doError(throwable);
                    }
                }).subscribe();
        // The request is kept in compositeDisposable so it can be disposed together with the
        // presenter's other requests.
        compositeDisposable.add(disposable);
    }
}
