/*
 * Lets the user pick a background or ball color from a spectrum image and publishes the choice
 * when the screen pauses. Arguments decide which target changes, the title text, and whether a
 * reset button appears. The touch and reset listeners write selectedColor and colorChanged
 * directly into this fragment, and onPause reads them to decide whether to broadcast. The
 * activity's shared done button is shown when the view is built and hidden again on pause.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.db.JugglingDatabase;
import at.sellafen.jugglingapp.gui.activities.MainActivity;

public class ColorChangeFragment extends Fragment {

    private static final String TAG = ColorChangeFragment.class.getSimpleName();

    private RelativeLayout spectrumLayout;

    ImageView spectrumImage;

    ImageView spectrumCursor;

    private ImageButton doneButton;

    boolean changeBackground;

    boolean changeBall;

    private String ballColorName;

    private boolean colorResettable = false;

    /**
     * Set by the touch listener on any touch and by the reset listener in background mode; while
     * it stays false, onPause sends nothing.
     */
    boolean colorChanged = false;

    /**
     * Last picked color; it stays black until a touch or a reset sets it.
     */
    int selectedColor = Color.BLACK;

    /**
     * Sends the color and both target flags as one broadcast, then stores the color in the
     * activity's shared state, using the ballColorName argument as the key.
     */
    private void broadcastColorChange() {
        Intent colorChangeIntent = new Intent("at.fhhagenberg.sellafen.broadcast.colorChange");
        colorChangeIntent.putExtra("colorChange", selectedColor);
        colorChangeIntent.putExtra("backgroundColor", changeBackground);
        colorChangeIntent.putExtra("ballColor", changeBall);
        getActivity().sendBroadcast(colorChangeIntent);
        
        Bundle bundle = new Bundle();
        bundle.putInt(ballColorName, selectedColor);
        ((MainActivity) getActivity()).storeState(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_color_change,
                container, false);

        // The done button lives in the activity layout, not in this fragment's view, so it is
        // looked up through the activity and its click listener is set again each time the view is
        // built.
        doneButton = (ImageButton) getActivity().findViewById(R.id.button_setting_done);
        doneButton.setVisibility(View.VISIBLE);
        doneButton.setOnClickListener(new BackClickListener(this));

        Bundle bundle = getArguments();
        if (bundle != null) {
            changeBackground = bundle.getBoolean("changeBackgroundColor");
            changeBall = bundle.getBoolean("changeBallColor");
            ballColorName = bundle.getString("ballColorName");
            colorResettable = bundle.getBoolean("colorResettable");
        }

        if (changeBall) {
            TextView backgroundText = (TextView) rootView.findViewById(R.id.text_background_color_title);
            backgroundText.setText(getString(R.string.ball_color));
        }

        if (colorResettable) {
            RelativeLayout resetColorLayout = (RelativeLayout) rootView.findViewById(R.id.layout_reset_color);
            resetColorLayout.setVisibility(View.VISIBLE);
            RelativeLayout resetColor = (RelativeLayout) rootView.findViewById(R.id.button_reset_color);
            TextView resetText = (TextView) resetColor.findViewById(R.id.button_main_text);
            resetText.setText(getString(R.string.reset_color));
            resetColor.setOnClickListener(new ResetColorClickListener(this));
        }

        spectrumImage = (ImageView) rootView.findViewById(R.id.image_spectrum);
        spectrumCursor = (ImageView) rootView.findViewById(R.id.image_spectrum_cursor);
        spectrumLayout = (RelativeLayout) rootView.findViewById(R.id.layout_spectrum);

        spectrumLayout.setOnTouchListener(new SpectrumTouchListener(this));

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

        doneButton.setVisibility(View.GONE);
        // Broadcasts only when something was picked and a target flag is set, so opening and
        // leaving the screen without touching the spectrum changes nothing.
        if (colorChanged && (changeBackground || changeBall)) {
            broadcastColorChange();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The background setting is stored as a decimal string and parsed here; a non-numeric
        // value makes parseInt throw.
        int backgroundColor = Integer.parseInt(JugglingDatabase.getInstance().getSetting("backgroundColor"));
        getActivity().findViewById(R.id.layout_fragment_color_change)
                .setBackgroundColor(backgroundColor);
    }
}
