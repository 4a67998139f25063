package at.sellafen.jugglingapp.connection;

/**
 * This disconnects one ball
 */
class DisconnectTask implements Runnable
{
	final BallManager manager;

	/**
	 * Device to disconnect
	 */
	final String address;

	DisconnectTask(BallManager outerInstance, String address)
	{
		manager = outerInstance;
		this.address = address;
	}//DisconnectTask(BallManager;String)

	@Override
	public void run()
	{
		// The address must belong to a ball the client knows. The getBall result is used without a
		// null check.
		manager.bluetooth.getBall(address).disconnect();
	}//public void run()
}//class DisconnectTask implements Runnable
