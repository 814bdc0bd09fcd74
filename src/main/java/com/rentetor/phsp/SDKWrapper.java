/*
 * Fans each activity start and lifecycle call out to a fixed list of SDK services. Each call's
 * name is logged under the SDKWrapper tag, and then the call runs on every service in list order.
 * The list holds one TopOnSDK service. The tests read those log lines to check which calls
 * arrived.
 */
package com.rentetor.phsp;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;

import com.rentetor.phsp.service.SDKClass;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/**
 * Holds the app's SDK services and hands each of them the activity's start and lifecycle calls.
 */
public class SDKWrapper {
    private static final String TAG = "SDKWrapper";
    /**
     * Created on the first getInstance call with no locking; all callers share this instance and
     * therefore one service list.
     */
    private static SDKWrapper mInstance;
    /**
     * Arrays.asList gives a fixed-size list, so services cannot be added or removed at run time. A
     * service added here receives every forwarded call.
     */
    private final List<SDKClass> sdkClasses = Arrays.<SDKClass>asList(new TopOnSDK());

    public static SDKWrapper getInstance() {
        if (mInstance == null) {
            mInstance = new SDKWrapper();
        }
        return mInstance;
    }

    private void forEach(String call, Consumer<SDKClass> action) {
        // Logged before any service runs. If one service throws, the loop stops and the services
        // after it never get that call.
        Log.d(TAG, call);
        for (SDKClass sdk : sdkClasses) {
            action.accept(sdk);
        }
    }

    public void init(Context context) {
        // Each lambda captures the call's arguments, so every service receives the same context,
        // intent or bundle.
        forEach("init", sdk -> sdk.init(context));
    }

    public void setGLSurfaceView(GLSurfaceView view, Context context) {
        forEach("setGLSurfaceView", sdk -> sdk.setGLSurfaceView(view, context));
    }

    public void onResume() {
        forEach("onResume", SDKClass::onResume);
    }

    public void onPause() {
        forEach("onPause", SDKClass::onPause);
    }

    public void onStart() {
        forEach("onStart", SDKClass::onStart);
    }

    public void onStop() {
        forEach("onStop", SDKClass::onStop);
    }

    public void onRestart() {
        forEach("onRestart", SDKClass::onRestart);
    }

    public void onDestroy() {
        forEach("onDestroy", SDKClass::onDestroy);
    }

    public void onNewIntent(Intent intent) {
        forEach("onNewIntent", sdk -> sdk.onNewIntent(intent));
    }

    public void onBackPressed() {
        forEach("onBackPressed", SDKClass::onBackPressed);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        forEach("onConfigurationChanged", sdk -> sdk.onConfigurationChanged(newConfig));
    }

    public void onSaveInstanceState(Bundle outState) {
        forEach("onSaveInstanceState", sdk -> sdk.onSaveInstanceState(outState));
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        forEach("onRestoreInstanceState", sdk -> sdk.onRestoreInstanceState(savedInstanceState));
    }
}
