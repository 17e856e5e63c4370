/*
 * Android Application subclass that sets up third-party services once per process and exposes
 * itself through a static accessor. The system calls attachBaseContext first, which installs
 * multidex, and then onCreate. onCreate stores the instance, then initialises Umeng, the HyDJ game
 * SDK and the Mimo ad SDK in that order, and finally calls SDKUtils.closeAndroidPDialog.
 * onTerminate hands shutdown to HyDJ.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;

import com.gamesdk.common.utils.DebugUtil;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.hy.dj.HyDJ;
import com.xiaomi.hy.dj.InitCallback;
import com.dalnezo.common.utils.SDKUtils;
import com.dalnezo.sdk.conf.Constants;

public class MyApplication extends Application {

    private final static String TAG = "MyApplication";

    private static MyApplication mApp;

    public static MiAppInfo appInfo;
    public static boolean miSplashEnd = false;

    /**
     * Returns null until onCreate has stored the instance.
     */
    public static MyApplication getInstance() {
        return mApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any SDK initialisation, so code reached from those calls can already use
        // getInstance.
        mApp = this;
        SDKUtils.initUmengSDK(this);
        initMiSDK();
        initMiMoSDK();
        SDKUtils.closeAndroidPDialog();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here rather than in onCreate, because classes from secondary dex files can be
        // needed before onCreate starts.
        MultiDex.install(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        HyDJ.getInstance().onTerminate(this);
    }

    private void initMiSDK() {
        HyDJ.init(this,
                Constants.MiUnionParam.APP_ID,
                Constants.MiUnionParam.APP_KEY,
                new InitCallback() {
                    @Override
                    public void onInitCompleted() {
                        DebugUtil.e(TAG, " init MiSDK completed.");
                    }

                    @Override
                    public void onInitFail(String s) {
                        DebugUtil.e(TAG, " init MiSDK fail. " + s);
                    }
                });
    }

    private void initMiMoSDK() {
        // Debug mode is set before init so that it applies from the start.
        MimoSdk.setDebug(DebugUtil.IS_DEBUG);
        MimoSdk.init(this, Constants.MiUnionParam.APP_ID, "fake_app_key", "fake_app_token", new IMimoSdkListener() {
            @Override
            public void onSdkInitSuccess() {
                DebugUtil.e(TAG, "MiMo init success");
            }

            @Override
            public void onSdkInitFailed() {
                DebugUtil.e(TAG, "MiMo init failed");
            }
        });
    }

    /**
     * The type "INT" reads the entry with getInt and turns it into text; any other type uses
     * getString. A missing int key gives "0", and a failed package lookup returns "". The type
     * must not be null, and the local appInfo hides the static field of the same name.
     */
    private String getApplicationMetaData(String type, String name) {
        String ret = "";
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
        }

        if (appInfo != null) {
            if (type.equals("INT")) {
                ret = String.valueOf(appInfo.metaData.getInt(name));
            } else {
                ret = appInfo.metaData.getString(name);
            }
        }
        return ret;
    }

}
