/*
 * Immutable login result: uid, sessionId and nikename are set once in the constructor and read as
 * public final fields.
 */
package com.dalnezo.sdk.api;

/**
 * 登录成功的账号信息
 */
public class YmAccountInfo {
    public final String uid;
    public final String sessionId;
    public final String nikename;

    public YmAccountInfo(String uid, String sessionId, String nikename) {
        this.uid = uid;
        this.sessionId = sessionId;
        this.nikename = nikename;
    }
}
