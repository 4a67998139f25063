package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

import at.sellafen.jugglingapp.R;

/**
 * Opens the color change setup page from the game's info button. Back returns to the game, which
 * picks up the game the setup page stores under "currentGameId".
 */
class ColorChangeClickListener implements View.OnClickListener {

    final ColorChangeGameFragment fragment;

    ColorChangeClickListener(ColorChangeGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.fragment_main_container, new ColorChangeHowtoFragment(), "TAG_play_color_change_fragment_howto")
                .addToBackStack("TAG_play_color_change_fragment_howto")
                .commit();
    }
}
