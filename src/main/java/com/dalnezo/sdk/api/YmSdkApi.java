package com.dalnezo.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.dalnezo.common.utils.LogUtil;
import com.dalnezo.sdk.ad.AdApi;
import com.dalnezo.sdk.ad.adapter.YmBannerAdListener;
import com.dalnezo.sdk.ad.adapter.YmInterstitialAdListener;
import com.dalnezo.sdk.ad.adapter.YmRewardVideoAdListener;
import com.dalnezo.sdk.ad.adapter.YmSplashListener;
import com.dalnezo.sdk.ad.adapter.YmVideoInterstitialAdListener;
import com.dalnezo.sdk.ad.AdApiImpl;

/**
 * A static facade. Every method forwards to one AdApiImpl shared by the whole process, so state
 * held there is shared across all activities.
 */
public final class YmSdkApi {

    /**
     * Created when the class loads, so it exists before initApplication is called.
     */
    private static AdApi adService = new AdApiImpl();
    /**
     * Public mutable flags that no method in this class reads or writes.
     */
    public static boolean isShowBanner = false;
    public static boolean adState = false;


    /**
     * The next native slot to show. This class only resets it to 0, when a show call runs past the
     * end of the list. Callers must advance it, and the next round starts again at slot 0.
     */
    public static int bannerNativeAdShowIndex = 0;
    public static int interstitialNativeAdShowIndex = 0;

    /**
     * 初始化SDK
     *
     * @param application 应用
     * @param initParam   初始化配置参数
     */
    public static void initApplication(Context application, YmInitParam initParam, MiSplashEndListener miSplashEndListener) {
        adService.initSdk(application, initParam, miSplashEndListener);
    }

    /**
     * 启动登录流程
     *
     * @param activity 活动
     * @param listener 登录回调
     */
    public static void login(Activity activity, YmLoginListener listener) {
        adService.login(activity, listener);
    }

    /**
     * marginSeconds is passed unchanged to loginDelayed.
     */
    public static void login(Activity activity, int marginSeconds, YmLoginListener listener) {
        adService.loginDelayed(activity, marginSeconds, listener);
    }

    /**
     * 初始化第三方广告SDK
     *
     * @param application 应用
     * @param initParam   初始化配置参数
     */
    public static void initPlatformAdSdk(Context application, YmInitParam initParam) {
        adService.initMimoSdk(application, initParam);
    }

    /**
     * 实名验证
     *
     * @param activity 活动
     * @param url      地址
     */
    public static void realNameVerify(Activity activity, String url) {
        adService.realNameVerify2(activity, url);
    }

    /**
     * 提交角色信息
     *
     * @param activity 活动
     * @param roleData 角色扮演数据
     */
    public static void submitRoleData(Activity activity, YmRoleData roleData) {
        adService.submitRoleData2(activity, roleData);
    }

    /**
     * 退出游戏
     *
     * @param activity 活动
     */
    public static void exitGame(Activity activity) {
        adService.exitGame(activity);
    }


    /**
     * 初始化广告配置参数
     *
     * @param activity   活动
     * @param adParam    广告参数
     * @param initListener 广告初始化事件回调
     */
    public static void onCreate(Activity activity, YmAdParam adParam, YmInitListener initListener) {
        adService.initAds(activity, adParam, initListener);
    }

    /**
     * 销毁对象和释放资源
     *
     * @param activity 活动
     */
    public static void onDestroy(Context activity) {
        adService.destroy(activity);
    }

    /**
     * 处理返回结果
     *
     * @param activity    活动
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回意图对象
     */
    public static void onActivityResult(Context activity, int requestCode, int resultCode, Intent data) {

    }

    /**
     * 处理onNewIntent
     *
     * @param intent 意图
     */
    public static void onNewIntent(Intent intent) {

    }

