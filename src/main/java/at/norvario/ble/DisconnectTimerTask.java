/*
 * Timer task that, when it runs, calls onTimeout on the listener of its owning DisconnectTimer.
 */
package at.norvario.ble;

import java.util.TimerTask;

class DisconnectTimerTask extends TimerTask {

	final DisconnectTimer owner;

	DisconnectTimerTask(DisconnectTimer pDisconnectTimer) {
		this.owner = pDisconnectTimer;
	}

	@Override
	public void run() {
		owner.listener.onTimeout();
	}
}
