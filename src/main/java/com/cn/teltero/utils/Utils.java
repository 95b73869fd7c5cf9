package com.cn.teltero.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Holds the application context (set by BaseApplication) for reading assets.
 */
public class Utils {
    private static Context context;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    /**
     * Reads a file from assets as UTF-8 text; null when it cannot be read.
     */
    public static String getJson(String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtils.saveErrorLog("getJson " + fileName + ": " + e);
            return null;
        }
    }

    /**
     * A new random name (32 hex chars) for an uploaded file.
     */
    public static String getRandomKey() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
