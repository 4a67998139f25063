// Stand-in for the YouTube Android Player API's YouTubeInitializationResult, which no package
// registry here serves; written from this app's callers, not from the real SDK.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Outcome of getting the video service ready: SUCCESS, or SERVICE_MISSING when the YouTube app
 * has to be installed first.
 */
public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING;

    /** The user can fix a missing service by installing the YouTube app. */
    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING;
    }

    /**
     * A dialog that offers to install the YouTube app. Its button opens the app's store page
     * with startActivityForResult, so the result reaches the activity under requestCode.
     */
    public Dialog getErrorDialog(final Activity activity, final int requestCode) {
        final Intent install = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.youtube"));
        return new AlertDialog.Builder(activity)
                .setMessage("The YouTube app is needed to play videos. Install it?")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivityForResult(install, requestCode);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
