/*
 * Stand-in for the Xiaomi ad mediation SDK, which cannot be had here (see README).
 */
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * What a load asks for. The stand-in reads the containers and the splash timeout; sizes and the
 * rest are kept as given, and the activities are not needed.
 */
public class MMAdConfig {
    public enum Orientation { ORIENTATION_HORIZONTAL, ORIENTATION_VERTICAL }

    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int splashAdTimeOut;
    public Orientation videoOrientation;
    public int rewardCount;
    public String rewardName;
    public String userId;
    public int adCount;

    private ViewGroup splashContainer;
    private ViewGroup bannerContainer;

    public void setSplashActivity(Activity activity) {
    }

    public void setInsertActivity(Activity activity) {
    }

    public void setRewardVideoActivity(Activity activity) {
    }

    public void setBannerActivity(Activity activity) {
    }

    public void setSplashContainer(ViewGroup splashContainer) {
        this.splashContainer = splashContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public ViewGroup getSplashContainer() {
        return splashContainer;
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }
}
