/*
 * Reacts to a timeout by calling resetAll on the BallManager singleton.
 */
package at.norvario.ble;

import at.sellafen.jugglingapp.connection.BallManager;

final class BallResetter implements TimeoutListener {
    @Override
    public void onTimeout() {
        BallManager.getInstance().resetAll();
    }
}
