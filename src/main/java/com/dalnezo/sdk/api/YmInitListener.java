/*
 * Ad initialization outcome: onSuccess, or onFailed with an error string.
 */
package com.dalnezo.sdk.api;

/**
 * 广告初始化回调
 */
public interface YmInitListener {
    void onSuccess();

    void onFailed(String error);
}
