// Stand-in for the YouTube Android Player API's YouTubeApiServiceUtil, which no package registry
// here serves; written from this app's callers, not from the real SDK.
package com.google.android.youtube.player;

import android.content.Context;

/**
 * Tells whether videos can be shown. Here a video opens through a plain view intent (see
 * YouTubeStandalonePlayer), with no player service to bind, so the answer is always SUCCESS.
 */
public final class YouTubeApiServiceUtil {

    private YouTubeApiServiceUtil() {
    }

    public static YouTubeInitializationResult isYouTubeApiServiceAvailable(Context context) {
        return YouTubeInitializationResult.SUCCESS;
    }
}
