package at.norvario.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.util.Pair;

import at.norvario.log.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** 
* @brief This class manages connections to bluetooth devices.
*        It is a singleton which has to be created once via initialize().
* 
* 
*/

public class BleConnectionManager {	
	
	/**
	 * Reference to the singleton
	 */
	private static BleConnectionManager instance = null;
	
	/**
	 * Reference to the <code>BluetoothAdapter</code>
	 */
	static BluetoothAdapter bluetoothAdapter;
	
	/** Logging tag for this class */
	final static String logTag = BleConnectionManager.class.getSimpleName();
	
	/** Application context reference */
	static Context context;
	
	/**
	 * Reference to the <code>BluetoothManager</code>
	 */
	private static BluetoothManager bluetoothManager;
	
	/**
	 *  lock service operation for each device while connecting or disconnecting
	 */
	final static Object lock = new Object();
	
	/**
	 * Currently active devices
	 */
	final Map<String, DeviceConnection> devices =
						Collections.synchronizedMap(new HashMap<String, DeviceConnection>());
	
	/** List of all listeners */
	private List<BleConnectionListener> listeners = new ArrayList<BleConnectionListener>();
	
	/** Counter of mounted slots. */
	static int slotsInUse = 0;
	
	/**
	 * Constructor initializes states
	 */
	private BleConnectionManager(BluetoothManager bm, Context c){				
		// These are static, and the runnables read bluetoothAdapter and context through the class,
		// so they only work after initialize().
		bluetoothManager = bm;
		bluetoothAdapter = bluetoothManager.getAdapter();
		context = c;
	}

	
	/**
	 * Method for retrieving instance of singleton
	 * @return the BleConnectionManager instance
	 */
	public static BleConnectionManager getInstance(){
		// Null until initialize() has been called.
		return instance;
	}
	
	
	/**
	 * Method for setting and retrieving instance of singleton.
	 * Needs to be called on startup with <code>BluetoothManager</code>
	 * and <code>Context</code>
	 * 
	 * @param bm The main BLE aggregator.
	 * @param ctx The context to access the BLE hardware. 
	 */
	public static BleConnectionManager initialize(BluetoothManager bm, Context ctx){
		// Later calls return the first instance and ignore their arguments.
		if(instance == null)
			instance = new BleConnectionManager(bm, ctx);
		return instance;
	}
	
	/**
	 * Distributes result dependend of the given types between all listeners
	 */
	final void dispatchEvent(ResultCode result, CallbackType callbackType, 
								String address, BluetoothGattService service, String characteristic,
								String descriptor, String data){
		// Listeners are kept in a plain list, so a callback that adds or removes a listener during
		// this loop throws ConcurrentModificationException.
		for(BleConnectionListener listener : listeners)
		{
			listener.onDeviceEvent(result, callbackType, address, service, characteristic, descriptor, data);
		}
	}
	
	/** Notifies all listeners about connection state changes */	
	void notifyConnectionUpdate(ResultCode result, ConnectAction connectionStatus, String address, String message){
		// The state lookup only feeds the log line.
		Log.info(logTag, "!!!!! callUpdateConnection(" + result + ", " + connectionStatus + "): device " + address + " is " + getDeviceStateByAddress(address) + ".");
		for(BleConnectionListener l : listeners)
			l.onConnectionUpdate(result, connectionStatus, address, message);
	}
	
	/** Notifies all listeners about a slot released outside the callback */
	final void notifySlotError(ResultCode result, String address){
		for(BleConnectionListener l : listeners)
			l.onSlotError(result, address, slotsInUse);
	}
		
	/** Notifies all listeners about a failed GATT callback */
	final void notifyCallbackError(ResultCode result, String address, int status){
		for(BleConnectionListener l : listeners)
			l.onCallbackError(result, address, status);
	}
	
