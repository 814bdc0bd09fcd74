// Part of the stand-in for Umeng analytics, share and sign-in (outside services, not rebuilt here). It keeps what
// it is given.
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    private static PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
