// Part of the stand-in for the DP short-video SDK (a content service, not rebuilt here). It keeps the
// personal-recommendation flag, on by default.
package com.bytedance.sdk.dp;

public class DPUpdate {
    private static boolean personRec = true;

    public static boolean getPersonRec() {
        return personRec;
    }

    public static void setPersonalRec(boolean personalRec) {
        personRec = personalRec;
    }
}
