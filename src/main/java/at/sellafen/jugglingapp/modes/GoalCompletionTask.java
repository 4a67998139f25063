package at.sellafen.jugglingapp.modes;

/**
 * Follows a reached goal: lets the balls show the success effect for a moment, then ends the
 * round and reports it as a success.
 */
class GoalCompletionTask implements Runnable {

    final JugglingMode owner;

    GoalCompletionTask(JugglingMode jugglingMode) {
        this.owner = jugglingMode;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (this.owner.state == PlayState.ePlaying) {
            boolean result = this.owner.allConditionsMet();
            this.owner.stop();
            this.owner.state = PlayState.eIdle;
            if (this.owner.patternListener != null) {
                this.owner.patternListener.onFinish(result, null);
            }
        }
    }
}
