/*
 * Reward video callbacks; onReward is its own call, separate from onVideoComplete, onVideoSkipped
 * and both failure callbacks.
 */
package com.dalnezo.sdk.ad.adapter;

/**
 * 激励视频广告回调
 */
public interface YmRewardVideoAdListener {
    void onShow();

    void onClosed();

    void onReward();

    void onVideoSkipped();

    void onVideoComplete();

    void onClicked();

    void onError(String msg);

    void onRenderFail(String msg);
}
