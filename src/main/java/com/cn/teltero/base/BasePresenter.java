/*
 * Shared presenter base: each instance builds its own DataManager over the HttpClient singleton,
 * and attachView and detachView bracket the period in which a view and a disposable container
 * exist.
 */
package com.cn.teltero.base;

import com.cn.teltero.model.DataManager;
import com.cn.teltero.model.http.HttpClient;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BasePresenter<V> implements IBasePresenter<V> {

    protected Reference<V> mViewRef;
    protected V mView;
    protected DataManager dataManager;
    public CompositeDisposable compositeDisposable;

    public BasePresenter() {
        HttpClient client = HttpClient.getInstance();
        dataManager = new DataManager(client);
    }

    @Override
    public void attachView(V view) {
        mViewRef = new WeakReference<V>(view);
        // mView holds the view directly; detachView clears only mViewRef.
        mView = mViewRef.get();
        // A fresh container is made on each attach; detachView disposes it, which cancels every
        // subscription added in the meantime.
        compositeDisposable = new CompositeDisposable();
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }
}
