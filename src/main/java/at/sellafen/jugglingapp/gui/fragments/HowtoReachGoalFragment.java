/*
 * Builds the settings screen for a reach-your-goal game and turns the chosen settings into a
 * registered game. onCreateView adds one row per setting with a value label or colour indicator
 * and a click listener, then restoreSettings reads MainActivity's shared state into static fields
 * and those labels. onPause runs whenever the screen is left, also when a setting screen replaces
 * it; it builds a GameConfig from the static fields, registers a new ReachYourGoalMode with
 * PatternRegistry and stores its id under "currentGameId". The start button lives in the activity
 * layout, so it is shown on create and hidden on pause.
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
import at.sellafen.jugglingapp.modes.PatternRegistry;
import at.sellafen.jugglingapp.modes.ReachYourGoalMode;

public class HowtoReachGoalFragment extends Fragment {

    /**
     * Taken from the activity's layout rather than this fragment's view, so it is shared with
     * other screens and has to be hidden again on pause.
     */
    private ImageButton startButton;
    private RelativeLayout ballColorButton;
    /**
     * Indicators and labels are made in onCreateView and kept here so restoreSettings can update
     * them and put them back in their rows.
     */
    private ImageView ballColorIndicator;
    private RelativeLayout blinkBallColorButton;
    private ImageView blinkBallColorIndicator;
    private RelativeLayout ballsButton;
    private TextView ballsText;
    private TextView catchesText;
    private TextView durationText;
    private TextView heightText;
    private TextView heightRangeText;

    /**
     * Static, so values read by restoreSettings outlive this instance and are what saveGameSession
     * puts into the game config; until any are read they hold 0.
     */
    private static int ballColor;
    private static int blinkBallColor;
    private static int numberBalls;
    private static int numberCatches;
    private static int durationMin;
    private static int durationSec;

    /**
     * Package-visible so the height and height-range row listeners can hand them to the picker
     * screens; 0 means no value was stored.
     */
    static int height;
    static int heightRange;

    /**
     * Styles a value label made in code: getDimension returns the button_text_size dimension in
     * pixels, hence COMPLEX_UNIT_PX, then white thin sans-serif text and the given string as a
     * placeholder until restoreSettings replaces it.
     */
    private void applyTextStyle(TextView view, int stringId) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.button_text_size));
        view.setTextColor(Color.WHITE);
        Typeface typeface = Typeface.create("sans-serif-thin", Typeface.NORMAL);
        view.setTypeface(typeface);
        view.setText(getResources().getText(stringId));
    }

    /**
     * Id of the game last created by saveGameSession; onPause publishes it right after that call
     * sets it.
     */
    private static int gameId;

    /**
     * Copies the static settings into a new GameConfig and registers a new ReachYourGoalMode built
     * from it, so each call adds another game object. Because it reads the static fields and not
     * the views, the config reflects what restoreSettings last read.
     */
    private void saveGameSession() {

        GameConfig gameConfig = new GameConfig();
        gameConfig.color = ballColor;
        gameConfig.secondColor = blinkBallColor;
        gameConfig.ballCount = numberBalls;
        gameConfig.catches = numberCatches;
        gameConfig.minHeight = height;
        gameConfig.heightRange = heightRange;
        gameConfig.setDuration(durationMin, durationSec);

        JugglingMode game = new ReachYourGoalMode();
        gameId = game.getId();
        game.setSetup(gameConfig);
        game.reset();
        PatternRegistry.getInstance().register(game);
    }

    /**
     * Reads MainActivity's shared Bundle into the static fields and row views. If the Bundle is
     * null nothing changes, so labels keep their placeholders and statics keep earlier values.
     * Bundle.getInt gives 0 for a missing key, so 0 means unset throughout. It uses the views
     * created in onCreateView, which is why it runs at the end there.
     */
    private void restoreSettings(){
        Bundle settings = ((MainActivity) getActivity()).getSharedState();
        if (settings != null) {
            ballColor = settings.getInt("colorBall");
            // A stored colour of 0 counts as unset and becomes the default blue.
            if (ballColor == 0) {
                ballColor = Color.parseColor("#0000bb"); //default blue color
            }
            LayerDrawable indicatorBall = (LayerDrawable) getResources().getDrawable(R.drawable.ball_color_indicator);
            if (indicatorBall != null) {
                // mutate gives this drawable its own state, so swapping its layer does not alter
                // other drawables loaded from the same resource.
                indicatorBall.mutate();
                GradientDrawable ball = (GradientDrawable) getResources().getDrawable(R.drawable.color_circle_play).mutate();
                if (ball != null) {
                    ball.setColor(ballColor);
                    indicatorBall.setDrawableByLayerId(R.id.color_indication, ball);
                    // The indicator already sits in this row from onCreateView, so the row is
                    // emptied before the indicator is added back; adding a view that still has a
                    // parent throws.
                    ballColorIndicator.setImageDrawable(indicatorBall);
                    ((LinearLayout) ballColorButton.findViewById(R.id.button_next_step_current_setting)).removeAllViews();
                    ((LinearLayout) ballColorButton.findViewById(R.id.button_next_step_current_setting)).addView(ballColorIndicator);
                }
            }

            blinkBallColor = settings.getInt("colorBlinkBall");
            // Same steps as the ball colour, with default red; this replaces the red indicator
            // onCreateView built.
            if (blinkBallColor == 0) {
                blinkBallColor = Color.parseColor("#bb0000"); //default red color
            }
            LayerDrawable indicatorBlinkBall = (LayerDrawable) getResources().getDrawable(R.drawable.ball_color_indicator);
            if (indicatorBlinkBall != null) {
                indicatorBlinkBall.mutate();
                GradientDrawable blink_ball = (GradientDrawable) getResources().getDrawable(R.drawable.color_blink_circle_play).mutate();
                if (blink_ball != null) {
                    blink_ball.setColor(blinkBallColor);
                    indicatorBlinkBall.setDrawableByLayerId(R.id.color_indication, blink_ball);
                    blinkBallColorIndicator.setImageDrawable(indicatorBlinkBall);
                    ((LinearLayout) blinkBallColorButton.findViewById(R.id.button_next_step_current_setting)).removeAllViews();
                    ((LinearLayout) blinkBallColorButton.findViewById(R.id.button_next_step_current_setting)).addView(blinkBallColorIndicator);
                }
            }

            numberBalls = settings.getInt("numberBalls");
            // 0 means no count was stored; 3 matches the ball-count screen's default.
            if (numberBalls == 0) {
                numberBalls = 3; // default ball count
            }
            // ballsText is already in this row, so the row is emptied and the label re-added, as
            // with the indicators.
            ballsText.setText(String.valueOf(numberBalls));
            ((LinearLayout) ballsButton.findViewById(R.id.button_next_step_current_setting)).removeAllViews();
            ((LinearLayout) ballsButton.findViewById(R.id.button_next_step_current_setting)).addView(ballsText);

            numberCatches = settings.getInt("numberCatches");
            // With nothing stored the count becomes 10 but the label keeps its placeholder;
            // otherwise e.g. 300 shows as "300 catches".
            if (numberCatches == 0) {
                numberCatches = 10; // default catch count
            } else {
                catchesText.setText(String.format("%d catches", numberCatches));
            }

            durationMin = settings.getInt("numberDurationMin");
            durationSec = settings.getInt("numberDurationSec");
            // Both 0 shows "-"; otherwise each part is at least two digits, e.g. 2 and 35 give
            // "02:35" and 120 and 0 give "120:00".
            if (durationMin == 0 && durationSec == 0) {
                durationText.setText("-");
            } else {
                durationText.setText(String.format("%02d:%02d", durationMin, durationSec));
            }

            height = settings.getInt("numberHeight");
            // 0 shows "-", otherwise e.g. 150 shows "150 cm"; the static field takes the stored
            // value either way, and the height-range row listener passes it on.
            if (height == 0) {
                heightText.setText("-");
            } else {
                heightText.setText(String.valueOf(height) + " cm");
            }

            heightRange = settings.getInt("numberHeightRange");
            // Same rule as height, with a symbol in front, e.g. 20 shows that symbol then "20 cm".
            if (heightRange == 0) {
                heightRangeText.setText("-");
            } else {
                heightRangeText.setText(String.format("\u2195 %d cm", heightRange));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View fragmentView = inflater.inflate(R.layout.fragment_howto_reach_your_goal, container, false);

        // Start button
        startButton = (ImageButton) getActivity().findViewById(R.id.button_play_start);
        startButton.setVisibility(ImageButton.VISIBLE);
        startButton.setOnClickListener(new StartButtonClickListener(this));

        // Play row
        RelativeLayout playRow = (RelativeLayout) fragmentView.findViewById(R.id.button_play);
        TextView playRowText = (TextView) playRow.findViewById(R.id.button_main_text);
        playRowText.setText(R.string.play_howto_start);
        playRow.setOnClickListener(new PlayRowClickListener(this));

        //Ball Color
        ballColorButton = (RelativeLayout) fragmentView.findViewById(R.id.button_ball_color);
        TextView ballColorText = (TextView) ballColorButton.findViewById(R.id.button_next_step_information);
        ballColorText.setText(R.string.play_howto_reach_your_goal_color);
        // Shows the indicator resource unchanged until restoreSettings swaps in a recoloured copy.
        ballColorIndicator = new ImageView(getActivity());
        ballColorIndicator.setImageResource(R.drawable.ball_color_indicator);
        ((LinearLayout) ballColorButton.findViewById(R.id.button_next_step_current_setting)).addView(ballColorIndicator);

        ballColorButton.setOnClickListener( new ReachGoalBallColorClickListener(this));

        //Color to blink ball
        blinkBallColorButton = (RelativeLayout) fragmentView.findViewById(R.id.button_ball_blink_color);
        TextView ballBlinkColorText = (TextView) blinkBallColorButton.findViewById(R.id.button_next_step_information);
        ballBlinkColorText.setText(R.string.play_howto_reach_your_goal_blink_color);
        blinkBallColorIndicator = new ImageView(fragmentView.getContext());
        // The blink indicator gets its own mutated copy in red here, so it shows a colour even
        // when restoreSettings finds no shared state.
        LayerDrawable indicatorBlinkBall = (LayerDrawable) getResources().getDrawable(R.drawable.ball_color_indicator);
        if (indicatorBlinkBall != null) {
            indicatorBlinkBall.mutate();
            GradientDrawable blink_ball = (GradientDrawable) getResources().getDrawable(R.drawable.color_blink_circle_play).mutate();
            if (blink_ball != null) {
                blink_ball.setColor(Color.RED);
                indicatorBlinkBall.setDrawableByLayerId(R.id.color_indication, blink_ball);
                blinkBallColorIndicator.setImageDrawable(indicatorBlinkBall);
                ((LinearLayout) blinkBallColorButton.findViewById(R.id.button_next_step_current_setting)).addView(blinkBallColorIndicator);
            }
        }

        blinkBallColorButton.setOnClickListener( new BlinkBallColorClickListener(this));

        // number of balls
        ballsButton = (RelativeLayout) fragmentView.findViewById(R.id.button_number_of_balls);
        TextView ballsTextButton = (TextView) ballsButton.findViewById(R.id.button_next_step_information);
        ballsTextButton.setText(R.string.play_howto_reach_your_goal_balls);
        ballsText = new TextView(fragmentView.getContext());
        // Each value label starts with a placeholder string, which restoreSettings replaces when a
        // stored value exists.
        applyTextStyle(ballsText, R.string.play_howto_reach_your_goal_balls_setting);
        ((LinearLayout) ballsButton.findViewById(R.id.button_next_step_current_setting)).addView(ballsText);

        ballsButton.setOnClickListener( new BallCountClickListener(this));

        // Catches
        RelativeLayout catchesButton = (RelativeLayout) fragmentView.findViewById(R.id.button_catches);
        TextView catchesTextButton = (TextView) catchesButton.findViewById(R.id.button_next_step_information);
        catchesTextButton.setText(R.string.play_howto_reach_your_goal_catches);
        catchesText = new TextView(fragmentView.getContext());
        applyTextStyle(catchesText, R.string.play_howto_reach_your_goal_catches_setting);
        ((LinearLayout) catchesButton.findViewById(R.id.button_next_step_current_setting)).addView(catchesText);

        catchesButton.setOnClickListener( new CatchesClickListener(this));

        // Duration
        RelativeLayout durationButton = (RelativeLayout) fragmentView.findViewById(R.id.button_duration);
        TextView durationTextButton = (TextView) durationButton.findViewById(R.id.button_next_step_information);
        durationTextButton.setText(R.string.play_howto_reach_your_goal_duration);
        durationText = new TextView(fragmentView.getContext());
        applyTextStyle(durationText, R.string.play_howto_reach_your_goal_duration_setting);
        ((LinearLayout) durationButton.findViewById(R.id.button_next_step_current_setting)).addView(durationText);

        durationButton.setOnClickListener( new DurationClickListener(this));

        // Height
        RelativeLayout heightButton = (RelativeLayout) fragmentView.findViewById(R.id.button_height);
        TextView heightTextButton = (TextView) heightButton.findViewById(R.id.button_next_step_information);
        heightTextButton.setText(R.string.play_howto_reach_your_goal_height);
        heightText = new TextView(fragmentView.getContext());
        applyTextStyle(heightText, R.string.play_howto_reach_your_goal_height_setting);
        ((LinearLayout) heightButton.findViewById(R.id.button_next_step_current_setting)).addView(heightText);

        heightButton.setOnClickListener( new HeightClickListener(this));

        // height range
        RelativeLayout heightRangeButton = (RelativeLayout) fragmentView.findViewById(R.id.button_height_range);
        TextView heightRangeTextButton = (TextView) heightRangeButton.findViewById(R.id.button_next_step_information);
        heightRangeTextButton.setText(R.string.play_howto_reach_your_goal_height_range);
        heightRangeText = new TextView(fragmentView.getContext());
        applyTextStyle(heightRangeText, R.string.play_howto_reach_your_goal_height_range_setting);
        ((LinearLayout) heightRangeButton.findViewById(R.id.button_next_step_current_setting)).addView(heightRangeText);

        heightRangeButton.setOnClickListener( new HeightRangeClickListener(this));

        // Must follow the row setup, since it updates and re-adds the indicators and labels made
        // above.
        restoreSettings();
        return fragmentView;
    }

    @Override
    public void onPause(){
        super.onPause();
        startButton.setVisibility(ImageButton.GONE);

        // Runs on every pause, also when a setting row replaces this screen, so a game is built
        // and registered each time.
        saveGameSession();

        Bundle currentGame = new Bundle();
        // gameId was just set by saveGameSession, so this names the game registered on this pause.
        currentGame.putInt("currentGameId", gameId);
        ((MainActivity) getActivity()).storeState(currentGame);
    }

}
