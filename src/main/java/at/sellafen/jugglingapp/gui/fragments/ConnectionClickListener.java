/*
 * Opens the connection screen from the main screen's connection tile, but only when the activity's
 * checkRequirements(true) call passes.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.gui.activities.MainActivity;

class ConnectionClickListener implements View.OnClickListener {

	final MainFragment fragment;

	ConnectionClickListener(MainFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		MainActivity parent = (MainActivity) fragment.getActivity();
		// On a failed check nothing changes, so the main screen and its buttons stay as they were.
		if (parent.checkRequirements(true)) {

			// The connection fragment goes onto the back stack, so Back returns to the main
			// screen.
			fragment.getFragmentManager().beginTransaction()
					.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
					.replace(R.id.fragment_main_container, fragment.connectionFragment, "TAG_connection_fragment")
					.addToBackStack("TAG_connection_fragment")
					.commit();

			// hide main buttons
			((MainActivity) fragment.getActivity()).setMainButtonsVisible(false);
		}
	}
}
