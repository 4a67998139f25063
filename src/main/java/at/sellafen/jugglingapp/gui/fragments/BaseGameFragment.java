package at.sellafen.jugglingapp.gui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base fragment for games whose round list gives success and failure feedback.
 *
 */
public abstract class BaseGameFragment extends PlayBaseFragment  {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = super.onCreateView(inflater,container, savedInstanceState);
        // The adapter is not silent here, so finished rounds show green or red and failures may
        // play a sound.
        this.roundAdapter.setSilent(false);
        return v;
    }

}
