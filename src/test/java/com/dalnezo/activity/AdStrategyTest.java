/*
 * Tests how the bridge's banner, interstitial, exit and game-collection calls react to each server
 * configuration. Each case serves a config through GameTest, which waits until AdManager holds it,
 * and usually opens a fresh game screen. It then counts which ad texts are visible, or which
 * positions the full-screen ad class recorded. Close times kept in SettingSp are overwritten
 * directly, which moves the 30 s gates without real waiting.
 */
package com.dalnezo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.dalnezo.GameTest;
import com.dalnezo.common.utils.SettingSp;
import com.dalnezo.sdk.api.YmSdkApi;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The scripts' ad calls, as the ad config server's strategies steer them.
 */
public class AdStrategyTest extends GameTest {
    /**
     * A single-element list, so shown() counts the default banner text on its own.
     */
    private static final List<String> BANNER = Collections.singletonList(DEFAULT_BANNER);

    /** J9, J10: with no strategy the default banner shows behind a 30 s gate since its last close; close hides it. */
    @Test
    public void bannerWithoutStrategyShowsDefaultBehindGate() throws Exception {
        // config() with no pairs serves an empty object, so every getter answers -1 and no
        // strategy applies.
        serveConfig(config());
        startGame();
        YMBridgeActivity.showBannerAd();
        idle();
        assertEquals(1, shown(BANNER));
        YMBridgeActivity.closeBannerAd();
        assertEquals(0, shown(BANNER));

        // A close time of now keeps the gate shut; a close time 31 000 ms back clears the 30 s
        // window by one second, so the same call then shows the banner.
        SettingSp.getInstance().setLongValue("banner_close_time_millis", System.currentTimeMillis());
        YMBridgeActivity.showBannerAd("BOTTOM");
        idle();
        assertEquals(0, shown(BANNER));
        SettingSp.getInstance().setLongValue("banner_close_time_millis", System.currentTimeMillis() - 31_000);
        YMBridgeActivity.showBannerAd("BOTTOM");
        idle();
        assertEquals(1, shown(BANNER));
    }

    /** J9, J10: strategy 1 native, 2 default with native on error, 3 native and default by turns. */
    @Test
    public void bannerFollowsServerStrategy() throws Exception {
        // Strategy 1 must give one native banner and no default.
        serveConfig(config("bannerStrategy", "1"));
        startGame();
        YMBridgeActivity.showBannerAd();
        idle();
        assertEquals(Arrays.asList(1, 0), Arrays.asList(shown(NATIVE_BANNERS), shown(BANNER)));
        YMBridgeActivity.closeBannerAd();
        assertEquals(0, shown(NATIVE_BANNERS));

        // Strategy 2 shows the default first. After onDestroy, the expected pair flips to one
        // native and no default.
        serveConfig(config("bannerStrategy", "2"));
        startGame();
        YMBridgeActivity.showBannerAd();
        idle();
        assertEquals(Arrays.asList(0, 1), Arrays.asList(shown(NATIVE_BANNERS), shown(BANNER)));
        YMBridgeActivity.closeBannerAd();
        YmSdkApi.onDestroy(game);
        YMBridgeActivity.showBannerAd();
        idle();
        assertEquals(Arrays.asList(1, 0), Arrays.asList(shown(NATIVE_BANNERS), shown(BANNER)));

        // Strategy 3 is checked over two close-then-show rounds. Summed counts of one each prove
        // the kinds alternate rather than one kind repeating.
        serveConfig(config("bannerStrategy", "3"));
        startGame();
        int natives = 0;
        int defaults = 0;
        for (int i = 0; i < 2; i++) {
            YMBridgeActivity.closeBannerAd();
            YMBridgeActivity.showBannerAd();
            idle();
            natives += shown(NATIVE_BANNERS);
            defaults += shown(BANNER);
        }
        assertEquals(Arrays.asList(1, 1), Arrays.asList(natives, defaults));
    }

