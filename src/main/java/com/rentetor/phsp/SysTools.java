/*
 * Checks whether a package is installed by asking the activity's package manager for it; a
 * NameNotFoundException means it is not installed.
 */
package com.rentetor.phsp;

import android.content.pm.PackageManager;

public class SysTools {
    /**
     * True when the package manager knows the package.
     */
    public static boolean checkAppInstalled(String packageName) {
        try {
            AppActivity.getAppthis().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
