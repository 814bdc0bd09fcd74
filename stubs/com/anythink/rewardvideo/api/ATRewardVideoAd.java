// Part of the stand-in for the TopOn ad SDK (an ad service, not rebuilt here). A reward video: when
// its video ends it reports the reward, then the end.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.FullScreenAd;

public class ATRewardVideoAd extends FullScreenAd<ATRewardVideoListener> {
    public ATRewardVideoAd(Context context, String placementId) {
        super(placementId);
    }

    @Override
    protected void onLoaded() {
        listener.onRewardedVideoAdLoaded();
    }

    @Override
    protected void onShow(Activity activity, ATAdInfo info) {
        listener.onRewardedVideoAdPlayStart(info);
        showOver(activity, 0xFF1B5E20, "激励视频",
                () -> listener.onRewardedVideoAdPlayClicked(info),
                () -> {
                    listener.onReward(info);
                    listener.onRewardedVideoAdPlayEnd(info);
                },
                () -> listener.onRewardedVideoAdClosed(info));
    }
}
