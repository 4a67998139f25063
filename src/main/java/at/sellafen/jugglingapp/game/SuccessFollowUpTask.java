package at.sellafen.jugglingapp.game;

/**
 * Lets the balls show the success color for a moment, then restores the game colors.
 */
class SuccessFollowUpTask implements Runnable {

    final SuccessColorTask task;

    SuccessFollowUpTask(SuccessColorTask successColorTask) {
        task = successColorTask;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        task.game.restoreColors();
    }
}
