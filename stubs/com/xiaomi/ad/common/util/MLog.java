/*
 * Stand-in for the Xiaomi ad mediation SDK, which cannot be had here (see README).
 */
package com.xiaomi.ad.common.util;

import android.util.Log;

public class MLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
