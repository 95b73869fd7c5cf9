package com.cn.teltero.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file for the whole app, opened by init (BaseApplication does it at start).
 */
public class SharedPreferencesUtils {
    private static SharedPreferencesUtils instance;
    private SharedPreferences sharedPreferences;

    public static synchronized SharedPreferencesUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesUtils();
        }
        return instance;
    }

    private SharedPreferencesUtils() {
    }

    public void init(Context context, String name) {
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Writes each key/value; the value's type (String, Integer, Long, Float, Boolean) picks the
     * setter, and a null value removes the key.
     */
    public void putValues(ContentValue... values) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (ContentValue value : values) {
            Object v = value.value;
            if (v == null) {
                editor.remove(value.key);
            } else if (v instanceof String) {
                editor.putString(value.key, (String) v);
            } else if (v instanceof Integer) {
                editor.putInt(value.key, (Integer) v);
            } else if (v instanceof Long) {
                editor.putLong(value.key, (Long) v);
            } else if (v instanceof Float) {
                editor.putFloat(value.key, (Float) v);
            } else if (v instanceof Boolean) {
                editor.putBoolean(value.key, (Boolean) v);
            } else {
                editor.putString(value.key, v.toString());
            }
        }
        editor.apply();
    }

    /** "" when the key is absent. */
    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    /** 0 when the key is absent. */
    public long getLong(String key) {
        return sharedPreferences.getLong(key, 0L);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    /**
     * 键值对
     */
    public static class ContentValue {
        String key;
        Object value;

        public ContentValue(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }
}
