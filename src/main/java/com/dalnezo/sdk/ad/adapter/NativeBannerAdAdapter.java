/*
 * Shows a native feed ad from the Xiaomi mediation SDK as a banner overlay on top of an Activity's
 * content. The constructor picks a position ID from the ad params by index and starts a feed load,
 * whose callback stores the first returned ad in feedAd. loadNativeAd resizes an existing banner,
 * requests again, and then either binds the stored ad into an inflated layout on the UI thread or
 * hands the slot to YmSdkApi's default banner. The static YmSdkApi flags isShowBanner and adState
 * are updated by load failures, SDK callbacks and the close button. Errors while binding move on
 * to the next native banner index.
 */
package com.dalnezo.sdk.ad.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.dalnezo.common.utils.DisplayUtil;
import com.dalnezo.common.utils.LogUtil;
import com.dalnezo.sdk.api.YmAdParam;
import com.dalnezo.sdk.api.YmSdkApi;
import com.dalnezo.sdk.channel.xiaomi.unionads.R;

import java.util.ArrayList;
import java.util.List;

public class NativeBannerAdAdapter {
    /**
     * Position in adParam's native banner position ID list; it is also written into load-error
     * logs.
     */
    private int index = 0;
    private Activity activity;
    private YmAdParam adParam;
    private String posId ;
    /**
     * Null until a load succeeds, and each later successful load overwrites it with the newest ad.
     * loadNativeAd binds only when this is non-null.
     */
    private MMFeedAd feedAd = null;

    /**
     * rootLayout, bannerLayout and bannerView belong to each instance: an instance adds its overlay
     * to the activity once, on its first bind, and keeps it.
     */
    private RelativeLayout rootLayout, bannerLayout;
    private RelativeLayout bannerView;

    private ImageView imageView;