	/**
	 * Notifies all listeners about a connection that ended in an error state
	 */
	void notifyConnectError(final ResultCode result, final String address,
							final int status, final int newState){
		for(BleConnectionListener l : listeners)
			l.onConnectError(result, address, status, newState);
	}
	
	
	/**
	 * Schedules a connection to the provided device address on the main thread.
	 * 
	 * @param address The BLE address of the device in string format.
	 * 
	 * @return always true
	 */
	private boolean scheduleConnect(String address){
		// The connect runs later on the main thread, so true only means it was queued.
		Handler mainHandler = new Handler(context.getMainLooper());
		mainHandler.post(new ConnectDeviceRunnable(this, address));
		return true;
	}
	
	
	/**
	 * Schedules the disconnect of a device on the main thread.
	 * 
	 * @param address the address of the device to disconnect (as string)
	 */
	private void scheduleDisconnect(String address){
		Handler mainHandler = new Handler(context.getMainLooper());	
		DeviceConnection connection = devices.get(address);
		if(connection == null)
			Log.error(logTag, "!!!!! no such device found in the list -> disconnect impossible");
		else{
			// The pending action is set before posting, so it is visible before the disconnect
			// runs.
			connection.setState(PendingAction.eDisconnect);
			mainHandler.post(new DisconnectDeviceRunnable(this, connection, address));
		}
	}
	
	
	/**
	 * Connects to the provided device address and returns the resulting ConnectionState.
     * 
	 * @param address the device address as string
	 * 
	 * @return a Pair with the information if the call was a success 
	 * (not the final connection success) and the information about the
	 *  current state of the device.
	 */
	public Pair<Boolean, ConnectionState> connectDevice(String address){	
		// lock is also held by the connect and disconnect runnables on the main thread, so a
		// request never overlaps a queued connect or disconnect while it runs.
		synchronized(lock){
			if(address != null){
				DeviceConnection connection = devices.get(address);
				// Marked pending even when the switch below returns without scheduling anything.
				if(connection != null) 
					connection.setState(PendingAction.eConnect);

				boolean result;
				// The state comes from the system's GATT connection state, not from PendingAction.
				ConnectionState stateByIndicator = getDeviceStateByAddress(address);
				
				switch(stateByIndicator){
					case eConnected:
						notifyConnectionUpdate(ResultCode.eOK, ConnectAction.eConnect, 
								address, logTag + ": Device " + address + " already connected.");
						Log.error(logTag, "connectDevice(): device "+address+" already connected.");
						return new Pair<Boolean, ConnectionState>(true, ConnectionState.eConnected);
					case eConnecting:			
						Log.error(logTag, "connectDevice(): device "+address+" is currently connecting.");
						return new Pair<Boolean, ConnectionState>(true, ConnectionState.eConnecting);
					case eDisconnecting:
						Log.error(logTag, "connectDevice(): device "+address+" is currently disconnecting.");
						return new Pair<Boolean, ConnectionState>(false, ConnectionState.eDisconnecting);
					case eDisconnected:
						result = scheduleConnect(address);
						return new Pair<Boolean, ConnectionState>(result, ConnectionState.eDisconnected);
					// An address not yet stored in devices also reads as eUnknown, so a first
					// connect goes through this branch.
					case eUnknown:
						Log.error(logTag, "!!!!! connectDevice(): device "+address+" in unknown state.");
						result = scheduleConnect(address);
						return new Pair<Boolean, ConnectionState>(result, ConnectionState.eUnknown);
					}
				}
			}
		// Reached with a null address, and also by any ConnectionState value the switch has no
		// case for.
		Log.error(logTag, "connectDevice(): Address is null.");
		return new Pair<Boolean, ConnectionState>(false, ConnectionState.eUnknown);
	}
	
	
	
	/**
	 * Returns the current <code>ConnectionState</code> of the 
	 * transmitted device.
	 * 
	 * @param device the device the status is interested in.
	 * 
	 * @return the ConnectionState indicator
	 */
	public ConnectionState getDeviceState ( BluetoothDevice device )
	{
		ConnectionState stateByIndicator;
		if((device != null) && (bluetoothManager != null))
		{
			// Asks the system for the GATT profile state of this device.
			int connectionState = bluetoothManager.getConnectionState(device, BluetoothProfile.GATT);
            switch (connectionState) 
            {
                case BluetoothProfile.STATE_CONNECTED:
                    stateByIndicator = ConnectionState.eConnected;
                    break;
                case BluetoothProfile.STATE_CONNECTING:
                    stateByIndicator = ConnectionState.eConnecting;
                    break;
                case BluetoothProfile.STATE_DISCONNECTED:
                	stateByIndicator = ConnectionState.eDisconnected;	
                    break;
                case BluetoothProfile.STATE_DISCONNECTING:
                	stateByIndicator = ConnectionState.eDisconnecting;	
                	break;
                default:
                	Log.error(logTag, "getDeviceState(): Unknown device state: " + connectionState); 
                	stateByIndicator = ConnectionState.eUnknown;
                	break;
            }
		}
		else{
			Log.error(logTag, "getDeviceState(): Device is null.");
			stateByIndicator = ConnectionState.eUnknown;
		}
		return stateByIndicator;
	}
	
