/*
 * Stand-in for the Xiaomi game center SDK (sign-in, billing, real-name check, exit), which cannot
 * be had here (see README).
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {
    void finishLoginProcess(int code, MiAccountInfo accountInfo);
}
