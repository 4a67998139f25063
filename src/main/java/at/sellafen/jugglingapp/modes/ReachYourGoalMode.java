/*
 * Checks goals on each catch: the catch and duration goals are marked met once reached, and a
 * catch below the minimum height, or a range above the limit at sufficient height, ends the round
 * early. When all flags are set, timing is sent, the listener notified and a GoalCompletionTask
 * started.
 */
package at.sellafen.jugglingapp.modes;

public class ReachYourGoalMode extends JugglingMode {
	private static final String TAG = ReachYourGoalMode.class.getSimpleName();

	private static final TrainingMode TRAINING_MODE = TrainingMode.eReachYourGoal;

	public ReachYourGoalMode() {
		super(TRAINING_MODE);
		ready = false;
	}

	@Override
	public void onTick(float height, int range, int catches, long duration) {
		if (conditions.contains(GoalType.eCatches)) {
			if (catches >= config.catches) {
				conditionsMet[0] = true;
			}
			if (remainingCatches > 0) remainingCatches--;
		}

		if (conditions.contains(GoalType.eDuration)) {
			if (duration >= config.getDuration()) {
				conditionsMet[1] = true;
			}
		}

		if (conditions.contains(GoalType.eHeight)) {
			if (height < config.minHeight) {
				allConditionsMet();
				stop();
				// Since ready is false, stop() leaves eStopped; this puts the mode back to eIdle
				// so the next catch can start a round.
				state = PlayState.eIdle;
				if (patternListener != null) patternListener.onFinish(allConditionsMet(), null);
			}
		}

		if (conditions.contains(GoalType.eHeightRange)) {
			// A catch below the height goal has ended the round above; it is not ended again.
			if (range > config.heightRange && height >= config.minHeight) {
				allConditionsMet();
				stop();
				state = PlayState.eIdle;
				if (patternListener != null) patternListener.onFinish(allConditionsMet(), null);
			}
		}

		// report the completion only once per round
		if (!completed && !ready) {
			if (allConditionsMet()) {
				sendSetupTiming();
				if (patternListener != null) patternListener.onCatch();
				new Thread(new GoalCompletionTask(this)).start();
				completed = true;
			}
		}
	}

}
