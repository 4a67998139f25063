package at.sellafen.jugglingapp.modes;

public class LearnToJugglePattern extends JugglingMode {

    private static final TrainingMode TRAINING_MODE = TrainingMode.eLearnToJuggle;
    private static final String TAG = LearnToJugglePattern.class.getSimpleName();

    public LearnToJugglePattern() {
        super(TRAINING_MODE);
        // Leaves the start step on, so the first tick that meets all conditions sends the setup
        // timing.
        this.ready = false;
    }

    @Override
    public void onTick(float height, int range, int catchCount, long duration) {
        if (this.conditions.contains(GoalType.eCatches)) {
            // conditionsMet[0] is the catch goal flag; it is set at or above config.catches and never
            // cleared here.
            if (catchCount >= this.config.catches) {
                this.conditionsMet[0] = true;
            }
            // Counts down once per tick and stops at zero.
            if (this.remainingCatches > 0) {
                this.remainingCatches--;
            }
        }
        if (this.conditions.contains(GoalType.eHeight) && height < this.config.minHeight) {
            // The result is taken before stop(), so it reflects the goals at the moment the ball
            // fell below minHeight.
            boolean result = allConditionsMet();
            stop();
            this.state = PlayState.eIdle;
            if (this.patternListener != null) {
                this.patternListener.onFinish(result, null);
            }
        } else if (this.conditions.contains(GoalType.eHeightRange) && range > this.config.heightRange) {
            // Same as the height check, but it triggers when the spread exceeds heightRange; a
            // round the height check has ended is not ended again.
            boolean result = allConditionsMet();
            stop();
            this.state = PlayState.eIdle;
            if (this.patternListener != null) {
                this.patternListener.onFinish(result, null);
            }
        }
        // completed limits this to once per round. It is set even when no listener exists and the
        // completion task never launches.
        if (!this.completed && !this.ready && allConditionsMet()) {
            sendSetupTiming();
            if (this.patternListener != null) {
                this.patternListener.onCatch();
                new Thread(new LearnToJuggleCompletionTask(this)).start();
            }
            this.completed = true;
        }
    }
}
