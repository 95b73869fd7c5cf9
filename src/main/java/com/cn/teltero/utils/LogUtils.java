/*
 * Sends messages to logcat under the one tag. The error variants also append a timestamped line to
 * error_log.txt through writeErrorFile. The String variant takes its context from XFrame, so
 * nothing reaches the file while that context is null.
 */
package com.cn.teltero.utils;

import android.content.Context;
import android.util.Log;

import com.cn.teltero.utils.xframe.XFrame;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App log: everything goes to logcat under one tag; error logs are also appended to
 * files/log/error_log.txt so they survive the session.
 */
public class LogUtils {
    private static final String TAG = "teltero";

    public static void i(String msg) {
        // String.valueOf logs a null message as the text "null".
        Log.i(TAG, String.valueOf(msg));
    }

    /** 普通日志 */
    public static void saveNormalLog(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /** 错误日志，同时写入文件 */
    public static void saveErrorLog(String msg) {
        Log.e(TAG, String.valueOf(msg));
        writeErrorFile(XFrame.getContext(), msg);
    }

    /** 错误日志（含堆栈），同时写入文件 */
    public static void saveErrorLog(Context context, Throwable e) {
        String stack = Log.getStackTraceString(e);
        Log.e(TAG, String.valueOf(e), e);
        // The file gets the exception's own text followed by its full stack trace.
        writeErrorFile(context, e + "\n" + stack);
    }

    private static void writeErrorFile(Context context, String msg) {
        if (context == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), "log");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // A new SimpleDateFormat each call, because that class is not thread-safe and errors can
        // be logged from any thread.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        // Append mode keeps earlier entries, so the file grows across sessions.
        try (FileWriter writer = new FileWriter(new File(dir, "error_log.txt"), true)) {
            writer.write(time + " " + msg + "\n");
        } catch (IOException e) {
            // Reported only to logcat, since going through saveErrorLog would try the failing file
            // again.
            Log.e(TAG, "saveErrorLog", e);
        }
    }
}
