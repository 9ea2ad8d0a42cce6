/*
 * Drives UnityPlayerActivity with Robolectric and checks it only through the view tree and the
 * log. The SDK and player classes it calls log one line per call. logged() counts those lines,
 * layers() counts the views over the content frame, and idle() moves the paused main looper clock
 * to reach delayed work.
 */
package com.selratra.magic_school_love_story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    private final ActivityController<UnityPlayerActivity> mController =
            Robolectric.buildActivity(UnityPlayerActivity.class);

    /**
     * This matches substrings, not whole lines, so each expected text must be unique among the
     * lines logged in the test.
     */
    private static long logged(String message) {
        return ShadowLog.getLogs().stream().filter(item -> item.msg.contains(message)).count();
    }

    /**
     * 1 means the player alone; 2 means a second view sits over it.
     */
    private int layers() {
        return ((ViewGroup) mController.get().findViewById(android.R.id.content)).getChildCount();
    }

    /**
     * Runs only the tasks that fall due within the given time, so delayed overlay removal can be
     * tested to the millisecond.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test public void startsThePlayerAndSetsUpTheSdk() {
        UnityPlayerActivity activity = mController.setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertTrue(content.getChildAt(0).isFocused());
        assertEquals(32, activity.getPlatformCode());
        assertFalse(activity.getDebugMode());
        assertTrue(activity.enableEvent());
        // Each text must appear exactly once during setup: the platform, the ads setup and banner,
        // the session start (AnalyticsCenter logs it only while enableEvent() is true), the
        // billing key, the billing result's message, the native environment and the rate-us
        // setting.
        for (String line : new String[] {"platform 4", "setup 21 debug false", "banner at 1, 167",
                "session 69 started", "public key set", "Billing unavailable",
                "native environment set up", "rate-us dialog off"}) {
            assertEquals(line, 1, logged(line));
        }
        assertEquals(0, logged("=======Billing"));
    }

    @Test public void debugModeAndAnotherPlatformChangeTheSetup() {
        // These are edited before setup(), so the lifecycle that setup() runs already finds
        // PlatformCode 5 and DebugMode true.
        Bundle metaData = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(BuildConfig.APPLICATION_ID).applicationInfo.metaData;
        metaData.putInt("PlatformCode", 5);
        metaData.putBoolean("DebugMode", true);
        UnityPlayerActivity activity = mController.setup().get();
        assertFalse(activity.enableEvent());
        assertEquals(1, logged("setup 21 debug true"));
        assertEquals(1, logged("=======Billing unsupported======"));
        assertEquals(0, logged("public key set"));
        // No session line appears although setup ran, because AnalyticsCenter.report drops every
        // event while the activity's enableEvent() is false.
        assertEquals(0, logged("session 69 started"));
    }

    @Test public void sdkMessagesReachUnityUnlessANameIsMissing() {
        UnityPlayerActivity activity = mController.setup().get();
        // Only the first call, whose parameter alone is null, has both names and reaches
        // UnitySendMessage. Each of the other two logs the error line instead.
        activity.mUnityMessageListener.sendMessage("Shop", "OnBought", null);
        activity.mUnityMessageListener.sendMessage(null, "OnBought", "1");
        activity.mUnityMessageListener.sendMessage("Shop", null, "1");
        assertEquals(1, logged("UnitySendMessage Shop OnBought null"));
        assertEquals(1, logged("UnitySendMessage"));
        assertEquals(2, logged("Unity message was sended with errors"));
    }

    @Test public void overlayStaysFor1500msAfterComingBackAndAPauseCancelsItsRemoval() {
        UnityPlayerActivity activity = mController.setup().pause().resume().get();
        assertEquals(1, layers());
        activity.sendEnterGame();
        mController.pause();
        assertEquals(2, layers());
        mController.resume();
        assertEquals(1, logged("UnitySendMessage [GlobalManager] OnApplicationWillEnterForeground "));
        // Trace: the resume schedules removal for 1500 ms later. The pause at 1000 cancels it, so
        // the overlay is still there at 2000. The next resume schedules it again, and it is still
        // present at 1499 and gone at 1500.
        idle(1000);
        mController.pause();
        idle(1000);
        assertEquals(2, layers());
        mController.resume();
        idle(1499);
        assertEquals(2, layers());
        idle(1);
        assertEquals(1, layers());
    }

    @Test public void overlayGoesAtOnceAfterAnotherActivityOfTheApp() {
        UnityPlayerActivity activity = mController.setup().get();
        activity.sendEnterGame();
        mController.pause();
        // Resumes run player, other, player. On the player's return CustomActivityManager holds
        // the other activity as mPrevious, so resumeFromInAppActivity is true. A plain pause and
        // resume leaves mPrevious equal to the player and gives false.
        Robolectric.buildActivity(Activity.class).setup();
        mController.resume();
        assertEquals(1, layers());
        assertEquals(0, logged("OnApplicationWillEnterForeground"));
    }

    @Test public void inputGoesToThePlayer() {
        UnityPlayerActivity activity = mController.setup().get();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        // This constructor builds an ACTION_MULTIPLE event. True is expected, the value
        // UnityPlayer.injectEvent always returns.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, "a", 0, 0)));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_SCROLL, 1, 1, 0));
        assertEquals(5, logged("injectEvent"));
    }

    @Test public void lifecycleReachesThePlayer() {
        mController.setup().configurationChange(new Configuration()).windowFocusChanged(false).pause().destroy();
        assertEquals(1, logged("configurationChanged"));
        assertEquals(1, logged("windowFocusChanged false"));
        assertEquals(1, logged("pause"));
        assertEquals(1, logged("resume"));
        assertEquals(1, logged("quit"));
    }

    @Test public void quitGameEndsTheSessionAndFinishes() {
        UnityPlayerActivity activity = mController.setup().get();
        activity.quitGame();
        assertEquals(1, logged("session ended"));
        assertTrue(activity.isFinishing());
    }
}
