/*
 * Asks for confirmation before resetting game data by showing a ResetConfirmDialog with the game
 * data title and message.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.gui.dialogs.ResetConfirmDialog;

/**
 * OnClickListener for the reset game data button
 */
class ResetGameDataClickListener implements View.OnClickListener {

	final SettingsFragment	fragment;

	ResetGameDataClickListener(final SettingsFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		// Code 2 sets this apart from the statistics reset (0) and the achievements reset (1),
		// which use the same dialog and fragment.
		final ResetConfirmDialog resetConfirmDialog = ResetConfirmDialog.newInstance(R.string.alert_dialog_reset_game_data_title,
			R.string.alert_dialog_reset_game_data_message,
			2,
			this.fragment);
		resetConfirmDialog.show(this.fragment.getFragmentManager(), "reset_game_data_dialog");
	}
}
