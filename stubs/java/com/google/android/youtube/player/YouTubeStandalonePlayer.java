// Stand-in for the YouTube Android Player API's YouTubeStandalonePlayer, which no package registry
// here serves; written from this app's callers, not from the real SDK.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intent that plays a video in another app. It is a plain view intent for the video's
 * watch page, so whichever app handles such links plays it; nothing is fetched here.
 */
public final class YouTubeStandalonePlayer {

    private YouTubeStandalonePlayer() {
    }

    /** The developer key is not needed by a view intent and is ignored. */
    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId));
    }
}
