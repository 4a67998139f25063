/*
 * Holds one row's title text, thumbnail view and clickable layout, found once in the inflated
 * video_list_item layout so that bindVideo can fill them without searching again.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;

import com.google.android.youtube.player.YouTubeThumbnailView;

//Objects holding the thumbnailview and video title object
public final class VideoViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public YouTubeThumbnailView thumbnailView;
    public LinearLayout itemLayout;

    public VideoViewHolder(View layout) {
        super(layout);
        this.titleView = (TextView) layout.findViewById(R.id.text);
        this.thumbnailView = (YouTubeThumbnailView) layout.findViewById(R.id.thumbnail);
        // If the layout lacks any of these ids, that field stays null and binding would then fail.
        this.itemLayout = (LinearLayout) layout.findViewById(R.id.layout_video_list_item);

    }
}
