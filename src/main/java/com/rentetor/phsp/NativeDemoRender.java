/*
 * Inflates the feed ad layout and fills its title, description and call-to-action views from a
 * loaded ad. After each render, getClickView returns those three views, so whoever registers
 * clicks gets exactly the views of the ad rendered last.
 */
package com.rentetor.phsp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders the feed ad: title, text and a call-to-action button, filled from the ad. The views it
 * fills are the ones that take clicks.
 */
public class NativeDemoRender implements ATNativeAdRenderer<CustomNativeAd> {
    private final Context mContext;
    /**
     * getClickView returns this list as is, and each renderAdView call replaces its contents.
     */
    private final List<View> mClickView = new ArrayList<>();

    public NativeDemoRender(Context context) {
        mContext = context;
    }

    @Override
    public View createView(Context context, int networkFirmId) {
        // Uses the constructor's context rather than the one passed in, and a null parent, so the
        // view comes back unattached.
        return LayoutInflater.from(mContext).inflate(R.layout.native_ad, null);
    }

    @Override
    public void renderAdView(View view, CustomNativeAd ad) {
        TextView title = view.findViewById(R.id.native_ad_title);
        TextView desc = view.findViewById(R.id.native_ad_desc);
        TextView cta = view.findViewById(R.id.native_ad_cta);
        title.setText(ad.getTitle());
        desc.setText(ad.getDescriptionText());
        cta.setText(ad.getCallToActionText());
        // Cleared first, so the list holds only the current ad's three views instead of growing
        // with each render.
        mClickView.clear();
        mClickView.add(title);
        mClickView.add(desc);
        mClickView.add(cta);
    }

    public List<View> getClickView() {
        return mClickView;
    }
}
