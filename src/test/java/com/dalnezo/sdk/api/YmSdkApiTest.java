/*
 * Calls YmSdkApi and AdApiImpl on the started game screen and checks what reaches the device, the
 * game center and the ad library. The areas covered are vibration, role data, native and default
 * ads, login and real-name checks, exit and lifecycle, splash ads, and the rule that an ad shows
 * only after its load. Listener callbacks are gathered by recorder into one list of method names,
 * so their order and count can be asserted. idle runs posted work before each check. The native ad
 * helpers turn ad titles into position ids and read on-screen text to tell which ad appears.
 */
package com.dalnezo.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Process;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalnezo.GameTest;
import com.dalnezo.activity.YMBridgeActivity;
import com.dalnezo.common.utils.SettingSp;
import com.dalnezo.sdk.ad.AdApiImpl;
import com.dalnezo.sdk.ad.adapter.YmBannerAdListener;
import com.dalnezo.sdk.ad.adapter.YmInterstitialAdListener;
import com.dalnezo.sdk.ad.adapter.YmRewardVideoAdListener;
import com.dalnezo.sdk.ad.adapter.YmSplashListener;
import com.dalnezo.sdk.ad.adapter.YmVideoInterstitialAdListener;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.RoleData;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * YmSdkApi's calls as a game makes them, on the started game screen.
 */
public class YmSdkApiTest extends GameTest {

    /** J15: YmSdkApi.onVibrate and the scripts' vibrateShort make the device vibrate. */
    @Test
    public void vibrateReachesTheDevice() {
        startGame();
        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        // The requested 300 ms reaches the vibrator unchanged, whereas vibrateShort uses a fixed
        // 200 ms.
        YmSdkApi.onVibrate(300);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
        YMBridgeActivity.vibrateShort();
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
    }

    /** J19: the submitted role's values reach the game center. */
    @Test
    public void submittedRoleReachesGameCenter() {
        startGame();
        // The constructor arguments run level, role id, role name, server id, server name, zone id
        // and zone name, the same order as the getters checked below.
        YmSdkApi.submitRoleData(game, new YmRoleData("12", "r1", "Hero", "s1", "Server 1", "z1", "Zone 1"));
        RoleData role = MiCommplatform.lastRoleData;
        assertEquals(Arrays.asList("12", "r1", "Hero", "s1", "Server 1", "z1", "Zone 1"), Arrays.asList(role.getLevel(),
                role.getRoleId(), role.getRoleName(), role.getServerId(), role.getServerName(), role.getZoneId(), role.getZoneName()));
    }

    /** J23: showNative*(index) shows that slot, hide hides it, and past the list the default ad shows. */
    @Test
    public void nativeAdsShowTheirSlotHideAndFallBack() {
        startGame();
        // Position ids are derived from the expected ad titles by ids, so a slot index selects the
        // matching title for the later checks.
        YmAdParam param = new YmAdParam.Builder().setBannerWidth(540).setBannerHeight(100)
                .setNativeBannerAdPosIds(ids(NATIVE_BANNERS)).setNativeInterstitialAdPosIds(ids(NATIVE_INTERSTITIALS)).build();
        List<String> calls = new ArrayList<>();
        YmSdkApi.showNativeBannerAd(game, param, 1, recorder(YmBannerAdListener.class, calls));
        YmSdkApi.showNativeInterstitialAd(game, param, 2, recorder(YmInterstitialAdListener.class, calls));
        idle();
        // shown counts how many of the given ads are visible; 1 for a one-element list means that
        // slot's ad is on screen.
        assertEquals(1, shown(Collections.singletonList(NATIVE_BANNERS.get(1))));
        assertEquals(1, shown(Collections.singletonList(NATIVE_INTERSTITIALS.get(2))));

        YmSdkApi.hideNativeBannerAd(game);
        YmSdkApi.hideNativeInterstitialAd(game);
        // After both hide calls, no ad from either native list remains on screen.
        assertEquals(0, shown(NATIVE_BANNERS) + shown(NATIVE_INTERSTITIALS));

        // Index 3 lies past the native lists, so both shows must fall back without onError. The
        // banner index resets to 0 and the default banner appears, while the interstitial goes to
        // the full-screen interstitial at the INTERSTITIAL position.
        YmSdkApi.bannerNativeAdShowIndex = 3;
        YmSdkApi.showNativeBannerAd(game, param, 3, recorder(YmBannerAdListener.class, calls));
        YmSdkApi.showNativeInterstitialAd(game, param, 3, recorder(YmInterstitialAdListener.class, calls));
        idle();
        assertFalse(calls.contains("onError"));
        assertEquals(0, YmSdkApi.bannerNativeAdShowIndex);
        assertEquals(1, shown(Collections.singletonList(DEFAULT_BANNER)));
        assertEquals(Collections.singletonList(INTERSTITIAL), MMFullScreenInterstitialAd.shownPositions);
    }