    /**
     * 处理权限回调
     *
     * @param activity     活动
     * @param requestCode  请求码
     * @param permissions  结果信息
     * @param grantResults 结果码
     */
    public static void onRequestPermissionsResult(Context activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    /**
     * This hook and onStart and onStop have empty bodies, so calling them has no effect.
     */
    public static void onRestart(Context activity) {

    }

    /**
     * 友盟计算
     *
     * @param activity 活动
     */
    public static void onPause(Context activity) {
        //umeng
        MobclickAgent.onPause(activity);
    }

    /**
     * 友盟计算
     *
     * @param activity 活动
     */
    public static void onResume(Context activity) {
        //umeng
        MobclickAgent.onResume(activity);
    }

    public static void onStart(Context activity) {

    }

    public static void onStop(Context activity) {

    }

    /**
     * 启动震动机制
     *
     * @param duration 时长
     */
    public static void onVibrate(int duration) {
        adService.vibrate(duration);
    }

    /**
     * 展示启动闪屏广告
     *
     * @param activity      活动
     * @param container     父容器
     * @param timeOut       闪屏未关闭耗时
     * @param adSplashState 广告展示状态
     */
    public static void showSplashAd(Activity activity, ViewGroup container, int timeOut, YmSplashListener adSplashState) {
        adService.showSplashAd(activity, container, timeOut, adSplashState);
    }

    /**
     * 初始化插屏广告
     *
     * @param activity 活动
     * @param adParam  广告参数
     */
    public static void initDefaultInterstitialAd(Activity activity, YmAdParam adParam) {
        adService.preloadInterstitialAd(activity, adParam);
    }

    /**
     * 展示插屏广告
     *
     * @param activity 活动
     * @param adParam  广告配置参数
     * @param adState  广告状态回调
     */
    public static void showDefaultInterstitialAd(Activity activity, YmAdParam adParam, YmInterstitialAdListener adState) {
        adService.showInterstitialAd(activity, adParam, adState);

    }

    /**
     * 初始化视频插屏广告
     *
     * @param activity 活动
     * @param adParam  广告配置参数
     */
    public static void initVideoInterstitialAd(Activity activity, YmAdParam adParam) {
        adService.loadVideoInterstitialAd(activity, adParam);
    }

    /**
     * 展示视频插屏广告
     *
     * @param activity            活动
     * @param listener            监听广告状态回调
     * @param adParam             广告配置参数
     */
    public static void showVideoInterstitialAd(Activity activity, YmAdParam adParam, YmVideoInterstitialAdListener listener) {
        adService.showVideoInterstitialAd(activity, adParam, listener);
    }

    /**
     * 初始化激励广告
     *
     * @param activity 活动
     */
    public static void initRewardVideoAd(Activity activity, YmAdParam adParam) {
        adService.preloadRewardVideoAd(activity, adParam);
    }

    /**
     * 展示激励广告
     *
     * @param activity     活动
     * @param adParam      广告参数
     * @param videoAdState 广告状态回调
     */
    public static void showRewardVideoAd(Activity activity, YmAdParam adParam, YmRewardVideoAdListener videoAdState) {
        adService.showRewardVideoAd(activity, adParam, videoAdState);
    }

    /**
     * 初始化banner
     *
     * @param activity 活动
     * @param adParam  广告参数
     */
    public static void initDefaultBannerAd(Activity activity, YmAdParam adParam) {
        adService.preloadBannerAd(activity, adParam);
    }

    /**
     * 显示普通Banner广告
     *
     * @param activity 活动
     * @param adParam  广告配置参数
     * @param adState  广告状态回调
     */
    public static void showDefaultBannerAd(Activity activity, YmAdParam adParam, YmBannerAdListener adState) {
        adService.showBannerAd(activity, adParam, adState);
    }

    /**
     * 隐藏普通Banner
     *
     * @param activity 活动
     */
    public static void hideDefaultBannerAd(Activity activity) {
        adService.hideDefaultBanner(activity);
    }

    /**
     * 隐藏原生banner广告
     *
     * @param activity 活动
     */
    public static void hideNativeBannerAd(Activity activity) {
        adService.hideBannerAds(activity);
    }

    /**
     * 隐藏原生插屏广告
     *
     * @param activity 活动
     */
    public static void hideNativeInterstitialAd(Activity activity) {
        adService.hideNativeInterstitialAds(activity);
    }

    public static void initNativeInterstitialAd(Activity activity, YmAdParam adParam) {
        adService.initNativeInterstitialAd(activity, adParam);
    }

    /**
     * 展示原生插屏广告，下标超出原生广告位数量时改为展示普通插屏
     *
     * @param activity 活动
     * @param adParam  广告配置参数
     * @param index    原生广告位下标
     * @param adState  广告状态回调
     */
    public static void showNativeInterstitialAd(Activity activity, YmAdParam adParam, int index, YmInterstitialAdListener adState) {
        LogUtil.i("YmSdkApi", "showNativeInterstitialAd showIndex=" + index);
        // Needs a non-null native list. With an empty list, every index, including 0, falls back
        // to the default interstitial. Example with two ids: index 1 shows the second native slot,
        // and index 2 resets the counter and shows the default ad.
        if (index >= adParam.getNativeInterstitialAdPosIds().size()) {
            // Reset before the fallback so the next call starts again at the first native slot.
            interstitialNativeAdShowIndex = 0;
            showDefaultInterstitialAd(activity, adParam, adState);
        } else {
            adService.showNativeInterstitialAd(activity, adParam, index, adState);
        }

    }

    public static void initNativeBannerAd(Activity activity, YmAdParam adParam) {
        adService.initNativeBannerAd(activity, adParam);
    }

    /**
     * 展示原生Banner广告，下标超出原生广告位数量时改为展示普通Banner
     *
     * @param activity 活动
     * @param adParam  广告配置参数
     * @param index    原生广告位下标
     * @param adState  广告状态回调
     */
    public static void showNativeBannerAd(Activity activity, YmAdParam adParam, int index, YmBannerAdListener adState) {
        LogUtil.i("YmSdkApi", "showNativeBannerAd showIndex=" + index);
        // Same rule as the interstitial case. With three banner ids, index 3 resets the counter to
        // 0 and shows the default banner.
        if (index >= adParam.getNativeBannerAdPosIds().size()) {
            bannerNativeAdShowIndex = 0;
            showDefaultBannerAd(activity, adParam, adState);
        } else {
            adService.showNativeBannerAd(activity, adParam, index, adState);
        }
    }


    public static void initSplashAd(Activity activity, String splashPosId) {
        adService.loadSplashAd(activity, splashPosId);
    }
}
