/*
 * Application class that sets up process-wide services in onCreate: multidex, the XFrame and Utils
 * helpers, the stored version name, a preferences store, two shared typefaces and a global RxJava
 * error handler. It also owns one lazily created video cache proxy reached through getProxy.
 */
package com.cn.teltero.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.multidex.MultiDex;

import com.cn.teltero.common.AppInfo;
import com.cn.teltero.utils.LogUtils;
import com.cn.teltero.utils.SharedPreferencesUtils;
import com.cn.teltero.utils.Utils;
import com.cn.teltero.utils.xframe.XFrame;
import com.danikula.videocache.HttpProxyCacheServer;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public class BaseApplication extends Application {

    private HttpProxyCacheServer proxy;
    public static Typeface typeface;
    public static Typeface typefaceBold;

    /**
     * Casts the application context, so this works only when the app class is BaseApplication; the
     * proxy is built on first request and reused after that.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        BaseApplication app = (BaseApplication) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //分包
        MultiDex.install(getApplicationContext());
        XFrame.init(this);
        try {
            // If the package lookup fails, the stack trace is printed and AppInfo.versionName
            // keeps its prior value.
            AppInfo.versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Utils.init(this);
        SharedPreferencesUtils.getInstance().init(getApplicationContext(), "car_balance_data");
        typeface = Typeface.createFromAsset(getAssets(), "fonts/song_simple.ttf");
        typefaceBold = Typeface.createFromAsset(getAssets(), "fonts/songbold.ttf");
        // Undeliverable RxJava errors are logged here instead of reaching the thread's
        // uncaught-exception handler and crashing the app.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                LogUtils.i("onRxJavaErrorHandler" + e);
            }
        });
    }
}
