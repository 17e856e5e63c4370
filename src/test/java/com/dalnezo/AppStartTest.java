/*
 * Robolectric tests that walk through the app's launch in order: the application's onCreate, then
 * the splash activity with its agreement dialog, then the game activity and its ad calls. They
 * rely on GameTest for the local config server, for stepping the main looper and for counting
 * visible texts. The assertions check SharedPreferences contents, log tags, started intents, texts
 * on screen and the scripts the bridge evaluated.
 */
package com.dalnezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.dalnezo.activity.YMBridgeActivity;
import com.dalnezo.activity.splash.SplashActivity;
import com.dalnezo.common.utils.SettingSp;
import com.dalnezo.sdk.ad.adapter.YmBannerAdListener;
import com.dalnezo.sdk.ad.adapter.YmInterstitialAdListener;
import com.dalnezo.sdk.ad.adapter.YmVideoInterstitialAdListener;
import com.dalnezo.sdk.api.YmAdParam;
import com.dalnezo.sdk.api.YmSdkApi;
import com.dalnezo.start.DalneZoApplication;
import com.dalnezo.start.R;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's start, as Android starts it: the application, then the launcher, then the game screen.
 * README names this test as the start command.
 */
public class AppStartTest extends GameTest {

    /** J1: the application readies settings and the game center, and fetches the ad configuration. */
    @Test
    public void applicationStartReadiesSdkAndFetchesAdConfig() throws Exception {
        // The expected entry is read from stubs/adconfig/games.json, so the test follows the
        // checked-in file rather than a literal in code.
        JSONObject served = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/adconfig/games.json")),
                StandardCharsets.UTF_8)).getJSONObject(PKG);
        // Serving null first drives every getter to -1, and served is only published after that.
        // The awaitConfig at the end can therefore pass only once the fetch started by onCreate
        // returns served.
        serveConfig(null);
        GAMES.put(PKG, served);
        // The flag is cleared before onCreate, so the assertion after it proves that this run set
        // it.
        DalneZoApplication.miSplashEnd = false;
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(DalneZoApplication.miSplashEnd);
        // Writing through SettingSp and reading the raw ym_setting_sp preferences shows that
        // onCreate initialized SettingSp on the application's file.
        SettingSp.getInstance().setLongValue("probe", 7);
        assertEquals(7, RuntimeEnvironment.getApplication().getSharedPreferences("ym_setting_sp", 0).getLong("probe", 0));
        awaitConfig(served);
    }

    /** J2: first launch, "同意": agreement stored, ad SDK started, login, and 2.5 s later the game with its ads loaded. */
    @Test
    public void firstLaunchAgreeStartsAdSdkLogsInAndOpensGame() {
        // setup drives create, start and resume, so the agreement dialog is already showing. The
        // empty MiMoNewSdk log shows the ad SDK has not started before consent.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(ShadowLog.getLogsForTag("MiMoNewSdk").isEmpty());

        // Clicking yes must store is_agree_protocol, close the dialog and leave log entries under
        // both the UMConfigure and MiMoNewSdk tags.
        dialog.findViewById(R.id.dialog_yes).performClick();
        assertTrue(SettingSp.getInstance().getBooleanValue("is_agree_protocol", false));
        assertFalse(dialog.isShowing());
        assertFalse(ShadowLog.getLogsForTag("UMConfigure").isEmpty());
        assertFalse(ShadowLog.getLogsForTag("MiMoNewSdk").isEmpty());
        // The main looper's clock is stepped by hand. At 2499 ms nothing has started yet, and one
        // more millisecond crosses the 2.5 s delay.
        idleFor(2499);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idleFor(1);
        // Unlike the peek above, getNextStartedActivity consumes the intent, which is then reused
        // to build the game activity exactly as the splash would.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        game = Robolectric.buildActivity(AppActivity.class, next).setup().get();
        idle();
        // After idling, the bridge must have evaluated exactly one script, which passes true to
        // AdInterface._callback.
        YMBridgeActivity.showRewardVideoAd(1);
        idle();
        assertEquals(Arrays.asList("AdInterface._callback(true);"), Cocos2dxJavascriptJavaBridge.evaluated);
    }

    /** J8: the game screen sets up native ads and preloads banner, interstitial, video and reward video. */
    @Test
    public void gameScreenSetsUpAndPreloadsItsAds() throws Exception {
        // Strategy 1 for both banner and insert makes the bridge calls pick native ads, so exactly
        // one of the three native titles of each kind should be visible.
        serveConfig(config("bannerStrategy", "1", "insertStrategy", "1"));
        startGame();
        YMBridgeActivity.showBannerAd();
        YMBridgeActivity.showInterstitialAd(1);
        idle();
        assertEquals(1, shown(NATIVE_BANNERS));
        assertEquals(1, shown(NATIVE_INTERSTITIALS));

        // The recorder proxies log every listener method name into one shared list, so a single
        // check covers all three listeners.
        YmAdParam param = new YmAdParam.Builder().build();
        List<String> calls = new ArrayList<>();
        YmSdkApi.showDefaultBannerAd(game, param, recorder(YmBannerAdListener.class, calls));
        YmSdkApi.showDefaultInterstitialAd(game, param, recorder(YmInterstitialAdListener.class, calls));
        YmSdkApi.showVideoInterstitialAd(game, param, recorder(YmVideoInterstitialAdListener.class, calls));
        YMBridgeActivity.showRewardVideoAd(1);
        idle();
        // No listener may have heard onError. The default banner text must be showing, and the
        // full-screen ad class must have recorded the interstitial position and then the video
        // interstitial position, in that order.
        assertFalse(calls.contains("onError"));
        assertEquals(1, shown(Arrays.asList(DEFAULT_BANNER)));
        assertEquals(Arrays.asList(INTERSTITIAL, VIDEO_INTERSTITIAL), MMFullScreenInterstitialAd.shownPositions);
        assertEquals(Arrays.asList("AdInterface._callback(true);"), Cocos2dxJavascriptJavaBridge.evaluated);
    }

}
