/*
 * Interstitial event callbacks, with onError and onRenderFail as two separate failure paths.
 */
package com.dalnezo.sdk.ad.adapter;

/**
 * 插屏广告回调
 */
public interface YmInterstitialAdListener {
    void onShow();

    void onClosed();

    void onClicked();

    void onError(String msg);

    void onRenderFail(String msg);
}
