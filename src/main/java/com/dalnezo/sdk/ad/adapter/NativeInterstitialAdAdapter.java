/*
 * Shows a native feed ad from the Xiaomi mediation SDK as an interstitial overlay centred over an
 * Activity's content. loadAd starts an asynchronous feed request. A successful load stores the
 * first ad and calls showAd, which on the UI thread builds the overlay from one of three layouts,
 * fills in the image and text, and registers the views with the SDK. Load failures, empty results,
 * SDK errors and binding exceptions all ask YmSdkApi to show the next native interstitial index. A
 * click on the ad or on the close button calls hide, which detaches the overlay, so the next show
 * builds a fresh one.
 */
package com.dalnezo.sdk.ad.adapter;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.dalnezo.common.utils.LogUtil;
import com.dalnezo.sdk.api.YmAdParam;
import com.dalnezo.sdk.api.YmSdkApi;
import com.dalnezo.sdk.channel.xiaomi.unionads.R;

import java.util.ArrayList;
import java.util.List;

public class NativeInterstitialAdAdapter {
    /**
     * Chosen once in the constructor and passed to every load.
     */
    private String posId = null;
    private Activity activity;
    private YmAdParam adParam;
    private MMFeedAd feedAd = null;
    private int adHeight;

    /**
     * rootLayout and innerLayout belong to each instance. styleIndex is static and shared across
     * instances; it rotates the layout style from one build to the next.
     */
    private RelativeLayout rootLayout, innerLayout;
    private static int styleIndex = 0;
    private RelativeLayout interstitialView;

    /**
     * Callbacks that do nothing, passed to YmSdkApi whenever this adapter falls back to the next
     * index.
     */
    YmInterstitialAdListener interstitialListener = new YmInterstitialAdListener() {
        @Override
        public void onShow() {
        }

        @Override
        public void onClosed() {
        }

        @Override
        public void onClicked() {
        }

        @Override
        public void onError(String msg) {
        }

        @Override
        public void onRenderFail(String msg) {
        }
    };

    public NativeInterstitialAdAdapter(Activity activity, YmAdParam adParam, int index) {
        this.activity = activity;
        this.adParam = adParam;
        // No load starts here; loadAd must be called. An index past the end of the list throws
        // IndexOutOfBoundsException.
        posId = adParam.getNativeInterstitialAdPosIds().get(index);
    }

