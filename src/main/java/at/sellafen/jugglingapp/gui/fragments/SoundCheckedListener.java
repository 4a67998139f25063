/*
 * Saves the sound switch state to the database on every change, as the "soundEnabled" setting with
 * the value "true" or "false".
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.widget.CompoundButton;

import at.sellafen.jugglingapp.db.JugglingDatabase;

/**
 * Listener for the sound switch
 */
class SoundCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final SettingsFragment	fragment;

	SoundCheckedListener(final SettingsFragment fragment) {
		this.fragment = fragment;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		JugglingDatabase.getInstance().updateSetting("soundEnabled", String.valueOf(isChecked));
	}
}
