// Stand-in for the publisher SDK's billing helper. There is no store here: the setup always
// answers that billing is unavailable, so nothing is ever paid.
package com.common.android.iap;

import android.util.Log;

public class SSCIAPHelper {
    private static final String TAG = "SSCIAPHelper";
    private OnSetupListener mSetupListener;

    public void setPublicKey(String key) { Log.i(TAG, "public key set"); }
    public void setSetupBillingListener(OnSetupListener listener) { mSetupListener = listener; }

    public void onStartSetupBilling() {
        Log.i(TAG, "setup started");
        if (mSetupListener != null) mSetupListener.onIabSetupFinished(new IapResult(3, "Billing unavailable"));
    }
}
