package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

import at.sellafen.jugglingapp.R;

/**
 * Opens the settings of the running game from the info button, reusing the fragment's
 * GameSettingsFragment. That screen reads the game from GameManager, where GameClickListener
 * already set it.
 */
class PlayInfoClickListener implements View.OnClickListener {

	final GameFragment fragment;

	PlayInfoClickListener(GameFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getFragmentManager().beginTransaction()
				.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
				.replace(R.id.fragment_main_container, fragment.settingsFragment, "TAG_game_settings_fragment")
				.addToBackStack("TAG_game_settings_fragment")
				.commit();
	}
}
