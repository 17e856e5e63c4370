/*
 * Stand-in for the Xiaomi game center SDK (sign-in, billing, real-name check, exit), which cannot
 * be had here (see README).
 */
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
    void finishInitProcess(List<String> messages, int code);

    void onMiSplashEnd();
}
