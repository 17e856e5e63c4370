/*
 * Stand-in for the Xiaomi game center SDK (sign-in, billing, real-name check, exit), which cannot
 * be had here (see README).
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Queue;

/**
 * Every call answers at once with the result a test may set. By default nobody is signed in (-1),
 * a payment stays unpaid (-1), the real-name check fails and the exit dialog is confirmed (10001).
 */
public class MiCommplatform {
    /** The codes the next logins answer, in order; once they run out, -1. */
    public static final Queue<Integer> loginCodes = new ArrayDeque<>();
    public static MiAccountInfo account;
    public static int payCode = -1;
    public static boolean realNameVerified = false;
    public static int exitCode = 10001;
    /** The last payment asked for and the last role submitted; tests read them. */
    public static MiBuyInfo lastBuyInfo;
    public static RoleData lastRoleData;

    private static final MiCommplatform INSTANCE = new MiCommplatform();

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        listener.finishInitProcess(new ArrayList<String>(), 0);
        listener.onMiSplashEnd();
    }

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public void requestPermission(Activity activity) {
    }

    public void onUserAgreed(Activity activity) {
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        int code = loginCodes.isEmpty() ? -1 : loginCodes.poll();
        listener.finishLoginProcess(code, code == 0 ? account : null);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        lastBuyInfo = buyInfo;
        listener.finishPayProcess(payCode);
    }

    public void realNameVerify(Activity activity, OnRealNameVerifyProcessListener listener) {
        if (realNameVerified) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
        listener.closeProgress();
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(exitCode);
    }

    public void submitRoleData(Activity activity, RoleData data) {
        lastRoleData = data;
    }
}
