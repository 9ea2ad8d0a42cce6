// Stand-in for the publisher SDK's internal settings: logs whether it may show its rate-us dialog.
package com.common.android;

import android.content.Context;
import android.util.Log;

public class InternalInterfaceManager {
    private static InternalInterfaceManager sInstance;

    public static synchronized InternalInterfaceManager getInstance(Context context) {
        if (sInstance == null) sInstance = new InternalInterfaceManager();
        return sInstance;
    }

    public void setNeedRateUsDlg(boolean need) {
        Log.i("InternalInterfaceManager", "rate-us dialog " + (need ? "on" : "off"));
    }
}
