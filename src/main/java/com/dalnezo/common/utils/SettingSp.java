package com.dalnezo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 设置存储，值保存在应用的 SharedPreferences 中
 */
public class SettingSp {
    private static final String SP_NAME = "ym_setting_sp";
    private static final SettingSp INSTANCE = new SettingSp();

    /**
     * Null until init runs, so every read or write before AdApiImpl.initSdk throws.
     */
    private SharedPreferences sp;

    public static SettingSp getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void setBooleanValue(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * A key never written reads as 0.
     */
    public long getLongValue(String key) {
        return sp.getLong(key, 0);
    }

    public void setLongValue(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }
}
