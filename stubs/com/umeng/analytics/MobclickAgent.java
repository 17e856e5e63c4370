/*
 * Stand-in for the Umeng analytics SDK, which cannot be had here (see README): its calls only log.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onResume(Context context) {
        Log.i("MobclickAgent", "onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i("MobclickAgent", "onPause " + context.getClass().getName());
    }
}
