package com.cn.teltero.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cn.teltero.common.EnvironmentConstant;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AndroidUtils {

    /**
     * Hides the soft keyboard from the activity's focused view (or its window).
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Delivers the current time in ms on the main thread: the server's "Date" header (HEAD on
     * the API base), or the device clock when the server can't be reached or sends no date.
     */
    public static void getNetworkTime(NetworkTimeObserver observer) {
        Observable.fromCallable(() -> {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .build();
            Request request = new Request.Builder().url(EnvironmentConstant.BASE_URL).head().build();
            try (Response response = client.newCall(request).execute()) {
                Date date = response.headers().getDate("Date");
                if (date != null) {
                    return date.getTime();
                }
            } catch (Exception e) {
                LogUtils.saveNormalLog("getNetworkTime: " + e);
            }
            return System.currentTimeMillis();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Receives the time from getNetworkTime; override onNext.
     */
    public static class NetworkTimeObserver implements Observer<Long> {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(Long time) {
        }

        @Override
        public void onError(Throwable e) {
            LogUtils.saveErrorLog("getNetworkTime: " + e);
        }

        @Override
        public void onComplete() {
        }
    }
}
