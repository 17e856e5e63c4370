package com.dalnezo.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.dalnezo.GameTest;
import com.dalnezo.activity.YMBridgeActivity;
import com.dalnezo.sdk.ad.adapter.YmBannerAdListener;
import com.dalnezo.sdk.ad.adapter.YmInterstitialAdListener;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.RoleData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * YmSdkApi's calls as a game makes them, on the started game screen.
 */
public class YmSdkApiTest extends GameTest {

    /** J15: YmSdkApi.onVibrate and the scripts' vibrateShort make the device vibrate. */
    @Test
    public void vibrateReachesTheDevice() {
        startGame();
        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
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
        YmSdkApi.submitRoleData(game, new YmRoleData("12", "r1", "Hero", "s1", "Server 1", "z1", "Zone 1"));
        RoleData role = MiCommplatform.lastRoleData;
        assertEquals(Arrays.asList("12", "r1", "Hero", "s1", "Server 1", "z1", "Zone 1"), Arrays.asList(role.getLevel(),
                role.getRoleId(), role.getRoleName(), role.getServerId(), role.getServerName(), role.getZoneId(), role.getZoneName()));
    }

    /** J23: showNative*(index) shows that slot, hide hides it, and past the list the default ad shows. */
    @Test
    public void nativeAdsShowTheirSlotHideAndFallBack() {
        startGame();
        YmAdParam param = new YmAdParam.Builder().setBannerWidth(540).setBannerHeight(100)
                .setNativeBannerAdPosIds(ids(NATIVE_BANNERS)).setNativeInterstitialAdPosIds(ids(NATIVE_INTERSTITIALS)).build();
        List<String> calls = new ArrayList<>();
        YmSdkApi.showNativeBannerAd(game, param, 1, recorder(YmBannerAdListener.class, calls));
        YmSdkApi.showNativeInterstitialAd(game, param, 2, recorder(YmInterstitialAdListener.class, calls));
        idle();
        assertEquals(1, shown(Collections.singletonList(NATIVE_BANNERS.get(1))));
        assertEquals(1, shown(Collections.singletonList(NATIVE_INTERSTITIALS.get(2))));

        YmSdkApi.hideNativeBannerAd(game);
        YmSdkApi.hideNativeInterstitialAd(game);
        assertEquals(0, shown(NATIVE_BANNERS) + shown(NATIVE_INTERSTITIALS));

        YmSdkApi.bannerNativeAdShowIndex = 3;
        YmSdkApi.showNativeBannerAd(game, param, 3, recorder(YmBannerAdListener.class, calls));
        YmSdkApi.showNativeInterstitialAd(game, param, 3, recorder(YmInterstitialAdListener.class, calls));
        idle();
        assertFalse(calls.contains("onError"));
        assertEquals(0, YmSdkApi.bannerNativeAdShowIndex);
        assertEquals(1, shown(Collections.singletonList(DEFAULT_BANNER)));
        assertEquals(Collections.singletonList(INTERSTITIAL), MMFullScreenInterstitialAd.shownPositions);
    }

    private static List<String> ids(List<String> titles) {
        List<String> ids = new ArrayList<>();
        for (String title : titles) {
            ids.add(title.substring("Title ".length()));
        }
        return ids;
    }
}
