package at.sellafen.jugglingapp.gui.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import at.sellafen.jugglingapp.R;

/**
 * Full-screen prompt. Tapping anywhere on its layout deselects the balls, starts sensing on all
 * of them, then closes the screen.
 */
public class StartToJuggleFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_howto_start_to_juggle, container, false);
		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout_play_start_to_juggle);
		layout.setOnClickListener(new StartToJuggleClickListener(this));

		return view;
	}
}
