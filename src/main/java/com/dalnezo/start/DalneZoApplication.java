/*
 * Application subclass that installs MultiDex as its base context attaches. In onCreate it stores
 * itself for getInstance and starts the SDK through YmSdkApi.initApplication with settings from
 * Constants.MiUnionParam. It registers itself as the listener whose onMiSplashEnd raises a static
 * flag.
 */
package com.dalnezo.start;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.dalnezo.sdk.conf.Constants;
import com.dalnezo.common.utils.LogUtil;
import com.dalnezo.sdk.api.MiSplashEndListener;
import com.dalnezo.sdk.api.YmInitParam;
import com.dalnezo.sdk.api.YmSdkApi;

/**
 * 建议 在AndroidManifest.xml中application标签添加 android:name=".DalneZoApplication"
 */

public class DalneZoApplication extends Application implements MiSplashEndListener {
    private static final String TAG = "DalneZoApplication";
    /**
     * Null until onCreate runs, so getInstance returns null before then.
     */
    private static DalneZoApplication mApp;
    public static boolean miSplashEnd = false;


    public static DalneZoApplication getInstance() {
        return mApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
        //初始化SDK

        YmInitParam initParam = new YmInitParam.Builder()
                .setEnableLog(false)
                .setEnableAdManager(true)
                .setAppId(Constants.MiUnionParam.APP_ID)
                .setAppKey(Constants.MiUnionParam.APP_KEY)
                .setGameCp(Constants.MiUnionParam.GAME_CP)
                .build();
        // Passing this as the listener is what lets onMiSplashEnd below be called.
        YmSdkApi.initApplication(this, initParam, this);
    }

    /**
     * 加载MultiDex
     */
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Runs before onCreate, so classes in secondary dex files can load during the SDK setup
        // there.
        MultiDex.install(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onMiSplashEnd() {
        LogUtil.i(TAG, "onMiSplashEnd callback");
        miSplashEnd = true;
    }
}
