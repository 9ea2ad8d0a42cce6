// Publisher SDK interface: receives the result of the billing setup.
package com.common.android.iap;

public interface OnSetupListener {
    void onIabSetupFinished(IapResult result);
}
