package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

import at.sellafen.jugglingapp.R;

/**
 * Opens the color change game from its tile, reusing the play screen's ColorChangeGameFragment
 * (held in its colorChangeTile field).
 */
class ColorChangeTileClickListener implements View.OnClickListener {

	final PlayFragment fragment;

	ColorChangeTileClickListener(PlayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getFragmentManager().beginTransaction()
				.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
				.replace(R.id.fragment_main_container, fragment.colorChangeTile, "TAG_play_color_change_fragment")
				.addToBackStack("TAG_play_color_change_fragment")
				.commit();
	}
}
