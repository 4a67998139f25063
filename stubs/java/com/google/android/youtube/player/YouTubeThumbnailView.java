// Stand-in for the YouTube Android Player API's YouTubeThumbnailView, which no package registry
// here serves; written from this app's callers, not from the real SDK.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view for a video's thumbnail, inflated from layout XML. initialize hands the listener
 * a loader for this view at once.
 */
public class YouTubeThumbnailView extends ImageView {

    /** Told when the view is ready, with the loader that fills it. */
    public interface OnInitializedListener {
        void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader);

        void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result);
    }

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No service needs the developer key here, so it is ignored and initialization always succeeds. */
    public void initialize(String developerKey, OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubeThumbnailLoader(this));
    }
}
