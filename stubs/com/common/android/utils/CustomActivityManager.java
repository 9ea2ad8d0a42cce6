// Stand-in for the publisher SDK's activity tracking: tells whether an activity resumes from
// another activity of the app or comes back from outside it.
package com.common.android.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class CustomActivityManager implements Application.ActivityLifecycleCallbacks {
    private static final CustomActivityManager sInstance = new CustomActivityManager();
    private Activity mResumed;
    private Activity mPrevious;

    public static CustomActivityManager getInstance() {
        return sInstance;
    }

    public boolean resumeFromInAppActivity(Activity activity) {
        return mPrevious != null && mPrevious != activity;
    }

    @Override public void onActivityResumed(Activity activity) {
        mPrevious = mResumed;
        mResumed = activity;
    }

    // When the last resumed activity stops, the app has left the screen.
    @Override public void onActivityStopped(Activity activity) {
        if (activity == mResumed) mResumed = null;
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
