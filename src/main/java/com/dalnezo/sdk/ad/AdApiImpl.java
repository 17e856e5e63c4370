/*
 * Puts the game platform calls and the mediation ad SDK behind the AdApi interface. These are
 * login, role data, real-name checks and exit through MiCommplatform, and banner, interstitial,
 * video interstitial, reward video, splash and native ads. The expected order is initSdk, then
 * initAds to build one loader per ad type, then the preload or load methods, whose callbacks store
 * a ready ad in a field, and only then the show methods. Each show method posts to the UI thread,
 * attaches a listener that forwards SDK events to the caller's Ym listener, and reports onError
 * when no ad has been stored yet. Native banner and interstitial ads keep adapter lists chosen by
 * index and fall back to the default banner or interstitial. Banner views and the two static
 * reward video flags are state shared between the show, hide and preload methods.
 */
package com.dalnezo.sdk.ad;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.RoleData;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.dalnezo.common.utils.DisplayUtil;
import com.dalnezo.common.utils.LogUtil;
import com.dalnezo.common.utils.SDKUtils;
import com.dalnezo.common.utils.SettingSp;
import com.dalnezo.sdk.ad.adapter.NativeBannerAdAdapter;
import com.dalnezo.sdk.ad.adapter.NativeInterstitialAdAdapter;
import com.dalnezo.sdk.ad.adapter.YmBannerAdListener;
import com.dalnezo.sdk.ad.adapter.YmInterstitialAdListener;
import com.dalnezo.sdk.ad.adapter.YmRewardVideoAdListener;
import com.dalnezo.sdk.ad.adapter.YmSplashListener;
import com.dalnezo.sdk.ad.adapter.YmVideoInterstitialAdListener;
import com.dalnezo.sdk.api.MiSplashEndListener;
import com.dalnezo.sdk.api.YmAccountInfo;
import com.dalnezo.sdk.api.YmAdParam;
import com.dalnezo.sdk.api.YmConstants;
import com.dalnezo.sdk.api.YmInitListener;
import com.dalnezo.sdk.api.YmInitParam;
import com.dalnezo.sdk.api.YmLoginListener;
import com.dalnezo.sdk.api.YmRoleData;
import com.dalnezo.sdk.api.YmSdkApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Most methods post their view or SDK work to the UI thread with runOnUiThread. The exceptions are
 * the loaders, initAds, initSdk, login and the reward video gate check, which run on the caller's
 * thread.
 */
public class AdApiImpl implements AdApi {

    /**
     * Built in initSdk from the app ID and key, and passed to MiCommplatform.Init.
     */
    private MiAppInfo appInfo;

    /**
     * Filled only by the success callback of preloadInterstitialAd; showInterstitialAd reports
     * onError while it is still null.
     */
    private MMFullScreenInterstitialAd interstitialAd;
    /**
     * Created and onCreate'd in initAds with the interstitial position ID. It must exist before
     * preloadInterstitialAd runs.
     */
    private MMAdFullScreenInterstitial interstitialAdLoader;

    /**
     * Filled only by the success callback of loadVideoInterstitialAd and read by
     * showVideoInterstitialAd.
     */
    private MMFullScreenInterstitialAd videoInterstitialAd;
    /**
     * Built in initAds with its own position ID. It is a separate loader, so video and plain
     * interstitials can be held at the same time.
     */
    private MMAdFullScreenInterstitial videoInterstitialAdLoader;

    /**
     * Set to the first ad of a successful preloadBannerAd load; showBannerAd reports onError while
     * it is null.
     */
    private MMBannerAd bannerAd;
    private MMAdBanner bannerAdLoader;

    /**
     * Set only when a preloadRewardVideoAd callback delivers a non-null ad. A later failed load
     * leaves the old ad in place but clears rewardVideoLoaded.
     */
    private MMRewardVideoAd rewardVideoAd;
    private MMAdRewardVideo rewardVideoAdLoader;
    /**
     * Static, so shared by every instance. It is false from onAdShown until the ad is closed,
     * skipped or fails, and showRewardVideoAd does nothing while it is false.
     */
    private static boolean rewardVideoIdle = true;
    /**
     * Static and true at start, so before any preload only the null check on rewardVideoAd gates
     * showing. A failed or empty load sets it false until the next successful load.
     */
    private static boolean rewardVideoLoaded = true;

    /**
     * Created by loadSplashAd, which must run before showSplashAd.
     */
    private MMAdSplash splashAd;

    /**
     * Null until initNativeBannerAd builds it. Holds only the adapters for non-empty position IDs,
     * so it can be shorter than the ID list.
     */
    private List<NativeBannerAdAdapter> nativeBannerAdAdapters;
    /**
     * Null until initNativeInterstitialAd runs, either directly or lazily from
     * showNativeInterstitialAd.
     */
    private List<NativeInterstitialAdAdapter> nativeInterstitialAdAdapters;
    /**
     * Created in initAds and handed to the banner loader as the ad container. preloadBannerAd adds
     * it to bannerRootView. The hide and show methods change its visibility only once it has
     * children, which means a banner has been rendered into it.
     */
    private FrameLayout bannerContainer;
    /**
     * Built by DisplayUtil from the banner position given to initAds. preloadBannerAd clears it
     * and puts bannerContainer in it.
     */
    private FrameLayout bannerRootView;
    private Vibrator vibrator;


