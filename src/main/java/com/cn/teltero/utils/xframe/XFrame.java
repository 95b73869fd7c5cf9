package com.cn.teltero.utils.xframe;

import android.content.Context;

/**
 * Holds the application context for the xframe helpers (toasts, density, clipboard).
 */
public class XFrame {
    private static Context context;

    public static void init(Context context) {
        XFrame.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
