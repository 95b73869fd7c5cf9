/*
 * Turns RxJava observer events into upload callbacks: each item reports success, an error reports
 * failure, and completion does nothing.
 */
package com.cn.teltero.model.http.file.DefaultObserver;

import io.reactivex.observers.DefaultObserver;

public abstract class FileUploadObserver<T> extends DefaultObserver<T> {

    public abstract void onUpLoadSuccess(T t);
    public abstract void onUpLoadFail(Throwable e);
    public abstract void onProgress(int progress);

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T t) {
        onUpLoadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onUpLoadFail(e);
    }

    public void onProgressChange(long bytesWritten, long contentLength) {
        // Multiplies before dividing so integer division keeps precision: 512 of 2048 bytes gives
        // 51200/2048 = 25. A contentLength of zero throws ArithmeticException.
        int progress = (int) (bytesWritten * 100 / contentLength);
        onProgress(progress);
    }

    public void cancelDisposable(){
        super.cancel();
    }
}
