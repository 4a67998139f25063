package at.sellafen.jugglingapp.gui.fragments;

import android.content.Intent;
import android.view.View;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

class VideoClickListener implements View.OnClickListener {

	final VideoListAdapter adapter;
	/**
	 * Captured at bind time, so each row plays its own video.
	 */
	final String videoId;

    VideoClickListener(VideoListAdapter adapter, String videoId){
        this.adapter = adapter;
        this.videoId = videoId;
    }

    @Override
    public void onClick(View v) {
        // Launching the video in a dedicated player activity.
        Intent intent = YouTubeStandalonePlayer.createVideoIntent(this.adapter.activity, "YOUR_YOUTUBE_API_KEY",
                this.videoId);
        // Request code 1 is for playback and 2 for the install dialog. Both results reach the
        // activity's onActivityResult.
        if (intent != null) {
            this.adapter.activity.startActivityForResult(intent, 1);
        } else {
            // If YouTube cannot be found on the system, prompt to install it.
            YouTubeInitializationResult.SERVICE_MISSING
                    .getErrorDialog(this.adapter.activity, 2).show();
        }
    }
}
