// Part of the stand-in for the DP short-video SDK (a content service, not rebuilt here). Its set-up reports
// completion at once; its factory builds the draw widget.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.util.Log;

public class DPSdk {
    public interface Factory {
        IDPWidget createDraw(DPWidgetDrawParams params);
    }

    public static void init(Context context, String settingFile, DPSdkConfig config) {
        Log.d("DPSdk", "init " + settingFile);
        config.initListener.onInitComplete(true);
    }

    public static Factory factory() {
        return params -> {
            DPDrawFragment fragment = new DPDrawFragment();
            fragment.params = params;
            return () -> fragment;
        };
    }
}
