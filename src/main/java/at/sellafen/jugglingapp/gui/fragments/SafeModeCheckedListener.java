/*
 * Handles the safe mode switch. It saves the new value, clears the ball selection and drops all
 * ball connections, shows a progress dialog, and leaves the rest to a SafeModeChangeRunnable on a
 * new thread.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;
import android.widget.CompoundButton;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.connection.BallManager;
import at.sellafen.jugglingapp.db.JugglingDatabase;
import at.sellafen.jugglingapp.gui.dialogs.TimeoutProgressDialog;

/**
 * Listener for the safe mode switch
 */
class SafeModeCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final SettingsFragment	fragment;

	/**
	 * Supplies the context for the progress dialog.
	 */
	final View				view;

	SafeModeCheckedListener(final SettingsFragment fragment, final View view) {
		this.fragment = fragment;
		this.view = view;
	}

	/**
	 * Persists the choice first, then clears the ball selection and disconnects all balls.
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Stored as the string "true" or "false".
		JugglingDatabase.getInstance().updateSetting("safeModeEnabled", String.valueOf(isChecked));
		BallManager.getInstance().selectBall(null);
		BallManager.getInstance().disconnectAll();
		final TimeoutProgressDialog dialog = new TimeoutProgressDialog(this.view.getContext());
		dialog.showWithTimeout(R.layout.progress_dialog, 5000, false, null, null);
		// Runs off the UI thread; the runnable gets this listener and the new switch state.
		new Thread(new SafeModeChangeRunnable(this, isChecked)).start();
	}
}
