/*
 * A single no-argument callback, handed to AdApi.initSdk together with the init parameters.
 */
package com.dalnezo.sdk.api;

/**
 * 小米闪屏结束回调
 */
public interface MiSplashEndListener {
    void onMiSplashEnd();
}
