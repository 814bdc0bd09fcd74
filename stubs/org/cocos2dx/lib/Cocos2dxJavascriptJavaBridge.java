// Stand-in for the Cocos2d-x script engine (not rebuilt here): each script handed to the game is
// logged, so runs and tests read what the game got.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static int evalString(String value) {
        Log.d("evalString", value);
        return 1;
    }
}
