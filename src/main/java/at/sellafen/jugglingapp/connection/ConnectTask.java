package at.sellafen.jugglingapp.connection;

import at.sellafen.jugglingapp.ball.ScanEvent;

/**
 * This connects a device
 */
class ConnectTask implements Runnable
{
	final BallManager manager;

	/**
	 * Device to connect
	 */
	final String address;

	ConnectTask(BallManager outerInstance, String address)
	{
		manager = outerInstance;
		this.address = address;
	}//ConnectTask(BallManager, String)

	@Override
	public void run()
	{
		// The connecting event is sent only after connect returns, and on this worker thread, not
		// the main thread.
		manager.bluetooth.connect(address);

		//Send messge only if:
		//we dont set a filter OR the filter says we should send the message
		if(manager.eventFilter.isEmpty() || manager.eventFilter.contains(ScanEvent.eDeviceConnecting))
			//an event callback is also set
			if(manager.eventCallback != null)
				//send the event
				manager.eventCallback.onEvent(ScanEvent.eDeviceConnecting,address);
	}//public void run()
}//class ConnectTask implements Runnable
