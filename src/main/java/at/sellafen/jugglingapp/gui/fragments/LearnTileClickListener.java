/*
 * Tapping the learn tile puts the held PlayFragment's learnTile into the main container in place
 * of whatever is shown there.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

import at.sellafen.jugglingapp.R;

/**
 * Opens the learn-to-juggle game from its tile, reusing the play screen's LearnToJuggleGameFragment.
 */
class LearnTileClickListener implements View.OnClickListener {

	final PlayFragment fragment;

	LearnTileClickListener(PlayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The back stack entry lets Back undo the replace, sliding the previous screen back in
		// with the last two animations.
		fragment.getFragmentManager().beginTransaction()
				.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
				.replace(R.id.fragment_main_container, fragment.learnTile, "TAG_play_learn_fragment")
				.addToBackStack("TAG_play_learn_fragment")
				.commit();
	}
}
