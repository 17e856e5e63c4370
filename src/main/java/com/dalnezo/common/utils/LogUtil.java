package com.dalnezo.common.utils;

import android.util.Log;

/**
 * 日志工具，IS_DEBUG 为 true 时才输出
 */
public class LogUtil {

    /**
     * Off by default; AdApiImpl.initSdk switches it on when YmInitParam enables the log.
     */
    public static boolean IS_DEBUG = false;

    public static void i(String tag, String msg) {
        if (IS_DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (IS_DEBUG) {
            Log.e(tag, msg);
        }
    }
}
