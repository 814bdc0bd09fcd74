// Part of the stand-in for the TopOn ad SDK (an ad service, not rebuilt here). Interstitial and
// full-screen video ads.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.FullScreenAd;

public class ATInterstitial extends FullScreenAd<ATInterstitialListener> {
    public ATInterstitial(Context context, String placementId) {
        super(placementId);
    }

    @Override
    protected void onLoaded() {
        listener.onInterstitialAdLoaded();
    }

    @Override
    protected void onShow(Activity activity, ATAdInfo info) {
        listener.onInterstitialAdShow(info);
        listener.onInterstitialAdVideoStart(info);
        showOver(activity, 0xFF4A148C, "插屏广告",
                () -> listener.onInterstitialAdClicked(info),
                () -> listener.onInterstitialAdVideoEnd(info),
                () -> listener.onInterstitialAdClose(info));
    }
}
