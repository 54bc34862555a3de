/*
 * Runs the game's Cocos2d-x activity: each lifecycle callback lets the superclass act first and
 * then forwards to the shared AdHelper.instance. Scripts posted as Cocos2dxJavascript events on
 * the default EventBus are evaluated by the engine. The activity subscribes only between onCreate
 * and onDestroy, so a script posted outside that span is not delivered.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.beltabex.runline.ad.AdHelper;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AppActivity extends Cocos2dxActivity {

    /** A script for the engine, posted by AppEngine.postToCocos. */
    public static class Cocos2dxJavascript {
        public final String script;

        public Cocos2dxJavascript(String script) {
            this.script = script;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdHelper.instance.initAd(this);
        // EventBus rejects a class with no public @Subscribe method, and onCocos2dxJavascript is
        // that method here.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onCocos2dxJavascript(final Cocos2dxJavascript event) {
        // The handler runs on the posting thread, so the script is handed to the GL thread to be
        // evaluated there.
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(event.script);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdHelper.instance.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AdHelper.instance.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdHelper.instance.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdHelper.instance.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AdHelper.instance.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdHelper.instance.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
