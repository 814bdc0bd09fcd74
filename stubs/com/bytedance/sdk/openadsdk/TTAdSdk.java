// Part of the stand-in for the Pangle ad SDK (an ad service, not rebuilt here). Its start always
// succeeds.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        Log.d("TTAdSdk", "init");
        callback.success();
    }
}
