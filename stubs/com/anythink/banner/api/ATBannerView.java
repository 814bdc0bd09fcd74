// Part of the stand-in for the TopOn ad SDK (an ad service, not rebuilt here). A banner fills
// with a placeholder when loaded and reports shown when attached to a window.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.PlaceholderAd;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;
    private ATAdInfo info;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        PlaceholderAd.MAIN.post(() -> {
            info = new ATAdInfo(placementId);
            removeAllViews();
            addView(PlaceholderAd.make(getContext(), 0xFFE65100, "Banner 广告",
                    () -> listener.onBannerClicked(info), () -> listener.onBannerClose(info)),
                    new LayoutParams(LayoutParams.MATCH_PARENT, 150));
            listener.onBannerLoaded();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (info != null) {
            listener.onBannerShow(info);
        }
    }

    public void destroy() {
        removeAllViews();
        info = null;
    }
}
