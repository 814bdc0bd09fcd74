/*
 * Base for the Robolectric tests. Before each test it starts the Host process identity and clears
 * the static reward ads, so no ad loaded by an earlier test carries over; after each test it stops
 * the host. Results are read from the Robolectric log: scripts for the game come from the
 * evalString tag, and other checks use named tags. Time advances only through idle and later on
 * the main looper.
 */
package com.rentetor.phsp;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** The shared set-up: the host, the launch, and where the game and the user see the results. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    ActivityController<Activity> controller;
    AppActivity activity;

    @Before
    public void startHost() throws Exception {
        Host.start();
        // TopOnSDK keeps these ads in static fields that outlive a test's activity, so they are
        // reset before each test.
        TopOnSDK.mRewardVideoAd = null;
        TopOnSDK.mRewardVideoAdHigh = null;
    }

    @After
    public void stopHost() {
        Host.stop();
    }

    void launch() throws Exception {
        controller = Host.launch();
        activity = (AppActivity) controller.get();
        // Runs the work the launch posted to the main looper before the test inspects the
        // activity.
        idle();
    }

    /** Launches and agrees to the user agreement, so the SDKs start. */
    void launchAgreed() throws Exception {
        launch();
        // Takes the latest dialog, so this works only while the agreement dialog is the last one
        // shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.agree).performClick();
        idle();
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    static void later(long ms) {
        // Advances the looper clock by ms and runs every task that falls due, such as ad
        // countdowns.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The scripts the game was handed. */
    static List<String> scripts() {
        return logs("evalString");
    }

    static String last(List<String> lines) {
        // Throws on an empty list, so a test expecting a script fails here if none was sent.
        return lines.get(lines.size() - 1);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    <T extends View> T inFrame(Class<T> type) {
        ViewGroup frame = activity.getFrame();
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (type.isInstance(frame.getChildAt(i))) {
                return type.cast(frame.getChildAt(i));
            }
        }
        return null;
    }

    /** The full-screen ad on top: its word (index 0) takes clicks, its close control is index 1. */
    ViewGroup fullScreenAd() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Takes the content's last child as the top ad, so this works only while a full-screen ad
        // is shown.
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }
}
