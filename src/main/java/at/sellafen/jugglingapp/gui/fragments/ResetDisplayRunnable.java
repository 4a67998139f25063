package at.sellafen.jugglingapp.gui.fragments;

/**
 * Runnable setting the counter texts to zero and showing the catches set up for the current game.
 *
 */
class ResetDisplayRunnable implements Runnable {
    final PlayBaseFragment owner;

    ResetDisplayRunnable(PlayBaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.bigCounterText.setText("0");
        this.owner.bigOneLineText.setText("0");
        // Without a game the result text keeps its previous value.
        if( this.owner.game != null) {
            // Ten setup catches show as "10x".
            this.owner.resultText.setText(this.owner.game.getSetupCatches() + "x");
        }
    }
}
