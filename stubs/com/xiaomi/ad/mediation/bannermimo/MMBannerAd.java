/*
 * Stand-in for the Xiaomi ad mediation SDK, which cannot be had here (see README).
 */
package com.xiaomi.ad.mediation.bannermimo;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdLoader;

/**
 * show puts a plain view into the load's banner container and reports it shown; a destroyed ad
 * can't be shown.
 */
public class MMBannerAd {
    private final MMAdConfig config;
    private final String posId;
    private boolean destroyed;

    MMBannerAd(MMAdConfig config, String posId) {
        this.config = config;
        this.posId = posId;
    }

    public void show(AdBannerActionListener listener) {
        if (destroyed) {
            throw new IllegalStateException("banner ad destroyed");
        }
        MMAdLoader.showIn(config.getBannerContainer(), posId);
        listener.onAdShow();
    }

    public void destroy() {
        destroyed = true;
        config.getBannerContainer().removeAllViews();
    }

    public interface AdBannerActionListener {
        void onAdRenderFail(int errorCode, String msg);

        void onAdShow();

        void onAdDismissed();

        void onAdClicked();
    }
}
