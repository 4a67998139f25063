/*
 * Swaps the main container's content for a new PlayStartFragment, sliding it in from the right.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

import at.sellafen.jugglingapp.R;

/**
 * Opens the start prompt from the sequence game's info button.
 */
class JugglingGameClickListener implements View.OnClickListener {

	/**
	 * The fragment whose FragmentManager runs the transaction.
	 */
	final JugglingGameFragment fragment;

	JugglingGameClickListener(JugglingGameFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Each click builds a new PlayStartFragment; the back stack entry lets Back pop it with
		// the reverse slide pair.
		fragment.getFragmentManager().beginTransaction()
				.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
				.replace(R.id.fragment_main_container, new PlayStartFragment(), "TAG_play_sequence_fragment_howto")
				.addToBackStack("TAG_play_sequence_fragment_howto")
				.commit();
	}
}
