package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

import at.sellafen.jugglingapp.R;

/**
 * Opens the reach-your-goal setup page from the game's info button. Back returns to the game, which
 * picks up the game the setup page stores under "currentGameId".
 */
class ReachYourGoalClickListener implements View.OnClickListener {

    final ReachYourGoalGameFragment fragment;

    ReachYourGoalClickListener(ReachYourGoalGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.fragment_main_container, new HowtoReachGoalFragment(), "TAG_play_reach_fragment_howto")
                .addToBackStack("TAG_play_reach_fragment_howto")
                .commit();
    }
}
