/*
 * Click handler for the blink-color button of LearnToJuggleFragment. It opens a fresh
 * ColorChangeFragment told to change the ball color named "colorBlinkBall" rather than the
 * background. It slides that fragment into the main container and records the swap on the back
 * stack under its own tag.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import at.sellafen.jugglingapp.R;

class BlinkColorClickListener implements View.OnClickListener {

    final LearnToJuggleFragment fragment;

    BlinkColorClickListener(LearnToJuggleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Switch to the color selection.
        ColorChangeFragment colorFragment = new ColorChangeFragment();

        // The bundle names the ball color to change.
        Bundle args = new Bundle();
        // LearnToJuggleFragment.loadSettings reads this key and falls back to a default color when
        // it reads zero.
        args.putString("ballColorName", "colorBlinkBall");
        args.putBoolean("changeBackgroundColor", false);
        args.putBoolean("changeBallColor", true);
        colorFragment.setArguments(args);

        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction()
                .setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right
                )
                .replace(R.id.fragment_main_container, colorFragment, "TAG_play_reach_fragment_blink_color")
                .addToBackStack("TAG_play_reach_fragment_blink_color");

        transaction.commit();
    }
}
