package at.sellafen.jugglingapp.connection;

import at.sellafen.jugglingapp.ball.DeviceStateListener;

import java.util.List;

/**
 * This stores the states a listener is registered for
 */
class DeviceEntry
{
	/**
	 * The registered listener
	 */
	public DeviceStateListener ball;

	/**
	 * The states this listener is registered for
	 * Null == All
	 */
	public List filter;

	/**
	 * The constructor inits the entry
	 * @param l The listener to set
	 * @param type The states the listener should be registered for
	 */
	public DeviceEntry(DeviceStateListener l, List type)
	{
		// The listener is compared by identity on removal.
		ball = l;
		// The list is stored by reference. Null means every state, otherwise the state's mode must
		// be contained in it.
		filter = type;
	}//public DeviceEntry(DeviceStateListener,List)
}//class DeviceEntry
