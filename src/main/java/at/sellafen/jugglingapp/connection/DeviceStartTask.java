package at.sellafen.jugglingapp.connection;

/**
 * This disconnects one ball
 */
class DeviceStartTask implements Runnable
{
	final BallManager manager;

	/**
	 * Device to disconnect
	 */
	final String address;

	DeviceStartTask(BallManager outerInstance, String name)
	{
		manager = outerInstance;
		address = name;
	}//DeviceStartTask(BallManager;String)

	@Override
	public void run()
	{
		// The address must belong to a ball the client knows. The getBall result is used without a
		// null check.
		manager.bluetooth.getBall(address).disconnect();
	}//public void run()
}//class DeviceStartTask implements Runnable
