// Stand-in for the Cocos2d-x engine's activity: no engine and no GL thread run here.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    /**
     * Runs the task inline; Cocos2d-x queues it for the GL thread.
     */
    public void runOnGLThread(Runnable task) {
        task.run();
    }
}
