// Part of the stand-in for the TopOn ad SDK (an ad service, not rebuilt here). A splash fills on
// load; shown, it sits in its container and dismisses itself after its countdown or when closed.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.PlaceholderAd;

public class ATSplashAd {
    public static final long COUNTDOWN_MS = 3000;
    private final String placementId;
    private final ATMediationRequestInfo defaultRequest;
    private final ATSplashAdListener listener;
    private final Runnable countdown = this::dismiss;
    private boolean ready;
    private ATAdInfo info;
    private FrameLayout shown;

    public ATSplashAd(Context context, String placementId, ATMediationRequestInfo defaultRequest,
                      ATSplashAdListener listener) {
        this.placementId = placementId;
        this.defaultRequest = defaultRequest;
        this.listener = listener;
    }

    public void loadAd() {
        PlaceholderAd.MAIN.post(() -> {
            ready = true;
            // Every load succeeds at once with isTimeout false; this stub never calls onNoAdError
            // or onAdLoadTimeout, which TopOn calls when a load fails or times out.
            listener.onAdLoaded(false);
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity, ViewGroup container) {
        ready = false;
        info = new ATAdInfo(placementId);
        shown = PlaceholderAd.make(activity, 0xFFB71C1C, "开屏广告", () -> listener.onAdClick(info), this::dismiss);
        container.addView(shown, new ViewGroup.LayoutParams(-1, -1));
        listener.onAdShow(info);
        PlaceholderAd.MAIN.postDelayed(countdown, COUNTDOWN_MS);
    }

    private void dismiss() {
        PlaceholderAd.MAIN.removeCallbacks(countdown);
        if (shown == null) {
            return;
        }
        ((ViewGroup) shown.getParent()).removeView(shown);
        shown = null;
        listener.onAdDismiss(info, null);
    }
}
