package com.rentetor.phsp;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.rentetor.phsp.splash.SplashDialog2;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch, agreement, SDK start, channel, package facts, permissions, input and lifecycle. */
public class LaunchTest extends AppCase {
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    private static Bundle metaData() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
    }

    @Test
    public void launchShowsTheGameOverTheVideoLayerAndAsksForAgreement() throws Exception {
        launch();
        assertTrue(activity.getFrame().getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertTrue(activity.findViewById(R.id.draw_style1_frame) != null);
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        FrameLayout.LayoutParams button = (FrameLayout.LayoutParams) activity.findViewById(R.id.btn_3).getLayoutParams();
        assertEquals(screen.widthPixels * 150 / 720, button.width);
        assertEquals(screen.heightPixels / 2 + screen.heightPixels / 10, button.topMargin);
        assertTrue(dialog() instanceof SplashDialog2 && dialog().isShowing());
        assertFalse(logs("SDKWrapper").contains("init"));
    }

    @Test
    public void agreementIsStoredStartsTheSdksAndIsNotAskedAgain() throws Exception {
        launch();
        SplashDialog2 agreement = (SplashDialog2) dialog();
        agreement.onBackPressed();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.agree).performClick();
        idle();
        assertFalse(agreement.isShowing());
        SharedPreferences config = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
        assertEquals("1", config.getString("UserAgreed", ""));
        assertEquals(1, Collections.frequency(logs("SDKWrapper"), "init"));

        launch();
        assertTrue(dialog() == agreement);
        assertEquals(2, Collections.frequency(logs("SDKWrapper"), "init"));
    }
}
