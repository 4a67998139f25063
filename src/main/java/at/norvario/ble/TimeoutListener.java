/*
 * Callback that DisconnectTimer invokes on its timer thread once the timeout elapses.
 */
package at.norvario.ble;

public interface TimeoutListener {
	void onTimeout();
}
