/*
 * Binds each VideoItem to a list row that shows its title and YouTube thumbnail, and makes tapping
 * the row open the video in the standalone player. All rows share one ThumbnailListener, which
 * fills thumbnailLoaders, keyed by thumbnail view, once a view's loader is ready. Binding stores
 * the video id in the view's tag for the listener to read, and sets the video directly on a loader
 * that is already known.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.sellafen.jugglingapp.R;

import com.google.android.youtube.player.YouTubeThumbnailLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//Adapter that check's thumbnail state and handles the player view.
final class VideoListAdapter extends RecyclerView.Adapter {

	final Activity activity;
	/**
	 * Raw map from thumbnail view to its loader, written by ThumbnailListener and read in
	 * bindVideo; because it is raw, the reads below need casts.
	 */
	final Map thumbnailLoaders;
	private final List items;
	private final ThumbnailListener thumbnailListener;
    public VideoListAdapter(List items, Activity activity){

        this.items = items;
        this.activity = activity;

        this.thumbnailLoaders = new HashMap();
        this.thumbnailListener = new ThumbnailListener(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return this.createVideoViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createVideoViewHolder is the only holder factory here.
        this.bindVideo((VideoViewHolder)holder, position);
    }

    //Handle youtube video thumbnail and youtube list/player
    public void bindVideo(VideoViewHolder holder, int position) {

        String videoId = ((VideoItem)this.items.get(position)).videoId;
        // holds pointer to youtube videoId and loads resource
        holder.thumbnailView.setTag(videoId);
        holder.thumbnailView.initialize("YOUR_YOUTUBE_API_KEY", this.thumbnailListener);
        // No loader means the view has not finished initialising yet, and the listener will load
        // the video from the tag set above.
        YouTubeThumbnailLoader loader = (YouTubeThumbnailLoader)this.thumbnailLoaders.get(holder.thumbnailView);
        if(loader == null){
            holder.thumbnailView.setTag(videoId);
        }else{
            //set video id if initialized
            holder.thumbnailView.setImageResource(R.drawable.loading_thumbnail);
            loader.setVideo(String.valueOf(videoId));
        }

        //sets youtube title
        holder.titleView.setText(((VideoItem)this.items.get(position)).title);

        //opens youtube video
        holder.itemLayout.setOnClickListener(new VideoClickListener(this, videoId));

    }

    public VideoViewHolder createVideoViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list_item, parent, false);

        return new VideoViewHolder(rootView);
    }
}
