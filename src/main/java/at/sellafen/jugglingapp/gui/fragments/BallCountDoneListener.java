package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

/**
 * Done simply pops the back stack; the value itself is stored in onPause.
 */
class BallCountDoneListener implements View.OnClickListener {

    final BallCountFragment owner;

    BallCountDoneListener(BallCountFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Stored now, since the screen below is rebuilt before this one pauses.
        owner.onPause();
        owner.getFragmentManager().popBackStackImmediate();
    }
}
