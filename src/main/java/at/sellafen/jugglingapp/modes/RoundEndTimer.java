/*
 * Ends a round after a one-second wait, but only if the owning mode is still playing and has at
 * least one dropped device. It records allConditionsMet() before calling stop(), sets the mode to
 * idle, and then reports that result with the stored label.
 */
package at.sellafen.jugglingapp.modes;

class RoundEndTimer implements Runnable {

    private String label;
    final JugglingMode owner;

    RoundEndTimer(JugglingMode jugglingMode) {
        this.owner = jugglingMode;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    // Waits a second, then ends the round if it is still being played.
    @Override
    public void run() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (this.owner.droppedDevices.size() > 0 && this.owner.state == PlayState.ePlaying) {
            boolean result = this.owner.allConditionsMet();
            this.owner.stop();
            this.owner.state = PlayState.eIdle;
            if (this.owner.patternListener != null) {
                this.owner.patternListener.onFinish(result, this.label);
            }
        }
    }
}
