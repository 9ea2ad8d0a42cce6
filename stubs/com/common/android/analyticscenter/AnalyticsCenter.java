// Stand-in for the publisher SDK's analytics service: sessions are logged, not sent, and only when
// the game's enableEvent() allows it.
package com.common.android.analyticscenter;

import android.content.Context;
import android.util.Log;

import com.common.android.LaunchActivity;

public class AnalyticsCenter {
    private static final String TAG = "AnalyticsCenter";
    private static AnalyticsCenter sInstance;
    private boolean mDebugMode;

    public static synchronized AnalyticsCenter getInstace() {
        if (sInstance == null) sInstance = new AnalyticsCenter();
        return sInstance;
    }

    public void setDebugMode(boolean debugMode) { mDebugMode = debugMode; }
    public void startSession(Context context, int id) { report(context, "session " + id + " started"); }
    public void endSession(Context context) { report(context, "session ended"); }

    private void report(Context context, String event) {
        if (((LaunchActivity) context).enableEvent()) {
            Log.i(TAG, event + (mDebugMode ? " (debug)" : ""));
        }
    }
}
