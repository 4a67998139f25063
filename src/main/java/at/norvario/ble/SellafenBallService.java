/*
 * Handles intents on a worker thread: a timeout request starts the disconnect timer and received
 * input cancels it, so the BallResetter listener is called only after two minutes pass without
 * input.
 */
package at.norvario.ble;

import android.app.IntentService;
import android.content.Intent;

public class SellafenBallService extends IntentService {
	private final static String TAG = SellafenBallService.class.getSimpleName();

	/**
	 * Action names derive from the class name, e.g. "SellafenBallService_ACTION_INPUT_RECEIVED".
	 */
	public final static String ACTION_INPUT_RECEIVED = TAG + "_ACTION_INPUT_RECEIVED";
	public final static String ACTION_DISCONNECT_TIMEOUT_REQUEST = TAG + "_ACTION_DISCONNECT_TIMEOUT_REQUEST";

	/**
	 * Static, so every instance of the service shares one timer.
	 */
	private static DisconnectTimer disconnectTimer;

	public SellafenBallService() {
		super("SellafenBallService");
	}

	@Override
	protected void onHandleIntent(Intent pIntent) {
		String action = pIntent.getAction();
		if (action.equals(ACTION_INPUT_RECEIVED)) {
			disconnectTimer.cancel();
		} else if (action.equals(ACTION_DISCONNECT_TIMEOUT_REQUEST)) {
			disconnectTimer.start();
		}
	}

	static {
		// 2 * 60 * 1000 ms = 120000 ms, which is two minutes.
		disconnectTimer = new DisconnectTimer(2 * 60 * 1000, new BallResetter());
	}
}
