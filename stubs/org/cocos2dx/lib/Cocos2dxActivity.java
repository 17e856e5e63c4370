/*
 * Stand-in for the Cocos2d-x engine, which cannot be had here (see README).
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * The game's activity, without the engine: the main thread stands for the GL thread.
 */
public class Cocos2dxActivity extends Activity {
    /** Runs the task later on the main thread, in the order given. */
    public void runOnGLThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
