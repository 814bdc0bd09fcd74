package com.rentetor.phsp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The host set-up: the main process's identity (a process whose command line is the package
 * name, and that name as the application's process name, which Robolectric leaves unset), then the launch through the package's launch intent, as Android does it.
 */
final class Host {
    private static final String PACKAGE = "com.rentetor.phsp";
    private static Process process;

    static void start() throws Exception {
        process = new ProcessBuilder("bash", "-c", "exec -a " + PACKAGE + " cat").start();
        Path cmdline = Path.of("/proc/" + process.pid() + "/cmdline");
        while (!new String(Files.readAllBytes(cmdline)).equals(PACKAGE + "\0")) {
            Thread.sleep(5);
        }
        ShadowProcess.setPid((int) process.pid());
        RuntimeEnvironment.getApplication().getApplicationInfo().processName = PACKAGE;
    }

    @SuppressWarnings("unchecked")
    static ActivityController<Activity> launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> activity = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity((Class<Activity>) activity, intent).setup();
    }

    static void stop() {
        process.destroy();
    }
}
