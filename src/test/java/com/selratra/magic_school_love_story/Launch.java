/*
 * Reads the launch intent that the package manager builds from the manifest and drives its
 * activity class through the lifecycle, so the test follows whichever activity the manifest names.
 */
package com.selratra.magic_school_love_story;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: under MyApplication, the manifest's launcher activity is created, started and resumed
 * as Android would, and its log is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // This is null when the manifest has no launcher activity, and the test then fails at
        // getComponent().
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(activity, intent).setup();
    }
}
