/*
 * Replaces the main container with a new StartToJuggleFragment on each click. The fragment slides
 * in from the right and slides back out on Back. The step is pushed on the back stack under the
 * same name as its tag.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

import at.sellafen.jugglingapp.R;

/**
 * Opens the start-to-juggle how-to screen from the game's info button.
 */
class TrainingClickListener implements View.OnClickListener {

	final TrainingFragment fragment;

	TrainingClickListener(TrainingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Unlike the start tile, a fresh fragment is made per click, so nothing carries over
		// between openings.
		fragment.getFragmentManager().beginTransaction()
				.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
				.replace(R.id.fragment_main_container, new StartToJuggleFragment(), "TAG_play_start_fragment_howto")
				.addToBackStack("TAG_play_start_fragment_howto")
				.commit();
	}
}
