/*
 * Turns any Throwable from a network call into an ApiException with a numeric code and a message
 * for display. Every HTTP error gets code 1003, server errors keep their own code, parse failures
 * get 1001, connection and host lookup failures get 1002, an existing ApiException passes through
 * unchanged, and anything else gets 1000 plus an error-log entry. A 401 while logged in also has
 * side effects: the stored user is cleared, the session ends, and the login screen opens on the
 * main thread.
 */
package com.cn.teltero.utils.rx;

import android.content.Intent;
import android.net.ParseException;
import android.os.Handler;
import android.os.Looper;

import com.cn.teltero.common.AppInfo;
import com.cn.teltero.ui.activity.LoginActivity;
import com.cn.teltero.utils.LogUtils;
import com.cn.teltero.utils.SharedPreferencesUtils;
import com.cn.teltero.utils.xframe.XFrame;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionEngine {
    //对应HTTP的状态码
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    /**
     * Branch order matters: the first instanceof test that matches decides the code, so a
     * throwable that fits several branches gets the earliest one.
     */
    public static ApiException handleException(Throwable throwable) {
        ApiException ex;
        if (throwable instanceof HttpException){
            HttpException httpException = (HttpException) throwable;

            // The code is 1003 for every HTTP status; only the message depends on the status.
            ex = new ApiException(throwable, 1003);
            switch (httpException.code()){
                case UNAUTHORIZED:
                    // A 401 while logged out gets no message here. When logged in, the stored user
                    // is cleared before logout, and the login screen opens.
                    if(AppInfo.isLogin) {
                        LogUtils.saveNormalLog("检测到您的账号在其他地方登陆");
                        SharedPreferencesUtils.ContentValue contentValue = new SharedPreferencesUtils.ContentValue("user", "");
                        SharedPreferencesUtils.getInstance().putValues(contentValue);
                        AppInfo.logOut();
                        ex.message = "检测到您的账号在其他地方登陆";
                        // Back to the login screen, the screens of the old session closed.
                        Intent login = new Intent(XFrame.getContext(), LoginActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // Posting to the main looper lets startActivity run on the UI thread even
                        // when this is called from a background thread.
                        new Handler(Looper.getMainLooper()).post(() -> XFrame.getContext().startActivity(login));
                    }
                    break;
                default:
                    ex.message = "网络错误"; //均视为网络错误
                    break;
            }
            return ex;
        }else if (throwable instanceof ServerException){   //服务器返回的错误
            ServerException resultException = (ServerException) throwable;
            // The server's own code and message pass through unchanged, so callers can tell server
            // errors apart by that code.
            ex = new ApiException(resultException,resultException.code);
            ex.message = resultException.message;
            return ex;
        }else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException){
            ex = new ApiException(throwable, 1001);
            ex.message = "解析错误";
            return ex;
        }else if (throwable instanceof ConnectException){
            // This and the UnknownHostException branch share code 1002 and differ only in message.
            ex = new ApiException(throwable, 1002);
            ex.message = "连接失败";
            return ex;
        }else if (throwable instanceof UnknownHostException){
            ex = new ApiException(throwable, 1002);
            ex.message = "网络连接失败，请检查网络";
            return ex;
        }else if (throwable instanceof ApiException){
            // Returned as-is so an already mapped error is not wrapped a second time.
            return (ApiException) throwable;
        }else{
            ex = new ApiException(throwable, 1000);
            //未知异常,把异常信息贴出来,并记录错误日志
            ex.message = "未知错误" + throwable.toString();
            LogUtils.saveErrorLog("未知错误：" + throwable.toString());
            return ex;
        }
    }
}
