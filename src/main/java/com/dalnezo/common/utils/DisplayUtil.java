/*
 * Static helpers that read the activity's resources for the display size in pixels and for whether
 * the current configuration is landscape. A further helper adds a full-width, WRAP_CONTENT-high
 * FrameLayout on top of the activity's content so that banners can be placed in it.
 */
package com.dalnezo.common.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 屏幕相关工具
 */
public class DisplayUtil {

    /**
     * Adds a full-width FrameLayout over the activity's content at the given gravity, for example
     * Gravity.BOTTOM, and returns it.
     */
    public static FrameLayout createBannerView(Activity activity, int gravity) {
        FrameLayout bannerView = new FrameLayout(activity);
        // addContentView layers the frame over the existing content instead of replacing it, so
        // the gravity in these layout params decides where the strip sits.
        activity.addContentView(bannerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return bannerView;
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
