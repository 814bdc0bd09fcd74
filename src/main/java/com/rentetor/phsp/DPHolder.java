/*
 * Starts the short-video SDK with a set-up listener and creates draw widgets from the SDK's
 * factory. init must run before any widget is asked for. Only a successful set-up calls back into
 * the activity's initDrawWidget, and that is the point from which buildDrawWidget is used.
 */
package com.rentetor.phsp;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPWidget;

/**
 * Starts the DP short-video SDK and builds its widgets. Once the SDK reports its set-up finished,
 * the activity builds the draw widget that addVideoFragment shows.
 */
public class DPHolder {
    private static final String TAG = "DPHolder";
    /**
     * Created on the first getInstance call, and the null check has no locking.
     */
    private static DPHolder sInstance;

    public static DPHolder getInstance() {
        if (sInstance == null) {
            sInstance = new DPHolder();
        }
        return sInstance;
    }

    public void init(Context context) {
        DPSdkConfig config = new DPSdkConfig.Builder()
                .initListener(new DPSdkConfig.InitListener() {
                    @Override
                    public void onInitComplete(boolean isSuccess) {
                        Log.d(TAG, "DP init " + isSuccess);
                        if (isSuccess) {
                            // Reached only when the SDK reports success; a failed set-up is only
                            // logged, and no draw widget is built.
                            AppActivity.getAppthis().initDrawWidget();
                        }
                    }
                })
                .build();
        DPSdk.init(context, "SDK_Setting.json", config);
    }

    public IDPWidget buildDrawWidget(DPWidgetDrawParams params) {
        return DPSdk.factory().createDraw(params);
    }
}
