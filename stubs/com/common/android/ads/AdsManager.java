// Stand-in for the publisher SDK's ad service: no ads are shown; each call is logged.
package com.common.android.ads;

import android.content.Context;
import android.util.Log;

public class AdsManager {
    private static final String TAG = "AdsManager";
    private static AdsManager sInstance;

    public static synchronized AdsManager getInstance(Context context) {
        if (sInstance == null) sInstance = new AdsManager();
        return sInstance;
    }

    public void setup(int id, boolean debugMode) { Log.i(TAG, "setup " + id + " debug " + debugMode); }
    public void setBannerPosition(int position, int offset) { Log.i(TAG, "banner at " + position + ", " + offset); }
}
