package com.cn.teltero.utils;

import com.google.gson.Gson;

/**
 * The Gson that parses server replies (HttpClient's converter).
 */
public class GsonUtils {
    private static Gson gson;

    public static synchronized Gson instance() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
