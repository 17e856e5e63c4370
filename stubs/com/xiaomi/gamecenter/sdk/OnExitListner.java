/*
 * Stand-in for the Xiaomi game center SDK (sign-in, billing, real-name check, exit), which cannot
 * be had here (see README).
 */
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int errorCode);
}
