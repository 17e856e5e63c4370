/*
 * Stand-in for the Xiaomi ad mediation SDK, which cannot be had here (see README).
 */
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

/**
 * A loaded splash shows at once in the config's splash container and is dismissed when the
 * config's splashAdTimeOut (ms) has passed.
 */
public class MMAdSplash extends MMAdLoader {
    public MMAdSplash(Activity activity, String posId) {
        super(posId);
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        answer(() -> {
            showIn(config.getSplashContainer(), posId);
            listener.onAdShow();
            new Handler(Looper.getMainLooper()).postDelayed(listener::onAdDismissed, config.splashAdTimeOut);
        }, listener::onError);
    }

    public interface SplashAdInteractionListener {
        void onError(MMAdError error);

        void onAdShow();

        void onAdDismissed();

        void onAdClicked();

        void onAdSkip();
    }
}
