/*
 * Singleton that plays rewarded video ads, with an interstitial as fallback, when game script
 * requests one, and reports each outcome back as a CallJsFunc.callJsFunc call through
 * AppEngine.postToCocos. initAd must run first with the host activity; it creates both ads and
 * starts loading them, and the lifecycle hooks forward pause, resume and destroy to the rewarded
 * ad. Each request stores its type in curType, which every later callback sends back as the first
 * argument, so a newer request changes what a pending ad reports.
 */
package org.beltabex.runline.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.beltabex.runline.AppEngine;

public enum AdHelper {
    instance;
    private final int STRENGTH_TYPE =1;
    private final int POCKER_WATCH_TYPE=5;

    private String curSessionId;
    private int curType=0;
    /**
     * Set by onRewarded and cleared on close, so the close callback can tell whether the user
     * earned the reward.
     */
    private boolean rewarded;


    /**
     * android ui handler
     *
     */
    private Handler uiHandler;


    private Activity activity;

    private InterstitialAd mInterstitialAd;

    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Bound to the main looper, so showVideo can be called from any thread.
     */
    AdHelper(){
        uiHandler = new Handler(Looper.getMainLooper());
    }

    public void initAd(Activity activity){
        this.activity = activity;
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this.activity);
        mRewardedVideoAd.setRewardedVideoAdListener(getRewardedVideoAdListener());

        mInterstitialAd = new InterstitialAd(this.activity);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.setAdListener(getAdListener());
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        loadRewardedVideoAd();
    }


    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY",
                new AdRequest.Builder().build());
    }

    public void postJsEvent(String sessionId,int type,String msg){
        curSessionId = sessionId;
        curType = type;
        showVideo();
    }

    private AdListener getAdListener(){
        return new  AdListener(){
            @Override
            public void onAdOpened() {
                // Opening the interstitial counts as success at once, unlike the rewarded ad,
                // which reports success only when the reward is granted.
                AppEngine.postToCocos("CallJsFunc.callJsFunc("+curType+",'succeed');");

            }
            @Override
            public void onAdClosed() {
                // An interstitial is shown once, so a fresh one is requested on close for the next
                // fallback.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("gcgame","onAdFailedToLoad:"+errorCode);
            }
        };
    }
    private RewardedVideoAdListener getRewardedVideoAdListener(){
        return new RewardedVideoAdListener(){
            public void onRewarded(RewardItem reward) {
                rewarded = true;
                AppEngine.postToCocos("CallJsFunc.callJsFunc("+curType+",'succeed');");
            }

            public void onRewardedVideoAdLeftApplication() {
                Log.d("gcgame", "onRewardedVideoAdLeftApplication");
            }

            public void onRewardedVideoAdClosed() {
                // Reloads right away so a video can be ready for the next request.
                loadRewardedVideoAd();
                Log.d("gcgame","onRewardedVideoAdClosed");
                // Closing without a reward reports 'gone'; if onRewarded fired, 'succeed' was
                // already sent, so nothing more is posted. Resetting the flag keeps the next video
                // from inheriting this one's result.
                if(!rewarded){
                    AppEngine.postToCocos("CallJsFunc.callJsFunc("+curType+",'gone');");
                }
                rewarded = false;
            }

            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                Log.d("gcgame", "onRewardedVideoAdFailedToLoad:"+errorCode);
            }

            public void onRewardedVideoAdLoaded() {
                Log.d("gcgame", "onRewardedVideoAdLoaded");
            }

            public void onRewardedVideoAdOpened() {
                Log.d("gcgame", "onRewardedVideoAdOpened");
            }

            public void onRewardedVideoStarted() {
                Log.d("gcgame", "onRewardedVideoStarted");
            }

            public void onRewardedVideoCompleted() {
                Log.d("gcgame", "onRewardedVideoCompleted");
            }
        };
    }

    public void onResume() {
        mRewardedVideoAd.resume(activity);
    }

    public void onRestart() {
    }


    public void onStart() {
    }

    public void onStop() {
    }

    public void onPause() {
        mRewardedVideoAd.pause(activity);

    }

    public void onDestroy() {
        // Releases the rewarded ad and drops the activity reference so this singleton does not
        // keep the destroyed activity alive.
        mRewardedVideoAd.destroy(activity);
        activity = null;
    }


    public void showVideo(){

        // On the main thread, prefers the rewarded video, then the interstitial, and if neither
        // has loaded reports 'gone' at once so the game is not left waiting for a callback.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.d("gcgame", "广告是否加载完毕:" +
                        mRewardedVideoAd.isLoaded());
                if(mRewardedVideoAd.isLoaded()){
                    mRewardedVideoAd.show();
                }
                else  if(mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                }
                else{
                    AppEngine.postToCocos("CallJsFunc.callJsFunc("+curType+",'gone');");
                }
            }
        });
    }


}
