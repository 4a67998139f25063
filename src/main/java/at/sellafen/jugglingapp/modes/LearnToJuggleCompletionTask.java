package at.sellafen.jugglingapp.modes;

/**
 * Follows a reached learn-to-juggle goal the same way as a reached goal of any other mode.
 */
class LearnToJuggleCompletionTask extends GoalCompletionTask {

    LearnToJuggleCompletionTask(LearnToJugglePattern pattern) {
        super(pattern);
    }
}
