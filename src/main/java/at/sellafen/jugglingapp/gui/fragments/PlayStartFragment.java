/*
 * Shows the start-to-juggle prompt together with the activity's start button, and tapping either
 * one closes the screen. The button belongs to the activity layout, so onCreateView makes it
 * visible and onPause hides it again, which keeps it off other screens. Both listeners close the
 * screen by popping the back stack immediately.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import at.sellafen.jugglingapp.R;

public class PlayStartFragment extends Fragment {

    private static final String TAG = PlayStartFragment.class.getSimpleName();
    private ImageButton startButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_howto_start_to_juggle, container, false);

        // Set click listener to start button
        this.startButton = (ImageButton) getActivity().findViewById(R.id.button_play_start);
        // This change lasts beyond the fragment, and the matching hide happens in onPause below.
        this.startButton.setVisibility(View.VISIBLE);
        this.startButton.setOnClickListener(new PlayStartClickListener(this));
        // Close the start to juggle screen on tap
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout_play_start_to_juggle);
        layout.setOnClickListener(new PlayStartLayoutListener(this));
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.startButton.setVisibility(View.GONE);
    }
}
