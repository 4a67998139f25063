/*
 * Schedules a single call to the listener's onTimeout after timeoutMillis; cancel drops that
 * pending call.
 */
package at.norvario.ble;

import java.util.Timer;

class DisconnectTimer {

	private Timer timer;
	private int timeoutMillis;
	TimeoutListener listener;

	public DisconnectTimer(int pTimeoutMillis, TimeoutListener pListener) {
		this.timeoutMillis = pTimeoutMillis;
		this.listener = pListener;
	}

	public void start() {
		// A new Timer is made on each start because a cancelled Timer accepts no further tasks.
		this.timer = new Timer();
		timer.schedule(new DisconnectTimerTask(this), timeoutMillis);
	}

	public void cancel() {
		if (timer != null) {
			timer.cancel();
		}
	}
}
