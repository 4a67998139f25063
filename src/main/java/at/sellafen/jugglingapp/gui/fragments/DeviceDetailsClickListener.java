/*
 * Opens the full details screen for the device shown on the information screen. It passes the
 * device address as an argument and adds the details fragment to the main container instead of
 * replacing, so the information screen stays underneath. The back stack entry lets Back remove the
 * details screen again.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.os.Bundle;
import android.view.View;

import at.sellafen.jugglingapp.R;

class DeviceDetailsClickListener implements View.OnClickListener {
    final DeviceInformationFragment fragment;

    DeviceDetailsClickListener(DeviceInformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DeviceFullDetailsFragment detailsFragment = new DeviceFullDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceAddress", fragment.deviceAddress);
        detailsFragment.setArguments(bundle);
        fragment.getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                        R.anim.slide_out_right)
                .add(R.id.fragment_main_container, detailsFragment, "TAG_ball_full_details_fragment")
                .addToBackStack("TAG_ball_full_details_fragment")
                .commit();
    }
}
