/*
 * Setup screen for the learn-to-juggle mode: buttons show the ball color, the blink color and the
 * chosen goal, and a play button leads back to the game. onCreateView builds the buttons with
 * placeholder indicators. It then calls loadSettings, which fills in colors, ball count, catches,
 * height range and goal from the activity's shared state, using the keys LearnGoalFragment writes.
 * These values sit in static fields shared by all instances. On pause, saveGame turns them into a
 * new LearnToJugglePattern registered in PatternRegistry, and the game id and goal go to the
 * activity.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.TypedValue;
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
import at.sellafen.jugglingapp.modes.GameConfig;
import at.sellafen.jugglingapp.modes.JugglingMode;
import at.sellafen.jugglingapp.modes.LearnToJugglePattern;
import at.sellafen.jugglingapp.modes.PatternCatalog;
import at.sellafen.jugglingapp.modes.PatternRegistry;

public class LearnToJuggleFragment extends Fragment {

    private RelativeLayout colorButton;
    private RelativeLayout blinkColorButton;
    private ImageView colorIndicator;
    private ImageView blinkColorIndicator;
    private ImageButton playStartButton;
    private TextView goalText;

    /**
     * Static, so loaded values stay in place when the fragment is rebuilt on returning from a
     * sub-screen, and every instance sees the same values.
     */
    private static int colorBall;
    private static int colorBlinkBall;
    private static int numberBalls;
    private static int numberCatches;
    private static int numberHeightRange;
    private static int learningGoal;
    /**
     * Id of the mode registered by the latest saveGame call; published in onPause.
     */
    private static int currentGameId;

    // Store the game configuration here.
    private void saveGame() {
        // Copies all five static settings into a fresh config; the goal index itself is not part
        // of it.
        GameConfig currentGameSetup = new GameConfig();
        currentGameSetup.color = LearnToJuggleFragment.colorBall;
        currentGameSetup.secondColor = LearnToJuggleFragment.colorBlinkBall;
        currentGameSetup.ballCount = LearnToJuggleFragment.numberBalls;
        currentGameSetup.catches = LearnToJuggleFragment.numberCatches;
        currentGameSetup.heightRange = LearnToJuggleFragment.numberHeightRange;

        JugglingMode gameMode = new LearnToJugglePattern();
        // A new mode is created on every call, so each pause registers another one, and this id
        // names the newest.
        currentGameId = gameMode.getId();

        gameMode.setSetup(currentGameSetup);
        // The setup is applied and the mode reset before registration, so the registry receives it
        // already configured.
        gameMode.reset();
        PatternRegistry.getInstance().register(gameMode);
    }

    private void styleText(TextView playText, String text) {
        // getDimension returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid scaling it
        // for density a second time.
        float textSize = getResources().getDimension(R.dimen.button_text_size);
        playText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        playText.setTextColor(Color.WHITE);
        playText.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));

        playText.setText(text);
    }

    private void loadSettings() {
        // With a null bundle nothing is loaded: the statics keep their last values and the
        // placeholder indicators stay.
        Bundle bundleIn = ((MainActivity) getActivity()).getSharedState();
        if (bundleIn != null) {
            colorBall = bundleIn.getInt("colorBall");
            // getInt gives 0 for an absent key, so a missing color becomes a fixed default; a
            // stored value of exactly 0 is replaced too.
            if (colorBall == 0)
                colorBall = Color.parseColor("#0000bb");

            LayerDrawable layeredButtonDrawable = (LayerDrawable) getResources().getDrawable(R.drawable.ball_color_indicator);
            if (layeredButtonDrawable != null) {
                // mutate gives this drawable its own state, so recoloring it does not leak into
                // other drawables from the same resource.
                layeredButtonDrawable.mutate();

                GradientDrawable gradientColorDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.color_circle_play).mutate();
                if (gradientColorDrawable != null) {
                    gradientColorDrawable.setColor(colorBall);
                    layeredButtonDrawable.setDrawableByLayerId(R.id.color_indication, gradientColorDrawable);

                    // colorIndicator is already a child of the setting row from onCreateView, so
                    // the row is cleared before the view is added again; adding a view that still
                    // has a parent throws.
                    colorIndicator.setImageDrawable(layeredButtonDrawable);

                    ((LinearLayout) colorButton.findViewById(R.id.button_next_step_current_setting)).removeAllViews();
                    ((LinearLayout) colorButton.findViewById(R.id.button_next_step_current_setting)).addView(colorIndicator);
                }
            }

            colorBlinkBall = bundleIn.getInt("colorBlinkBall");
            if (colorBlinkBall == 0)
                colorBlinkBall = Color.parseColor("#bb0000");

            LayerDrawable layeredBlinkButtonDrawable = (LayerDrawable) getResources().getDrawable(R.drawable.ball_color_indicator);
            if (layeredBlinkButtonDrawable != null) {
                layeredBlinkButtonDrawable.mutate();

                // The blink indicator uses its own circle resource and is recolored the same way.
                GradientDrawable gradientBlinkColorDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.color_blink_circle_play).mutate();
                if (gradientBlinkColorDrawable != null) {
                    gradientBlinkColorDrawable.setColor(colorBlinkBall);
                    layeredBlinkButtonDrawable.setDrawableByLayerId(R.id.color_indication, gradientBlinkColorDrawable);

                    blinkColorIndicator.setImageDrawable(layeredBlinkButtonDrawable);

                    ((LinearLayout) blinkColorButton.findViewById(R.id.button_next_step_current_setting)).removeAllViews();
                    ((LinearLayout) blinkColorButton.findViewById(R.id.button_next_step_current_setting)).addView(blinkColorIndicator);
                }
            }

            numberBalls = bundleIn.getInt("numberBalls");
            // An absent key reads as 0, so balls default to 1 and catches to 10: an empty bundle
            // yields 1 ball and 10 catches.
            if (numberBalls == 0)
                numberBalls = 1;

            numberCatches = bundleIn.getInt("numberCatches");
            if (numberCatches == 0)
                numberCatches = 10;

            // No default here, so an absent key leaves the height range at 0.
            numberHeightRange = bundleIn.getInt("numberHeightRange");

            learningGoal = bundleIn.getInt("selected_goal");
            // A missing "selected_goal" reads as 0, so the first catalog pattern is shown.
            goalText.setText(PatternCatalog.getPatternName(learningGoal));
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_howto_learn_to_juggle, container, false);

        // The start button belongs to the activity layout; it is shown here, wired to
        // LearnBackClickListener, and hidden again in onPause.
        playStartButton = (ImageButton) getActivity().findViewById(R.id.button_play_start);
        playStartButton.setVisibility(View.VISIBLE);
        playStartButton.setOnClickListener(new LearnBackClickListener(this));

        RelativeLayout playButton = ((RelativeLayout) rootView.findViewById(R.id.button_play));
        TextView text = (TextView) playButton.findViewById(R.id.button_main_text);
        text.setText(R.string.play_howto_start);
        // LearnPlayClickListener detaches this fragment before popping, so the pause and the game
        // registration happen first.
        playButton.setOnClickListener(new LearnPlayClickListener(this));

        colorButton = (RelativeLayout) rootView.findViewById(R.id.button_ball_color);
        text = (TextView) colorButton.findViewById(R.id.button_next_step_information);
        text.setText(R.string.play_howto_reach_your_goal_color);
        // Placeholder; loadSettings swaps in the stored color when shared state exists.
        colorIndicator = new ImageView(getActivity());
        colorIndicator.setImageResource(R.drawable.ball_color_indicator);
        ((LinearLayout) colorButton.findViewById(R.id.button_next_step_current_setting)).addView(colorIndicator);
        colorButton.setOnClickListener(new BallColorClickListener(this));

        blinkColorButton = (RelativeLayout) rootView.findViewById(R.id.button_ball_blink_color);
        text = (TextView) blinkColorButton.findViewById(R.id.button_next_step_information);
        text.setText(R.string.play_howto_reach_your_goal_blink_color);

        blinkColorIndicator = new ImageView(rootView.getContext());
        LayerDrawable layeredBlinkButtonDrawable = (LayerDrawable) getResources().getDrawable(R.drawable.ball_color_indicator);
        if (layeredBlinkButtonDrawable != null) {
            layeredBlinkButtonDrawable.mutate();

            GradientDrawable gradientBlinkColorDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.color_blink_circle_play).mutate();
            if (gradientBlinkColorDrawable != null) {
                // Placeholder color, overwritten by loadSettings.
                gradientBlinkColorDrawable.setColor(Color.RED);
                layeredBlinkButtonDrawable.setDrawableByLayerId(R.id.color_indication, gradientBlinkColorDrawable);

                blinkColorIndicator.setImageDrawable(layeredBlinkButtonDrawable);

                ((LinearLayout) blinkColorButton.findViewById(R.id.button_next_step_current_setting)).addView(blinkColorIndicator);
            }
        }
        blinkColorButton.setOnClickListener(new BlinkColorClickListener(this));

        RelativeLayout goalButton = (RelativeLayout) rootView.findViewById(R.id.button_goal);
        text = (TextView) goalButton.findViewById(R.id.button_next_step_information);
        text.setText(R.string.play_howto_learn_to_juggle_goal);
        goalText = new TextView(rootView.getContext());
        // Shows the static learningGoal from the previous load until loadSettings sets the text
        // again.
        styleText(goalText, PatternCatalog.getPatternName(learningGoal));
        ((LinearLayout) goalButton.findViewById(R.id.button_next_step_current_setting)).addView(goalText);
        goalButton.setOnClickListener(new LearnGoalClickListener(this));

        // Must come after all the views above exist, because it writes into the indicators, the
        // setting rows and goalText.
        loadSettings();

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        playStartButton.setVisibility(View.GONE);

        // Save the whole game into the pattern registry.
        saveGame();

        Bundle bundleOut = new Bundle();
        bundleOut.putInt("currentGameId", currentGameId);
        // The goal index goes along with the id of the freshly registered game.
        bundleOut.putInt("currentLearningGoal", learningGoal);

        ((MainActivity)getActivity()).storeState(bundleOut);
    }
}
