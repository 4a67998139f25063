package at.sellafen.jugglingapp.gui.fragments;

import android.media.MediaPlayer;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.db.JugglingDatabase;

/**
 * Marks the latest recycler view entry as "succeeded" and plays a success sound
 * if enabled in the settings.
 *
 */
class SuccessSoundRunnable implements Runnable {

    final PlayBaseFragment owner;

    SuccessSoundRunnable(PlayBaseFragment owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        // Passing true never triggers the failure sound inside setLatestStatus.
        this.owner.roundAdapter.setLatestStatus(true);
        // Boolean.parseBoolean gives false for a missing or non-"true" setting, so sound stays off
        // then. This check ignores the adapter's silent flag.
        if(Boolean.parseBoolean(JugglingDatabase.getInstance().getSetting("soundEnabled"))) {
            MediaPlayer player = MediaPlayer.create(this.owner.getActivity().getApplicationContext(), R.raw.success);
            // Released once played, so no native player is left behind.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }
}
