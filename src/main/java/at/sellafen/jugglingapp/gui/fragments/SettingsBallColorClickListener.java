/*
 * Opens the color picker for the ball color. A click builds a ColorChangeFragment whose arguments
 * pick the ball over the background color and allow a reset. It then slides the picker over the
 * main container.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import at.sellafen.jugglingapp.R;

/**
 * OnClickListener for the ball color button
 */
class SettingsBallColorClickListener implements View.OnClickListener {

	final SettingsFragment	fragment;

	SettingsBallColorClickListener(final SettingsFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		Bundle args = new Bundle();
		// These arguments are the only difference from BackgroundColorClickListener, which swaps
		// the two change flags.
		args.putBoolean("changeBackgroundColor", false);
		args.putBoolean("changeBallColor", true);
		args.putBoolean("colorResettable", true);
		ColorChangeFragment colorFragment = new ColorChangeFragment();
		colorFragment.setArguments(args);
		final FragmentTransaction transaction = this.fragment.getFragmentManager().beginTransaction();
		// The picker is added rather than replaced, so settings stay underneath it. Back removes
		// it with the reverse slides.
		transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
			.add(R.id.fragment_main_container, colorFragment)
			.addToBackStack("color_change")
			.commit();
	}
}
