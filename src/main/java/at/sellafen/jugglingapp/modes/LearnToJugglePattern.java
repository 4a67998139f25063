package at.sellafen.jugglingapp.modes;

public class LearnToJugglePattern extends JugglingMode {

    private static final TrainingMode mode = TrainingMode.eLearnToJuggle;
    private static final String TAG = StartToJugglePattern.class.getSimpleName();

    public LearnToJugglePattern() {
        super(mode);
        // Leaves the start step on, so the first tick that meets all conditions sends the setup
        // timing.
        this.skipStart = false;
    }

    @Override
    public void onTick(float height, int diff, int catchCount, long currentTime) {
        if (this.goals.contains(GoalType.eCatches)) {
            // reached[0] is the catch goal flag; it is set at or above setup.catchCount and never
            // cleared here.
            if (catchCount >= this.setup.catchCount) {
                this.reached[0] = true;
            }
            // Counts down once per tick and stops at zero.
            if (this.catchesLeft > 0) {
                this.catchesLeft--;
            }
        }
        if (this.goals.contains(GoalType.eHeight) && height < ((float) this.setup.heightLimit)) {
            // The result is taken before stop(), so it reflects the goals at the moment the ball
            // fell below heightLimit.
            boolean result = allConditionsMet();
            stop();
            this.playState = PlayState.eIdle;
            if (this.listener != null) {
                this.listener.onFinish(result, null);
            }
        }
        if (this.goals.contains(GoalType.eHeightRange) && diff > this.setup.heightRange) {
            // Same as the height check, but it triggers when the spread exceeds heightRange.
            boolean result = allConditionsMet();
            stop();
            this.playState = PlayState.eIdle;
            if (this.listener != null) {
                this.listener.onFinish(result, null);
            }
        }
        // started limits this to once per round. It is set even when no listener exists and the
        // start task never launches.
        if (!this.started && !this.skipStart && allConditionsMet()) {
            sendSetupTiming();
            if (this.listener != null) {
                this.listener.onCatch();
                new Thread(new LearnToJuggleStartTask(this)).start();
            }
            this.started = true;
        }
    }
}
