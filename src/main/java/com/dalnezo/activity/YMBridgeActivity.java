/*
 * Connects a Cocos2d-x game's script side to the YmSdkApi ad SDK and the MiCommplatform payment
 * SDK through static methods. onCreate stores the activity, builds one shared YmAdParam with
 * banner size and position IDs, and preloads every ad type once YmSdkApi reports init success.
 * Script then calls the static show methods, which choose an ad format from AdManager strategy
 * values and local counters, and reload the ad after it closes or fails. Results go back to script
 * with Cocos2dxJavascriptJavaBridge.evalString on the GL thread. All state is static and uses
 * mActivity, so onCreate must run before any static entry point.
 */
package com.dalnezo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.dalnezo.common.utils.DisplayUtil;
import com.dalnezo.common.utils.LogUtil;
import com.dalnezo.common.utils.SDKUtils;
import com.dalnezo.common.utils.SettingSp;
import com.dalnezo.common.utils.protocol.PrivacyPolicyActivity;
import com.dalnezo.sdk.ad.AdManager;
import com.dalnezo.sdk.ad.BannerStrategy;
import com.dalnezo.sdk.ad.InsertStrategy;
import com.dalnezo.sdk.ad.adapter.YmBannerAdListener;
import com.dalnezo.sdk.ad.adapter.YmInterstitialAdListener;
import com.dalnezo.sdk.ad.adapter.YmRewardVideoAdListener;
import com.dalnezo.sdk.ad.adapter.YmVideoInterstitialAdListener;
import com.dalnezo.sdk.api.YmAdParam;
import com.dalnezo.sdk.api.YmInitListener;
import com.dalnezo.sdk.api.YmSdkApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏Activity
 */

public class YMBridgeActivity extends Cocos2dxActivity {
    //打印tag
    private static final String TAG = "YMBridgeActivity";

    /**
     * Set in onCreate and used as the context by every static method, so calling any of them
     * before onCreate throws a NullPointerException.
     */
    private static YMBridgeActivity mActivity;
    //广告参数对象
    private static YmAdParam adParam;
    /**
     * Filled in onCreate; its size bounds the rotating YmSdkApi.bannerNativeAdShowIndex, and list
     * order is the rotation order.
     */
    private static List<String>  nativeBannerAdPosIds;
    /**
     * Filled in onCreate; its size bounds YmSdkApi.interstitialNativeAdShowIndex in the same way.
     */
    private static List<String>  nativeInterstitialAdPosIds;

    //合集id
    private static int gameCollectionId = 1;

    //震动器
    private static Vibrator myVibrator;

    /**
     * Indexed by mPayId - 1, so the only valid pay ids are 1 to 4.
     */
    private static String[] mPayCode = new String[]{"yysc01", "yysc02", "yysc03", "yysc04"};
    /**
     * Holds the 1-based id of the last pay request.
     */
    private static int mPayId = 1;

    //记录是否发送奖励
    private static boolean isSendRewarded = false;

    //原生插屏拆量
    private static int interstitialDivideCount = 0;
    /**
     * Round-robin counter for interstitials: odd values show native and even values show template.
     * Because it starts at 1, the first round-robin call shows a native ad.
     */
    private static int nativeInterstitialDivideCount = 1;
    /**
     * Round-robin counter for banners, with the same rule: odd shows native, even shows template,
     * and the first call shows native.
     */
    private static int nativeBannerDivideCount = 1;
    /**
     * Compared modulo the insert video frequency. Starting at 1 with frequency 4, the full-screen
     * video replaces the 4th, 8th, 12th call and so on.
     */
    private static int fullScreenDivideCount = 1;
    /**
     * Counts default banner errors since the last showBannerAd. The native fallback runs only
     * while this is below 3.
     */
    private static int bannerErrorRetryCount = 0;

    /**
     * Counts default interstitial errors since the last showInterstitialAd, with the same limit of
     * 3 fallbacks.
     */
    private static int interstitialErrorRetryCount = 0;

