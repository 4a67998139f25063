// Stand-in for the YouTube Android Player API's YouTubeThumbnailLoader, which no package registry
// here serves; written from this app's callers, not from the real SDK.
package com.google.android.youtube.player;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/**
 * Fills one thumbnail view. No picture is downloaded: setVideo shows a plain grey placeholder and
 * reports the video as loaded.
 */
public final class YouTubeThumbnailLoader {

    /** Told when a thumbnail has been shown, or could not be. */
    public interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason errorReason);
    }

    /** Why a thumbnail could not be shown. The placeholder never fails, so none is named. */
    public enum ErrorReason {
    }

    private final YouTubeThumbnailView view;
    private OnThumbnailLoadedListener listener;

    YouTubeThumbnailLoader(YouTubeThumbnailView view) {
        this.view = view;
    }

    public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
        this.listener = listener;
    }

    public void setVideo(String videoId) {
        view.setImageDrawable(new ColorDrawable(Color.DKGRAY));
        if (listener != null) {
            listener.onThumbnailLoaded(view, videoId);
        }
    }
}
