/*
 * Checks the app from launch to teardown: the game view and video layer, the agreement dialog and
 * its stored answer, and SDK start-up as seen in the SDKWrapper log. It also covers channels read
 * from manifest meta-data, package facts, permission requests, input and lifecycle forwarding,
 * vibration, scripts, and the stored set of installed apps. metaData edits the package manager's
 * live copy, so later reads see the new values. Some tests launch twice to check what is kept
 * between launches.
 */
package com.rentetor.phsp;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.app.QueuedWork;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.rentetor.phsp.splash.SplashDialog2;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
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
    /**
     * Listed in the order they are requested, because assertArrayEquals also compares order.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    /**
     * Returns the package manager's mutable meta-data bundle, so values put here are seen by later
     * reads in the app.
     */
    private static Bundle metaData() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
    }

    @Test
    public void launchShowsTheGameOverTheVideoLayerAndAsksForAgreement() throws Exception {
        launch();
        // The game's GL view is the frame's first child.
        assertTrue(activity.getFrame().getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertTrue(activity.findViewById(R.id.draw_style1_frame) != null);
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        FrameLayout.LayoutParams button = (FrameLayout.LayoutParams) activity.findViewById(R.id.btn_3).getLayoutParams();
        // The width scales from a 720-pixel design width with integer math: on a 1080-wide screen,
        // 1080*150/720 gives 225.
        assertEquals(screen.widthPixels * 150 / 720, button.width);
        // The top margin is about 60% of the height, from two integer divisions: at 1920 high, 960
        // + 192 gives 1152.
        assertEquals(screen.heightPixels / 2 + screen.heightPixels / 10, button.topMargin);
        assertTrue(dialog() instanceof SplashDialog2 && dialog().isShowing());
        // Before the agreement is accepted, no SDK is started.
        assertFalse(logs("SDKWrapper").contains("init"));
    }

    @Test
    public void agreementIsStoredStartsTheSdksAndIsNotAskedAgain() throws Exception {
        launch();
        SplashDialog2 agreement = (SplashDialog2) dialog();
        // Back does not close the agreement, because the dialog is not cancelable.
        agreement.onBackPressed();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.agree).performClick();
        idle();
        assertFalse(agreement.isShowing());
        SharedPreferences config = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
        // The answer is stored as the string "1" under UserAgreed in the config preferences.
        assertEquals("1", config.getString("UserAgreed", ""));
        assertEquals(1, Collections.frequency(logs("SDKWrapper"), "init"));

        launch();
        // The second launch finds the stored agreement: no new dialog is shown, and the SDKs start
        // directly, which gives a second init.
        assertTrue(dialog() == agreement);
        assertEquals(2, Collections.frequency(logs("SDKWrapper"), "init"));
    }

    @Test
    public void sdkStartLoadsAdsAsksPermissionsAndSetsUpTheServices() throws Exception {
        launchAgreed();
        assertTrue(logs("AppActivity").contains("火山小视频配置初始化结束初始化节点"));
        assertTrue(logs("TOPON").containsAll(Arrays.asList("Banner加载成功回调:", "信息流加载成功回调:", "插屏加载成功回调:")));
        // All three permissions are requested together once the SDKs start.
        assertArrayEquals(PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(logs("UMConfigure").get(0).startsWith("init"));
    }

    @Test
    public void permissionsAreAskedUntilGrantedAndOnlyRequest100IsRead() throws Exception {
        launch();
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        AppActivity.checkPermission();
        // With every permission granted, checkPermission requests nothing.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        shadowOf(activity.getApplication()).denyPermissions(PERMISSIONS[2]);
        AppActivity.checkPermission();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // A single denied permission makes it request all three again, with code 100.
        assertEquals(100, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        activity.onRequestPermissionsResult(100, PERMISSIONS, new int[]{0, 0, -1});
        activity.onRequestPermissionsResult(101, PERMISSIONS, new int[]{0, 0, 0});
        // A result containing a denial, or a result for another request code, logs nothing; only
        // code 100 with all three granted logs the message.
        assertTrue(logs("err").isEmpty());
        activity.onRequestPermissionsResult(100, PERMISSIONS, new int[]{0, 0, 0});
        assertEquals(Arrays.asList("权限都授权了"), logs("err"));
    }

    @Test
    public void plainBuildIsChannelOneAndItsTrafficGroupReachesTheAdSdk() throws Exception {
        launch();
        assertEquals("1", AppActivity.getChannel());
        assertEquals("1", AppActivity.getChannelCSJ());
        // Id 1500 maps to "dy", and changeAdGroup passes that to the ad SDK as a custom map under
        // "channel".
        TopOnSDK.changeAdGroup(TopOnSDK.getTopOnChannelName(1500));
        assertEquals(Arrays.asList("custom map {channel=dy}"), logs("ATSDK"));
        // Keeps the first run of digits: "ab12c34" gives "12", and with no digits the result is
        // "1".
        assertEquals("12", AppActivity.RemoveNotNumber("ab12c34"));
        assertEquals("1", AppActivity.RemoveNotNumber("abc"));
    }

    @Test
    public void topOnChannelNamesFollowTheirRanges() {
        // Each id is paired with the name at the same index. Ids 1 to 8 have their own names, and
        // 10 gives qt. The ranges are 1001–2000 dy, 2001–3000 csj, 3002–4000 ks and 4001–5000 gdt,
        // and 9999 gives nwcs. 1000, 3001, 5001 and -1 fall to qt.
        int[] ids = {1, 2, 3, 4, 5, 6, 7, 8, 10, 1000, 1001, 2000, 2001, 3000, 3001, 3002, 4000, 4001, 5000, 5001, 9999, -1};
        String names = "gf yyb hw oppo yq vivo xm qt gf qt dy dy csj csj qt ks ks gdt gdt qt nwcs qt";
        for (int i = 0; i < ids.length; i++) {
            assertEquals(names.split(" ")[i], TopOnSDK.getTopOnChannelName(ids[i]));
        }
    }

    @Test
    public void channel11TakesTheHumeChannelAndStartsTheSdksWithoutTheAgreement() throws Exception {
        // Channel 11 also reads HUME_CHANNEL.
        metaData().putInt("CHANNEL", 11);
        metaData().putString("HUME_CHANNEL", "hume");
        launch();
        // With "hume" the channel stays 11. Once the value carries digits, those digits become the
        // channel, and the value is read again on each call.
        assertEquals("11", AppActivity.getChannel());
        metaData().putString("HUME_CHANNEL", "hume_2048");
        assertEquals("2048", AppActivity.getChannel());
        // On this channel no agreement dialog is shown, and the SDKs start at launch.
        assertNull(dialog());
        assertTrue(logs("SDKWrapper").contains("init"));
    }

    @Test
    public void packageFactsComeFromThePackageManagerResourcesManifestAndProc() throws Exception {
        launch();
        // A fresh package counts as a first install; once lastUpdateTime is 1000 ms past
        // firstInstallTime, it no longer does.
        assertTrue(AppActivity.checkFirstInstall());
        assertEquals("1.0.0", AppActivity.getVer());
        // Read from OPEN_UPDATE meta-data on each call, so changing it to "0" changes the result.
        assertEquals("1", AppActivity.getOpenUpdate());
        assertTrue(logs("AppActivity").contains("getOpenUpdate 1"));
        assertTrue(AppActivity.inMainProcess(activity));
        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        info.lastUpdateTime = info.firstInstallTime + 1000;
        assertEquals(String.valueOf(info.lastUpdateTime), AppActivity.getPackageLastUpdateTime());
        assertFalse(AppActivity.checkFirstInstall());
        metaData().putString("OPEN_UPDATE", "0");
        assertEquals("0", AppActivity.getOpenUpdate());
    }

    @Test
    public void keysTouchesLifecycleAndActivityResultsReachTheGameAndTheSdks() throws Exception {
        launch();
        // Back is consumed and passed to the game as key code 4; other keys are not consumed.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(Arrays.asList("key to the game 4", "touch to the game 0"), logs("Cocos2dxGLSurfaceView").subList(0, 2));
        Bundle state = new Bundle();
        // Drives each lifecycle step once, so that each shows up in the SDKWrapper log.
        controller.pause().saveInstanceState(state).stop().restart().start().restoreInstanceState(state)
                .resume().newIntent(new Intent());
        activity.onConfigurationChanged(activity.getResources().getConfiguration());
        activity.onActivityResult(7, -1, null);
        activity.onBackPressed();
        controller.pause().stop().destroy();
        assertTrue(logs("SDKWrapper").containsAll(Arrays.asList("onPause", "onSaveInstanceState", "onStop",
                "onRestart", "onStart", "onRestoreInstanceState", "onResume", "onNewIntent",
                "onConfigurationChanged", "onBackPressed", "onDestroy")));
        // Activity results are handed to the share SDK with their request and result codes.
        assertEquals(Arrays.asList("onActivityResult 7 -1"), logs("UMShareAPI"));
    }

    @Test
    public void vibrateRunsTheVibratorForTheGivenTime() throws Exception {
        launch();
        AppActivity.phoneVibrate(300);
        idle();
        // The vibration is posted, so idle must run before the vibrator shows the 300 ms.
        assertEquals(300, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void send2JsEvaluatesTheScriptOnTheGlThread() throws Exception {
        launch();
        activity.send2Js("nativeData.ping();");
        // send2Js queues the script for the GL thread, so it is evaluated only after the looper
        // runs.
        assertFalse(scripts().contains("nativeData.ping();"));
        idle();
        assertTrue(scripts().contains("nativeData.ping();"));
    }

    @Test
    public void installedAppsAreStoredAndSurviveAFreshRead() throws Exception {
        launchAgreed();
        for (String name : new String[]{"a.installed.app", "b.installed.app"}) {
            PackageInfo app = new PackageInfo();
            app.packageName = name;
            shadowOf(activity.getPackageManager()).installPackage(app);
        }
        TopOnSDK.checkAlreadyInstallApp("a.installed.app,com.not.there");
        // Clearing the set and calling initAlreadyInstallApp reloads it from storage, which shows
        // only the installed one of the two names was kept.
        TopOnSDK.alreadyInstallAppSet = null;
        TopOnSDK.initAlreadyInstallApp();
        assertEquals(Collections.singleton("a.installed.app"), TopOnSDK.alreadyInstallAppSet);
        TopOnSDK.checkAlreadyInstallApp("b.installed.app");
        // Waits for the queued preference write, so the file on disk holds the new name.
        QueuedWork.waitToFinish();
        File stored = new File(activity.getApplicationInfo().dataDir, "shared_prefs/AlreadyInstallApp.xml");
        assertTrue(new String(Files.readAllBytes(stored.toPath())).contains("b.installed.app"));
    }
}
