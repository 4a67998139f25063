package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

/**
 * Done simply pops the back stack; the duration is stored in onPause.
 */
class GoalDurationDoneListener implements View.OnClickListener {

    final DurationFragment owner;

    GoalDurationDoneListener(DurationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Stored now, since the screen below is rebuilt before this one pauses.
        owner.onPause();
        owner.getFragmentManager().popBackStackImmediate();
    }
}
