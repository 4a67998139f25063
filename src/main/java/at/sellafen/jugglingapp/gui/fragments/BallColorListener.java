/*
 * Opens the per-ball color screen for one connected ball when its row is clicked. The click passes
 * the ball address to the new screen as an argument and also writes it into the static selection
 * field of the effect fragment. It then swaps the new screen into the main container with slide
 * animations and a back stack entry, so Back returns to the list.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.os.Bundle;
import android.view.View;

import at.sellafen.jugglingapp.R;

class BallColorListener implements View.OnClickListener {
    final ConnectedDeviceAdapter adapter;

    final String deviceAddress;

    BallColorListener(ConnectedDeviceAdapter adapter, String deviceAddress) {
        this.adapter = adapter;
        this.deviceAddress = deviceAddress;
    }

    @Override
    public void onClick(View v) {
        SingleBallColorFragment ballFragment = new SingleBallColorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceAddress", deviceAddress);
        ballFragment.setArguments(bundle);
        BallColorEffectFragment.selectedBallId = deviceAddress;
        adapter.fragment.getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,
                        R.anim.slide_out_right)
                .replace(R.id.fragment_main_container, ballFragment, "TAG_ball_color_effect_specific_fragment")
                .addToBackStack("TAG_ball_color_effect_specific_fragment")
                .commit();
    }
}
