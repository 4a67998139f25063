/*
 * Clears the current ball selection each time a color-change broadcast arrives; any other action
 * delivered here is ignored.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import at.sellafen.jugglingapp.connection.BallManager;

/**
 * Broadcast receiver for color changes
 */
class ColorChangeDeselectReceiver extends BroadcastReceiver {

	final SettingsFragment	fragment;

	ColorChangeDeselectReceiver(final SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		// Passing null to selectBall is the same call SafeModeCheckedListener makes before
		// disconnecting the balls.
		if(action.equals("at.fhhagenberg.sellafen.broadcast.colorChange")) BallManager.getInstance().selectBall(null);
	}
}