    /**
     * 震动
     *
     * @param duration 震动时间
     */
    @Override
    public void vibrate(int duration) {
        // Needs initAds to have run first, since the vibrator field is only assigned there. The
        // duration is passed straight through to Vibrator.vibrate as milliseconds.
        vibrator.vibrate(duration);
    }


    /**
     * 隐藏默认Banner
     *
     * @param activity this
     */
    @Override
    public void hideDefaultBanner(Activity activity) {
        LogUtil.i("AdApiImpl", "onHideDefaultBannerAd===============================================");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a container that already holds a rendered banner is hidden. INVISIBLE keeps
                // its layout space, and showBannerAd makes it VISIBLE again.
                if (bannerContainer != null && bannerContainer.getChildCount() > 0) {
                    bannerContainer.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 启动定时器登陆
     *
     * @param activity
     * @param delay
     * @param loginListener
     */
    @Override
    public void loginDelayed(Activity activity, int delay, YmLoginListener loginListener) {
        // The delay is in seconds. For example, delay = 3 schedules login after 3 * 1000 = 3000
        // ms. Zero or a negative value logs in at once on the caller's thread.
        if (delay > 0) {
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own background thread, not the UI thread. The timer is
                    // then cancelled, so its thread does not outlive this single run.
                    login(activity, loginListener);
                    timer.cancel();
                }
            }, delay * 1000);
        } else {
            login(activity, loginListener);
        }
    }


    /**
     * 显示开屏广告
     *
     * @param activity          this
     * @param container         ad容器
     * @param timeout           显示时长
     * @param splashAdListener  开屏回调
     */
    @Override
    public void showSplashAd(final Activity activity, final ViewGroup container, int timeout, final YmSplashListener splashAdListener) {
        // Image and view size are fixed at 1080x1920 whatever the screen. Only the timeout comes
        // from the caller and is passed as splashAdTimeOut.
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;
        mmAdConfig.imageWidth = 1080;
        mmAdConfig.imageHeight = 1920;
        mmAdConfig.viewWidth = 1080;
        mmAdConfig.viewHeight = 1920;
        mmAdConfig.splashAdTimeOut = timeout;
        mmAdConfig.setSplashActivity(activity);
        mmAdConfig.setSplashContainer(container);

        // splashAd must have been created by loadSplashAd first. The load both fetches and shows
        // the splash inside the given container and activity.
        splashAd.load(mmAdConfig, new MMAdSplash.SplashAdInteractionListener() {

            @Override
            public void onError(MMAdError adError) {
                // The SDK's int error code is turned into its decimal string for the caller's
                // listener. The message is passed through as is.
                splashAdListener.onError(String.valueOf(adError.errorCode), adError.errorMessage);
            }

            @Override
            public void onAdShow() {
                splashAdListener.onAdShow();
            }

            @Override
            public void onAdDismissed() {
                splashAdListener.onAdDismissed();
            }

            @Override
            public void onAdClicked() {
                splashAdListener.onAdClicked();
            }

            @Override
            public void onAdSkip() {
                splashAdListener.onAdSkip();
            }
        });
    }

    /**
     * 初始化
     *
     * @param activity          this
     * @param nativeBannerParam
     */
    @Override
    public void initNativeBannerAd(Activity activity, YmAdParam nativeBannerParam) {
        LogUtil.i("AdApiImpl", "initNativeBannerAd>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        try {
            // A null param, a null ID list or an empty ID list leaves the field as it was, so
            // adapters from an earlier call stay in use.
            if (nativeBannerParam != null && nativeBannerParam.getNativeBannerAdPosIds() != null &&
                    nativeBannerParam.getNativeBannerAdPosIds().size() > 0) {
                // Each call with IDs replaces the whole adapter list with a new one.
                nativeBannerAdAdapters = new ArrayList<>();
                for (int i = 0; i < nativeBannerParam.getNativeBannerAdPosIds().size(); i++) {
                    // TextUtils.isEmpty is true for both null and "", so such IDs get no adapter.
                    // Each adapter still receives its position i in the full ID list.
                    if (!TextUtils.isEmpty(nativeBannerParam.getNativeBannerAdPosIds().get(i))) {
                        LogUtil.i("AdApiImpl", "initNativeBannerAd: " + nativeBannerParam.getNativeBannerAdPosIds().get(i));
                        NativeBannerAdAdapter nativeBannerAd = new NativeBannerAdAdapter(activity, nativeBannerParam, i);
                        nativeBannerAdAdapters.add(nativeBannerAd);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed. The list may keep the adapters built before
            // the failure.
            e.printStackTrace();
        }
    }

    /**
     * 加载信息流广告
     *
     * @param showIndex            顺序索引值
     * @param nativeBannerParam    唯一ID集合
     * @param nativeBannerListener banner信息流回调
     * @param activity             this
     */
    @Override
    public void showNativeBannerAd(final Activity activity, final YmAdParam nativeBannerParam,
                                   final int showIndex, final YmBannerAdListener nativeBannerListener) {
        LogUtil.i("AdApiImpl", "onShowNativeBannerAd showIndex=" + showIndex);
        try {
            // The native path is taken only when initNativeBannerAd produced at least one adapter.
            // Otherwise the default banner from preloadBannerAd is shown.
            if (nativeBannerAdAdapters != null && nativeBannerAdAdapters.size() > 0) {
                // hideBannerAds posts its UI work before the runnable below. Because the UI queue
                // runs in order, every current banner is hidden before the chosen one loads. It
                // also sets YmSdkApi.isShowBanner to false.
                hideBannerAds(activity);
                LogUtil.i("AdApiImpl", nativeBannerAdAdapters + "onShowNativeBannerAd >>>>>>>>>>" + showIndex);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the UI thread because the list can change before the
                        // runnable runs. For example, with 2 adapters showIndex 1 loads the second
                        // adapter, while showIndex 2 falls through to showBannerAd.
                        if ((nativeBannerAdAdapters != null) && (nativeBannerAdAdapters.size() > showIndex)) {
                            LogUtil.i("AdApiImpl", "onShowNativeBannerAd adPosId=" + nativeBannerParam.getNativeBannerAdPosIds().get(showIndex));
                            // The adapter loads and shows its own ad using the banner width and
                            // height from the param. The listener passed in here is not handed to
                            // it.
                            nativeBannerAdAdapters.get(showIndex).loadNativeAd(nativeBannerParam.getBannerWidth(), nativeBannerParam.getBannerHeight());
                        } else {
                            try {
                                // showBannerAd posts its own runnable. If that call throws, the
                                // same call is made once more from the catch block.
                                showBannerAd(activity, nativeBannerParam, nativeBannerListener);
                            } catch (Exception e) {
                                showBannerAd(activity, nativeBannerParam, nativeBannerListener);
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                showBannerAd(activity, nativeBannerParam, nativeBannerListener);
            }
        } catch (Exception e) {
            // An exception while checking or posting above also falls back to the default banner.
            showBannerAd(activity, nativeBannerParam, nativeBannerListener);
            e.printStackTrace();
        }
    }

    /**
     * 加载信息流广告
     *
     * @param showIndex                插屏索引
     * @param nativeInterstitialParam  插屏信息流唯一ID
     * @param nativeInterstitialAdListener 插屏信息流回调
     * @param activity                 this
     */
    @Override
    public void showNativeInterstitialAd(final Activity activity, final YmAdParam nativeInterstitialParam,
                                         final int showIndex, final YmInterstitialAdListener nativeInterstitialAdListener) {
        LogUtil.i("AdApiImpl", "onShowNativeInterstitialAd showIndex=" + showIndex);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Lazy init on the UI thread. If the param carries no usable IDs, the field stays
                // null and the default interstitial is used below.
                if (nativeInterstitialAdAdapters == null) {
                    initNativeInterstitialAd(activity, nativeInterstitialParam);
                }
                // The index is counted in the adapter list, which skips empty IDs. An index past
                // its end falls back to showInterstitialAd.
                if ((nativeInterstitialAdAdapters != null) && (nativeInterstitialAdAdapters.size() > showIndex)) {
                    LogUtil.i("AdApiImpl", "onShowNativeInterstitialAd adPosId=" + nativeInterstitialParam.getNativeInterstitialAdPosIds().get(showIndex));
                    // The adapter loads and shows its own ad, and nativeInterstitialAdListener is
                    // not passed to it.
                    nativeInterstitialAdAdapters.get(showIndex).loadAd();
                } else {
                    try {
                        showInterstitialAd(activity, nativeInterstitialParam, nativeInterstitialAdListener);
                    } catch (Exception e) {
                        showInterstitialAd(activity, nativeInterstitialParam, nativeInterstitialAdListener);
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 显示banner广告
     *
     * @param bannerParam    banner唯一ID
     * @param bannerListener banner回调
     * @param activity       this
     */
    @Override
    public void showBannerAd(final Activity activity, final YmAdParam bannerParam, final YmBannerAdListener bannerListener) {
        LogUtil.i("AdApiImpl", "展示Banner广告");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // bannerAd exists only after a preloadBannerAd load has succeeded. Until then
                    // the caller gets onError and nothing is shown.
                    if (bannerAd == null) {
                        bannerListener.onError("Banner广告对象未初始化");
                        return;
                    }
                    // Undoes the INVISIBLE set by hideDefaultBanner or hideBannerAds. This happens
                    // only when a banner has already been rendered into the container.
                    if (bannerContainer != null && bannerContainer.getChildCount() > 0) {
                        bannerContainer.setVisibility(View.VISIBLE);
                    }
                    // Each SDK banner event is forwarded to exactly one bannerListener method, and
                    // a render failure carries the code and message as text.
                    bannerAd.show(new MMBannerAd.AdBannerActionListener() {

                        @Override
                        public void onAdRenderFail(int errorCode, String msg) {
                            LogUtil.e("AdApiImpl", "Banner出错，code=" + errorCode + ", msg=" + msg);
                            bannerListener.onRenderFail("Banner出错，code=" + errorCode + ", msg=" + msg);
                        }

                        @Override
                        public void onAdShow() {
                            LogUtil.i("AdApiImpl", "Banner展示");
                            bannerListener.onShow();
                        }

                        @Override
                        public void onAdDismissed() {
                            LogUtil.i("AdApiImpl", "Banner被关闭");
                            bannerListener.onClosed();
                        }

                        @Override
                        public void onAdClicked() {
                            LogUtil.i("AdApiImpl", "Banner被点击");
                            bannerListener.onClicked();
                        }
                    });
                } catch (Exception e) {
                    // Any exception from the SDK on this path reaches the caller as onError("sdk
                    // error").
                    bannerListener.onError("sdk error");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 显示插屏广告
     *
     * @param interstitialParam        插屏唯一ID
     * @param interstitialAdListener interstitial回调
     * @param activity                 this
     */
    @Override
    public void showInterstitialAd(final Activity activity, final YmAdParam interstitialParam, final YmInterstitialAdListener interstitialAdListener) {
        LogUtil.i("AdApiImpl", "展示默认插屏");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    // interstitialAd is filled only by preloadInterstitialAd's callback, so a show
                    // without a finished preload reports onError.
                    if (interstitialAd == null) {
                        interstitialAdListener.onError("插屏广告对象未初始化");
                        return;
                    }
                    // The listener is replaced on each call, so only the most recent caller's
                    // listener receives events for this ad.
                    interstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                        @Override
                        public void onAdShown(MMFullScreenInterstitialAd ad) {
                            LogUtil.i("AdApiImpl", "插屏展示");
                            interstitialAdListener.onShow();
                        }

                        @Override
                        public void onAdClicked(MMFullScreenInterstitialAd ad) {
                            LogUtil.i("AdApiImpl", "插屏被点击");
                            interstitialAdListener.onClicked();
                        }

                        @Override
                        public void onAdClosed(MMFullScreenInterstitialAd ad) {
                            LogUtil.i("AdApiImpl", "插屏被关闭");
                            interstitialAdListener.onClosed();
                        }

                        // For plain interstitials, video complete and skipped events are only
                        // logged and not forwarded, unlike showVideoInterstitialAd.
                        @Override
                        public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                            LogUtil.i("AdApiImpl", "插屏播放完成");
                        }

                        @Override
                        public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                            LogUtil.i("AdApiImpl", "插屏用户点击跳过");
                        }

                        @Override
                        public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String msg) {
                            LogUtil.e("AdApiImpl", "插屏出错， code=" + errorCode + ", msg=" + msg);
                            interstitialAdListener.onRenderFail("插屏出错， code=" + errorCode + ", msg=" + msg);
                        }
                    });
                    interstitialAd.showAd(activity);
                } catch (Exception e) {
                    interstitialAdListener.onError("sdk error");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 展示激励视频
     *
     * @param rewardVideoParam        激励视频唯一ID
     * @param rewardVideoAdListener 激励视频回调
     * @param activity                this
     */
    @Override
    public void showRewardVideoAd(final Activity activity, final YmAdParam rewardVideoParam, final YmRewardVideoAdListener rewardVideoAdListener) {
        // While a reward video is on screen, a second call returns without any callback to its
        // listener.
        if (!rewardVideoIdle) {
            return;
        }
        // This runs on the caller's thread before anything is posted. With no stored ad, or after
        // a failed load, the caller gets onError("no ad") at once.
        if (rewardVideoAd == null || !rewardVideoLoaded) {
            rewardVideoIdle = true;
            rewardVideoAdListener.onError("no ad");
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    rewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                        @Override
                        public void onAdShown(MMRewardVideoAd ad) {
                            LogUtil.i("AdApiImpl", "激励视频展示");
                            // From here until the ad is closed, skipped or errors, later
                            // showRewardVideoAd calls are ignored.
                            rewardVideoIdle = false;
                            rewardVideoAdListener.onShow();
                        }

                        @Override
                        public void onAdClosed(MMRewardVideoAd ad) {
                            LogUtil.i("AdApiImpl", "激励视频被关闭");
                            // Closing re-opens the gate. The same ad object stays in
                            // rewardVideoAd, so showing again before a new preload reuses it.
                            rewardVideoIdle = true;
                            rewardVideoAdListener.onClosed();
                        }

                        @Override
                        public void onAdClicked(MMRewardVideoAd ad) {
                            LogUtil.i("AdApiImpl", "激励视频被点击");
                            rewardVideoAdListener.onClicked();
                        }

                        @Override
                        public void onAdVideoComplete(MMRewardVideoAd ad) {
                            LogUtil.i("AdApiImpl", "激励视频播放完成");
                            // Completion does not reset rewardVideoIdle; only close, skip and
                            // error do.
                            rewardVideoAdListener.onVideoComplete();
                        }

                        @Override
                        public void onAdVideoSkipped(MMRewardVideoAd ad) {
                            rewardVideoIdle = true;

                            LogUtil.i("AdApiImpl", "激励视频用户点击跳过");
                            rewardVideoAdListener.onVideoSkipped();
                        }

                        @Override
                        public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                            LogUtil.i("AdApiImpl", "激励视频达成奖励条件");
                            // The reward amount and name sent to the SDK are the fixed values set
                            // in preloadRewardVideoAd, and onReward carries neither.
                            rewardVideoAdListener.onReward();
                        }

                        @Override
                        public void onAdError(MMRewardVideoAd ad, MMAdError adError) {
                            LogUtil.e("AdApiImpl", "激励视频播放出错, msg=" + adError.toString());
                            // An error during play re-opens the gate so a later call can try
                            // again.
                            rewardVideoIdle = true;
                            rewardVideoAdListener.onError("激励视频播放出错, msg=" + adError.toString());
                        }
                    });
                    rewardVideoAd.showAd(activity);
                } catch (Exception e) {
                    // An exception here reaches the listener as onError but leaves rewardVideoIdle
                    // as it was.
                    rewardVideoAdListener.onError("sdk error");
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 展示视频插屏
     *
     * @param videoInterstitialParam           视频插屏唯一ID
     * @param videoInterstitialAdListener           video 插屏回调
     * @param activity                this
     */
    @Override
    public void showVideoInterstitialAd(final Activity activity, final YmAdParam videoInterstitialParam, final YmVideoInterstitialAdListener videoInterstitialAdListener) {
        LogUtil.i("AdApiImpl", "展示插屏视频");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // videoInterstitialAd is set only by loadVideoInterstitialAd's success
                    // callback.
                    if (videoInterstitialAd == null) {
                        videoInterstitialAdListener.onError("插屏视频广告对象未初始化");
                        return;
                    }

                    // Unlike showInterstitialAd, this listener also forwards video complete and
                    // skipped to the caller.
                    videoInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                        @Override
                        public void onAdShown(MMFullScreenInterstitialAd ad) {
                            LogUtil.i("AdApiImpl", "插屏视频展示");
                            videoInterstitialAdListener.onShow();
                        }

                        @Override
                        public void onAdClicked(MMFullScreenInterstitialAd ad) {
                            LogUtil.i("AdApiImpl", "插屏视频被点击");
                            videoInterstitialAdListener.onClicked();
                        }

                        @Override
                        public void onAdClosed(MMFullScreenInterstitialAd ad) {
                            LogUtil.i("AdApiImpl", "插屏视频被关闭");
                            videoInterstitialAdListener.onClosed();
                        }

                        @Override
                        public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                            LogUtil.i("AdApiImpl", "插屏视频播放完成");
                            videoInterstitialAdListener.onVideoComplete();
                        }

                        @Override
                        public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                            LogUtil.i("AdApiImpl", "插屏视频用户点击跳过");
                            videoInterstitialAdListener.onVideoSkipped();
                        }

                        @Override
                        public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String msg) {
                            LogUtil.e("AdApiImpl", "插屏视频出错， code=" + errorCode + ", msg=" + msg);
                            videoInterstitialAdListener.onRenderFail("插屏视频出错， code=" + errorCode + ", msg=" + msg);
                        }
                    });

                    videoInterstitialAd.showAd(activity);
                } catch (Exception e) {
                    videoInterstitialAdListener.onError("sdk error");
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 初始化广告对象，尽早回调
     *
     * @param activity this
     * @param param    广告参数
     */
    @Override
    public void initAds(Activity activity, YmAdParam param, YmInitListener initListener) {
        try {
            // Every field set here is needed later. vibrator is used by vibrate, the banner views
            // by preloadBannerAd and the hide methods, and each loader by its matching preload or
            // load method.
            vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            bannerRootView = DisplayUtil.createBannerView(activity, param.getBannerPosition());
            // A bare container that is attached to bannerRootView only later, inside
            // preloadBannerAd.
            bannerContainer = new FrameLayout(activity);

            // Each loader is bound to the application context and its own position ID from the
            // param. onCreate is called straight after construction, before any load.
            bannerAdLoader = new MMAdBanner(activity.getApplication(), param.getBannerPosId());
            bannerAdLoader.onCreate();

            interstitialAdLoader = new MMAdFullScreenInterstitial(activity.getApplication(), param.getInterstitialPosId());
            interstitialAdLoader.onCreate();

            videoInterstitialAdLoader = new MMAdFullScreenInterstitial(activity.getApplication(), param.getVideoInterstitialPosId());
            videoInterstitialAdLoader.onCreate();

            rewardVideoAdLoader = new MMAdRewardVideo(activity.getApplication(), param.getRewardVideoPosId());
            rewardVideoAdLoader.onCreate();
            // Success is reported as soon as the loaders exist, not after any ad has loaded. The
            // caller still has to preload before showing.
            initListener.onSuccess();
        } catch (Exception exception) {
            exception.printStackTrace();
            // Any exception, for example a null param or activity, reaches the caller as onFailed
            // with the exception's message. Fields set before the failure keep their values.
            initListener.onFailed(exception.getMessage());
        }
    }

    /**
     * 登陆接口
     *
     * @param activity
     * @param loginListener 登陆回调
     */
    @Override
    public void login(Activity activity, final YmLoginListener loginListener) {
        try {
            // The agreement flag is read from SettingSp, which initSdk initialises, and it
            // defaults to false. Without agreement no login starts and loginListener is never
            // called.
            boolean agree = SettingSp.getInstance().getBooleanValue(YmConstants.ConfigureKey.IS_AGREE_PROTOCOL, false);
            LogUtil.i("AdApiImpl", "isAgreeProtocol=" + agree);
            if (agree) {
                // The platform is told the user agreed before miLogin is called.
                MiCommplatform.getInstance().onUserAgreed(activity);
                MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {

                    @Override
                    public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                        // Only code 0 counts as success. -102 and -12 are passed on with their own
                        // codes, and every other code except -18006 is reported as -1.
                        switch (code) {
                            case -102:
                                loginListener.onFailed(-102, "登陆失败");
                                break;
                            case -12:
                                loginListener.onFailed(-12, "取消登录");
                                break;
                            case 0:
                                // Only the uid, session ID and nickname are copied into
                                // YmAccountInfo.
                                loginListener.onSuccess(new YmAccountInfo(accountInfo.getUid(), accountInfo.getSessionId(), accountInfo.getNikename()));
                                break;
                            case -18006:
                                // This code produces no callback to loginListener at all.
                                break;
                            default:
                                loginListener.onFailed(-1, "登录失败");
                                break;
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Copies level, role ID and name, server ID and name, and zone ID and name into a platform
     * RoleData. It then submits it on the UI thread.
     */
    @Override
    public void submitRoleData2(final Activity activity, YmRoleData ymRoleData) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RoleData data = new RoleData();
                data.setLevel(ymRoleData.getLevel());
                data.setRoleId(ymRoleData.getRoleId());
                data.setRoleName(ymRoleData.getRoleName());
                data.setServerId(ymRoleData.getServerId());
                data.setServerName(ymRoleData.getServerName());
                data.setZoneId(ymRoleData.getZoneId());
                data.setZoneName(ymRoleData.getZoneName());
                MiCommplatform.getInstance().submitRoleData(activity, data);
            }

        });
    }


    /**
     * 实名认证接口
     *
     * @param activity
     * @param username
     */
    @Override
    public void realNameVerify2(final Activity activity, String username) {
        // With a null or empty username nothing happens. Otherwise the result is shown only as a
        // short toast and is never returned to the caller.
        if (!TextUtils.isEmpty(username)) {
            MiCommplatform.getInstance().realNameVerify(activity, new OnRealNameVerifyProcessListener() {
                @Override
                public void onSuccess() {
                    Toast.makeText(activity, "实名认证成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure() {
                    Toast.makeText(activity, "实名认证失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void closeProgress() {

                }
            });
        }

    }


    @Override
    public void destroy(Context context) {
        // Any exception from the destroy calls is printed and swallowed, and the calls after the
        // one that threw are skipped.
        try {
            LogUtil.i("AdApiImpl", "destroy");

            // Only the interstitial, banner and video interstitial ads are released here. The reward
            // video, splash and loaders are not touched.
            if (interstitialAd != null) {
                interstitialAd.onDestroy();
            }

            if (bannerAd != null) {
                bannerAd.destroy();
            }
            if (videoInterstitialAd != null) {
                videoInterstitialAd.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs SDKUtils.initUmengSDK and then MiMoNewSdk.init with the app ID, the app name, and debug
     * and staging both off. The config result is only logged through MLog and no caller is
     * notified.
     */
    @Override
    public void initMimoSdk(Context appCtx, YmInitParam ymInitParam) {
        SDKUtils.initUmengSDK(appCtx);
        MiMoNewSdk.init(appCtx, ymInitParam.getAppId(), SDKUtils.getAppName(appCtx),
                new MIMOAdSdkConfig.Builder()
                        .setDebug(false)
                        .setStaging(false)
                        .build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        MLog.d("AdApiImpl", "mediation config init success");
                    }

                    @Override
                    public void onFailed(int state) {
                        MLog.d("AdApiImpl", "mediation config init failed");
                    }
                });
    }


    /**
     * 初始化sdk
     *
     * @param activity 上下文
     * @param initParam 配置参数
     */
    @Override
    public void initSdk(Context activity, YmInitParam initParam, final MiSplashEndListener splashEndListener) {
        // A null param throws straight away, before any SDK or storage is touched.
        if (initParam == null) {
            throw new NullPointerException("YmInitParam is con't be null");
        }
        // Logging can only be switched on here. A param with logging off leaves LogUtil.IS_DEBUG
        // as it was.
        if (initParam.isEnableLog()) {
            LogUtil.IS_DEBUG = true;
        }
        // SettingSp must be ready before login reads the protocol-agreement flag.
        SettingSp.getInstance().init(activity);
        appInfo = new MiAppInfo();
        appInfo.setAppId(initParam.getAppId());
        appInfo.setAppKey(initParam.getAppKey());
        // Init is asynchronous. finishInitProcess only logs, and only onMiSplashEnd is passed on
        // to the caller.
        MiCommplatform.Init(activity, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> messages, int code) {
                LogUtil.i("AdApiImpl", "init MiSDK completed.");
            }

            @Override
            public void onMiSplashEnd() {
                splashEndListener.onMiSplashEnd();
            }
        });
        // AdManager is started only when the param enables it, with a CP ID derived by SDKUtils
        // from the param's game CP value.
        if (initParam.isEnableAdManager()) {
            AdManager.getInstance().init(activity, SDKUtils.getGameCpId(initParam.getGameCp()));
        }
        SDKUtils.closeAndroidPDialog();
    }

    /**
     * 退出
     *
     * @param activity
     */
    @Override
    public void exitGame(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
                    @Override
                    public void onExit(int errorCode) {
                        LogUtil.e("AdApiImpl", "onExit errorCode=" + errorCode);
                        // The process is killed only for code 10001. Any other code is just logged
                        // and the app keeps running.
                        if (errorCode == 10001) {
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }
                });
            }
        });
    }

    /**
     * 加载视频插屏广告
     *
     * @param activity              this
     * @param videoInterstitialParam 视频插屏唯一ID
     */
    @Override
    public void loadVideoInterstitialAd(Activity activity, YmAdParam videoInterstitialParam) {
        LogUtil.i("AdApiImpl", "加载插屏视频");
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;

        // Portrait asks for 1080x1920 images and vertical video. Any other orientation, for
        // example landscape, asks for 1920x1080 images and horizontal video. The view size stays
        // 1080x1920 in both cases.
        if (videoInterstitialParam.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            adConfig.imageWidth = 1080;
            adConfig.imageHeight = 1920;
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        } else {
            adConfig.imageWidth = 1920;
            adConfig.imageHeight = 1080;
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
        }
        adConfig.setInsertActivity(activity);

        // Load errors are only logged, so showVideoInterstitialAd keeps reporting onError or shows
        // an ad from an earlier load.
        videoInterstitialAdLoader.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                LogUtil.e("AdApiImpl", "插屏视频加载出错，code=" + error.errorCode + ", msg=" + error.errorMessage);
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd interstitialAd) {
                // A null ad on the success path is logged as an error, and the field keeps its
                // previous value.
                if (interstitialAd == null) {
                    LogUtil.e("AdApiImpl", "插屏视频加载出错，msg=" + new MMAdError(-100));
                } else {
                    LogUtil.i("AdApiImpl", "插屏视频加载成功");
                    videoInterstitialAd = interstitialAd;
                }
            }
        });
    }

    /**
     * 加载开屏广告
     *
     * @param activity
     * @param splashPosId 开屏唯一ID
     */
    @Override
    public void loadSplashAd(Activity activity, String splashPosId) {
        // Each call replaces splashAd with a new instance for the given position ID. onCreate is
        // called before showSplashAd loads it.
        splashAd = new MMAdSplash(activity, splashPosId);
        splashAd.onCreate();

    }

    /**
     * Hides every native interstitial adapter on the UI thread. It does nothing while the adapter
     * list is still null.
     */
    @Override
    public void hideNativeInterstitialAds(final Activity activity) {
        LogUtil.i("AdApiImpl", "onHideNativeBannerAd===============================================");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (nativeInterstitialAdAdapters != null) {
                        for (int i = 0; i < nativeInterstitialAdAdapters.size(); i++) {
                            nativeInterstitialAdAdapters.get(i).hide();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 预加载插屏广告
     *
     * @param activity           this
     * @param interstitialParam    预加载插屏唯一ID
     */
    @Override
    public void preloadInterstitialAd(Activity activity, YmAdParam interstitialParam) {
        LogUtil.i("AdApiImpl", "预加载插屏，adPosId=" + interstitialParam.getInterstitialPosId());
        final MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // The view size is 450x300 here, unlike the full-screen 1080x1920 used for video
        // interstitials. Only the image size follows the orientation: portrait gives 1080x1920,
        // otherwise 1920x1080.
        adConfig.viewWidth = 450;
        adConfig.viewHeight = 300;
        if (interstitialParam.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            adConfig.imageWidth = 1080;
            adConfig.imageHeight = 1920;
        } else {
            adConfig.imageWidth = 1920;
            adConfig.imageHeight = 1080;
        }
        adConfig.setInsertActivity(activity);
        interstitialAdLoader.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                // A failed load is only logged, and interstitialAd keeps whatever an earlier load
                // stored.
                LogUtil.e("AdApiImpl", "插屏加载出错，code=" + error.errorCode + ", msg=" + error.errorMessage);
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd interstitialAd) {
                if (interstitialAd == null) {
                    LogUtil.e("AdApiImpl", "插屏加载出错，msg=" + new MMAdError(-100));
                } else {
                    LogUtil.i("AdApiImpl", "插屏加载成功");
                    // The callback parameter shares the field's name, so AdApiImpl.this is needed
                    // to store into the field and not into the parameter.
                    AdApiImpl.this.interstitialAd = interstitialAd;
                }
            }

        });

    }

    /**
     * Hides all native banner adapters and the default banner container.
     */
    @Override
    public void hideBannerAds(final Activity activity) {
        LogUtil.i("AdApiImpl", "onHideNativeBannerAd===============================================");
        // The shared flag is cleared at once on the caller's thread, before the posted view work
        // runs.
        YmSdkApi.isShowBanner = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (nativeBannerAdAdapters != null) {
                        for (int i = 0; i < nativeBannerAdAdapters.size(); i++) {
                            nativeBannerAdAdapters.get(i).hide();
                        }
                    }
                    if (bannerContainer != null && bannerContainer.getChildCount() > 0) {
                        bannerContainer.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 预加载激励视频
     *
     * @param activity              this
     * @param rewardVideoParam         预加载激励视频唯一ID
     */
    @Override
    public void preloadRewardVideoAd(Activity activity, YmAdParam rewardVideoParam) {
        LogUtil.i("AdApiImpl", "预加载激励视频，adPosId=" + rewardVideoParam.getRewardVideoPosId());
        final MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        // The reward count, reward name and user ID are fixed literals, not taken from
        // rewardVideoParam.
        adConfig.rewardCount = 5;
        adConfig.rewardName = "金币";
        adConfig.userId = "test1234";
        adConfig.setRewardVideoActivity(activity);
        rewardVideoAdLoader.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                // The old ad is kept, but this flag makes showRewardVideoAd report "no ad" until a
                // load succeeds.
                rewardVideoLoaded = false;

                LogUtil.e("AdApiImpl", "激励视频加载出错，code=" + error.errorCode + ", msg=" + error.errorMessage);
            }

            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                // Only a non-null ad marks the reward video as loaded and replaces the stored one.
                if (ad != null) {
                    rewardVideoLoaded = true;
                    rewardVideoAd = ad;
                } else {
                    rewardVideoLoaded = false;
                    LogUtil.e("AdApiImpl", "激励视频加载出错，msg=" + new MMAdError(-100));
                }
            }
        });
    }

    /**
     * 初始化插屏信息流
     *
     * @param activity            this
     * @param nativeInterstitialParam 插屏唯一集合
     */
    @Override
    public void initNativeInterstitialAd(Activity activity, YmAdParam nativeInterstitialParam) {
        LogUtil.i("AdApiImpl", "initNativeInterstitialAd>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        try {
            // Same rules as initNativeBannerAd. With no usable IDs the field is left as it was,
            // which may be null, and showNativeInterstitialAd then falls back to
            // showInterstitialAd.
            if (nativeInterstitialParam != null && nativeInterstitialParam.getNativeInterstitialAdPosIds() != null &&
                    nativeInterstitialParam.getNativeInterstitialAdPosIds().size() > 0) {
                nativeInterstitialAdAdapters = new ArrayList<>();
                for (int i = 0; i < nativeInterstitialParam.getNativeInterstitialAdPosIds().size(); i++) {
                    if (!TextUtils.isEmpty(nativeInterstitialParam.getNativeInterstitialAdPosIds().get(i))) {
                        LogUtil.i("AdApiImpl", "initNativeInterstitialAd: " + nativeInterstitialParam.getNativeInterstitialAdPosIds().get(i));
                        NativeInterstitialAdAdapter nativeInterstitialAd = new NativeInterstitialAdAdapter(activity, nativeInterstitialParam, i);
                        nativeInterstitialAdAdapters.add(nativeInterstitialAd);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 预加载banner广告
     *
     * @param activity      this
     * @param bannerParam 预加载banner广告唯一ID
     */
    @Override
    public void preloadBannerAd(Activity activity, YmAdParam bannerParam) {
        LogUtil.i("AdApiImpl", "预加载Banner广告");
        // This is posted before the addView below, so the root is cleared first. The container is
        // detached from an earlier call, since addView throws IllegalStateException for a view
        // that already has a parent.
        if (bannerRootView != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bannerRootView.removeAllViews();
                }
            });
        }
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // The banner asks for 640x320 images in a 600x90 view. These sizes are fixed and not taken
        // from bannerParam.
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90;
        // The SDK renders the banner into bannerContainer, and that child count is what the hide
        // and show methods check.
        adConfig.setBannerContainer(bannerContainer);
        adConfig.setBannerActivity(activity);
        bannerAdLoader.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError error) {
                LogUtil.e("AdApiImpl", "Banner加载出错" + error.errorMessage);
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ads) {
                if (ads != null && ads.size() > 0) {
                    LogUtil.i("AdApiImpl", "Banner加载成功");
                    // Only the first ad of the list is kept. An empty or null list, like a load
                    // error, leaves bannerAd unchanged.
                    bannerAd = ads.get(0);
                }
            }
        });
        // Posted after the removeAllViews runnable, so the root ends up holding only
        // bannerContainer, whether or not the load has finished.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerRootView.addView(bannerContainer);
            }
        });
    }
}
