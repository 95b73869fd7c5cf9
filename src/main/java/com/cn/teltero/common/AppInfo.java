package com.cn.teltero.common;

import android.text.TextUtils;

import com.cn.teltero.model.bean.check.api.CtpEngineer;
import com.cn.teltero.utils.SharedPreferencesUtils;
import com.google.gson.Gson;

/**
 * Global state of the running app: the logged-in engineer and a few flags. The user is kept as
 * JSON in the preference "user" so a later start can restore it.
 */
public class AppInfo {
    /** 当前登录的检测师 */
    public static CtpEngineer user;
    public static long userId;
    public static boolean isLogin;
    /** Filled from the package info at start; never null, because HeaderIntercept sends it. */
    public static String versionName = "";
    /** 检测师协议图片地址 */
    public static String agreementHttp;
    /** 本次登录中是否已输入过钱包密码 */
    public static boolean hasInputMoneyPwd;

    /**
     * Returns the user in memory, or the one saved in the preference "user" when memory holds
     * none (e.g. after the process was restarted). Null when neither exists.
     */
    public static CtpEngineer getUser() {
        if (user == null) {
            String json = SharedPreferencesUtils.getInstance().getString("user");
            if (!TextUtils.isEmpty(json)) {
                user = new Gson().fromJson(json, CtpEngineer.class);
            }
        }
        return user;
    }

    /**
     * Saves the current user as JSON in the preference "user"; a null user saves "".
     */
    public static void refreshUserInfo() {
        String json = user == null ? "" : new Gson().toJson(user);
        SharedPreferencesUtils.getInstance().putValues(new SharedPreferencesUtils.ContentValue("user", json));
    }

    /**
     * Clears the login state in memory and the saved user.
     */
    public static void logOut() {
        user = null;
        userId = 0;
        isLogin = false;
        hasInputMoneyPwd = false;
        SharedPreferencesUtils.getInstance().putValues(new SharedPreferencesUtils.ContentValue("user", ""));
    }
}
