// Part of the stand-in for the TopOn ad SDK (an ad service, not rebuilt here). The feed ad's frame;
// the ad's impression is reported when it is attached to a window.
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {
    Runnable onImpression;

    public ATNativeAdView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (onImpression != null) {
            onImpression.run();
        }
    }

    public void destory() {
        removeAllViews();
        onImpression = null;
    }
}
