/*
 * Singleton front end to the BLE device manager service. init stores the context, bindService
 * starts and binds the service, and BleServiceConnection then fills in service and balls. The add
 * methods fill the listener lists, and BleEventReceiver reads them once startReceiving has
 * registered it for the actions in ACTION_FILTER. Before the service is bound, or after it
 * disconnects, the service-guarded calls do nothing, ball getters return null and counts return
 * zero. The connected and disconnected views split the balls map by each ball's active flag.
 */
package at.sellafen.jugglingapp.ble;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;

import at.norvario.ble.BleDeviceManagerService;
import at.sellafen.jugglingapp.ball.SellafenBallDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BleServiceClient {
	static final String LOG_TAG = BleServiceClient.class.getSimpleName();
	/**
	 * Raw list of service UUIDs, handed to the service each time it connects.
	 */
	static final List SERVICE_UUIDS = new ServiceUuidList();

	/**
	 * Created eagerly when the class loads; the private constructor keeps it the only instance.
	 */
	private static BleServiceClient INSTANCE = new BleServiceClient();
	/**
	 * Filled by the static block at the end of the class and used each time the receiver is
	 * registered.
	 */
	private static final IntentFilter ACTION_FILTER = new IntentFilter();
	
	private Context context;
	/**
	 * Set only by init; bindService and unbindService do nothing until then.
	 */
	private boolean initialized = false;
	/**
	 * One connection object is reused, so unbindService passes the same instance that bindService
	 * bound.
	 */
	private final ServiceConnection serviceConnection = new BleServiceConnection(this);
	private String[] addressFilter;
    /**
     * Iterated by BleEventReceiver on every broadcast. The plain ArrayLists must not gain or lose
     * listeners during a callback, or the iterator throws ConcurrentModificationException. Upload
     * threads add and remove connection listeners at any time, so that list is copy-on-write.
     */
    List discoveryListeners = new ArrayList<>();
    List deviceListeners = new ArrayList<>();
    List connectionListeners = new CopyOnWriteArrayList<>();
    List serviceListeners = new ArrayList<>();
    List notifyListeners = new ArrayList<>();
	private final BroadcastReceiver receiver = new BleEventReceiver(this);

    /**
     * Set from service.getDevices() on connect and on new-device broadcasts, and reset to null
     * when the service disconnects; keys are addresses and values are balls.
     */
    ConcurrentHashMap balls;
	BleDeviceManagerService service;
	
	private BleServiceClient() {
		//restricted
	}
	
	public static BleServiceClient getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Must run before bindService and registerReceiver, which depend on the stored context.
	 */
	public void init(final Context context, final String[] addressFilter) {
		this.context = context;
		this.addressFilter = addressFilter;
		initialized = true;
	}


	public void addConnectionListener(final ConnectionListener listener) {
		// The contains check keeps duplicates out, so a listener added twice is still called once
		// per event.
		if (connectionListeners != null && !connectionListeners.contains(listener)) {
			connectionListeners.add(listener);
		}
	}

	public void addNotifyListener(final NotifyListener listener) {
		if (notifyListeners != null && !notifyListeners.contains(listener)) {
			notifyListeners.add(listener);
		}
	}

	public void addDeviceListener(final DeviceListener listener) {
		if (deviceListeners != null && !deviceListeners.contains(listener)) {
			deviceListeners.add(listener);
		}
	}
	
	public void addDiscoveryListener(final DiscoveryListener listener) {
		if (discoveryListeners != null && !discoveryListeners.contains(listener)) {
			discoveryListeners.add(listener);
		}
	}

	/**
	 * Discovery is stopped before connecting; with no bound service the call is ignored.
	 */
	public void connect(final String address) {
		if (service != null) {
			stopScan();
			service.connectDevice(address);
		}
	}

    public void restartBluetooth(final boolean useSafeMode) {
        service.restartBluetooth(useSafeMode);
    }

	public SellafenBallDevice getBall(final String address) {
		if (service!=null){
			return (SellafenBallDevice) service.getDevice(address);
		}else{
			return null;
		}

	}

	public void bindService() {
		if (initialized) {
			if (context !=null) {	
			    context.startService(new Intent(context, BleDeviceManagerService.class));
			    // startService comes before bindService so the service is started and not only
			    // bound, and it keeps running after unbindService; BIND_AUTO_CREATE creates it if
			    // needed, and BleServiceConnection receives the result.
			    context.bindService(new Intent(context, BleDeviceManagerService.class), this.serviceConnection,
					    Context.BIND_AUTO_CREATE);
			}
		}
	}

	public void removeConnectionListener(final ConnectionListener listener) {
		if (connectionListeners != null) {
			// Removing a listener during a broadcast does not disturb an iteration already in
			// progress, because that iteration works on a snapshot of the copy-on-write list.
			connectionListeners.remove(listener);
		}
	}
	
	public void unbindService() {
		if (initialized) {
			if (context!=null){
			    context.unbindService(serviceConnection);
			}
		}
	}

	public void removeBall(final String btAddress) {
		balls.remove(btAddress);
	}
	
	public void registerReceiver() {
	    // From Android 13 (API 33) on, the receiver is registered as not exported, so only
	    // broadcasts from within the app reach it.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
	        context.registerReceiver(receiver, ACTION_FILTER, Context.RECEIVER_NOT_EXPORTED);
	    } else {
	        context.registerReceiver(receiver, ACTION_FILTER);
	    }
	}
	
	public void unregisterReceiver() {
	    context.unregisterReceiver(receiver);
	}
	
	public void startReceiving() {
		// Same as registerReceiver; init must have set the context first.
		registerReceiver();
	}
	
	public void stopReceiving() {
		unregisterReceiver();
	}
	
	public void startScan() {
		if (service!=null){
		    service.startDiscovery();
		}
	}
	
	public void stopScan() {
		if (service!=null){
		    service.stopDiscovery();
		}
	}

	public ArrayList<String> getDisconnectedAddresses() {
		if (balls == null) {
			return null;
		}
		final ArrayList<String> disconnectedAddresses = new ArrayList<>();
		// A ConcurrentHashMap entry set is weakly consistent, so iterating while the service
		// changes the map does not throw. Balls whose active flag is false, such as those marked
		// inactive on disconnect, count as disconnected.
		for (final Map.Entry<String, SellafenBallDevice> e : (Set<Map.Entry<String, SellafenBallDevice>>) balls.entrySet()) {
			final SellafenBallDevice ball = e.getValue();
			if (ball != null && !ball.isActive()) {
				disconnectedAddresses.add(e.getKey());
			}
		}
		return disconnectedAddresses;
	}
	
	public ArrayList<String> getConnectedAddresses() {
		if (balls == null) {
			return null;
		}
		final ArrayList<String> connectedAddresses = new ArrayList<>();
		for (final Map.Entry<String, SellafenBallDevice> e : (Set<Map.Entry<String, SellafenBallDevice>>) balls.entrySet()) {
			final SellafenBallDevice ball = e.getValue();
			if (ball != null && ball.isActive()) {
				connectedAddresses.add(e.getKey());
			}
		}
		return connectedAddresses;
	}
	
	/**
	 * Builds a new list on each call, and returns null rather than an empty list while balls is
	 * unset.
	 */
	public ArrayList<SellafenBallDevice> getConnectedBalls() {
		if (balls == null) {
			return null;
		}

		final ArrayList<SellafenBallDevice> connectedBalls = new ArrayList<>();
		for (final Map.Entry<String, SellafenBallDevice> e : (Set<Map.Entry<String, SellafenBallDevice>>) balls.entrySet()) {
			final SellafenBallDevice ball = e.getValue();
			if (ball != null && ball.isActive()) {
				connectedBalls.add(ball);
			}
		}
		return connectedBalls;
	}
    
    /**
     * Returns 0 rather than null when balls is unset, unlike the getters. Example: a map with two
     * active balls and one inactive ball gives 1 here and 2 from countConnected.
     */
    public int countDisconnected() {
		int disconnectedBalls = 0;
		
		if (balls != null) {
			for (final Map.Entry<String, SellafenBallDevice> e : (Set<Map.Entry<String, SellafenBallDevice>>) balls.entrySet()) {
				final SellafenBallDevice ball = e.getValue();
				
				if (ball != null && !ball.isActive()) {
					disconnectedBalls++;
				}
			}
		}
		
		return disconnectedBalls;
	}
	
	public int countConnected() {
		int connectedBalls = 0;
		if (balls != null) {
			for (final Map.Entry<String, SellafenBallDevice> e : (Set<Map.Entry<String, SellafenBallDevice>>) balls.entrySet()) {
				final SellafenBallDevice ball = e.getValue();
				
				if (ball != null && ball.isActive()) {
					connectedBalls++;
				}
			}
		}
		return connectedBalls;
	}

	static {
		// Each string must match the action the receiver compares against; an action missing here
		// never reaches BleEventReceiver.
		ACTION_FILTER.addAction("at.norvario.ble.BleDeviceManagerService.DEVICE_DISCOVERY_ENABLED");
		ACTION_FILTER.addAction("at.norvario.ble.BleDeviceManagerService.DEVICE_DISCOVERY_DISABLED");
	    ACTION_FILTER.addAction("at.norvario.ble.BleDeviceManagerService.DEVICE_DISCOVERED");
	    ACTION_FILTER.addAction("at.norvario.ble.BleDeviceManagerService.DEVICE_GONE");
	    ACTION_FILTER.addAction("at.norvario.ble.BleDeviceManagerService.DEVICE_CONNECTED");
	    ACTION_FILTER.addAction("at.norvario.ble.BleDeviceManagerService.DEVICE_DISCONNECTED");
		ACTION_FILTER.addAction("at.norvario.ble.BleDeviceManagerService.CHARACTERISTIC_READ");
		ACTION_FILTER.addAction("at.norvario.ble.BleDeviceManagerService.CHARACTERISTIC_NOTIFY");
		ACTION_FILTER.addAction("at.norvario.ble.BleDeviceManagerService.DESCRIPTOR_READ");
		ACTION_FILTER.addAction("at.norvario.ble.BleDeviceManagerService.CONNECTION_STATE_ERROR");
		ACTION_FILTER.addAction("at.norvario.ble.BleDeviceManagerService.INPROPER_SLOT_RELEASE");
		ACTION_FILTER.addAction("at.norvario.ble.BleDeviceManagerService.ERROR_BT_CALLBACK");
	}

}
