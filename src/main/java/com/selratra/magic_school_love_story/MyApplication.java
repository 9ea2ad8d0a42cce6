/*
 * Application subclass that takes all its setup from BaseApplication; attachBaseContext only
 * passes the context to the superclass.
 */
package com.selratra.magic_school_love_story;

import android.content.Context;

import com.common.android.analyticscenter.utils.BaseApplication;

public class MyApplication extends BaseApplication {

    @Override protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

}
