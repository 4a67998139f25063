// Stand-in for a sharing/sign-in SDK's initialisation (kept under its shrunk name com.facebook.s),
// which no package registry here serves; the SDK is not rebuilt here, so this does nothing.
package com.facebook;

import android.content.Context;

/** Does nothing: there is no SDK here to initialise. */
public final class s {

    private s() {
    }

    public static void a(Context context) {
    }
}
