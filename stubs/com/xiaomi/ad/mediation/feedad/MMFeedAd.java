/*
 * Stand-in for the Xiaomi ad mediation SDK, which cannot be had here (see README).
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;

import java.util.List;

/**
 * A feed ad whose title names its position and whose description also numbers the load that brought
 * it, so that each load brings a new ad; it has no image. registerView reports it shown.
 */
public class MMFeedAd {
    private static int loads;
    private final String posId;
    private final int number = ++loads;

    MMFeedAd(String posId) {
        this.posId = posId;
    }

    public String getTitle() {
        return "Title " + posId;
    }

    public String getDescription() {
        return "Description " + posId + " #" + number;
    }

    public MMAdImage getIcon() {
        return null;
    }

    public List<MMAdImage> getImageList() {
        return null;
    }

    public void registerView(Context context, View adView, View container, List<View> clickViews,
                             List<View> creativeViews, FrameLayout.LayoutParams layoutParams,
                             FeedAdInteractionListener listener, Object videoListener) {
        listener.onAdShown(this);
    }

    public interface FeedAdInteractionListener {
        void onAdShown(MMFeedAd ad);

        void onAdClicked(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);
    }
}
