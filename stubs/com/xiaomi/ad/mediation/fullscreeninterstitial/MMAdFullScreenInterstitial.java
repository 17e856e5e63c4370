/*
 * Stand-in for the Xiaomi ad mediation SDK, which cannot be had here (see README).
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

public class MMAdFullScreenInterstitial extends MMAdLoader {
    /** What the latest load asked for; tests read it. */
    public static MMAdConfig lastConfig;

    public MMAdFullScreenInterstitial(Context context, String posId) {
        super(posId);
    }

    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        lastConfig = config;
        answer(() -> listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(posId)),
                listener::onFullScreenInterstitialAdLoadError);
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoadError(MMAdError error);

        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);
    }
}
