// Stand-in for the publisher SDK's platform setting: keeps the platform id.
package com.common.android.analyticscenter.utils;

import android.util.Log;

public class AppPlateform {
    private static int sPlateform;

    public static void setPlateform(int plateform) {
        sPlateform = plateform;
        Log.i("AppPlateform", "platform " + plateform);
    }
}
