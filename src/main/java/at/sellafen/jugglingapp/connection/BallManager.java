package at.sellafen.jugglingapp.connection;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import at.sellafen.jugglingapp.ball.AppSettings;
import at.sellafen.jugglingapp.ball.BatteryLevel;
import at.sellafen.jugglingapp.ball.DeviceState;
import at.sellafen.jugglingapp.ball.DeviceStateListener;
import at.sellafen.jugglingapp.ball.SellafenBallDevice;
import at.sellafen.jugglingapp.ball.LedCommand;
import at.sellafen.jugglingapp.ball.LightPreset;
import at.sellafen.jugglingapp.ball.PropertyListener;
import at.sellafen.jugglingapp.ball.ScanEvent;
import at.sellafen.jugglingapp.ball.VersionListener;
import at.sellafen.jugglingapp.ball.Stopwatch;
import at.sellafen.jugglingapp.ble.BleServiceClient;
import at.sellafen.jugglingapp.ble.ConnectionListener;
import at.sellafen.jugglingapp.ble.DeviceListener;
import at.sellafen.jugglingapp.ble.DiscoveryListener;
import at.sellafen.jugglingapp.ble.NotifyListener;
import at.sellafen.jugglingapp.firmware.Version;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class to simplify usage
 */
public class BallManager implements ConnectionListener, NotifyListener, DeviceListener, DiscoveryListener,
		DeviceStateListener, VersionListener 
{
	/**
	 * This is the class name for logging purpose
	 */
	final static String logTag = BallManager.class.getSimpleName();

	/**
	 * Singleton instance
	 */
	private static BallManager instance = new BallManager();

	/**
	 * Bluetooth manager instance
	 */
	BleServiceClient bluetooth = BleServiceClient.getInstance();

	/**
	 * Timing helper, marked on init and read on release
	 */
	private Stopwatch stopwatch = Stopwatch.getInstance();

	/**
	 * Setting store
	 */
	private AppSettings settings = AppSettings.getInstance();

	/**
	 * The currently selected ball - this is our primary target<br>
	 * This is null if no specific ball is selected<br>
	 */
	SellafenBallDevice selectedBall = null;

	/**
	 * State filter given together with the frame listener
	 */
	private List listenerEvents = new ArrayList();

	/**
	 * The device events which should be sent to the listener<br>
	 * Empty == ALL
	 */
	List eventFilter = new ArrayList();

	/**
	 * Listener for display updates
	 */
	private DeviceStateListener frameListener = null;

	/**
	 * Listeners and the states they are registered for per entry<br>
	 * Null == All
	 */
	private List listenerEntries = new ArrayList();

	/**
	 * Listener for device events
	 */
	PropertyListener eventCallback = null;

	/**
	 * Listener for data events
	 */
	private List dataListeners = new ArrayList();

	/**
	 * True once init was called and until release
	 */
	private boolean initialized = false;

	/**
	 * Set to true when all balls are reset or disconnected and to false when bluetooth is restarted<br>
	 * on the next connection state error<br>
	 */
	boolean restartingBluetooth = false;

	/**
	 * Prevent external creation
	 */
	private BallManager()
	{
	}//private BallManager()

	/**
	 * Helper propagate effect
	 * @param type Type to send
	 * @param ball Ball to update
	 * @param args Data for effect
	 */
	void applyEffect(LedCommand type, SellafenBallDevice ball, Object... args)
	{
		// Only the four commands handled here have an effect; any other LedCommand value does
		// nothing. This runs on the worker thread started by EffectTask.
		switch(type)
		{
			case eOff:
				ball.turnOff();
				break;
			case eStop:
				ball.stop();
				break;
			case eSetColor:
				// The color commands need exactly two Integer arguments. One value, three values
				// or a Long are dropped without error, and the ball keeps its current colors.
				if((args.length == 2) && (args[0] instanceof Integer) && (args[1] instanceof Integer))
					ball.setColor((int)args[0],(int)args[1]);
				break;
			case eSetColorChangeOnCatch:
				if((args.length == 2) && (args[0] instanceof Integer) && (args[1] instanceof Integer))
					ball.setColorChangeOnCatch((int)args[0],(int)args[1]);
				break;
		}//switch
	}//applyEffect(LedCommand)

	/**
	 * The instance is created eagerly, so every caller shares the same listeners, filters and
	 * selection.
	 */
	public static BallManager getInstance()
	{
		return(instance);
	}//public static BallManager getInstance()

	@Override
	public void onDiscoveryEnabled()
	{
		//Send messge only if:
		//we dont set a filter OR the filter says we should send the message
		if(eventFilter.isEmpty() || eventFilter.contains(ScanEvent.eScanningEnabled))
			//an event callback is also set
			if(eventCallback != null)
				//send the event
				eventCallback.onEvent(ScanEvent.eScanningEnabled,null);
	}//public void onDiscoveryEnabled()

	public void init(Context context, String appName[])
	{
		// Repeated calls are ignored until release, so this manager is registered only once with
		// each listener list and never receives an event twice.
		if(!initialized)
		{
			bluetooth.init(context,appName);
			// This mark is paired with elapsedSinceMark in release.
			stopwatch.markStart();
			bluetooth.addConnectionListener(this);
			bluetooth.addNotifyListener(this);
			bluetooth.addDiscoveryListener(this);
			bluetooth.addDeviceListener(this);
			initialized = true;
		}//if(!initialized)
	}//public void init(Context context, String appName[])

	/**
	 * This sends an effect to the selected ball or to all connected balls<br>
	 * eOff and eStop do not require extra data.<br>
	 * eSetColor and eSetColorChangeOnCatch are called with 2 ints.
	 * @param type The effect to send
	 * @param args Information for the effect
	 */
	public void sendEffect(LedCommand type, Object... args)
	{
		// This returns at once and starts a new thread per call, so two quick calls are not
		// ordered against each other. The target ball is chosen when the thread runs, not when
		// this is called.
		EffectTask task = new EffectTask(this,type,args);
		new Thread(task).start();
	}//public void sendEffect(LedCommand type, Object... args)

	/**
	 * This sends a light setting to the selected ball or to all connected balls<br>
	 * @param setting  The light setting you want to apply to the device
	 */
	public void sendSetting( LightPreset setting )
	{
		// The same threading and selection timing as sendEffect applies here.
		SetSettingTask task = new SetSettingTask(this,setting);
		new Thread(task).start();
	}//public void sendSetting(LightPreset setting)

	/**
	 * This sets the listener which receives every device state<br>
	 * If you don't want a callback, just set it to null!<br>
	 *
	 * @param listener The new listener to be called by the app
	 */
	public void setFrameListener(DeviceStateListener listener)
	{
		frameListener = listener;

		//no listener - clear the filter
		if(listener == null)
			listenerEvents.clear();
	}//public void setFrameListener(DeviceStateListener listener)

	/**
	 * This sets the listener which receives the device states of the given types<br>
	 * If you don't want a callback, just set it to null!<br>
	 *
	 * @param listener The new listener to be called by the app
	 * @param type Message types you want this listener to be called for, empty for all
	 */
	public void setFrameListenerWithFilter(DeviceStateListener listener, List type )
	{
		frameListener = listener;
		// The list is stored, not copied, so the caller's list is the live filter. With a null
		// listener, this passed list is cleared, so type must then not be null.
		listenerEvents = type;

		//no listener - clear the filter
		if( listener == null)
			listenerEvents.clear();
	}//public void setFrameListenerWithFilter(DeviceStateListener listener, List type)

	/**
	 * This sets the listener which is to be updated with changes of settings or firmware.<br>
	 * @param listener The listener to send the events to
	 */
	public synchronized void addDataListener(VersionListener listener)
	{
		// Null and duplicate listeners are ignored. This method is synchronized with the notify
		// methods that iterate the list.
		if((listener != null) && (!dataListeners.contains(listener)))
			dataListeners.add(listener);
	}//public void addDataListener(VersionListener listener)

	/**
	 * This sets the listener which is to be updated whenever bluetooth events happen<br>
	 * @param listener The new listener for bluetooth events
	 */
	public void setEventCallback(PropertyListener listener)
	{
		eventCallback = listener;

		//no filter - a new listener gets all events, and no listener none
		eventFilter.clear();
	}//public void setEventCallback(PropertyListener listener)

	/**
	 * This removes the listener for bluetooth events if it is still the one set<br>
	 * A screen that is left pauses only after the next screen has resumed and set its own
	 * @param listener The listener to remove
	 */
	public void removeEventCallback(PropertyListener listener)
	{
		if(eventCallback == listener)
			setEventCallback(null);
	}//public void removeEventCallback(PropertyListener listener)

	/**
	 * This sets the listener which is to be updated whenever bluetooth events happen<br>
	 * @param listener The new listener for bluetooth events
	 * @param filter The events to send, empty for all
	 */
	public void setEventCallbackWithFilter(PropertyListener listener, List filter)
	{
		eventCallback = listener;
		// The filter is stored by reference and read on every event. An empty list means all
		// events, so pass an empty list rather than null.
		eventFilter = filter;

		//no listener - clear the filter
		if(listener == null)
			eventFilter.clear();
	}//public void setEventCallbackWithFilter(PropertyListener listener, List filter)

	/**
	 * This dispatches device data to the first registered listener whose filter matches
	 * @param state The device state to dispatch
	 */
	protected void dispatchPacket(DeviceState state)
	{
		//look for the first listener registered for this state
		for(DeviceEntry entry : (List<DeviceEntry>)listenerEntries)
		{
			//no filter on message type - send everything
			if((entry.filter == null) || entry.filter.contains(state.getMode()))
			{
				// Only the first matching entry gets the state, and later matching entries get
				// nothing. Registration order therefore decides who receives a mode.
				entry.listener.onStateChanged(state);
				break;
			}//if(entry.filter == null)
		}//for(DeviceEntry entry : listenerEntries)
	}//protected void dispatchPacket(DeviceState state)

	/**
	 * New device connection
	 */
	@Override
	public void onDeviceConnected(String id)
	{
		//Send messge only if:
		//we dont set a filter OR the filter says we should send the message
		if(eventFilter.isEmpty() || eventFilter.contains(ScanEvent.eDeviceConnected))
			//an event callback is also set
			if(eventCallback != null)
				//send the event
				eventCallback.onEvent(ScanEvent.eDeviceConnected, id);

		// The callback above already saw the connection before this manager starts listening to
		// the ball's states and events.
		SellafenBallDevice ball = bluetooth.getBall(id);
		if(ball != null)
		{
			ball.setEventCallback(this);
			ball.addVersionListener(this);
		}//if(ball != null)
	}//public void onDeviceConnected(String id)

	/**
	 * This event ignores eventFilter and is always forwarded when a callback is set.
	 */
	@Override
	public void onSlotsReleased(String deviceId, int slotCount)
	{
		//Send messge only if:
		//an event callback is also set
		if(eventCallback != null)
			//send the event
			eventCallback.onIntChanged(deviceId, slotCount);
	}//public void onSlotsReleased(String deviceId, int slotCount)

	/**
	 * onHardwareVersion from the ball is passed to the data listeners as onHardwareVersion.
	 */
	@Override
	public void onHardwareVersion(String address, Version version)
	{
		//send listener
		notifyHardwareVersion(address, version);
	}//public void onHardwareVersion(String address, Version version)

	/**
	 * This event is not filtered by eventFilter.
	 */
	@Override
	public void onNotify(String deviceId, String type)
	{
		//Send messge only if:
		//an event callback is also set
		if(eventCallback != null)
			//send the event
			eventCallback.onStringChanged(deviceId, type);
	}//public void onNotify(String deviceId, String type)

	@Override
	public void onDiscoveryDisabled()
	{
		//Send messge only if:
		//we dont set a filter OR the filter says we should send the message
		if(eventFilter.isEmpty() || eventFilter.contains(ScanEvent.eScanningDisabled))
			//an event callback is also set
			if(eventCallback != null)
				//send the event
				eventCallback.onEvent(ScanEvent.eScanningDisabled,null);
	}//public void onDiscoveryDisabled()

	/**
	 * This removes a frame listener
	 * @param listener The frame listener to remove
	 */
	public void removeFrameListener(DeviceStateListener listener)
	{
		// Entries are matched by identity, and only the first one is removed. An unknown listener
		// leaves the list unchanged.
		Iterator i = listenerEntries.iterator();

		while(i.hasNext())
		{
			DeviceEntry entry = (DeviceEntry)i.next();
			if(entry.listener == listener)
			{
				i.remove();
				break;
			}//if(entry.listener == listener)
		}//while(i.hasNext())
	}//public void removeFrameListener(DeviceStateListener listener)

	/**
	 * This registers a listener for the given device states, replacing an earlier registration
	 * @param listener The new event listener to be called by the app
	 * @param filter Message types you want this listener to be called for, null for all
	 */
	public void addFrameListener(DeviceStateListener listener, List filter)
	{
		// Removing first makes a re-registration replace the old entry. The new entry goes to the
		// end and loses its dispatch priority. A null listener is never stored.
		removeFrameListener(listener);

		if(listener != null)
			listenerEntries.add(new DeviceEntry(listener, filter));
	}//public void addFrameListener(DeviceStateListener listener, List filter)

	/**
	 * This removes a data listener<br>
	 * @param listener The listener to remove<br>
	 */
	public synchronized void removeDataListener(VersionListener listener)
	{
		dataListeners.remove(listener);
	}//public void removeDataListener(VersionListener listener)

	/**
	 * The frame listener gets the states its filter holds (every state with an empty filter), and
	 * then one filtered entry gets it too. A listener registered both ways receives the state twice.
	 */
	@Override
	public void onStateChanged(DeviceState packet)
	{
		//send the data
		if(frameListener != null && (listenerEvents.isEmpty() || listenerEvents.contains(packet.getMode())))
			frameListener.onStateChanged(packet);

		//Send the data to a listener
		dispatchPacket(packet);
	}//public void onStateChanged(DeviceState packet)

	/**
	 * The device is disconnected
	 */
	@Override
	public void onDeviceDisconnected(String id)
	{
		//send the event
		//Send messge only if:
		//we dont set a filter OR the filter says we should send the message
		if(eventFilter.isEmpty() || eventFilter.contains(ScanEvent.eDeviceDisconnected))
			//an event callback is also set
			if(eventCallback != null)
				//send the event
				eventCallback.onEvent(ScanEvent.eDeviceDisconnected, id);

		//find the device so we stop listening to it
		SellafenBallDevice ball = bluetooth.getBall(id);
		// Only the version listener is removed here. The event callback set in onDeviceConnected
		// stays on the ball.
		if(ball != null)
			ball.removeVersionListener(this);

	}//onDeviceDisconnected(String)

	/**
	 * This is forwarded as onIntUpdated and ignores eventFilter.
	 */
	@Override
	public void onCallbackError(String deviceId, int error)
	{
		//Send messge only if:
		//an event callback is also set
		if(eventCallback != null)
			//send the event
			eventCallback.onIntUpdated(deviceId, error);
	}//public void onCallbackError(String deviceId, int error)

	@Override
	public void onFirmwareVersion(String address, Version version)
	{
		// onFirmwareVersion from the ball is passed to the data listeners as onFirmwareVersion.
		notifyFirmwareVersion(address, version);
	}//public void onFirmwareVersion(String address, Version version)

	@Override
	public void onConnectionStateError(String address)
	{
		//Restart bluetooth once after the balls were reset or disconnected
		if(restartingBluetooth)
		{
			// The flag is cleared before posting, so a burst of errors triggers only one restart
			// until the flag is set again.
			restartingBluetooth = false;
			// getDefaultAdapter returns null on a device without Bluetooth. The restart task then
			// only prints the exception.
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			// The restart runs on the main thread and blocks it for about 400 ms.
			new Handler(Looper.getMainLooper()).post(new BluetoothRestartTask(this, adapter));
		}//if(restartingBluetooth)
	}//public void onConnectionStateError(String address)

	@Override
	public void onSoftwareVersion(String address, Version version)
	{
		// onSoftwareVersion from the ball is passed to the data listeners as onSoftwareVersion.
		notifySoftwareVersion(address, version);
	}//public void onSoftwareVersion(String address, Version version)

	/**
	 * Resumes bluetooth after pausing<br>
	 * Binds the service, starts receiving and starts scanning<br>
	 */
	public void startDevices()
	{
		// This does nothing before init. The service is bound before receiving and scanning start.
		if(initialized)
		{
			bluetooth.bindService();
			bluetooth.startReceiving();
			bluetooth.startScan();
		}//if(initialized)
	}//public void startDevices()

	/**
	 * A new device was discovered
	 */
	@Override
	public void onDeviceDiscovered(String address)
	{
		//send the event
		//Send messge only if:
		//we dont set a filter OR the filter says we should send the message
		if(eventFilter.isEmpty() || eventFilter.contains(ScanEvent.eDeviceDiscovered))
			//an event callback is also set
			if(eventCallback != null)
				//send the event
				eventCallback.onEvent(ScanEvent.eDeviceDiscovered,address);
	}//onDeviceDiscovered(String)

	/**
	 * This sends the data to all registered listeners
	 * @param id ID to send update to
	 * @param version Version data to send
	 */
	public synchronized void notifyHardwareVersion(String id, Version version)
	{
		// This method is synchronized so listeners cannot be added or removed from another thread
		// while the list is iterated.
		for(VersionListener l : (List<VersionListener>)dataListeners)
			l.onHardwareVersion(id, version);
	}//public synchronized void notifyHardwareVersion(String id, Version version)

	/**
	 * This stops receiving and scanning - the GUI should be stopped before calling this
	 */
	public void pauseDevices()
	{
		// The service stays bound here. Only release unbinds it.
		if(initialized)
		{
			bluetooth.stopReceiving();
			bluetooth.stopScan();
		}//if(initialized)
	}//pauseDevices()

	@Override
	public void onDeviceGone(String address)
	{
		//send the event
		//Send messge only if:
		//we dont set a filter OR the filter says we should send the message
		if(eventFilter.isEmpty() || eventFilter.contains(ScanEvent.eDeviceLost))
			//an event callback is also set
			if(eventCallback != null)
				//send the event
				eventCallback.onEvent(ScanEvent.eDeviceLost,address);

		// As on disconnect, only the version listener is detached.
		SellafenBallDevice ball = bluetooth.getBall(address);
		if(ball != null)
			ball.removeVersionListener(this);

	}//public onDeviceGone(String)

	/**
	 * This sends the data to all registered listeners
	 * @param id ID to send update to
	 * @param version Data to update
	 */
	public synchronized void notifyFirmwareVersion(String id, Version version)
	{
		for(VersionListener l : (List<VersionListener>)dataListeners)
			l.onFirmwareVersion(id,version);
	}//public synchronized void notifyFirmwareVersion(String id, Version version)

	/**
	 * This resets all balls and unbinds the bluetooth service<br>
	 * You should stop all visible activities before you call this
	 */
	public void release()
	{
		if(initialized)
		{
			//remove the selected ball or we will reconnect
			selectedBall = null;

			// resetAll only starts a thread. The quiet disconnects can run after the service is
			// unbound and initialized is false. The restart flag it sets remains set after
			// release.
			resetAll();
			bluetooth.unbindService();
			stopwatch.elapsedSinceMark();
			initialized = false;
		}//if(initialized)
	}//public void release()

	/**
	 * This sets the current name on the selected device
	 * @param newName Name to set
	 */
	public void setSelectedName(String newName)
	{
		// The name is stored for the ball's address and is what getSelectedName returns. The
		// address, which selectBall matches and getSelectedAddress returns, stays the same.
		if(selectedBall != null)
			selectedBall.setName(newName);
	}//public void setSelectedName(String newName)

	/**
	 * This sends the data to all registered listeners
	 * @param id ID to send update to
	 * @param version Device changed
	 */
	public synchronized void notifySoftwareVersion(String id, Version version)
	{
		for(VersionListener l : (List<VersionListener>)dataListeners)
			l.onSoftwareVersion(id,version);
	}

	/**
	 * This allows the GUI to query the devices
	 * @return The devices
	 */
	public List getBalls()
	{
		// This returns the connected addresses from the Bluetooth client.
		return(bluetooth.getConnectedAddresses());
	}//public List getBalls()

	/**
	 * This selects the connected ball with the given address<br>
	 * The selection is cleared if the address is null and kept if no ball matches
	 * @param address The device to select
	 */
	public void selectBall(String address)
	{
		// The first ball whose address matches wins. With no match, the previous selection is kept.
		// Null clears the selection.
		if(address != null)
		{
			for(SellafenBallDevice ball : bluetooth.getConnectedBalls())
			{
				if(address.equals(ball.getAddress()))
				{
					selectedBall = ball;
					break;
				}//if(address.equals(ball.getAddress()))
			}//for(SellafenBallDevice ball : bluetooth.getConnectedBalls())
		}//if(address != null)
		else
			selectedBall = null;
	}//public void selectBall(String address)

	/**
	 * This allows the GUI to query the devices
	 * @return The disconnected device addresses
	 */
	public List<String> getDisconnectedBalls()
	{
		// This returns the disconnected addresses.
		return(bluetooth.getDisconnectedAddresses());
	}//public List getDisconnectedBalls()

	/**
	 * This connects a device asynchronously<br>
	 * @param address Address to connect
	 */
	public void connectBall(String address)
	{
		ConnectTask task = new ConnectTask(this,address);
		new Thread(task).start();
	}//public void connectBall(String address)

	/**
	 * This returns the number of balls we are currently connected to
	 */
	public int getBallCount()
	{
		// This counts connected balls.
		return(bluetooth.countConnected());
	}//public int getBallCount()

	/**
	 * This disconnects a device
	 * @param address Address to disconnect
	 */
	public void disconnectBall(String address)
	{
		// Scanning stops synchronously, and the disconnect happens later on the worker thread.
		bluetooth.stopScan();
		DisconnectTask task = new DisconnectTask(this, address);
		new Thread(task).start();
	}//public void disconnectBall(String address)

	/**
	 * This returns the number of balls in the list
	 */
	public int getDisconnectedCount()
	{
		// This counts disconnected balls.
		return(bluetooth.countDisconnected());
	}//public int getDisconnectedCount()

	/**
	 * This returns true if the selected ball or all connected balls show the given effect
	 * @param effect effect to check
	 */
	public boolean hasEffect(String effect)
	{
		// With no selection and no connected balls, the loop never runs, so the result is true.
		boolean res = true;

		//No selected = check if we have matches
		if(selectedBall == null)
		{
			for(SellafenBallDevice ball : bluetooth.getConnectedBalls())
			{
				//searched effect is not shown -.-
				if(!ball.hasEffect(effect))
				{
					res = false;
					break;
				}
			}//for(SellafenBallDevice ball : bluetooth.getConnectedBalls())
		}//if(selectedBall == null)
		//Just return the selectde state
		else
			res = selectedBall.hasEffect(effect);

		return(res);
	}//public boolean hasEffect(String effect)

	/**
	 * This disconnects the selected ball or all connected balls
	 */
	public void disconnectAll()
	{
		// Scanning stops before the worker starts. The restart flag is set only if no ball is
		// selected when the worker runs.
		bluetooth.stopScan();
		DisconnectAllTask task = new DisconnectAllTask(this);
		new Thread(task).start();
	}//public void disconnectAll()

	/**
	 * This quietly disconnects all connected balls and restarts bluetooth on the next connection state error
	 */
	public void resetAll()
	{
		bluetooth.stopScan();
		// The flag is set before the disconnects start, so a connection state error caused by them
		// triggers the adapter restart.
		restartingBluetooth = true;
		ResetAllTask task = new ResetAllTask(this);
		new Thread(task).start();
	}//public void resetAll()

	/**
	 * This gets the selected colors from the ball
	 * @return Color information
	 */
	public int[] getSelectedColors()
	{
		// Index 0 holds the current color and index 1 the target color. Both are black when
		// nothing is selected.
		int res[] = new int[2];

		if(selectedBall != null)
		{
			res[0] = selectedBall.getColor();
			res[1] = selectedBall.getTargetColor();
		}//if(selectedBall != null)
		else
		{
			res[0] = Color.BLACK;
			res[1] = Color.BLACK;
		}//if(selectedBall != null)

		return (res);
	}//public int[] getSelectedColors()

	/**
	 * This gets the battery status info
	 * @return Battery status information
	 */
	public BatteryLevel getSelectedBatteryLevel()
	{
		// This is null when no ball is selected.
		BatteryLevel res = null;

		if(selectedBall != null)
		{
			res = selectedBall.getBatteryState();
		}//if(selectedBall != null)

		return(res);
	}//public BatteryLevel getSelectedBatteryLevel()

	/**
	 * This returns the name of the selected device
	 * @return The selected name or null if there is no selected ball object
	 */
	public String getSelectedName()
	{
		String res = null;

		if(selectedBall != null)
			res = selectedBall.getDisplayName();

		return(res);
	}//public String getSelectedName()

	/**
	 * This returns the address of the selected device
	 * @return The selected address or null if there is no selected ball object<br>
	 */
	public String getSelectedAddress()
	{
		String res = null;

		if(selectedBall != null)
			res = selectedBall.getAddress();

		return(res);
	}//public String getSelectedAddress()

	/**
	 * This disconnects and removes the selected ball or all connected balls
	 */
	public void removeSelected()
	{
		// The selection is cleared once its ball is removed.
		if(selectedBall != null)
		{
			selectedBall.disconnect();
			bluetooth.removeBall(selectedBall.getAddress());
			selectedBall = null;
		}//if(selectedBall != null)
		else
			for(SellafenBallDevice ball : bluetooth.getConnectedBalls())
			{
				ball.disconnect();
				bluetooth.removeBall(ball.getAddress());
			}//for(SellafenBallDevice ball : bluetooth.getConnectedBalls())
	}//public void removeSelected()

	/**
	 * This restarts and removes the selected ball or all connected balls
	 */
	public void restartSelected()
	{
		// The selection is cleared here as well.
		if(selectedBall != null)
		{
			selectedBall.restartBall();
			bluetooth.removeBall(selectedBall.getAddress());
			selectedBall = null;
		}//if(selectedBall != null)
		else
			for(SellafenBallDevice ball : bluetooth.getConnectedBalls())
			{
				ball.restartBall();
				bluetooth.removeBall(ball.getAddress());
			}//for(SellafenBallDevice ball : bluetooth.getConnectedBalls())
	}//public void restartSelected()

	/**
	 * This returns a string array with support information features.
	 * @return The features or null if there is no device selected
	 */
	public String[] getSelectedDeviceInfo()
	{
		String[] res = null;

		if(selectedBall != null)
			res = selectedBall.getDeviceInfo();

		return(res);
	}//public String[] getSelectedDeviceInfo()

	/**
	 * This re-reads the device info of the selected ball only. Nothing happens without a
	 * selection.
	 */
	public void readSelectedDeviceInfo()
	{
		if(selectedBall != null)
			selectedBall.readDeviceInfo();
	}//public void readSelectedDeviceInfo()

	/**
	 * This starts sensing on the selected ball or on all connected balls
	 */
	public void startSensing()
	{
		// Every connected ball is used only when nothing is selected.
		if(selectedBall != null)
		{
			selectedBall.startSensing();
		}//if(selectedBall != null)
		else
			for(SellafenBallDevice ball : bluetooth.getConnectedBalls())
			{
				ball.startSensing();
			}//for(SellafenBallDevice ball : bluetooth.getConnectedBalls())
	}//public void startSensing()

	/**
	 * This stops sensing on the selected ball or on all connected balls
	 */
	public void stopSensing()
	{
		// Every connected ball is used only when nothing is selected.
		if(selectedBall != null)
		{
			selectedBall.stopSensing();
		}//if(selectedBall != null)
		else
			for(SellafenBallDevice ball : bluetooth.getConnectedBalls())
			{
				ball.stopSensing();
			}//for(SellafenBallDevice ball : bluetooth.getConnectedBalls())
	}//public void stopSensing()
}//public class BallManager implements ConnectionListener,NotifyListener,DeviceListener,DiscoveryListener,DeviceStateListener,VersionListener
