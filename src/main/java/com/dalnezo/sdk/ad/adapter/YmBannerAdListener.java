/*
 * Banner event callbacks, with onError and onRenderFail as two separate failure paths.
 */
package com.dalnezo.sdk.ad.adapter;

/**
 * Banner广告回调
 */
public interface YmBannerAdListener {
    void onShow();

    void onClosed();

    void onClicked();

    void onError(String msg);

    void onRenderFail(String msg);
}
