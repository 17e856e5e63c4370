/*
 * Stand-in for the Xiaomi ad mediation SDK, which cannot be had here (see README).
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * showAd reports the ad shown, played to the end and closed, as a viewer who watches it through; a
 * destroyed ad can't be shown.
 */
public class MMFullScreenInterstitialAd {
    /** The position id of each ad shown, in order; tests read it. */
    public static final List<String> shownPositions = new ArrayList<>();

    private final String posId;
    private FullScreenInterstitialAdInteractionListener listener;
    private boolean destroyed;

    MMFullScreenInterstitialAd(String posId) {
        this.posId = posId;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (destroyed) {
            throw new IllegalStateException("interstitial ad destroyed");
        }
        shownPositions.add(posId);
        listener.onAdShown(this);
        listener.onAdVideoComplete(this);
        listener.onAdClosed(this);
    }

    public void onDestroy() {
        destroyed = true;
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String msg);
    }
}
