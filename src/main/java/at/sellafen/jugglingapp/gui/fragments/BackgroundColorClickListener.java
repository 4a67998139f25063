/*
 * Opens the color picker for the background color. A click builds a ColorChangeFragment whose
 * arguments pick the background over the ball color and allow a reset. It then slides the picker
 * over the main container.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import at.sellafen.jugglingapp.R;

/**
 * OnClickListener for the background color button
 */
class BackgroundColorClickListener implements View.OnClickListener {

	final SettingsFragment	fragment;

	BackgroundColorClickListener(final SettingsFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		// These arguments are the only difference from SettingsBallColorClickListener, which swaps
		// the two change flags.
		Bundle args = new Bundle();
		args.putBoolean("changeBackgroundColor", true);
		args.putBoolean("changeBallColor", false);
		args.putBoolean("colorResettable", true);
		ColorChangeFragment colorFragment = new ColorChangeFragment();
		colorFragment.setArguments(args);
		final FragmentTransaction transaction = this.fragment.getFragmentManager().beginTransaction();
		// The picker is added rather than replaced, so the settings screen stays underneath it.
		// The back stack entry lets Back remove the picker with the reverse slide animations.
		transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
			.add(R.id.fragment_main_container, colorFragment)
			.addToBackStack("color_change")
			.commit();
	}
}
