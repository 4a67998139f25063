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
	public DeviceStateListener listener;

	/**
	 * The states this listener is registered for
	 * Null == All
	 */
	public List filter;

	/**
	 * The constructor inits the entry
	 * @param listener The listener to set
	 * @param filter The states the listener should be registered for
	 */
	public DeviceEntry(DeviceStateListener listener, List filter)
	{
		// The listener is compared by identity on removal.
		this.listener = listener;
		// The list is stored by reference. Null means every state, otherwise the state's mode must
		// be contained in it.
		this.filter = filter;
	}//public DeviceEntry(DeviceStateListener,List)
}//class DeviceEntry
