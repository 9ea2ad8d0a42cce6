// Stand-in for the publisher SDK's platform setting: logs the platform id.
package com.common.android.analyticscenter.utils;

import android.util.Log;

public class AppPlateform {
    public static void setPlateform(int plateform) {
        Log.i("AppPlateform", "platform " + plateform);
    }
}
