/*
 * Video interstitial callbacks: skip, completion, click and both failure paths, with no reward
 * callback.
 */
package com.dalnezo.sdk.ad.adapter;

/**
 * 视频插屏广告回调
 */
public interface YmVideoInterstitialAdListener {
    void onShow();

    void onClosed();

    void onVideoSkipped();

    void onVideoComplete();

    void onClicked();

    void onError(String msg);

    void onRenderFail(String msg);
}
