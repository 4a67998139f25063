/*
 * Asks for confirmation before resetting achievements by showing a ResetConfirmDialog with the
 * achievements title and message.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.gui.dialogs.ResetConfirmDialog;

/**
 * OnClickListener for the reset achievements button
 */
class ResetAchievementsClickListener implements View.OnClickListener {

	final SettingsFragment	fragment;

	ResetAchievementsClickListener(final SettingsFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		// Code 1 marks the achievements reset. The statistics listener passes 0 and the game data
		// listener 2, each with the same settings fragment.
		final ResetConfirmDialog resetConfirmDialog = ResetConfirmDialog.newInstance(R.string.alert_dialog_reset_achievements_title,
			R.string.alert_dialog_reset_achievements_message,
			1,
			this.fragment);
		resetConfirmDialog.show(this.fragment.getFragmentManager(), "reset_achievements_dialog");
	}
}
