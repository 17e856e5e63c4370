/*
 * Declares every operation a channel SDK layer must provide: account work (init, login, real-name
 * check, role data, exit), vibration, and preparing, showing and hiding each ad kind. Most ad
 * kinds come as a pair: a preload, load or init call that gets the ad ready, and a show call that
 * takes a YmAdParam and a listener. Every method returns void, so results reach callers only
 * through the listener passed in, or not at all for the preparing calls.
 */
package com.dalnezo.sdk.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.dalnezo.sdk.ad.adapter.YmBannerAdListener;
import com.dalnezo.sdk.ad.adapter.YmInterstitialAdListener;
import com.dalnezo.sdk.ad.adapter.YmRewardVideoAdListener;
import com.dalnezo.sdk.ad.adapter.YmSplashListener;
import com.dalnezo.sdk.ad.adapter.YmVideoInterstitialAdListener;
import com.dalnezo.sdk.api.MiSplashEndListener;
import com.dalnezo.sdk.api.YmAdParam;
import com.dalnezo.sdk.api.YmInitListener;
import com.dalnezo.sdk.api.YmInitParam;
import com.dalnezo.sdk.api.YmLoginListener;
import com.dalnezo.sdk.api.YmRoleData;

/**
 * 渠道 SDK 接口，YmSdkApi 的每个调用都转到这里
 */
public interface AdApi {

    //SDK、账号
    void initSdk(Context activity, YmInitParam initParam, MiSplashEndListener splashEndListener);

    void initMimoSdk(Context appCtx, YmInitParam ymInitParam);

    /**
     * The outcome arrives through YmLoginListener: a YmAccountInfo on success, or an int code and
     * a message on failure.
     */
    void login(Activity activity, YmLoginListener loginListener);

    void loginDelayed(Activity activity, int delay, YmLoginListener loginListener);

    void realNameVerify2(Activity activity, String username);

    /**
     * YmRoleData holds seven strings, and the level is one of them.
     */
    void submitRoleData2(Activity activity, YmRoleData ymRoleData);

    void exitGame(Activity activity);

    void vibrate(int duration);

    /**
     * Ad-layer startup is reported through YmInitListener, either as onSuccess or as onFailed with
     * an error string.
     */
    void initAds(Activity activity, YmAdParam param, YmInitListener initListener);

    void destroy(Context context);

    //开屏
    void loadSplashAd(Activity activity, String splashPosId);

    /**
     * The splash ad draws into a container the caller supplies and is given a timeout; its events
     * come back through YmSplashListener.
     */
    void showSplashAd(Activity activity, ViewGroup container, int timeout, YmSplashListener splashAdListener);

    //Banner
    void preloadBannerAd(Activity activity, YmAdParam bannerParam);

    void showBannerAd(Activity activity, YmAdParam bannerParam, YmBannerAdListener bannerListener);

    void hideDefaultBanner(Activity activity);

    void initNativeBannerAd(Activity activity, YmAdParam nativeBannerParam);

    /**
     * The native variants take an extra showIndex int beside the param and the listener, which the
     * default banner call does not.
     */
    void showNativeBannerAd(Activity activity, YmAdParam nativeBannerParam, int showIndex, YmBannerAdListener nativeBannerListener);

    void hideBannerAds(Activity activity);

    //插屏
    void preloadInterstitialAd(Activity activity, YmAdParam interstitialParam);

    void showInterstitialAd(Activity activity, YmAdParam interstitialParam, YmInterstitialAdListener interstitialAdListener);

    void initNativeInterstitialAd(Activity activity, YmAdParam nativeInterstitialParam);

    void showNativeInterstitialAd(Activity activity, YmAdParam nativeInterstitialParam, int showIndex, YmInterstitialAdListener nativeInterstitialAdListener);

    void hideNativeInterstitialAds(Activity activity);

    //视频插屏、激励视频
    void loadVideoInterstitialAd(Activity activity, YmAdParam videoInterstitialParam);

    void showVideoInterstitialAd(Activity activity, YmAdParam videoInterstitialParam, YmVideoInterstitialAdListener videoInterstitialAdListener);

    void preloadRewardVideoAd(Activity activity, YmAdParam rewardVideoParam);

    /**
     * Of all the ad listeners, only the reward video listener has an onReward callback.
     */
    void showRewardVideoAd(Activity activity, YmAdParam rewardVideoParam, YmRewardVideoAdListener rewardVideoAdListener);
}
