/*
 * Shows a vertical list of juggling videos and tints the screen with a stored background colour.
 * Building the view hides the activity's settings button, checks whether the YouTube API service
 * can be used, and gives the fixed video list to a VideoListAdapter. That adapter loads the
 * thumbnails and opens a player when a row is tapped. Each time the fragment resumes, it reads the
 * background colour setting from the database and applies it to the layout.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.db.JugglingDatabase;

import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LearnFragment extends Fragment {

	private static final String TAG = LearnFragment.class.getSimpleName();
    private RecyclerView recyclerView;
    private VideoListAdapter adapter;


    /**
     * Built once in the static block and wrapped as unmodifiable, so every adapter shares the same
     * read-only list.
     */
    private static final List<VideoItem> VIDEOS;
    
    static {
        List<VideoItem> videos = new ArrayList<VideoItem>();
        videos.add(new VideoItem("How to juggle with 3 balls", "RwzUmTL2DRo"));
        VIDEOS = Collections.unmodifiableList(videos);
    }

    /**
     * Shows the service's own recovery dialog when the user can fix the problem, or a long toast
     * naming the result for any other failure; success shows nothing, and the list is built either
     * way.
     */
    private void checkYouTubeAvailability()
	{
		// Check for the YouTube app and, if it's not available,
		// prompt the user to install it
		YouTubeInitializationResult availabilityResult =
				YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(this.getActivity().getApplicationContext());
		if (availabilityResult.isUserRecoverableError())
		{
			// If the returned result indicates that a recovery is possible, recover using the device's
			// default recovery dialog
			int REQ_YOUTUBE_PLAYER_SERVICE_RECOVERY = 1;
			availabilityResult.getErrorDialog(this.getActivity(), REQ_YOUTUBE_PLAYER_SERVICE_RECOVERY).show();
		}
		// If the availability result was some other error, display that error as text
		else if (availabilityResult != YouTubeInitializationResult.SUCCESS)
		{
			// The error_player string is used as a format pattern, and the result's text fills its
			// placeholder.
			String errorMessage =
					String.format(getString(R.string.error_player), availabilityResult.toString());
			Toast.makeText(this.getActivity().getApplicationContext(), errorMessage, Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A retained fragment instance is kept across configuration changes, so its fields outlive
		// recreation of the activity.
		this.setRetainInstance(true);
		View view = inflater.inflate(R.layout.fragment_learn, container, false);

		ImageButton settingButton = (ImageButton) this.getActivity().findViewById(R.id.button_settings);
		settingButton.setVisibility(View.GONE);

		//check YouTube availability
		checkYouTubeAvailability();

		//iterate items and set youtube videos to list
		recyclerView = (RecyclerView) view.findViewById(R.id.youtube_recyclerview);

		LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		// The list never changes size here, because VIDEOS is unmodifiable.
		this.recyclerView.setHasFixedSize(true);

		this.adapter = new VideoListAdapter(VIDEOS, getActivity());

		recyclerView.setAdapter(this.adapter);
		return view;
	}

	@Override
	public void onResume(){
		super.onResume();
		// The colour is stored as text and parsed here; a value that is not a decimal integer
		// makes parseInt throw NumberFormatException.
		String str_bg = JugglingDatabase.getInstance().getSetting("backgroundColor");
		int bg = Integer.parseInt(str_bg);

		LinearLayout activityLayout = (LinearLayout) this.getActivity().findViewById(R.id.layout_fragment_learn);
		activityLayout.setBackgroundColor(bg);
	}
}
