/*
 * Stand-in for the Cocos2d-x engine's activity, the host of the game, which is not here. It draws
 * nothing and loads no native library; runOnGLThread runs the runnable on the UI thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
