package com.dalnezo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalnezo.GameTest;
import com.dalnezo.sdk.api.YmAdParam;
import com.dalnezo.sdk.api.YmInitListener;
import com.dalnezo.sdk.api.YmSdkApi;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * YMBridgeActivity's statics as the game's scripts call them on the started game screen.
 */
public class ScriptBridgeTest extends GameTest {
    private final List<String> scripts = Cocos2dxJavascriptJavaBridge.evaluated;

    /** J12: a watched reward video calls the script back; with no ad a toast and no callback. */
    @Test
    public void rewardVideoCallsBackOnlyWhenWatched() {
        startGame();
        YMBridgeActivity.showRewardVideoAd(1);
        idle();
        assertEquals(Collections.singletonList("AdInterface._callback(true);"), scripts);

        scripts.clear();
        YmAdParam noAds = new YmAdParam.Builder().build();
        YmSdkApi.onCreate(game, noAds, recorder(YmInitListener.class, new ArrayList<String>()));
        YmSdkApi.initRewardVideoAd(game, noAds);
        idle();
        YMBridgeActivity.showRewardVideoAd("2");
        idle();
        assertEquals("视频获取失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(scripts.isEmpty());
    }

    /** J13: pay(id) asks for product yysc0<id>; unpaid tells the script, a paid answer does not. */
    @Test
    public void payTellsScriptOnlyOfFailure() {
        startGame();
        YMBridgeActivity.pay(1);
        idle();
        assertEquals("yysc01", MiCommplatform.lastBuyInfo.getProductCode());
        assertEquals(Collections.singletonList("ymsdk.onPayFailed();"), scripts);

        scripts.clear();
        MiCommplatform.payCode = 0;
        YMBridgeActivity.pay(4, "desc");
        idle();
        assertEquals("yysc04", MiCommplatform.lastBuyInfo.getProductCode());
        assertTrue(scripts.isEmpty());
    }

    /** J16: the SDK configuration, toasts (an empty one shows nothing), and the fixed switches. */
    @Test
    public void configToastsAndSwitches() throws Exception {
        startGame();
        JSONObject conf = new JSONObject(YMBridgeActivity.getSDKConf());
        assertFalse(conf.getBoolean("scene_interstitial_show"));
        assertEquals(180, conf.getInt("scene_interstitial_stay_time"));
        assertEquals(7, conf.length());

        YMBridgeActivity.showToast("hello");
        YMBridgeActivity.showToast("");
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        YMBridgeActivity.initCollection(5);
        YMBridgeActivity.payOrderAttachStart();
        assertEquals(Arrays.asList(false, 2, true), Arrays.<Object>asList(YMBridgeActivity.isShowLogin(),
                YMBridgeActivity.getLogoIndex(), YMBridgeActivity.isOpenAdCheckbox()));
    }

    /** J17: gift code answers show a toast and tell the script. */
    @Test
    public void giftCodeAnswersReachScript() {
        startGame();
        YMBridgeActivity.onCheckGiftCodeSuccess();
        idle();
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        YMBridgeActivity.onCheckGiftCodeFailed();
        idle();
        assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("ymsdk._onCheckGiftCode(true);", "ymsdk._onCheckGiftCode(false);"), scripts);
    }
}
