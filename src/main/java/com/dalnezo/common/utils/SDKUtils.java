/*
 * Static helpers for analytics setup, the app label, the cp id, hidden-API warning suppression and
 * toasts. They share no fields, so callers may use them in any order.
 */
package com.dalnezo.common.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * SDK 公共工具
 */
public class SDKUtils {

    public static void initUmengSDK(Context context) {
        // Registers analytics as a phone device with a null push secret. The two setters after it
        // then turn component logging off and encryption on.
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(false); // 设置组件化的Log开关
        UMConfigure.setEncryptEnabled(true);
    }

    /**
     * The application label from the manifest.
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * The cp id sent to the ad config server: the configured gameCp, or "" when none is set.
     */
    public static String getGameCpId(String gameCp) {
        return gameCp == null ? "" : gameCp;
    }

    /**
     * 去除弹出框
     */
    public static void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
        }

        // Any reflection failure, such as a class, method or field missing on this Android
        // release, is caught and ignored, so the caller is unaffected.
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // Passing null to invoke works because currentActivityThread is static, and it returns
            // the process's ActivityThread.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // Marking the warning as already shown stops the platform from displaying it for this
            // process.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
        }
    }

    /**
     * Shows the toast on the UI thread, whichever thread calls.
     */
    public static void showToast(final Activity activity, final String message) {
        // A null activity throws here, on the caller's thread, before anything is posted.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
