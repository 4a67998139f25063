/*
 * Screen for setting up the color-change game: two buttons show the first and second ball colors,
 * and a play button leads on. onCreateView builds the buttons with placeholder indicators, then
 * calls loadColorSettings, which recolors them from the activity's shared state. The colors and
 * the last game id live in static fields, so they outlast this instance. onPause packs the colors
 * into a new ColorChangeMode, registers it in PatternRegistry and hands its id to the activity
 * under "currentGameId". The start and play listeners trigger that pause before popping the back
 * stack.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.gui.activities.MainActivity;
import at.sellafen.jugglingapp.modes.ColorChangeMode;
import at.sellafen.jugglingapp.modes.GameConfig;
import at.sellafen.jugglingapp.modes.JugglingMode;
import at.sellafen.jugglingapp.modes.PatternRegistry;

public class ColorChangeHowtoFragment extends Fragment {

    private RelativeLayout firstColorButton;
    private RelativeLayout secondColorButton;
    private ImageView firstColorIndicator;
    private ImageView secondColorIndicator;
    private ImageButton startButton;

    /**
     * Static, so one value is shared by every instance and kept when the fragment is rebuilt after
     * returning from the color picker.
     */
    private static int firstColor;
    private static int secondColor;
    /**
     * Id of the mode registered by the latest saveGame call.
     */
    private static int currentGameId;

    // Store the game configuration here.
    private void saveGame() {
        // Only the two colors are set here; the other GameConfig fields keep their defaults.
        GameConfig setup = new GameConfig();
        setup.color = ColorChangeHowtoFragment.firstColor;
        setup.secondColor = ColorChangeHowtoFragment.secondColor;

        JugglingMode gameMode = new ColorChangeMode();
        // Each call makes and registers a fresh mode, so this id names the newest one.
        currentGameId = gameMode.getId();

        gameMode.setSetup(setup);
        // The mode is configured and reset before it is registered, so the registry receives a
        // mode already holding this setup.
        gameMode.reset();
        PatternRegistry.getInstance().register(gameMode);
    }

    private void loadColorSettings() {
        // A null bundle skips all loading, leaving the static colors and the placeholder
        // indicators from onCreateView in place.
        Bundle bundleIn = ((MainActivity) getActivity()).getSharedState();
        if (bundleIn != null) {
            // Bundle.getInt yields 0 for a missing key, so an unset color falls back to a fixed
            // default; a stored color whose int value is exactly 0 is replaced as well.
            firstColor = bundleIn.getInt("firstColorBall");
            if (firstColor == 0)
                firstColor = Color.parseColor("#0000bb");

            LayerDrawable layeredButtonDrawable = (LayerDrawable) getResources().getDrawable(R.drawable.ball_color_indicator);
            if (layeredButtonDrawable != null) {
                // mutate gives this drawable its own state, so recoloring it does not change other
                // drawables loaded from the same resource.
                layeredButtonDrawable.mutate();

                GradientDrawable gradientColorDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.color_circle_play).mutate();
                if (gradientColorDrawable != null) {
                    gradientColorDrawable.setColor(firstColor);
                    // Only the layer with id color_indication is swapped; the rest of the
                    // indicator graphic stays.
                    layeredButtonDrawable.setDrawableByLayerId(R.id.color_indication, gradientColorDrawable);

                    // The indicator ImageView is already a child of the button's setting row, so
                    // the row is emptied before the view is added again; adding a view that still
                    // has a parent throws.
                    firstColorIndicator.setImageDrawable(layeredButtonDrawable);

                    ((LinearLayout) firstColorButton.findViewById(R.id.button_next_step_current_setting)).removeAllViews();
                    ((LinearLayout) firstColorButton.findViewById(R.id.button_next_step_current_setting)).addView(firstColorIndicator);
                }
            }

            secondColor = bundleIn.getInt("secondColorBall");
            if (secondColor == 0)
                secondColor = Color.parseColor("#bb0000");

            LayerDrawable blinkButtonDrawable = (LayerDrawable) getResources().getDrawable(R.drawable.ball_color_indicator);
            if (blinkButtonDrawable != null) {
                blinkButtonDrawable.mutate();

                GradientDrawable blinkColorDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.color_blink_circle_play).mutate();
                if (blinkColorDrawable != null) {
                    blinkColorDrawable.setColor(secondColor);
                    blinkButtonDrawable.setDrawableByLayerId(R.id.color_indication, blinkColorDrawable);

                    secondColorIndicator.setImageDrawable(blinkButtonDrawable);

                    ((LinearLayout) secondColorButton.findViewById(R.id.button_next_step_current_setting)).removeAllViews();
                    ((LinearLayout) secondColorButton.findViewById(R.id.button_next_step_current_setting)).addView(secondColorIndicator);
                }
            }
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_howto_color_change_game, container, false);

        // The start button lives in the activity layout, not in this fragment's, so it is shown
        // here and hidden again in onPause.
        startButton = (ImageButton) getActivity().findViewById(R.id.button_play_start);
        startButton.setVisibility(View.VISIBLE);
        startButton.setOnClickListener(new StartBackClickListener(this));

        RelativeLayout playButton = ((RelativeLayout) rootView.findViewById(R.id.button_play));
        TextView text = (TextView) playButton.findViewById(R.id.button_main_text);
        text.setText(R.string.play_howto_start);
        playButton.setOnClickListener(new PlayBackClickListener(this));

        firstColorButton = (RelativeLayout) rootView.findViewById(R.id.button_ball_color_first);
        text = (TextView) firstColorButton.findViewById(R.id.button_next_step_information);
        text.setText(R.string.play_howto_color_change_first_color);
        // Placeholder indicator with the plain resource; loadColorSettings replaces its drawable
        // when shared state exists.
        firstColorIndicator = new ImageView(getActivity());
        firstColorIndicator.setImageResource(R.drawable.ball_color_indicator);
        ((LinearLayout) firstColorButton.findViewById(R.id.button_next_step_current_setting)).addView(firstColorIndicator);
        firstColorButton.setOnClickListener(new FirstColorClickListener(this));

        secondColorButton = (RelativeLayout) rootView.findViewById(R.id.button_ball_color_second);
        text = (TextView) secondColorButton.findViewById(R.id.button_next_step_information);
        text.setText(R.string.play_howto_color_change_second_color);

        secondColorIndicator = new ImageView(rootView.getContext());
        LayerDrawable layeredBlinkButtonDrawable = (LayerDrawable) getResources().getDrawable(R.drawable.ball_color_indicator);
        if (layeredBlinkButtonDrawable != null) {
            layeredBlinkButtonDrawable.mutate();

            GradientDrawable gradientBlinkColorDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.color_blink_circle_play).mutate();
            if (gradientBlinkColorDrawable != null) {
                // Placeholder color only; loadColorSettings overwrites it when shared state
                // exists.
                gradientBlinkColorDrawable.setColor(Color.RED);
                layeredBlinkButtonDrawable.setDrawableByLayerId(R.id.color_indication, gradientBlinkColorDrawable);

                secondColorIndicator.setImageDrawable(layeredBlinkButtonDrawable);

                ((LinearLayout) secondColorButton.findViewById(R.id.button_next_step_current_setting)).addView(secondColorIndicator);
            }
        }
        secondColorButton.setOnClickListener(new SecondColorClickListener(this));

        // Must run last, because it writes into the indicators and buttons built above.
        loadColorSettings();

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        startButton.setVisibility(View.GONE);

        // Save the whole game into the pattern registry.
        saveGame();

        // Only the game id is passed on; the colors stay in the static fields.
        Bundle bundleOut = new Bundle();
        bundleOut.putInt("currentGameId", currentGameId);

        ((MainActivity)getActivity()).storeState(bundleOut);
    }
}
