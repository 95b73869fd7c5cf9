/*
 * Contract through which a presenter is handed the view it drives.
 */
package com.cn.teltero.base;

public interface IBasePresenter<V> {

    public void attachView(V view);
}
