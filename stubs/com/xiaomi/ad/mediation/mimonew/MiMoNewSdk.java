/*
 * Stand-in for the Xiaomi ad mediation SDK, which cannot be had here (see README).
 */
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

/**
 * init logs what it was given and reports the mediation config ready.
 */
public class MiMoNewSdk {
    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        Log.i("MiMoNewSdk", "init appId=" + appId + ", appName=" + appName + ", debug=" + config.debug
                + ", staging=" + config.staging);
        listener.onSuccess();
    }
}
