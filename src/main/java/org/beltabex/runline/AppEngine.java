/*
 * Application subclass that publishes itself through the static mEngine field at startup and
 * initializes the mobile ads SDK. Its static helpers show toasts, forward ad requests to AdHelper
 * through a handler, and send JavaScript strings to the Cocos side through EventBus. The helpers
 * read mEngine, so they work only after onCreate has run.
 */
package org.beltabex.runline;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;

import org.cocos2dx.javascript.AppActivity;
import org.beltabex.runline.ad.AdHelper;
import org.greenrobot.eventbus.EventBus;

public class AppEngine extends Application {
    public static AppEngine mEngine = null;
    private static Handler uiHandler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();
        mEngine = this;
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
    }

    public static Context getAppContext(){
        return mEngine;
    }

    public static void showToast(final String msg){
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mEngine, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static boolean postJsEvent(final String sessionId,final int type,final String msg){
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                AdHelper.instance.postJsEvent(sessionId, type, msg);
            }
        });

        // Returns true as soon as the request is queued, before any ad is shown or loaded.
        return true;
    }

    public static void postToCocos(String s){
        EventBus.getDefault().post(new AppActivity.Cocos2dxJavascript(s));
    }

}
