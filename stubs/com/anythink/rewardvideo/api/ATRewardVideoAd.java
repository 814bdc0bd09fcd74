// Part of the stand-in for the TopOn ad SDK (an ad service, not rebuilt here). A reward video:
// filled on load, shown as a full-screen placeholder; when its video ends on the clock it reports
// the reward, then the end.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.PlaceholderAd;

import java.util.Map;

public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private Map<String, Object> localExtra;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void load() {
        PlaceholderAd.MAIN.post(() -> {
            ready = true;
            listener.onRewardedVideoAdLoaded();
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
        ATAdInfo info = new ATAdInfo(placementId);
        listener.onRewardedVideoAdPlayStart(info);
        PlaceholderAd.showFullScreen(activity, 0xFF1B5E20, "激励视频",
                () -> listener.onRewardedVideoAdPlayClicked(info),
                () -> {
                    listener.onReward(info);
                    listener.onRewardedVideoAdPlayEnd(info);
                },
                () -> listener.onRewardedVideoAdClosed(info));
    }
}
