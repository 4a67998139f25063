package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;

/**
 * Done simply pops the back stack; the value itself is stored in onPause.
 */
class CatchesDoneListener implements View.OnClickListener {

    final CatchesFragment owner;

    CatchesDoneListener(CatchesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Stored now, since the screen below is rebuilt before this one pauses.
        owner.onPause();
        owner.getFragmentManager().popBackStackImmediate();
    }
}
