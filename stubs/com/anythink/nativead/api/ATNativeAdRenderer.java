// Part of the stand-in for the TopOn ad SDK (an ad service, not rebuilt here). The app's renderer
// makes the feed ad's view and fills it from the ad.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

public interface ATNativeAdRenderer<T> {
    View createView(Context context, int networkFirmId);

    void renderAdView(View view, T ad);
}
