/*
 * Opens the details screen for one ball. On click it builds a DeviceInformationFragment whose
 * arguments carry the device address. It then swaps that fragment into the main container through
 * the adapter's fragment manager, using slide animations. The swap is added to the back stack, so
 * Back returns to the list.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import at.sellafen.jugglingapp.R;

/**
 * Click listener that will show details for a ball.
 */
class BallDetailsClickListener implements View.OnClickListener {
	final String deviceAddress;
	final DeviceListAdapter adapter;
	
	BallDetailsClickListener(DeviceListAdapter adapter, String deviceAddress){
		this.adapter = adapter;
		this.deviceAddress = deviceAddress;
		
	}

	@Override
	public void onClick(View view) {

	
		DeviceInformationFragment deviceInformationFragment = new DeviceInformationFragment();
		Bundle args = new Bundle();
		args.putString("deviceAddress", deviceAddress);
		deviceInformationFragment.setArguments(args);

		// The four animations are, in order: the enter and exit animations for this replace, then
		// the pair used when popping the back stack reverses it.
		FragmentTransaction transaction = adapter.fragment.getFragmentManager()
				.beginTransaction()
				.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
				.replace(R.id.fragment_main_container, deviceInformationFragment,"TAG_ball_details_fragment")
				.addToBackStack("TAG_ball_details_fragment");
		transaction.commit();
	}

}
