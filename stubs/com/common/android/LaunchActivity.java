// Stand-in for the publisher SDK's base activity: it prepares the billing helper, keeps the
// listener through which SDK parts reach Unity, and leaves the settings to the game.
package com.common.android;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.common.android.analyticscenter.AnalyticsCenter;
import com.common.android.analyticscenter.listener.UnityMessageListener;
import com.common.android.iap.SSCIAPHelper;

public class LaunchActivity extends Activity {
    protected SSCIAPHelper mIAPHelper;
    public UnityMessageListener mUnityMessageListener;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIAPHelper = new SSCIAPHelper();
    }

    public void setUnityMessageListener(UnityMessageListener listener) {
        mUnityMessageListener = listener;
    }

    public void setupNativeEnvironment() {
        Log.i("LaunchActivity", "native environment set up");
    }

    public int getPlatformCode() { return 0; }
    public boolean getDebugMode() { return false; }
    public boolean enableEvent() { return true; }

    public void endSession() {
        AnalyticsCenter.getInstace().endSession(this);
    }
}
