// Part of the stand-in for the TopOn ad SDK (an ad service, not rebuilt here). An interstitial,
// full-screen or reward video ad: filled on load, shown over the whole activity as a placeholder
// whose video ends on the clock unless it is closed first.
package com.anythink.core.api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public abstract class FullScreenAd<L> {
    private final String placementId;
    protected L listener;
    private Map<String, Object> localExtra;
    private boolean ready;

    protected FullScreenAd(String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void load() {
        PlaceholderAd.MAIN.post(() -> {
            ready = true;
            onLoaded();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        onShow(activity, new ATAdInfo(placementId));
    }

    protected abstract void onLoaded();

    protected abstract void onShow(Activity activity, ATAdInfo info);

    protected static void showOver(Activity activity, int color, String word, Runnable onClick,
                                   Runnable onVideoEnd, Runnable onClose) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        Runnable videoEnd = onVideoEnd::run;
        View[] ad = new View[1];
        ad[0] = PlaceholderAd.make(activity, color, word, onClick, () -> {
            PlaceholderAd.MAIN.removeCallbacks(videoEnd);
            content.removeView(ad[0]);
            onClose.run();
        });
        content.addView(ad[0]);
        PlaceholderAd.MAIN.postDelayed(videoEnd, PlaceholderAd.VIDEO_MS);
    }
}
