/*
 * Asks for confirmation before resetting statistics by showing a ResetConfirmDialog with the
 * statistics title and message.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.gui.dialogs.ResetConfirmDialog;

/**
 * OnClickListener for the reset statistics button
 */
class ResetStatisticsClickListener implements View.OnClickListener {

	final SettingsFragment	fragment;

	ResetStatisticsClickListener(final SettingsFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		// Code 0 sets this apart from the achievements reset (1) and the game data reset (2),
		// which use the same dialog and fragment.
		final ResetConfirmDialog resetConfirmDialog = ResetConfirmDialog.newInstance(R.string.alert_dialog_reset_statistics_title,
			R.string.alert_dialog_reset_statistics_message,
			0,
			this.fragment);
		resetConfirmDialog.show(this.fragment.getFragmentManager(), "reset_statistics_dialog");
	}
}
