// Stand-in for the Cocos2d-x engine's JavaScript bridge: no JavaScript VM runs here, so the
// script goes to the log.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}