    /**
     * activity创建
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //刘海屏适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On Android P and later, lets the window extend into the cutout on the short edges,
            // so notched screens draw edge to edge.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        // Assigned before any SDK call, because the init callback and every static helper read
        // mActivity.
        mActivity = this;
        myVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        //初始化小米支付
        MiCommplatform.getInstance().requestPermission(mActivity);

        //初始化广告参数，广告初始化之前必须配置
        int bannerWidth = Math.round(DisplayUtil.getScreenWidth(mActivity) / 2);
        // The division is integer division and runs before Math.round, so the result is truncated.
        // A width of 1081 gives 540, and a height of 2340 gives 292: half the screen wide and one
        // eighth high.
        int bannerHeight = Math.round(DisplayUtil.getScreenHeight(mActivity) / 8);

        // New lists are made on each onCreate, so the IDs are never added twice to an old list.
        nativeBannerAdPosIds = new ArrayList<>();
        nativeInterstitialAdPosIds = new ArrayList<>();
        nativeBannerAdPosIds.add("c1035eacf49c6f98a5005113d7aa4950");
        nativeBannerAdPosIds.add("ed502f77370be67ac6388fa14d7d7043");
        nativeBannerAdPosIds.add("8f520059a602dcae98734a533b75e610");

        nativeInterstitialAdPosIds.add("d68f23d8dc0aee37e7d3a4aa35076ff5");
        nativeInterstitialAdPosIds.add("e477960f37f608446b38f08e7f852656");
        nativeInterstitialAdPosIds.add("86d8092e6137210980dbc61dc478eda6");
        // This one adParam instance is passed to every later show and init call, so a change here
        // affects all ad types.
        adParam = new YmAdParam.Builder()
                .setScreenOrientation(0)
                .setBannerPosition(Gravity.BOTTOM)
                .setBannerIntervals(30)
                .setBannerWidth(bannerWidth)
                .setBannerHeight(bannerHeight)
                .setBannerPosId("a1069b3e4e90109a0090f993e659cab7")
                .setInterstitialPosId("a4051ecb64f05fe51cd2baa8d209ce9b")
                .setVideoInterstitialPosId("d59e40ba2485074c65341c901a62e842")
                .setRewardVideoPosId("0429df36057de041095f6c9cf44a51f8")
                .setNativeBannerAdPosIds(nativeBannerAdPosIds)
                .setNativeInterstitialAdPosIds(nativeInterstitialAdPosIds)
                .build();

        // Ads load only in onSuccess. onFailed is empty, so after a failed init nothing is
        // preloaded and nothing is retried here.
        YmSdkApi.onCreate(mActivity, adParam, new YmInitListener() {
            @Override
            public void onSuccess() {
                // Each ad type is preloaded once here. Later reloads happen in the close and error
                // callbacks of the show methods.
                YmSdkApi.initNativeBannerAd(mActivity, adParam);
                YmSdkApi.initNativeInterstitialAd(mActivity, adParam);

                YmSdkApi.initDefaultBannerAd(mActivity, adParam);
                YmSdkApi.initDefaultInterstitialAd(mActivity, adParam);
                //初始化插屏视频和激励视频
                YmSdkApi.initVideoInterstitialAd(mActivity, adParam);
                YmSdkApi.initRewardVideoAd(mActivity, adParam);
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lifecycle events are passed on to YmSdkApi after the Cocos2d-x superclass handles them.
        YmSdkApi.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        YmSdkApi.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YmSdkApi.onDestroy(mActivity);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    /**
     * 获取Activity 返回值
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are only logged; no request code is acted on here.
        LogUtil.i(TAG, "onActivityResult onActivityResult=" + requestCode);
    }


    /**
     * Starts PrivacyPolicyActivity on top of the game, using the stored activity as the context.
     */
    public static void showPrivacyPolicy(){
       Intent intent = new Intent();
        intent.setClass(mActivity, PrivacyPolicyActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * Only writes a log line; no order lookup or delivery happens.
     */
    public static void payOrderAttachStart() {
        LogUtil.i(TAG, "开始补单");
    }

    //奖励发送
    protected static void onSendReward() {
        // Posted to the GL thread because evalString runs script inside the engine. The callback
        // fires only when isSendRewarded is true, so script gets no call for a missing reward.
        // Exceptions from evalString are dropped.
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isSendRewarded) {
                        Cocos2dxJavascriptJavaBridge.evalString("AdInterface._callback(true);");
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    //礼品码校验成功
    protected static void onCheckGiftCodeSuccess() {
        // Shows the toast, then reports success to script on the GL thread.
        showToast("兑换成功");
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Cocos2dxJavascriptJavaBridge.evalString("ymsdk._onCheckGiftCode(true);");
                } catch (Exception e) {
                }
            }
        });
    }

    //礼品码无效
    protected static void onCheckGiftCodeFailed() {
        // Shows the toast, then reports failure to script on the GL thread.
        showToast("兑换码无效");
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Cocos2dxJavascriptJavaBridge.evalString("ymsdk._onCheckGiftCode(false);");
                } catch (Exception e) {
                }
            }
        });
    }

    //弹出Toast
    public static void showToast(final String message) {
        // Null or empty messages are skipped. The toast is posted to the UI thread, so this can be
        // called from the GL thread.
        if (!TextUtils.isEmpty(message)) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    //初始化合集ID
    public static void initCollection(final int id) {
        // Only stores the id and logs it.
        gameCollectionId = id;
        LogUtil.i(TAG, "合集collectionId=" + id);
    }


    ///////////////////////////////////////////充值平台////////////////////////////////////////////

    public static void pay(final int id) {
        // Calls the two-argument form with an empty description.
        pay(id, "");
    }

    public static void pay(final int id, final String desc) {
        LogUtil.e(TAG, "计费点序号:goodsId=" + id + ", goodsDesc=" + desc);
        // The id selects mPayCode[id - 1], so an id outside 1 to 4 throws
        // ArrayIndexOutOfBoundsException before the SDK is called. Each order gets a fresh random
        // UUID as its order number and a fixed count of 1.
        mPayId = id;
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        miBuyInfo.setCpOrderId(UUID.randomUUID().toString()); // 开发者订单号
        miBuyInfo.setProductCode(mPayCode[mPayId - 1]); // 商品计费点代码
        miBuyInfo.setCount(1); // 购买的道具数量
        MiCommplatform.getInstance().miUniPay(mActivity, miBuyInfo, new OnPayProcessListener() {
            @Override
            public void finishPayProcess(int code) {
                // Code 0 is only logged, and -18006, -18004 and -18003 do not notify script. Only
                // other codes call ymsdk.onPayFailed, and no branch reports success to script.
                switch (code) {
                    case 0:
                        LogUtil.e(TAG, "支付成功");
                        break;
                    case -18006:
                        break;
                    case -18004:
                        break;
                    case -18003:
                        LogUtil.e(TAG, "支付失败：" + code);
                        break;
                    default:
                        // 以上情况都不是，全部按照支付失败处理
                        LogUtil.e(TAG, "支付失败：" + code);
                        mActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Cocos2dxJavascriptJavaBridge.evalString("ymsdk.onPayFailed();");
                                } catch (Exception e) {
                                    LogUtil.e(TAG, e.getMessage());
                                }
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * 震动
     */
    public static void vibrateShort() {
        // Vibrates for 200 ms using the Vibrator fetched in onCreate.
        myVibrator.vibrate(200);
    }

    /**
     * 退出游戏
     */
    public static void quit() {
        // Saves the quit time under splash_close_time_millis before the exit ad and exit.
        SettingSp.getInstance().setLongValue("splash_close_time_millis", System.currentTimeMillis());

        // An exit ad runs only when the exit ad status is above 0. Type 1 shows a native
        // interstitial, type 2 a template interstitial with no cooldown, type 3 the full-screen
        // video, and any other type shows nothing. exitGame is called right after the show
        // request, without waiting for the ad to close.
        if (AdManager.getInstance().getExitGameAdStatus() > 0) {
            switch (AdManager.getInstance().getExitGameAdType()) {
                case 1:
                    showNativeInterstitialAd();
                    break;
                case 2:
                    showDefaultInterstitialAd(false);
                    break;
                case 3: {
                    showFullScreenInterstitialAd();
                }
                break;
                default:
                    break;
            }
        }
        YmSdkApi.exitGame(mActivity);
    }

    ///////////////////////////////////////////广告部分////////////////////////////////////////////

    //打开banner广告
    private static void showDefaultBannerAd() {

        // Works out the seconds since the last banner close and shows the banner only if more than
        // 30 have passed. For example, a close 20 s ago gives 20, so nothing is shown and nothing
        // is queued.
        long bannerCloseTime = SettingSp.getInstance().getLongValue("banner_close_time_millis");

        long subBannerTime = (System.currentTimeMillis() - bannerCloseTime) / 1000;
        if (subBannerTime > 30) {
            YmSdkApi.showDefaultBannerAd(mActivity, adParam, new YmBannerAdListener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onClosed() {
                    // Saving the close time starts the 30 s cooldown, and the default banner is
                    // reloaded for the next request.
                    SettingSp.getInstance().setLongValue("banner_close_time_millis", System.currentTimeMillis());
                    YmSdkApi.initDefaultBannerAd(mActivity, adParam);
                }

                @Override
                public void onError(String s) {
                    // Falls back to a native banner only while fewer than 3 errors have occurred
                    // and the banner strategy is 2. The counter goes up either way, so the fourth
                    // error in a row gets no fallback. The default banner is always reloaded.
                    if (bannerErrorRetryCount < 3 && AdManager.getInstance().getBannerStrategy() == 2) {
                        showNativeBannerAd();
                    }
                    bannerErrorRetryCount += 1;
                    YmSdkApi.initDefaultBannerAd(mActivity, adParam);
                }

                @Override
                public void onClicked() {

                }

                @Override
                public void onRenderFail(String s) {

                }
            });
        }
    }

    //原生banner广告
    private static void showNativeBannerAd() {
        // Wraps the shared index once it reaches the list size. With 3 IDs, successive calls use
        // 0, 1, 2, 0.
        if (YmSdkApi.bannerNativeAdShowIndex >= nativeBannerAdPosIds.size()){
            YmSdkApi.bannerNativeAdShowIndex = 0;
        }
        YmSdkApi.showNativeBannerAd(mActivity, adParam, YmSdkApi.bannerNativeAdShowIndex, new YmBannerAdListener() {

            @Override
            public void onShow() {

            }

            @Override
            public void onClosed() {
            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onClicked() {

            }

            @Override
            public void onRenderFail(String s) {

            }
        });
        // Moves to the next slot after each request, whether or not the ad shows.
        YmSdkApi.bannerNativeAdShowIndex += 1;
    }

    //展示插屏
    private static void showDefaultInterstitialAd(boolean checkShowTime) {
        LogUtil.i(TAG, "展示默认插屏");
        // With checkShowTime true, a close less than 30 s ago blocks the show. The strategy paths
        // and quit pass false and skip this cooldown.
        long interstitialCloseTime = SettingSp.getInstance().getLongValue("interstitial_close_time_millis");

        long subInterstitialTime = (System.currentTimeMillis() - interstitialCloseTime) / 1000;
        if (checkShowTime && subInterstitialTime < 30) {
            return;
        }
        YmSdkApi.showDefaultInterstitialAd(mActivity, adParam, new YmInterstitialAdListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onClosed() {
                // Saves the close time for the cooldown check, then reloads the default
                // interstitial.
                SettingSp.getInstance().setLongValue("interstitial_close_time_millis", System.currentTimeMillis());
                YmSdkApi.initDefaultInterstitialAd(mActivity, adParam);
            }

            @Override
            public void onError(String s) {
                // Same fallback rule as the banner: a native interstitial while fewer than 3
                // errors have occurred and the insert strategy is 2. The counter always goes up
                // and the ad is reloaded.
                if (interstitialErrorRetryCount < 3 && AdManager.getInstance().getInsertStrategy() == 2) {
                    showNativeInterstitialAd();
                }
                interstitialErrorRetryCount += 1;
                YmSdkApi.initDefaultInterstitialAd(mActivity, adParam);
            }

            @Override
            public void onClicked() {

            }

            @Override
            public void onRenderFail(String s) {

            }
        });
    }

    //原生插屏
    private static void showNativeInterstitialAd() {
        // Wraps the shared interstitial index at the list size, then uses it as the native slot.
        if (YmSdkApi.interstitialNativeAdShowIndex >= nativeInterstitialAdPosIds.size()){
            YmSdkApi.interstitialNativeAdShowIndex = 0;
        }
        YmSdkApi.showNativeInterstitialAd(mActivity, adParam, YmSdkApi.interstitialNativeAdShowIndex, new YmInterstitialAdListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onClosed() {

            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onClicked() {

            }

            @Override
            public void onRenderFail(String s) {

            }
        });
        // Moves to the next slot after every request, whatever the outcome.
        YmSdkApi.interstitialNativeAdShowIndex += 1;
    }

    //展示banner
    public static void showBannerAd() {
        showBannerAd("BOTTOM");
    }

    public static void showBannerAd(String name) {
        LogUtil.i(TAG, "按广告策略展示Banner广告");
        // Resetting the error counter here allows up to three native fallbacks for each show
        // request.
        bannerErrorRetryCount = 0;
        // A positive strategy is matched against BannerStrategy values, and a value of 0 or less
        // uses the template banner. In round-robin mode, calls 1, 2, 3 show native, template,
        // native. A positive value that matches no case shows nothing.
        if (AdManager.getInstance().getBannerStrategy() > 0) {
            if (AdManager.getInstance().getBannerStrategy() == BannerStrategy.NATIVE_TEMPLATE.getValue()) {
                LogUtil.i(TAG, "展示Banner广告, 原生为主，模板填充");
                showNativeBannerAd();
            } else if (AdManager.getInstance().getBannerStrategy() == BannerStrategy.TEMPLATE_NATIVE.getValue()) {
                LogUtil.i(TAG, "展示Banner广告, 模板为主，原生填充");
                showDefaultBannerAd();
            } else if (AdManager.getInstance().getBannerStrategy() == BannerStrategy.ROUND_ROBIN.getValue()) {
                LogUtil.i(TAG, "展示Banner广告, 轮循展示");
                if (nativeBannerDivideCount % 2 == 0) {
                    showDefaultBannerAd();
                } else {
                    showNativeBannerAd();
                }
                nativeBannerDivideCount += 1;
            }
        } else {
            showDefaultBannerAd();
        }
    }

    private static void onRefreshBanner() {
        // A one-shot task on a new Timer thread calls showBannerAd after 35 s, then cancels
        // itself.
        Timer bannerRefreshTimer = new Timer();
        bannerRefreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                showBannerAd();
                cancel();
            }
        }, 35 * 1000);
    }

    //关闭banner
    public static void closeBannerAd() {
        LogUtil.i(TAG, "关闭Banner");
        // Hides both banner kinds, because either one may be on screen.
        YmSdkApi.hideDefaultBannerAd(mActivity);
        YmSdkApi.hideNativeBannerAd(mActivity);
    }

    //展示插屏
    public static void showInterstitialAd(final int id) {
        showInterstitialAd(String.valueOf(id));
    }

    //展示插屏
    public static void showInterstitialAd(final String id) {
        // The frequency is 4 unless AdManager gives a positive value. While insert video status is
        // on, every frequency-th call shows the full-screen video instead. The counter advances
        // only while the status is on.
        interstitialErrorRetryCount = 0;
        int frequency = 4;
        if (AdManager.getInstance().getInsertVideoFrequency() > 0){
            frequency = AdManager.getInstance().getInsertVideoFrequency();
        }

        if (AdManager.getInstance().getInsertVideoStatus() > 0) {
            if (fullScreenDivideCount % frequency == 0) {
                showFullScreenInterstitialAd();
            } else {
                showInterstitialByInsertStrategy();
            }
            fullScreenDivideCount += 1;
        } else {
            showInterstitialByInsertStrategy();
        }
    }

    //展示插屏
    private static void showInterstitialByInsertStrategy() {
        LogUtil.i(TAG, "按广告策略展示插屏广告");
        // A positive strategy chooses between native, template and round-robin, like the banner
        // path. Otherwise the template interstitial is tried only when the counter is 0, 4, 8 and
        // so on, so calls 1, 5, 9 qualify. Even then the 30 s cooldown still applies.
        if (AdManager.getInstance().getInsertStrategy() > 0) {
            if (AdManager.getInstance().getInsertStrategy() == InsertStrategy.NATIVE_TEMPLATE.getValue()) {
                LogUtil.i(TAG, "按广告策略展示插屏广告，原生为主，模板填充");
                showNativeInterstitialAd();
            } else if (AdManager.getInstance().getInsertStrategy() == InsertStrategy.TEMPLATE_NATIVE.getValue()) {
                LogUtil.i(TAG, "按广告策略展示插屏广告，模板为主，原生填充");
                showDefaultInterstitialAd(false);
            } else if (AdManager.getInstance().getInsertStrategy() == InsertStrategy.ROUND_ROBIN.getValue()) {
                LogUtil.i(TAG, "按广告策略展示插屏广告，轮循展示");
                if (nativeInterstitialDivideCount % 2 == 0) {
                    showDefaultInterstitialAd(false);
                } else {
                    showNativeInterstitialAd();
                }
                nativeInterstitialDivideCount += 1;
            }
        } else {
            LogUtil.i(TAG, "按广告策略展示插屏广告，模板插屏(服务器异常、提测)");
            if (interstitialDivideCount % 4 == 0) {
                showDefaultInterstitialAd(true);
            }
            interstitialDivideCount += 1;
        }
    }

    //全屏视频插屏
    private static void showFullScreenInterstitialAd() {
        LogUtil.i(TAG, "展示插屏视频");
        // The video interstitial has no fallback; it is reloaded on close or error.
        YmSdkApi.showVideoInterstitialAd(mActivity, adParam, new YmVideoInterstitialAdListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onClosed() {
                YmSdkApi.initVideoInterstitialAd(mActivity, adParam);
            }

            @Override
            public void onVideoSkipped() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onError(String s) {
                YmSdkApi.initVideoInterstitialAd(mActivity, adParam);
            }

            @Override
            public void onClicked() {

            }

            @Override
            public void onRenderFail(String s) {

            }
        });
    }

    //展示激励视频
    public static void showRewardVideoAd(int adPosId) {
        showRewardVideoAd(String.valueOf(adPosId));
    }

    //展示激励视频
    public static void showRewardVideoAd(final String adPosId) {
        LogUtil.i(TAG, "展示激励视频，" + " adPosId=" + adPosId);
        // Clearing the flag stops a reward from an earlier video carrying over. onReward sets it,
        // and onClosed reports the reward to script only if it was set.
        isSendRewarded = false;
        YmSdkApi.showRewardVideoAd(mActivity, adParam, new YmRewardVideoAdListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onClosed() {
                onSendReward();
                //重新拉取视频
                YmSdkApi.initRewardVideoAd(mActivity, adParam);
            }

            @Override
            public void onReward() {
                isSendRewarded = true;
            }

            @Override
            public void onVideoSkipped() {

            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onError(String s) {
                // onSendReward runs, but the flag is still false unless onReward fired, so script
                // is normally not told. The user sees a toast and the video is reloaded.
                onSendReward();
                SDKUtils.showToast(mActivity, "视频获取失败，请稍后重试");
                YmSdkApi.initRewardVideoAd(mActivity, adParam);
            }

            @Override
            public void onClicked() {

            }

            @Override
            public void onRenderFail(String s) {

            }
        });
    }

    ///////////////////////////////////////////配置参数////////////////////////////////////////////

    public static String getSDKConf() {
        // A new JSON string of fixed scene settings is built on each call. No value depends on
        // AdManager.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("scene_interstitial_show", false);

            jsonObject.put("scene_interstitial_stay_time", 180);
            jsonObject.put("scene_interstitial_task_show_time", 30);
            jsonObject.put("scene_interstitial_delay_show_time", 500);

            jsonObject.put("scene_banner_refresh_interval_time", 0);

            jsonObject.put("scene_float_icon_delay_show_time", 0);
            jsonObject.put("scene_float_icon_refresh_interval_time", 0);
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
        return jsonObject.toString();
    }

    //是否展示游戏合集
    public static boolean isShowGather() {
        // True only when the game mix status is exactly 1.
        return AdManager.getInstance().getGameMixStatus() == 1;
    }

    //全局是否展示购买功能
    public static boolean buydnuGlobalData() {
        // This and the getters below return constants, so their answers never depend on server or
        // device state.
        return  false;
    }

    /**
     * Empty body; calling it has no effect.
     */
    public static void closeFloatIconAd() {

    }

    public static int getLogoIndex() {
        return 2;
    }

    public static int getRewardType() {
        return 0;
    }

    /**
     * Always returns an empty string rather than the package version.
     */
    public static String getVersionName() {
        return "";
    }

    public static String isChangeSplashLogo() {
        return "default";
    }

    public static String isChangeSplashTexture() {
        return "default";
    }

    public static boolean isEasyMode() {
        return  false;
    }

    /**
     * Returns true, like isShowAdButton and isShowDeathFx; the other is-flags below return false.
     */
    public static boolean isOpenAdCheckbox() {
        return true;
    }

    public static boolean isOpenCollection() {
        return false;
    }

    public static boolean isOpenGiftCode() {
        return false;
    }

    public static boolean isOpenHero() {
        return false;
    }

    public static boolean isOpenShare() {
        return false;
    }

    public static boolean isShowAdButton() {
        return true;
    }

    public static boolean isShowDeathFx() {
        return  true;
    }

    public static boolean isShowFeedback() {
        return false;
    }

    public static boolean isShowISBN() {
        return  false;
    }

    public static boolean isShowLogin() {
        return  false;
    }

    public static boolean isShowMoreGame() {
        return  false;
    }

    public static boolean isShowPrivacyPolicy() {
        return false;
    }

    public static boolean isShowShopButton() {
        return  false;
    }

    public static boolean isShowTrailing() {
        return  false;
    }

    /**
     * Empty body, as are showFloatIconAd and showMoreGame; calling them has no effect.
     */
    public static void showFeedback() {
    }

    public static void showFloatIconAd() {
    }

    public static void showMoreGame() {
    }

}
