/*
 * Splash callbacks; unlike the other listeners, onError passes a code string beside the message.
 */
package com.dalnezo.sdk.ad.adapter;

/**
 * 开屏广告回调
 */
public interface YmSplashListener {
    void onAdShow();

    void onAdClicked();

    void onAdDismissed();

    void onAdSkip();

    void onError(String errorCode, String errorMsg);
}