    /** J23: a native banner shown again, after another slot showed, shows its newer ad in its own view. */
    @Test
    public void reshownNativeBannerShowsItsNewerAd() {
        startGame();
        YmAdParam param = new YmAdParam.Builder().setBannerWidth(540).setBannerHeight(100)
                .setNativeBannerAdPosIds(ids(NATIVE_BANNERS)).build();
        YmBannerAdListener listener = recorder(YmBannerAdListener.class, new ArrayList<>());
        YmSdkApi.showNativeBannerAd(game, param, 0, listener);
        idle();
        // Keeps slot 0's first description. Showing slot 1 and then slot 0 again must replace it
        // with the text of a newer ad in slot 0's own view.
        String first = description(ids(NATIVE_BANNERS).get(0));
        YmSdkApi.showNativeBannerAd(game, param, 1, listener);
        idle();
        YmSdkApi.showNativeBannerAd(game, param, 0, listener);
        idle();
        assertNotEquals(first, description(ids(NATIVE_BANNERS).get(0)));
    }

    /** J18: login needs the agreement; it answers now or after N seconds; realNameVerify toasts its result. */
    @Test
    public void loginAndRealNameVerify() throws Exception {
        startGame();
        List<String> calls = new ArrayList<>();
        // No agreement is stored yet, so login must not answer the listener at all.
        YmSdkApi.login(game, recorder(YmLoginListener.class, calls));
        assertTrue(calls.isEmpty());

        SettingSp.getInstance().setBooleanValue("is_agree_protocol", true);
        MiCommplatform.account = new MiAccountInfo("uid-7", "session", "nick");
        MiCommplatform.loginCodes.add(0);
        final YmAccountInfo[] account = new YmAccountInfo[1];
        // Waits for two answers, from the immediate login and the delayed one, whether they
        // succeed or fail.
        final CountDownLatch answered = new CountDownLatch(2);
        YmLoginListener listener = new YmLoginListener() {
            @Override
            public void onSuccess(YmAccountInfo info) {
                account[0] = info;
                answered.countDown();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                answered.countDown();
            }
        };
        YmSdkApi.login(game, listener);
        // The form without a delay has already answered before login returned, so the uid can be
        // read at once.
        assertEquals("uid-7", account[0].uid);
        long start = System.currentTimeMillis();
        // Asks for the answer after 1 second. The check below requires at least 900 ms, leaving
        // slack for clock granularity, and the latch allows at most 5 s.
        YmSdkApi.login(game, 1, listener);
        assertTrue(answered.await(5, TimeUnit.SECONDS));
        assertTrue(System.currentTimeMillis() - start >= 900);

        // An empty name shows no toast. A name shows a failure or success toast, depending on
        // MiCommplatform.realNameVerified.
        YmSdkApi.realNameVerify(game, "");
        assertEquals(0, ShadowToast.shownToastCount());
        YmSdkApi.realNameVerify(game, "player");
        assertEquals("实名认证失败", ShadowToast.getTextOfLatestToast());
        MiCommplatform.realNameVerified = true;
        YmSdkApi.realNameVerify(game, "player");
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
    }

    /** J20: exitGame ends the process on 10001 only; pause and resume reach Umeng; destroy releases ads. */
    @Test
    public void exitLifecycleAndDestroy() {
        startGame();
        ShadowProcess.clearKilledProcesses();
        // Exit code 10002 leaves the process alive; only 10001 kills it.
        MiCommplatform.exitCode = 10002;
        YmSdkApi.exitGame(game);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        MiCommplatform.exitCode = 10001;
        YmSdkApi.exitGame(game);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        ShadowLog.clear();
        gameController.pause().resume();
        List<String> umeng = new ArrayList<>();
        // The Umeng calls are read from log lines under the MobclickAgent tag, one for each
        // lifecycle callback, each naming the activity class.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            umeng.add(item.msg);
        }
        assertEquals(Arrays.asList("onPause " + AppActivity.class.getName(), "onResume " + AppActivity.class.getName()), umeng);

