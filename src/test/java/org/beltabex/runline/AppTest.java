/*
 * Drives AppActivity under Robolectric with stub ad and engine classes, and checks results through
 * the log: each script the engine would evaluate is logged under the tag
 * Cocos2dxJavascriptJavaBridge, and ad callbacks are logged under gcgame. Work posted to the main
 * looper runs only when a test idles it. Stub ad loads complete only once the looper clock moves
 * past LOAD_MILLIS.
 */
package org.beltabex.runline;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.beltabex.runline.ad.AdHelper;
import org.cocos2dx.javascript.AppActivity;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Moves the main looper clock forward by LOAD_MILLIS, so every stub ad load posted before this
     * call is marked loaded.
     */
    private static void finishLoads() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(InterstitialAd.LOAD_MILLIS));
    }

    /**
     * The event must be accepted, and idling runs the handling it queued on the main looper before
     * any check.
     */
    private static void askForReward(int type) {
        assertTrue(AppEngine.postJsEvent("session", type, "msg"));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void start() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        assertSame(RuntimeEnvironment.getApplication(), AppEngine.getAppContext());
        assertTrue(EventBus.getDefault().isRegistered(controller.get()));
        controller.destroy();
    }

    @Test
    public void showToastShowsTheMessageOnTheUiThread() {
        AppEngine.showToast("Strength full");
        // Still null here because the toast is queued to the main looper rather than shown on the
        // calling thread.
        assertNull(ShadowToast.getLatestToast());
        shadowOf(getMainLooper()).idle();
        assertEquals("Strength full", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postToCocosReachesTheEngineWhileTheActivityLives() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppEngine.postToCocos("game.resume();");
        controller.destroy();
        AppEngine.postToCocos("game.pause();");
        // The second script is absent because destroy unregistered the activity, which leaves the
        // bus without a subscriber.
        assertEquals(List.of("game.resume();"), logs("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void rewardFallsFromVideoToInterstitialToGoneAndAdsReload() throws Exception {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // Before any load finishes, type 1 gets gone. After the loads, three type-5 requests get
        // succeed, succeed, gone as the video and then the interstitial are used up. After a
        // reload, one more request succeeds.
        askForReward(1);
        finishLoads();
        askForReward(5);
        askForReward(5);
        askForReward(5);
        finishLoads();
        askForReward(5);
        // the user closes a video before its reward
        Method listener = AdHelper.class.getDeclaredMethod("getRewardedVideoAdListener");
        listener.setAccessible(true);
        ((RewardedVideoAdListener) listener.invoke(AdHelper.instance)).onRewardedVideoAdClosed();
        assertEquals(List.of("CallJsFunc.callJsFunc(1,'gone');",
                "CallJsFunc.callJsFunc(5,'succeed');",
                "CallJsFunc.callJsFunc(5,'succeed');",
                "CallJsFunc.callJsFunc(5,'gone');",
                "CallJsFunc.callJsFunc(5,'succeed');",
                "CallJsFunc.callJsFunc(5,'gone');"), logs("Cocos2dxJavascriptJavaBridge"));
        assertEquals(2, logs("gcgame").stream().filter("onRewardedVideoAdOpened"::equals).count());
        controller.destroy();
    }

    @Test
    public void destroyDropsTheRewardedLoadStillPending() {
        // Destroy must cancel the rewarded load still waiting in the looper, so running the clock
        // past LOAD_MILLIS logs no load.
        Robolectric.buildActivity(AppActivity.class).setup().destroy();
        finishLoads();
        assertFalse(logs("gcgame").contains("onRewardedVideoAdLoaded"));
    }
}
