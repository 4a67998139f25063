/*
 * Drives thumbnail loading for the video list. Once a thumbnail view has initialised, it records
 * that view's loader in the adapter's map, shows a loading image and asks the loader for the video
 * id stored in the view's tag. A failure while initialising or while loading replaces the image
 * with the no-thumbnail drawable, and a successful load needs no further step.
 */
package at.sellafen.jugglingapp.gui.fragments;

import at.sellafen.jugglingapp.R;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

final class ThumbnailListener implements YouTubeThumbnailLoader.OnThumbnailLoadedListener,
        YouTubeThumbnailView.OnInitializedListener {

    final VideoListAdapter adapter;

    ThumbnailListener(VideoListAdapter adapter){
        this.adapter = adapter;
    }

    //Handle onInitializationSuccess: load the thumbnail of the tagged video
    @Override
    public void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader) {
        loader.setOnThumbnailLoadedListener(this);
        // Registering the loader lets bindVideo find it by view and set a new video on it
        // directly.
        this.adapter.thumbnailLoaders.put(view, loader);
        view.setImageResource(R.drawable.loading_thumbnail);
        loader.setVideo((String) view.getTag());
    }

    //Handle onThumbnailLoaded event
    @Override
    public void onThumbnailLoaded(YouTubeThumbnailView view, String videoId) {
    }

    //Handle onThumbnailError
    @Override
    public void onThumbnailError(YouTubeThumbnailView view, YouTubeThumbnailLoader.ErrorReason errorReason) {
        view.setImageResource(R.drawable.no_thumbnail);
    }

    //Handle onInitializationFailure
    @Override
    public void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result) {
        view.setImageResource(R.drawable.no_thumbnail);

    }
}
