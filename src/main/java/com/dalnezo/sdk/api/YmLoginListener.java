/*
 * Login outcome: a YmAccountInfo on success, otherwise an int code and a message.
 */
package com.dalnezo.sdk.api;

/**
 * 登录回调
 */
public interface YmLoginListener {
    void onSuccess(YmAccountInfo info);

    void onFailed(int errorCode, String message);
}
