// Stand-in for a sharing/sign-in SDK's share dialog (kept under its shrunk name com.facebook.d.b.a),
// which no package registry here serves; the SDK is not rebuilt here, so this does nothing.
package com.facebook.d.b;

import android.app.Activity;

/** Holds nothing and shows nothing: there is no share dialog here. */
public class a {

    public a(Activity activity) {
    }
}
