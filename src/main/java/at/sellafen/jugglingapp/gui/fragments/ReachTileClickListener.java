/*
 * Tapping the reach tile puts the held PlayFragment's reachTile into the main container in place
 * of whatever is shown there.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

import at.sellafen.jugglingapp.R;

/**
 * Opens the reach-your-goal game from its tile, reusing the play screen's ReachYourGoalGameFragment.
 */
class ReachTileClickListener implements View.OnClickListener {

	final PlayFragment fragment;

	ReachTileClickListener(PlayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The back stack entry lets Back undo the replace, sliding the previous screen back in
		// with the last two animations.
		fragment.getFragmentManager().beginTransaction()
				.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
				.replace(R.id.fragment_main_container, fragment.reachTile, "TAG_play_reach_fragment")
				.addToBackStack("TAG_play_reach_fragment")
				.commit();
	}
}
