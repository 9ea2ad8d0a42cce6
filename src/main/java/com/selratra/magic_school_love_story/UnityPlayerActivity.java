/*
 * Hosts a Unity player as the whole content view and, in onCreate, wires it to the shared ads,
 * analytics and in-app billing services. Lifecycle, configuration, focus, key and touch events are
 * forwarded to the player. The manifest meta-data values PlatformCode and DebugMode pick the
 * billing key and control logging and event reporting. Once sendEnterGame has been called, each
 * pause covers the player with a black view. Resume removes that view at once when returning from
 * an in-app activity, or 1.5 seconds later otherwise; handler and runnable hold that pending
 * removal, and onPause cancels it.
 */
package com.selratra.magic_school_love_story;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.common.android.InternalInterfaceManager;
import com.common.android.LaunchActivity;
import com.common.android.ads.AdsManager;
import com.common.android.analyticscenter.AnalyticsCenter;
import com.common.android.analyticscenter.listener.UnityMessageListener;
import com.common.android.analyticscenter.utils.AppPlateform;
import com.common.android.iap.IapResult;
import com.common.android.iap.OnSetupListener;
import com.common.android.utils.CustomActivityManager;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends LaunchActivity {
    /**
     * Created in onCreate; every lifecycle and input override below uses it.
     */
    private UnityPlayer mUnityPlayer;
    SurfaceView 					unitySurfaceView;
    /**
     * Set only by sendEnterGame and never reset; until then pausing adds no overlay.
     */
    private boolean isEnterGame = false;
    /**
     * Non-null while the black overlay is shown or waiting for its delayed removal.
     */
    private ImageView blackView;
    /**
     * Non-null together only while a delayed overlay removal is pending.
     */
    private Handler handler;
    private Runnable runnable;

    // Setup activity layout
    @Override protected void onCreate(final Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        getWindow().setFormat(PixelFormat.RGBX_8888);

        // The player becomes the entire content view and takes focus so key events reach it.
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        AppPlateform.setPlateform(4);

        //Set unity message to Unity enviroment
        UnityMessageListener unityMessageListener = new UnityMessageListener() {

            @Override
            public void sendMessage(String gameObjName, String methodName, String parameter) {
                // Locking on the player lets messages from different threads reach Unity one at a
                // time; a null object or method name is logged and dropped, while a null parameter
                // is passed on.
                synchronized (mUnityPlayer) {
                    if (gameObjName != null && methodName != null) {
                        UnityPlayer.UnitySendMessage(gameObjName, methodName, parameter);
                    } else {
                        Log.e("LaunchActivity", "Unity message was sended with errors");
                    }
                }

            }
        };
        setUnityMessageListener(unityMessageListener);

        AdsManager.getInstance(this).setup(21, getDebugMode());
        AdsManager.getInstance(this).setBannerPosition(1, 167);

        AnalyticsCenter.getInstace().setDebugMode(getDebugMode());
        AnalyticsCenter.getInstace().startSession(this, 69);

        // The key is set only for code 32, which is also getPlatformCode's fallback when the
        // package lookup fails.
        if (getPlatformCode() == 32) {
            mIAPHelper.setPublicKey("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqytVmfTIlfj5XtJseQNYyxR18SrDDBfM6hubXLMm6vCOensvd/pe+0vd6S2cPpQtxKmAhvjhfs49x3Y7Qljw9sR0RLx1AStyTFgjtpm/QkUW+k0q3tYmThdr+ylvmkNYoLuIT47uDCkLda/LcykTIdA29YipD5nvZLptIIEmVHeBY0GbYaTDuhtcW0riAdKgC1HHJLIXnaVVuRIysIriUSUFTNqtX51EXbNQcLEc+Yba5tqmdCnWYRP7LN3jB4GB39p72E6Qi6qhkrcwTkijQzwIAgW5bd/40ptmH5K9jdNtbNrDoOHTC0TMKxOm4ExpY0UNKMwXRRlah7oQXqpTWwIDAQAB");
        }
        // Attached before setup starts below; it only logs, and the support or no-support message
        // appears only in debug mode.
        mIAPHelper.setSetupBillingListener( new OnSetupListener() {
            @Override
            public void onIabSetupFinished(IapResult result) {
                Log.i("SSCIAPHelper", "----------------SSCIAPHelper" + result.toString());
                if (result.isSuccess()) {
                        if (getDebugMode())
                            Log.i("", "=======Billing support======");
                } else {
                    if (getDebugMode())
                        Log.i("SSCIAPHelper", "=======Billing unsupported======");

                }
            }
        });
        mIAPHelper.onStartSetupBilling();

        setupNativeEnvironment();

        InternalInterfaceManager.getInstance(this).setNeedRateUsDlg(false);
        // Runs last, once the player is the content view.
        changeSurfaceViewZOrder();
    }

    /**
     * Accepts banner visibility changes but does nothing with them.
     */
    public void gameViewScaleWithBannerVisible(boolean visibled) {

    }

    @Override protected void onDestroy() {
        mUnityPlayer.quit();
        super.onDestroy();
    }

    @Override
	public int getPlatformCode(){

        // Kept as 32 if the package lookup throws; otherwise the manifest integer, which
        // Bundle.getInt gives as 0 when the key is missing.
        int platformCode = 32;
        try {
            ApplicationInfo ai = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            platformCode = ai.metaData.getInt("PlatformCode");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return platformCode;
	}


    @Override
	public boolean getDebugMode(){
        // Stays false if the lookup throws, and Bundle.getBoolean also gives false when the key is
        // missing.
        boolean debugMode = false;
        try {
            ApplicationInfo ai = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            debugMode = ai.metaData.getBoolean("DebugMode");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return debugMode ;
	}

    @Override
    public boolean enableEvent() {
        // Reads the manifest again on every call; events are on only outside debug mode.
        return !getDebugMode();
    }

    public void sendEnterGame(){
        isEnterGame = true;
    }

    @Override protected void onPause() {
        // At most one overlay is created: a second pause without a resume finds blackView set and
        // adds nothing. It goes into the player view's parent so that it covers the player.
        if (isEnterGame && blackView == null)
        {
            blackView = new ImageView(this);
            blackView.setBackgroundColor(Color.BLACK);
            blackView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            ((ViewGroup) mUnityPlayer.getView().getParent()).addView(blackView);
        }

        // Cancels a removal scheduled by the previous resume, so the overlay stays for this pause;
        // blackView itself is kept.
        if (handler != null && runnable != null)
        {
            handler.removeCallbacks(runnable);
            handler 	= null;
            runnable 	= null;
        }

        super.onPause();
        mUnityPlayer.pause();
    }

    @Override protected void onResume() {
        super.onResume();
        // The player resumes before the overlay is handled.
        mUnityPlayer.resume();

        if (blackView != null)
        {


            // After an in-app activity the overlay goes at once, with no message to Unity.
            // Otherwise [GlobalManager] gets OnApplicationWillEnterForeground and the overlay
            // stays 1500 ms.
            if (!CustomActivityManager.getInstance().resumeFromInAppActivity(this))
            {
                UnityPlayer.UnitySendMessage("[GlobalManager]", "OnApplicationWillEnterForeground", "");
                handler = new Handler();
                runnable = new Runnable() {

                    @Override public void run() {
                        // The parent check skips removal if the overlay is already detached.
                        if (blackView != null && blackView.getParent() != null)
                            ((ViewGroup) blackView.getParent()).removeView(blackView);

                        // Clearing all three lets the next pause build a new overlay and find
                        // nothing to cancel.
                        blackView = null;
                        handler  = null;
                        runnable = null;
                    }
                };
                handler.postDelayed(runnable, 1500L);
            } else {
                ((ViewGroup) blackView.getParent()).removeView(blackView);
                blackView = null;
            }
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    // Pass multiple-action key events straight to UnityPlayer
    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only ACTION_MULTIPLE goes straight to the player; other keys take normal dispatch and
        // reach onKeyDown and onKeyUp below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);

        return super.dispatchKeyEvent(event);
    }

    /**
     * The player's return value decides whether the event counts as consumed.
     */
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)       { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)     { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onTouchEvent(MotionEvent event)            { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onGenericMotionEvent(MotionEvent event)    { return mUnityPlayer.injectEvent(event); }


    public void quitGame(){
        // Calls the inherited endSession before finishing the activity.
        endSession();
        finish();
    }

    private void changeSurfaceViewZOrder() {
        // Only the first SurfaceView among the player's direct children is changed;
        // setZOrderOnTop(false) keeps that surface behind the window's own views.
        for (int i = 0; i < mUnityPlayer.getChildCount(); i++) {
            if (mUnityPlayer.getChildAt(i) instanceof SurfaceView) {
                SurfaceView surfaceView = (SurfaceView) mUnityPlayer.getChildAt(i);

                surfaceView.setZOrderOnTop(false);
                break;
            }
        }
    }
}
