package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

import at.sellafen.jugglingapp.R;

/**
 * Opens the learn-to-juggle setup page from the game's info button. Back returns to the game, which
 * picks up the game and goal the setup page stores in the shared state.
 */
class LearnToJuggleClickListener implements View.OnClickListener {

	final LearnToJuggleGameFragment fragment;

	LearnToJuggleClickListener(LearnToJuggleGameFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getFragmentManager().beginTransaction()
				.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
				.replace(R.id.fragment_main_container, new LearnToJuggleFragment(), "TAG_play_learn_fragment_howto")
				.addToBackStack("TAG_play_learn_fragment_howto")
				.commit();
	}
}
