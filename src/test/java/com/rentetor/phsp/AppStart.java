package com.rentetor.phsp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app under Robolectric, its Android host here, and prints its log. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Host.start();
        try {
            Host.launch();
            shadowOf(getMainLooper()).idle();
        } finally {
            Host.stop();
        }
    }
}
