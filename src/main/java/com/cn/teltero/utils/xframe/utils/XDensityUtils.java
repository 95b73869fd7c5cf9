/*
 * Converts between dp, px and sp with the display metrics of the context XFrame holds, so
 * XFrame.init must have run before any call.
 */
package com.cn.teltero.utils.xframe.utils;

import android.util.DisplayMetrics;

import com.cn.teltero.utils.xframe.XFrame;

/**
 * Unit conversions with the screen metrics of the application context.
 */
public class XDensityUtils {

    private static DisplayMetrics metrics() {
        return XFrame.getContext().getResources().getDisplayMetrics();
    }

    public static int dp2px(float dpValue) {
        // Adding 0.5 before the cast rounds positive values to nearest: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28px.
        return (int) (dpValue * metrics().density + 0.5f);
    }

    public static int px2dp(float pxValue) {
        return (int) (pxValue / metrics().density + 0.5f);
    }

    public static int px2sp(float pxValue) {
        return (int) (pxValue / metrics().scaledDensity + 0.5f);
    }
}