    /**
     * Callbacks that do nothing, handed to YmSdkApi on fallback, so events from the fallback ad
     * are not reported back through this adapter.
     */
    YmBannerAdListener bannerListener = new YmBannerAdListener() {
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

    public NativeBannerAdAdapter(Activity activity, YmAdParam adParam, int index) {
        this.activity = activity;
        this.adParam = adParam;
        this.index = index;
        // List.get throws IndexOutOfBoundsException when index is past the end of the list. The
        // load starts right away, so an ad may already be stored before the first loadNativeAd.
        posId = adParam.getNativeBannerAdPosIds().get(index);
        loadFeedAd();
    }

    /**
     * bannerHeight is used only in landscape; in portrait both dimensions come from adParam.
     */
    private void setupBannerLayout(int bannerHeight) {

        // The overlay is built on the first bind and reused afterwards. Later size changes reach
        // it only through the layout-param update in loadNativeAd.
        if (rootLayout == null || bannerView == null) {
            rootLayout = new RelativeLayout(activity);
            bannerLayout = new RelativeLayout(activity);
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            // The root covers the whole content area, and the banner is placed inside it by
            // RelativeLayout rules.
            activity.addContentView(rootLayout, rlp);
            RelativeLayout.LayoutParams rp = null;
            // The anchor is chosen the same way in both orientations: Gravity.BOTTOM aligns the
            // banner to the bottom, and any other value, Gravity.TOP included, aligns it to the
            // top. Only landscape also centres it horizontally.
            if (!DisplayUtil.isLandscape(activity)) {
                rp = new RelativeLayout.LayoutParams(adParam.getBannerWidth(), adParam.getBannerHeight());
                rp.width = adParam.getBannerWidth();
                rp.height = adParam.getBannerHeight();
                if (adParam.getBannerPosition() == Gravity.BOTTOM) {
                    rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else {
                    rp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                }
            } else {
                rp = new RelativeLayout.LayoutParams(adParam.getBannerWidth(),
                        bannerHeight);
                if (adParam.getBannerPosition() == Gravity.BOTTOM) {
                    rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                } else {
                    rp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                }
                rp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }

            bannerLayout.setLayoutParams(rp);
            LayoutInflater inflater = LayoutInflater.from(activity);
            // Inflating with a null parent ignores the layout_ attributes of the XML root, so the
            // fill-parent params set next decide its size inside bannerLayout.
            bannerView = (RelativeLayout) inflater.inflate(R.layout.ym_native_banner_layout, null);
            // 设置宽高属性
            bannerView.setLayoutParams(rlp);
            bannerLayout.addView(bannerView);
            rootLayout.addView(bannerLayout);
        }
    }

    /**
     * Each call creates a new MMAdFeed and asks for one ad at 240x240 pixels. The result arrives
     * later in the listener, which is the only place feedAd is assigned.
     */
    private void loadFeedAd() {

        final MMAdFeed mmAdFeed = new MMAdFeed(activity.getApplication(), posId);
        mmAdFeed.onCreate();

        // 自定义参数配置
        MMAdConfig adFeedConfig = new MMAdConfig();
        // Feed信息流的宽高，单位像素
        adFeedConfig.imageWidth = 240;
        adFeedConfig.imageHeight = 240;
        // Feed广告位请求广告数量
        adFeedConfig.adCount = 1;
        // 请求Feed广告，结果在回调FeedAdListener中返回
        mmAdFeed.load(adFeedConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoadError(MMAdError error) {
                // A failure leaves any previously stored feedAd in place and only clears
                // isShowBanner.
                LogUtil.i("NativeBannerAd",index + "渲染原生Banner广告报错：code" + error.errorCode + "msg=" + error.errorMessage);
                YmSdkApi.isShowBanner = false;
            }

            @Override
            public void onFeedAdLoaded(List<MMFeedAd> ads) {
                // Only the first ad is kept. A null or empty list counts as no fill.
                if (ads != null && ads.size() != 0) {
                    feedAd = ads.get(0);
                    LogUtil.i("NativeBannerAd","渲染原生Banner广告 Title=" + feedAd.getTitle());
                } else {
                    LogUtil.i("NativeBannerAd", "渲染原生Banner广告无数据");
                    YmSdkApi.isShowBanner = false;
                }
            }
        });
    }

    /**
     * Views are created and changed here, so the work is posted to the UI thread. A caller on
     * another thread returns before binding happens.
     */
    private void bindAdView() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocks the UI thread for 120 ms before the layout is built. An interruption
                    // lands in the outer catch and triggers the fallback.
                    Thread.sleep(120);
                    setupBannerLayout(adParam.getBannerHeight());
                    LogUtil.i("NativeBannerAd","initNewNativeBannerView:  " + bannerView.findViewById(R.id.native_banner_close));

                    if (bannerView != null) {
                        bannerView.findViewById(R.id.native_banner_close).setOnClickListener(closeListener);
                        bannerView.setVisibility(View.VISIBLE);
                    }

                    if (feedAd.getIcon() != null) {
                        String url = feedAd.getIcon().getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            if (url.indexOf("http") > -1) {
                                LogUtil.i("NativeBannerAd","mMMFeedAd.getIcon().getUrl() = " + url);
                                RequestCreator request = Picasso.with(activity).load(url).transform(new RoundCornerTransformation(0));
                                ImageView preview = bannerView.findViewById(R.id.native_banner_icon);
                                request.into(preview);
                            }
                        }
                    } else if (feedAd.getImageList() != null && feedAd.getImageList().size() > 0) {
                        String url = feedAd.getImageList().get(0).getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            if (url.indexOf("http") > -1) {
                                LogUtil.i("NativeBannerAd","mMMFeedAd.getImageList().get(0).getUrl()=" + url);
                                RequestCreator request = Picasso.with(activity).load(url).transform(new RoundCornerTransformation(0));
                                ImageView preview = bannerView.findViewById(R.id.native_banner_icon);
                                request.into(preview);
                            }
                        }
                    } else {
                        // With neither an icon nor images, an exception from this request is
                        // caught here, so click registration and the text fields below still run.
                        try {
                            RequestCreator request = Picasso.with(activity).load("").transform(new RoundCornerTransformation(0));
                            ImageView preview = bannerView.findViewById(R.id.native_banner_icon);
                            request.into(preview);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // The layout, icon and button accept clicks; only the button is the creative
                    // view. Lookups go through this instance's rootLayout.
                    List<View> clickViews = new ArrayList<View>();
                    View layoutView = rootLayout.findViewById(R.id.native_banner_layout);
                    View iconView = rootLayout.findViewById(R.id.native_banner_icon);
                    View buttonView = rootLayout.findViewById(R.id.native_banner_but);
                    clickViews.add(layoutView);
                    clickViews.add(iconView);
                    clickViews.add(buttonView);

                    List<View> creativeViews = new ArrayList<View>();
                    View creativeView = rootLayout.findViewById(R.id.native_banner_but);
                    creativeViews.add(creativeView);

                    // Hands bannerView, its native_ad_container1 child, the click and creative
                    // view lists and a 0x0 FrameLayout.LayoutParams to the SDK, which then reports
                    // impressions, clicks and errors through the listener.
                    feedAd.registerView(activity, bannerView, bannerView.findViewById(R.id.native_ad_container1), clickViews, creativeViews,
                            new FrameLayout.LayoutParams(0, 0), new MMFeedAd.FeedAdInteractionListener() {
                                @Override
                                public void onAdShown(MMFeedAd ad) {
                                    // An impression sets both flags true. These are the only
                                    // places in this file that set them true.
                                    YmSdkApi.isShowBanner = true;
                                    YmSdkApi.adState = true;
                                }

                                @Override
                                public void onAdClicked(MMFeedAd ad) {
                                    // A click clears both flags and hides the banner. The overlay
                                    // stays attached, invisible, for reuse.
                                    YmSdkApi.isShowBanner = false;
                                    YmSdkApi.adState = false;
                                    hide();
                                }

                                @Override
                                public void onAdError(MMFeedAd ad, MMAdError error) {
                                    // Asks YmSdkApi to show the next native banner index with the
                                    // empty listener, then clears both flags.
                                    YmSdkApi.showNativeBannerAd(activity, adParam, YmSdkApi.bannerNativeAdShowIndex + 1, bannerListener);
                                    YmSdkApi.isShowBanner = false;
                                    YmSdkApi.adState = false;
                                }
                            }, null);

                    // A null description becomes "", and a title that is null or empty becomes "".
                    String desc = feedAd.getDescription() == null ? "" : feedAd.getDescription();
                    String title = TextUtils.isEmpty(feedAd.getTitle()) ? "" : feedAd.getTitle();
                    ((TextView) rootLayout.findViewById(R.id.native_banner_desc)).setText(desc);
                    ((TextView) rootLayout.findViewById(R.id.native_banner_title)).setText(title);

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception thrown above falls back to the next index, the same way
                    // onAdError does, but adState is left unchanged here.
                    YmSdkApi.showNativeBannerAd(activity, adParam, YmSdkApi.bannerNativeAdShowIndex + 1, bannerListener);
                    YmSdkApi.isShowBanner = false;
                    LogUtil.e("NativeBannerAd","原生Banner广告加载异常:  error=null");
                }

            }
        });
    }

    /**
     * Only hides bannerView. The overlay stays in the activity, and the next bind reuses it
     * through setupBannerLayout.
     */
    public void hide() {
        try {
            if (bannerView != null) {
                bannerView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Width is always applied to an existing banner, but height only in portrait. For example,
     * 720x100 in portrait sets both values, while in landscape only the width becomes 720 and the
     * height set at build time stays.
     */
    public void loadNativeAd(int bannerWidth, int bannerHeight) {
        LogUtil.i("NativeBannerAd","loadNativeAd isShowBanner=" + YmSdkApi.isShowBanner + ", adState=" + YmSdkApi.adState + ", bannerWidth="
                + bannerWidth + ", bannerHeight=" + bannerHeight);

        if (bannerLayout != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bannerLayout.getLayoutParams();
            lp.width = bannerWidth;
            if (!DisplayUtil.isLandscape(activity)) {
                lp.height = bannerHeight;
            }
            bannerLayout.setLayoutParams(lp);
        }

        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
        // Starts a new request whose result arrives later. The branch below works with whatever ad
        // was stored before this call.
        loadFeedAd();
        if (feedAd != null) {
            bindAdView();
        } else {
            // With no stored ad, another load is started and the slot is handed to
            // YmSdkApi.showDefaultBannerAd.
            loadFeedAd();
            YmSdkApi.showDefaultBannerAd(activity, adParam, bannerListener);
        }
    }

    /**
     * Clears isShowBanner but not adState, then hides the banner.
     */
    View.OnClickListener closeListener = new View.OnClickListener() {//这里是添加的一个关闭的按钮
        @Override
        public void onClick(View v) {
            YmSdkApi.isShowBanner = false;
            hide();
        }
    };

    /**
     * Picasso transformation that redraws the bitmap with rounded corners of the given radius.
     * key() includes the radius, so Picasso caches results separately for each radius.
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
            // Paints a rounded rectangle filled with the source through the shader. With the
            // radius 0 used everywhere in this file, it is a plain rectangle and the output
            // matches the source pixels.
            canvas.drawRoundRect(rect, radius, radius, paint);
            paint.setFilterBitmap(true);
            // The SRC_IN second draw keeps source pixels only where the rounded rectangle was
            // painted.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(source, 0, 0, paint);
            // Recycling the source is what Picasso's Transformation contract requires when a new
            // bitmap is returned.
            source.recycle();
            return bitmap;
        }
    }
}
