// Part of the stand-in for the TopOn ad SDK (an ad service, not rebuilt here). It keeps and logs what
// it is given.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class ATSDK {
    private static final String TAG = "ATSDK";
    private static boolean networkLogDebug;
    private static String appId;
    private static Map<String, Object> customMap;

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static void init(Context context, String id, String key) {
        appId = id;
        Log.d(TAG, "init " + id + " log " + networkLogDebug);
    }

    public static void initCustomMap(Map<String, Object> map) {
        customMap = map;
        Log.d(TAG, "custom map " + customMap);
    }
}
