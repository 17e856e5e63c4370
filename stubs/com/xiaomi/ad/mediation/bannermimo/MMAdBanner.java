/*
 * Stand-in for the Xiaomi ad mediation SDK, which cannot be had here (see README).
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdLoader;

import java.util.Collections;
import java.util.List;

public class MMAdBanner extends MMAdLoader {
    public MMAdBanner(Context context, String posId) {
        super(posId);
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        answer(() -> listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config, posId))),
                listener::onBannerAdLoadError);
    }

    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);

        void onBannerAdLoaded(List<MMBannerAd> ads);
    }
}