        // After destroy, both default ads must report onError instead of showing.
        gameController.pause().stop().destroy();
        List<String> calls = new ArrayList<>();
        YmAdParam param = new YmAdParam.Builder().build();
        YmSdkApi.showDefaultBannerAd(game, param, recorder(YmBannerAdListener.class, calls));
        YmSdkApi.showDefaultInterstitialAd(game, param, recorder(YmInterstitialAdListener.class, calls));
        assertEquals(Arrays.asList("onError", "onError"), calls);
    }

    /** J21: the splash ad shows in its container and is dismissed after the timeout; no position id: onError. */
    @Test
    public void splashAdShowsAndDismissesOrErrs() {
        startGame();
        FrameLayout container = new FrameLayout(game);
        // -1 for both sizes is MATCH_PARENT, so the container fills the content area.
        game.addContentView(container, new ViewGroup.LayoutParams(-1, -1));
        List<String> calls = new ArrayList<>();
        YmSdkApi.initSplashAd(game, "splash-pos");
        YmSdkApi.showSplashAd(game, container, 3000, recorder(YmSplashListener.class, calls));
        idle();
        // The splash ad is drawn as a TextView whose text carries the position id given to
        // initSplashAd.
        assertEquals("AD splash-pos", ((TextView) container.getChildAt(0)).getText().toString());
        assertEquals(Collections.singletonList("onAdShow"), calls);
        // Advancing by the 3000 ms timeout given to showSplashAd dismisses the ad.
        idleFor(3000);
        assertEquals(Arrays.asList("onAdShow", "onAdDismissed"), calls);

        calls.clear();
        // An empty position id makes the following show fail with onError.
        YmSdkApi.initSplashAd(game, "");
        YmSdkApi.showSplashAd(game, container, 3000, recorder(YmSplashListener.class, calls));
        idle();
        assertEquals(Collections.singletonList("onError"), calls);
    }

    /** J22: default, video, reward and banner ads report onError when shown before their load, and show after it. */
    @Test
    public void adsShowOnlyAfterTheirLoad() {
        startGame();
        AdApiImpl api = new AdApiImpl();
        YmAdParam param = new YmAdParam.Builder().setBannerPosition(Gravity.BOTTOM).setBannerPosId("b")
                .setInterstitialPosId("i").setVideoInterstitialPosId("v").setRewardVideoPosId("r").build();
        List<String> calls = new ArrayList<>();
        api.initAds(game, param, recorder(YmInitListener.class, calls));
        showAll(api, param, calls);
        // initAds reports onSuccess, and each of the four shows fails because nothing has been
        // loaded yet, in call order.
        assertEquals(Arrays.asList("onSuccess", "onError", "onError", "onError", "onError"), calls);

        calls.clear();
        // Loads each ad type once; the same four shows must then succeed with onShow, and the
        // reward video also reports onReward.
        api.preloadBannerAd(game, param);
        api.preloadInterstitialAd(game, param);
        api.loadVideoInterstitialAd(game, param);
        api.preloadRewardVideoAd(game, param);
        idle();
        showAll(api, param, calls);
        assertFalse(calls.contains("onError"));
        assertEquals(4, Collections.frequency(calls, "onShow"));
        assertTrue(calls.contains("onReward"));

        // The first load used a param with no screen orientation and gave a horizontal video,
        // while a portrait param switches the load to vertical.
        assertEquals(MMAdConfig.Orientation.ORIENTATION_HORIZONTAL, MMAdFullScreenInterstitial.lastConfig.videoOrientation);
        api.loadVideoInterstitialAd(game, new YmAdParam.Builder().setScreenOrientation(Configuration.ORIENTATION_PORTRAIT).build());
        assertEquals(MMAdConfig.Orientation.ORIENTATION_VERTICAL, MMAdFullScreenInterstitial.lastConfig.videoOrientation);
    }

    /**
     * Shows banner, interstitial, video interstitial and reward video in that order into one
     * shared list, then idles so callbacks posted by the shows arrive.
     */
    private void showAll(AdApiImpl api, YmAdParam param, List<String> calls) {
        api.showBannerAd(game, param, recorder(YmBannerAdListener.class, calls));
        api.showInterstitialAd(game, param, recorder(YmInterstitialAdListener.class, calls));
        api.showVideoInterstitialAd(game, param, recorder(YmVideoInterstitialAdListener.class, calls));
        api.showRewardVideoAd(game, param, recorder(YmRewardVideoAdListener.class, calls));
        idle();
    }

    /** The description shown for this position's ad. */
    private String description(String posId) {
        // Returns the first visible text that starts with "Description " followed by the position
        // id, or null when that ad is not on screen.
        for (String text : onScreen()) {
            if (text.startsWith("Description " + posId)) {
                return text;
            }
        }
        return null;
    }

    /**
     * Strips the leading "Title " from each title, so "Title x" becomes "x", keeping the list's
     * order so indexes still match slots.
     */
    private static List<String> ids(List<String> titles) {
        List<String> ids = new ArrayList<>();
        for (String title : titles) {
            ids.add(title.substring("Title ".length()));
        }
        return ids;
    }
}
