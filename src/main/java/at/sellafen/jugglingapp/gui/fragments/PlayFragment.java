package at.sellafen.jugglingapp.gui.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.db.JugglingDatabase;

/**
 * Screen that features 4 options of game to play.
 * Is used as a container for its respective subfragments.
 */
public class PlayFragment extends Fragment{

	// class tag for Logging
	private static final String TAG = PlayFragment.class.getSimpleName();

	// Tiles "data container"
	CounterGameFragment
			startTile = new TrainingFragment(),
			colorChangeTile = new ColorChangeGameFragment(),
			sequenceTile = new JugglingGameFragment();

	/**
	 * The tile fragments are created once with this fragment and kept with it across recreation.
	 */
	BaseGameFragment
			reachTile = new ReachYourGoalGameFragment(),
			learnTile = new LearnToJuggleGameFragment();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The settings button hidden below belongs to the activity, so the activity layout must
		// already be attached.
		View view = inflater.inflate(R.layout.fragment_play, container, false);
		setRetainInstance(true);

		(getActivity().findViewById(R.id.button_settings)).setVisibility(View.GONE);


		// Set OnClickListeners for the tiles to switch fragments

		(view.findViewById(R.id.layout_tile_play_start)).setOnClickListener(new StartTileClickListener(this));

		(view.findViewById(R.id.layout_tile_play_reach)).setOnClickListener(new ReachTileClickListener(this));

		(view.findViewById(R.id.layout_tile_play_color_change)).setOnClickListener(new ColorChangeTileClickListener(this));

		(view.findViewById(R.id.layout_tile_play_learn)).setOnClickListener(new LearnTileClickListener(this));

		return view;
	}

	/**
	 * On resume we retrieve the background color for this fragment
	 * from the database.
	 */
	@Override
	public void onResume() {
		super.onResume();

		// The colour is parsed as in MainFragment, so the stored value must be a decimal int. The
		// container is found in the activity, so the view must be attached.
		String color = JugglingDatabase.getInstance().getSetting("backgroundColor");
		int col = Integer.parseInt(color);
		RelativeLayout container = (RelativeLayout) getActivity().findViewById(R.id.layout_fragment_play);

		container.setBackgroundColor(col);
	}
}
