// Stand-in for the Facebook Android SDK's share dialog (com.facebook.share.widget.ShareDialog). The
// SDK is a sign-in and sharing service, which is not rebuilt here, so this does nothing.
package com.facebook.share.widget;

import android.app.Activity;

/** Holds nothing and shows nothing: there is no share dialog here. */
public class ShareDialog {

    public ShareDialog(Activity activity) {
    }
}
