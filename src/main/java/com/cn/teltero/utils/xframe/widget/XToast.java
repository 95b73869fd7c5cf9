/*
 * Shows toasts on the application context stored by XFrame, so XFrame.init must have run first;
 * normal defaults to the short duration, while error always uses the long one.
 */
package com.cn.teltero.utils.xframe.widget;

import android.widget.Toast;

import com.cn.teltero.utils.xframe.XFrame;

/**
 * Toasts on the application context.
 */
public class XToast {

    public static void normal(String message) {
        normal(message, Toast.LENGTH_SHORT);
    }

    /**
     * @param duration Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1)
     */
    public static void normal(String message, int duration) {
        Toast.makeText(XFrame.getContext(), message, duration).show();
    }

    public static void error(String message) {
        Toast.makeText(XFrame.getContext(), message, Toast.LENGTH_LONG).show();
    }
}
