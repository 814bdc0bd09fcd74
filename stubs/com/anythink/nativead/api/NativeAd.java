// Part of the stand-in for the TopOn ad SDK (an ad service, not rebuilt here). A filled feed ad:
// the app's renderer draws it, with a close control that reports a dislike.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.List;

public class NativeAd {
    private final Context context;
    private final ATAdInfo info;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(Context context, ATAdInfo info) {
        this.context = context;
        this.info = info;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    public void renderAdView(ATNativeAdView adView, ATNativeAdRenderer<CustomNativeAd> renderer) {
        View view = renderer.createView(context, 0);
        // Every ad is rendered with the same fixed title, description and call-to-action, and
        // createView always gets firm id 0, unlike TopOn, which passes the loaded ad's own
        // material and network.
        renderer.renderAdView(view, new CustomNativeAd("信息流广告", "一条占位的信息流广告", "查看详情"));
        adView.removeAllViews();
        adView.addView(view);
        Button close = new Button(context);
        close.setText("关闭");
        close.setOnClickListener(v -> dislikeListener.onAdCloseButtonClick(adView, info));
        adView.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        adView.onImpression = () -> eventListener.onAdImpressed(adView, info);
    }

    public void destory() {
        eventListener = null;
        dislikeListener = null;
    }

    /**
     * closeParams is ignored here, and the close control is always put top-end by renderAdView;
     * TopOn uses these params to place its close view.
     */
    public void prepare(ATNativeAdView adView, List<View> clickViews, FrameLayout.LayoutParams closeParams) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> eventListener.onAdClicked(adView, info));
        }
    }
}