	/**
	 * Add a listener to get informed about state changes.
	 * 
	 * @param listener An instance of a {@link BleConnectionListener}-based object.
	 */
	public void addListener(BleConnectionListener listener)
	{
		// Null and duplicate listeners are ignored.
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}
	
	
	/**
	 * Has to be executed to disconnect a device.
	 * 
	 * @param address the address of the device to disconnect (as string)
	 * 
	 * @return a Pair with the indicator about if the call was a success: e.g the
	 *  device was in an expected Connectionstate: connected for disconnect to work
	 *  and the current State of the Connection
	 */	
	public Pair<Boolean, ConnectionState> disconnectDevice(String address){
		synchronized(lock){
			if(address != null){
				DeviceConnection connection = devices.get(address);
				if(connection != null) 
					connection.setState(PendingAction.eDisconnect);
				ConnectionState stateByIndicator = getDeviceStateByAddress(address);
				
				switch(stateByIndicator){ 
		        	case eConnected:
		        		// Connections that are still in progress are also disconnected through the
		        		// main thread.
		        		scheduleDisconnect(address);
		        		return new Pair<Boolean, ConnectionState>(true, ConnectionState.eConnected);
		        	case eConnecting:			        	
		        		Log.info(logTag, "disconnectDevice(): device "+address+" is currently connecting. Connecting will be aborted."); 
		        		scheduleDisconnect(address);
		        		return new Pair<Boolean, ConnectionState>(true, ConnectionState.eConnecting);
		        	case eDisconnecting: // Nothing to do. Second call don't do anything.
		        		Log.error(logTag, "disconnectDevice(): device "+address+" is currently disconnecting."); 
		        		return new Pair<Boolean, ConnectionState>(true, ConnectionState.eDisconnecting);  
		        	case eDisconnected: 
		        		Log.error(logTag, "disconnectDevice(): device "+address+" already disconnected."); 
		        		notifyConnectionUpdate(ResultCode.eOK, ConnectAction.eDisconnect, 
		        				address, "Device " + address + " already disconnected.");
		        		return new Pair<Boolean, ConnectionState>(true, ConnectionState.eDisconnected);
		        	// Nothing is scheduled for an address missing from devices.
		        	case eUnknown:
		        		Log.error(logTag, "!!!!! disconnectDevice(): device "+address+" not saved."); 
				        return new Pair<Boolean, ConnectionState>(false, ConnectionState.eUnknown);
				}		
			}
		}
		Log.error(logTag, "disconnectDevice(): Address is null."); 	
		return new Pair<Boolean, ConnectionState>(false, ConnectionState.eUnknown);
	}
	
	
	
	
	/**
	 * Has to be executed to disconnect all devices.
	 */
	public void disconnectAll(){
		Handler mainHandler = new Handler(context.getMainLooper());
		// Posted, so it runs after any connect or disconnect already queued on the main thread.
		mainHandler.post(new DisconnectAllRunnable(this));
	}
		
	
	/**
	 *  Remove a listener to no longer be informed about state changes.
	 *  
	 * @param listener reference to a <code>BleConnectionListener</code> object
	 */
	public void removeListener(BleConnectionListener listener)
	{
		// Removing a listener that was never added does nothing.
		listeners.remove(listener);
	}
	
	
	/**
	 * Returns the current <code>ConnectionState</code> of the 
	 * transmitted device. 
	 * 
	 * @param address as string
	 * 
	 * @return current state of the device
	 */
	public ConnectionState getDeviceStateByAddress ( String address ){
		ConnectionState stateByIndicator = ConnectionState.eUnknown;
		if(address != null){
			BluetoothDevice device = null;
			Collection<DeviceConnection> deviceCollection = devices.values();
			
			// A synchronized map's values view must be iterated while holding the map's monitor.
			synchronized(devices){
				for (Iterator<DeviceConnection> it = deviceCollection.iterator(); it.hasNext();){
					DeviceConnection connection = it.next();
					// Stored connections always have a gatt, because ConnectDeviceRunnable only
					// puts non-null ones.
					BluetoothGatt gatt = connection.getGatt();
					final BluetoothDevice devFromSet = gatt.getDevice();    	
					// Matched by the device's own address rather than by the map key.
					if(devFromSet.getAddress().equals(address)){
						device = devFromSet;
						break;
					}
				}
			}
			if(device != null)
				stateByIndicator = getDeviceState(device);
			else{
				stateByIndicator = ConnectionState.eUnknown;
				Log.error(logTag, "getDeviceState(): device "+ address +" not saved."); 
			}
		}
		else{
			stateByIndicator = ConnectionState.eUnknown;
			Log.error(logTag, "getDeviceState(): Address is null."); 
		}
		return stateByIndicator;
	}
	
	/**
	 *  Returns the gatt object for a device address
	 */
	public BluetoothGatt getGatt(String address){
		DeviceConnection connection = devices.get(address);
		// Null for an address that is not stored.
		return (connection != null) ? connection.getGatt() : null;
	}
}