    /**
     * Each call creates a new MMAdFeed and asks for one ad at 240x240 pixels, with the answer
     * delivered later to the listener.
     */
    private void loadFeedAd(String posId) {

        final MMAdFeed mmAdFeed = new MMAdFeed(activity.getApplication(), posId);
        mmAdFeed.onCreate();

        // 自定义参数配置
        MMAdConfig adFeedConfig = new MMAdConfig();
        // Feed信息流的宽高，单位像素
        adFeedConfig.imageWidth = 240;
        adFeedConfig.imageHeight = 240;
        // Feed广告位请求广告数量
        adFeedConfig.adCount = 1;
        mmAdFeed.load(adFeedConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoadError(MMAdError error) {
                // Falls back to the next index, interstitialNativeAdShowIndex + 1, before logging
                // the error code and message.
                YmSdkApi.showNativeInterstitialAd(activity, adParam, YmSdkApi.interstitialNativeAdShowIndex+1,interstitialListener);
                LogUtil.e("NativeInterstitialAd","渲染原生插屏广告错误code" + error.errorCode + "msg=" + error.errorMessage);
            }

            @Override
            public void onFeedAdLoaded(List<MMFeedAd> ads) {
                // Only the first ad is kept, and it is shown as soon as it arrives. A null or
                // empty list falls back like a load error.
                if (ads != null && ads.size() != 0) {
                    feedAd = ads.get(0);
                    LogUtil.i("NativeInterstitialAd","渲染原生插屏广告" + feedAd.getTitle());
                    showAd();
                } else {
                	LogUtil.i("NativeInterstitialAd", "渲染原生插屏广告无数据");
                    YmSdkApi.showNativeInterstitialAd(activity, adParam, YmSdkApi.interstitialNativeAdShowIndex+1,interstitialListener);
                }
            }
        });
    }

    /**
     * Builds a new overlay when rootLayout or interstitialView is null. hide() sets rootLayout to
     * null, so every show after a hide rebuilds the overlay and advances the style.
     */
    private void setupLayout() {

        if (rootLayout == null || interstitialView == null) {
            rootLayout = new RelativeLayout(activity);
            innerLayout = new RelativeLayout(activity);
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            // The root fills the content area and centres its child, so the inflated card sits in
            // the middle of the screen.
            rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
            rootLayout.setGravity(Gravity.CENTER);
            activity.addContentView(rootLayout, rlp);

            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, adHeight);

            LayoutInflater inflater = LayoutInflater.from(activity);

            int[] layouts;
            // Only SCREEN_ORIENTATION_PORTRAIT selects the portrait set; every other orientation
            // value selects the landscape set.
            if(adParam.getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
                layouts = new int[] {R.layout.ym_native_interstitial_layout,R.layout.ym_native_interstitial_layout1,R.layout.ym_native_interstitial_layout2};
            }else{
                layouts = new int[] {R.layout.ym_native_interstitial_landscape_layout,R.layout.ym_native_interstitial_landscape1_layout,R.layout.ym_native_interstitial_landscape2_layout};
            }

            // Wraps the shared index. Builds go 0, 1, 2, and the fourth sees 3, resets to 0 and
            // uses the first layout again. Because the index is static, two instances interleave
            // the rotation between them.
            if(styleIndex>= layouts.length){
                styleIndex = 0;
            }
            LogUtil.i("NativeInterstitialAd","nativeStyleIndex=" + styleIndex);
            interstitialView = (RelativeLayout) inflater.inflate(layouts[styleIndex], null);

            innerLayout.addView(interstitialView);
            rootLayout.addView(innerLayout);
            // Advanced after inflating, so the next build anywhere uses the following layout.
            styleIndex++;

        }

    }

    /**
     * removeAllViews empties the old root, which leaves the activity content, and the reference is
     * dropped. The next setupLayout adds a new one.
     */
    public void hide() {
        try {
            if (interstitialView != null) {
                interstitialView.setVisibility(View.INVISIBLE);
            }
            if(rootLayout != null){
                rootLayout.removeAllViews();
                ((ViewGroup) rootLayout.getParent()).removeView(rootLayout);
                rootLayout = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The only entry point for loading; showing follows on its own from the load callback.
     */
    public void loadAd() {
        loadFeedAd(posId);
    }

    /**
     * Needs feedAd to be set. If it is null, the resulting exception is caught below and falls
     * back to the next index.
     */
    public void showAd(){
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocks the UI thread for 120 ms before building. An interruption lands in
                    // the outer catch and triggers the fallback.
                    Thread.sleep(120);
                    setupLayout();
                    LogUtil.i("NativeInterstitialAd","initNativeBannerView:  " + interstitialView.findViewById(R.id.native_close));

                    if (interstitialView != null) {
                        interstitialView.findViewById(R.id.native_close).setOnClickListener(closeListener);
                        interstitialView.setVisibility(View.VISIBLE);
                    }

                    // The first image of the image list is preferred, and the icon is used only
                    // without images. A URL that is null, empty or has no "http" in it loads
                    // nothing.
                    if (feedAd.getImageList() != null && feedAd.getImageList().size() > 0) {
                        String url = feedAd.getImageList().get(0).getUrl();
                        if (url != null && !url.equals("")) {
                            if (url.indexOf("http") > -1) {
                                RequestCreator request = Picasso.with(activity).load(url).transform(new RoundCornerTransformation(0));
                                ImageView preview = interstitialView.findViewById(R.id.native_icon);
                                request.into(preview);
                            }
                        }

                    } else if (feedAd.getIcon() != null) {
                        String url = feedAd.getIcon().getUrl();
                        if (url != null && !url.equals("")) {
                            if (url.indexOf("http") > -1) {
                                RequestCreator request = Picasso.with(activity).load(url).transform(new RoundCornerTransformation(0));
                                ImageView preview = interstitialView.findViewById(R.id.native_icon);
                                request.into(preview);
                            }
                        }
                    }

                    // The icon, the button and the whole layout take clicks. Only the button is
                    // the creative view. Lookups go through the current rootLayout.
                    List<View> clickViews = new ArrayList<View>();
                    View iconView = rootLayout.findViewById(R.id.native_icon);
                    View buttonView = rootLayout.findViewById(R.id.native_but);
                    View layoutView = rootLayout.findViewById(R.id.native_layout);
                    clickViews.add(iconView);
                    clickViews.add(buttonView);
                    clickViews.add(layoutView);
                    List<View> creativeViews = new ArrayList<View>();
                    View creativeView = rootLayout.findViewById(R.id.native_but);
                    creativeViews.add(creativeView);

                    // Hands interstitialView, its native_layout_all child, the click and creative
                    // view lists and a 0x0 FrameLayout.LayoutParams to the SDK, which reports back
                    // through the listener.
                    feedAd.registerView(activity, interstitialView, interstitialView.findViewById(R.id.native_layout_all), clickViews, creativeViews,
                            new FrameLayout.LayoutParams(0, 0), new MMFeedAd.FeedAdInteractionListener() {
                                @Override
                                public void onAdShown(MMFeedAd ad) {
                                }

                                @Override
                                public void onAdClicked(MMFeedAd ad) {
                                    try {
                                        // A click removes the overlay. Unlike the banner adapter,
                                        // no YmSdkApi flags change here.
                                        hide();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onAdError(MMFeedAd ad, MMAdError error) {
                                    // Falls back to the next index. The current overlay is not
                                    // hidden on this path.
                                    YmSdkApi.showNativeInterstitialAd(activity, adParam, YmSdkApi.interstitialNativeAdShowIndex+1,interstitialListener);

                                }
                            }, null);


                    // A null description or title becomes "", so setText never receives null.
                    String desc = feedAd.getDescription() == null ? "" : feedAd.getDescription();
                    String title = feedAd.getTitle() == null ? "" : feedAd.getTitle();

                    ((TextView) rootLayout.findViewById(R.id.appdesc)).setText(desc);
                    ((TextView) rootLayout.findViewById(R.id.apptitle)).setText(title);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception thrown above, including from a missing view or ad, falls back
                    // to the next index.
                    YmSdkApi.showNativeInterstitialAd(activity, adParam, YmSdkApi.interstitialNativeAdShowIndex+1,interstitialListener);
                    LogUtil.i("NativeInterstitialAd","原生插屏广告加载异常:  error=null");
                }

            }
        });
    }

    /**
     * Closing only detaches the overlay; no YmSdkApi state is touched.
     */
    View.OnClickListener closeListener = new View.OnClickListener() {//这里是添加的一个关闭的按钮
        @Override
        public void onClick(View v) {
            try {
                hide();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };


    /**
     * Picasso transformation with rounded corners. key() includes the radius, so Picasso caches
     * results separately for each radius.
     */
    public class RoundCornerTransformation implements Transformation {
        private int radius;

        public RoundCornerTransformation(int radius) {
            this.radius = radius;
        }

        @Override
        public String key() {
            return "round : radius = " + radius;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            int width = source.getWidth();
            int height = source.getHeight();
            // 生成一个绘制圆角的bitmap
            Bitmap bitmap = Bitmap.createBitmap(width, height, source.getConfig());
            Paint paint = new Paint();
            Canvas canvas = new Canvas(bitmap);
            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            RectF rect = new RectF(new Rect(0, 0, width, height));
            // With the radius 0 used in this file, this draws a plain rectangle of the source
            // through the shader.
            canvas.drawRoundRect(rect, radius, radius, paint);
            paint.setFilterBitmap(true);
            // SRC_IN keeps the second draw only where the rectangle was painted.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(source, 0, 0, paint);
            // Picasso's Transformation contract requires recycling the source when a new bitmap is
            // returned.
            source.recycle();
            return bitmap;
        }
    }

}
