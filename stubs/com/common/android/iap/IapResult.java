// Stand-in for the publisher SDK's billing result: a response code (0 is success) and a message.
package com.common.android.iap;

public class IapResult {
    private final int mResponse;
    private final String mMessage;

    public IapResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public boolean isSuccess() { return mResponse == 0; }

    @Override public String toString() {
        return "IapResult: " + mMessage + " (response " + mResponse + ")";
    }
}
