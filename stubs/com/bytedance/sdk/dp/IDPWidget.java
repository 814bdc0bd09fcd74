// Part of the stand-in for the DP short-video SDK (a content service, not rebuilt here).
package com.bytedance.sdk.dp;

import android.app.Fragment;

public interface IDPWidget {
    Fragment getFragment2();
}