    /** J11: a video every frequency-th call when the server turns it on, else the insert strategy. */
    @Test
    public void interstitialFollowsServerStrategy() throws Exception {
        // Video on with frequency 3: three calls give one video interstitial and two ordinary
        // interstitials, and the non-video calls follow insert strategy 2.
        serveConfig(config("insertVideoStatus", "1", "insertVideoFrequency", "3", "insertStrategy", "2"));
        startGame();
        for (int i = 0; i < 3; i++) {
            YMBridgeActivity.showInterstitialAd(i);
        }
        idle();
        List<String> shown = MMFullScreenInterstitialAd.shownPositions;
        assertEquals(1, Collections.frequency(shown, VIDEO_INTERSTITIAL));
        assertEquals(2, Collections.frequency(shown, INTERSTITIAL));
        // After onDestroy, both string-argument calls end as native interstitials, so two native
        // titles are visible at once.
        YmSdkApi.onDestroy(game);
        YMBridgeActivity.showInterstitialAd("fallback");
        YMBridgeActivity.showInterstitialAd("fallback");
        idle();
        assertEquals(2, shown(NATIVE_INTERSTITIALS));

        serveConfig(config("insertStrategy", "1"));
        startGame();
        // shown points at the static list, so clearing it here empties
        // MMFullScreenInterstitialAd.shownPositions before the strategy-1 call.
        shown.clear();
        YMBridgeActivity.showInterstitialAd(1);
        idle();
        assertEquals(1, shown(NATIVE_INTERSTITIALS));
        // Strategy 1 shows a native interstitial and records no full-screen position.
        assertTrue(shown.isEmpty());

        serveConfig(config("insertStrategy", "3"));
        startGame();
        // Strategy 3 takes turns: one call shows a native interstitial and the other records the
        // default interstitial position.
        YMBridgeActivity.showInterstitialAd(1);
        YMBridgeActivity.showInterstitialAd(2);
        idle();
        assertEquals(1, shown(NATIVE_INTERSTITIALS));
        assertEquals(Collections.singletonList(INTERSTITIAL), shown);
    }

    /** J11: with no strategy every 4th call shows the default interstitial, behind a 30 s gate since its close. */
    @Test
    public void interstitialWithoutStrategyEveryFourthCallBehindGate() throws Exception {
        // Serving null removes the game entry, so every getter answers -1.
        serveConfig(null);
        startGame();
        // The first four calls yield exactly one default interstitial.
        for (int i = 0; i < 4; i++) {
            YMBridgeActivity.showInterstitialAd(i);
        }
        idle();
        assertEquals(Collections.singletonList(INTERSTITIAL), MMFullScreenInterstitialAd.shownPositions);
        // The next four calls fall inside the 30 s gate, so the count stays at one.
        for (int i = 0; i < 4; i++) {
            YMBridgeActivity.showInterstitialAd(i);
        }
        idle();
        assertEquals(1, MMFullScreenInterstitialAd.shownPositions.size());
        // Backdating interstitial_close_time_millis by 31 000 ms opens the gate, so the third
        // batch of four adds one show, for a total of two.
        SettingSp.getInstance().setLongValue("interstitial_close_time_millis", System.currentTimeMillis() - 31_000);
        for (int i = 0; i < 4; i++) {
            YMBridgeActivity.showInterstitialAd(i);
        }
        idle();
        assertEquals(2, MMFullScreenInterstitialAd.shownPositions.size());
    }

    /** J14: quit records the time, shows the exit ad the server asks for, and 10001 ends the process. */
    @Test
    public void quitShowsExitAdAndEndsProcess() throws Exception {
        startGame();
        List<String> shown = MMFullScreenInterstitialAd.shownPositions;
        // Indexed by type: 1 expects a native interstitial on screen and no full-screen position,
        // 2 the interstitial position, and 3 the video position. Index 0 is never read.
        String[] expected = {null, "native", INTERSTITIAL, VIDEO_INTERSTITIAL};
        for (int type = 1; type <= 3; type++) {
            serveConfig(config("exitGameAdStatus", "1", "exitGameAdType", String.valueOf(type)));
            // Hides the native interstitial left by the previous round, so shown() counts only
            // what this quit puts up.
            YmSdkApi.hideNativeInterstitialAd(game);
            shown.clear();
            // Clearing recorded kills makes wasKilled prove that this quit ended the process.
            // MiCommplatform.exitCode is reset to 10001 before each test.
            ShadowProcess.clearKilledProcesses();
            YMBridgeActivity.quit();
            idle();
            assertEquals(type == 1 ? 1 : 0, shown(NATIVE_INTERSTITIALS));
            assertEquals(type == 1 ? Collections.emptyList() : Collections.singletonList(expected[type]), shown);
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        }
        // splash_close_time_millis reads 0 until it is first written, so a positive value shows
        // that quit stored it.
        assertTrue(SettingSp.getInstance().getLongValue("splash_close_time_millis") > 0);

        // Status 0 suppresses the exit ad even though type 2 is set.
        serveConfig(config("exitGameAdStatus", "0", "exitGameAdType", "2"));
        shown.clear();
        YMBridgeActivity.quit();
        idle();
        assertTrue(shown.isEmpty());
    }

    /** J16: the game collection shows only when the server's gameMixStatus is 1. */
    @Test
    public void gatherFollowsGameMixStatus() throws Exception {
        // The game is opened once and only the served config changes between the two checks, so
        // isShowGather follows whatever config AdManager holds at the moment it is called.
        startGame();
        serveConfig(config("gameMixStatus", "1"));
        assertTrue(YMBridgeActivity.isShowGather());
        serveConfig(config("gameMixStatus", "0"));
        assertFalse(YMBridgeActivity.isShowGather());
    }
}
