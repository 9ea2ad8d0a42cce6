// Stand-in for the publisher SDK's application: registers its activity tracking for every
// activity of the app.
package com.common.android.analyticscenter.utils;

import android.app.Application;

import com.common.android.utils.CustomActivityManager;

public class BaseApplication extends Application {
    @Override public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(CustomActivityManager.getInstance());
    }
}
