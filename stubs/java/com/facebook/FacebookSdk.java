// Stand-in for the Facebook Android SDK's start-up (com.facebook.FacebookSdk). The SDK is a
// sign-in and sharing service, which is not rebuilt here, so this does nothing.
package com.facebook;

import android.content.Context;

/** Does nothing: there is no SDK here to initialise. */
public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
    }
}
