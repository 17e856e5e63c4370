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
 * A feed ad whose title and description name its position; it has no image. registerView reports
 * it shown.
 */
public class MMFeedAd {
    private final String posId;

    MMFeedAd(String posId) {
        this.posId = posId;
    }

    public String getTitle() {
        return "Title " + posId;
    }

    public String getDescription() {
        return "Description " + posId;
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
