/*
 * Stand-in for the Xiaomi ad mediation SDK, which cannot be had here (see README).
 */
package com.xiaomi.ad.mediation;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.Consumer;

/**
 * What the stand-in's loaders share: a load answers on the main thread, with an ad when the
 * position id is set and with an MMAdError when it is empty.
 */
public abstract class MMAdLoader {
    protected final String posId;

    protected MMAdLoader(String posId) {
        this.posId = posId;
    }

    public void onCreate() {
    }

    protected void answer(Runnable loaded, Consumer<MMAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                failed.accept(new MMAdError(-1, "empty position id"));
            } else {
                loaded.run();
            }
        });
    }

    /** The plain view a shown ad puts into its container, labelled with its position id. */
    public static void showIn(ViewGroup container, String posId) {
        TextView view = new TextView(container.getContext());
        view.setText("AD " + posId);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x21, 0x96, 0xF3));
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
