package at.norvario.ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.IBinder;

import at.norvario.ble.cache.ExpiringCache;
import at.norvario.ble.cache.ExpiryListener;
import at.norvario.ble.task.PoolMode;
import at.norvario.ble.task.TaskPoolManager;
import at.norvario.ble.task.TaskPriority;
import at.norvario.log.Log;
import at.sellafen.jugglingapp.db.JugglingDatabase;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Offers device discovery, connection handling as well as GATT operations on devices. Discovered devices, connection
 * changes and GATT results get advertised via broadcast.
 */

public class BleDeviceManagerService extends Service implements ExpiryListener, GattEventListener {
	static final String TAG = BleDeviceManagerService.class.getSimpleName();

	/**
	 * Broadcast actions. Every broadcast that carries an address puts it under the bt_address
	 * extra key.
	 */
	private static final String DEVICE_DISCOVERED =
			"at.norvario.ble.BleDeviceManagerService.DEVICE_DISCOVERED";
	private static final String DEVICE_DISCOVERY_ENABLED =
			"at.norvario.ble.BleDeviceManagerService.DEVICE_DISCOVERY_ENABLED";
	private static final String DEVICE_DISCOVERY_DISABLED =
			"at.norvario.ble.BleDeviceManagerService.DEVICE_DISCOVERY_DISABLED";
	private static final String DEVICE_CONNECTED =
			"at.norvario.ble.BleDeviceManagerService.DEVICE_CONNECTED";
	private static final String DEVICE_DISCONNECTED =
			"at.norvario.ble.BleDeviceManagerService.DEVICE_DISCONNECTED";
	private static final String DEVICE_GONE =
			"at.norvario.ble.BleDeviceManagerService.DEVICE_GONE";

	public static final String CHARACTERISTIC_READ =
			"at.norvario.ble.BleDeviceManagerService.CHARACTERISTIC_READ";
	private static final String CHARACTERISTIC_NOTIFY =
			"at.norvario.ble.BleDeviceManagerService.CHARACTERISTIC_NOTIFY";
	private static final String DESCRIPTOR_READ =
			"at.norvario.ble.BleDeviceManagerService.DESCRIPTOR_READ";
	private static final String INPROPER_SLOT_RELEASE =
			"at.norvario.ble.BleDeviceManagerService.INPROPER_SLOT_RELEASE";
	private static final String CONNECTION_STATE_ERROR =
			"at.norvario.ble.BleDeviceManagerService.CONNECTION_STATE_ERROR";
	private static final String ERROR_BT_CALLBACK =
			"at.norvario.ble.BleDeviceManagerService.ERROR_BT_CALLBACK";

	private final IBinder binder = new ServiceBinder(this);
	/**
	 * A devices gets removed after it was discovered, if a re-discovery was not lively.
	 */
	ExpiringCache discoveryTimer;
	ConcurrentHashMap<String, GattDeviceHandler> devices;
	/**
	 * the services of interest.
	 */
	List<UUID> serviceList;
	/**
	 * the device factory.
	 */
	DeviceFactory deviceFactory;
	/**
	 * will be set once the service was initialized successfully.
	 */
	private boolean initialized;
	private BluetoothAdapter bluetoothAdapter;
	/**
	 * handles the connections and GATT operations of the devices.
	 */
	GattManager gattManager;
	/**
	 * handed to each device once it is connected.
	 */
	private boolean autoConnect;

	private boolean scanning;

	/**
	 * callback will be called for each device which is found during a scan.
	 */
	private final BluetoothAdapter.LeScanCallback leScanCallback = new LeScanListener(this);

	/**
	 * default service constructor.
	 */
	public BleDeviceManagerService() {
		this.initialized = false;
		// Devices not rediscovered in time are dropped and reported through onExpired as
		// DEVICE_GONE.
		this.discoveryTimer = new ExpiringCache(10, this);
		this.autoConnect = false;
		this.devices = new ConcurrentHashMap<String, GattDeviceHandler>();
		this.serviceList = null;
		this.deviceFactory = null;
		this.scanning = false;
	}

	/**
	 * hands the GATT services of a device to its handler, or triggers a service discovery if none are known yet.
	 */
	private void syncServices(GattDeviceHandler pDevice, boolean pErrorOnTimeout) {
		// Null when there is no GATT object for this device yet.
		List<BluetoothGattService> gattServices = gattManager.getSupportedServices(pDevice.getAddress());

		if (gattServices != null) {
			// Services are handed over only while the handler reports not connected. Otherwise
			// nothing happens.
			if (pDevice.isConnected() == false) {
				pDevice.setConnected(true);

				// Loops through available GATT Services of the device and hands over their characteristics and descriptors.
				for (BluetoothGattService gattService : gattServices) {
					List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
					if (gattCharacteristics != null) {
						for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
							pDevice.handleCharacteristic(gattCharacteristic);
							List<BluetoothGattDescriptor> gattDescriptors = gattCharacteristic.getDescriptors();
							if (gattDescriptors != null) {
								for (BluetoothGattDescriptor bluetoothGattDescriptor : gattDescriptors) {
									pDevice.handleDescriptor(bluetoothGattDescriptor);
								}
							}
						}
					}
					// the service is handled after its characteristics
					pDevice.handleService(gattService);
				}
			}
		} else if (!pErrorOnTimeout) {
			gattManager.discoverServices(pDevice.getAddress());
		}
	}

	/**
	 * delivers the device's bt-address as string
	 **/
	private void broadcastAddress(final String action, final String pAddress) {
		Log.debug(TAG, "broadcastUpdate(" + action + ", BT address = " + pAddress + ")");
		Intent intent = new Intent(action);
		intent.putExtra("at.norvario.ble.intent.extra.bt_address", pAddress);
		sendBroadcast(intent);
	}

	/** delivers the device's bt-address and an extra int value **/
	private void broadcastAddressSlots(final String action, final String pAddress, int pSlot) {
		Log.debug(TAG, "broadcastUpdate(" + action + ", BT address = " + pAddress + ")");
		Intent intent = new Intent(action);
		intent.putExtra("at.norvario.ble.intent.extra.bt_address", pAddress);
		intent.putExtra("at.norvario.ble.intent.extra.slots", pSlot);
		sendBroadcast(intent);
	}

	/**
	 * delivers the device's bt-address and an extra string value (used to deliver characteristic readings)
	 **/
	private void broadcastAddressType(final String action, final String pAddress, final String pValue) {
		Log.debug(TAG, "broadcastUpdate(" + action + ", BT address = " + pAddress + ")");
		Intent intent = new Intent(action);
		intent.putExtra("at.norvario.ble.intent.extra.bt_address", pAddress);
		intent.putExtra("at.norvario.ble.intent.extra.type", pValue);
		sendBroadcast(intent);
	}

	// delivers the device's bt-address and whether the device is new
	void broadcastDeviceDiscovered(final String pAddress, boolean added) {
		Log.debug(TAG, "broadcastUpdate(" + DEVICE_DISCOVERED + ")");
		Intent intent = new Intent(DEVICE_DISCOVERED);
		intent.putExtra("at.norvario.ble.intent.extra.bt_address", pAddress);
		intent.putExtra("at.norvario.ble.intent.extra.new_device", added);
		sendBroadcast(intent);
	}

	/**
	 * Safe mode adds the serial pool and resumes it. Otherwise it adds high-priority
	 * connect and disconnect pools and resumes all but the serial pool.
	 */
	private void applyConnectionMode(boolean pUseSafeMode) {
		if (pUseSafeMode) {
			TaskPoolManager.getInstance().setMode(PoolMode.eSerial);
			TaskPoolManager.getInstance().addPool(TaskPoolManager.SERIAL_POOL_NAME, TaskPriority.eAverage, 500);
			TaskPoolManager.getInstance().resumePool(TaskPoolManager.SERIAL_POOL_NAME);
		} else {
			TaskPoolManager.getInstance().setMode(PoolMode.eSerialParallel);
			TaskPoolManager.getInstance().addPool(GattManager.CONNECT_POOL, TaskPriority.eHigh, 5000);
			TaskPoolManager.getInstance().addPool(GattManager.DISCONNECT_POOL, TaskPriority.eHigh, 500, true);
			TaskPoolManager.getInstance().resumeAllExcept(TaskPoolManager.SERIAL_POOL_NAME);
		}
	}

	// initializes the Bluetooth adapter and the GATT manager
	private synchronized boolean initBluetooth() {

		BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
		if (bluetoothManager == null) {
			Log.error(TAG, "Unable to initialize BluetoothManager.");
			return false;
		}

		this.bluetoothAdapter = bluetoothManager.getAdapter();
		if (this.bluetoothAdapter == null) {
			Log.error(TAG, "Unable to obtain a BluetoothAdapter.");
			return false;
		}

		// Previously known devices are dropped on every initialization.
		this.devices.clear();
		// Boolean.parseBoolean yields true only for "true" in any letter case. A missing (null) or
		// other setting selects the connect/disconnect pools.
		applyConnectionMode(Boolean.parseBoolean(JugglingDatabase.getInstance().getSetting("safeModeEnabled")));

		this.gattManager = GattManager.getInstance();
		gattManager.initialize(bluetoothManager, getApplicationContext());
		gattManager.addListener(this);

		// Set last, so a failed step leaves the service uninitialized.
		this.initialized = true;
		return true;
	}

	/** stops the discovery, disconnects all devices and closes the GATT manager. */
	private synchronized void shutdown() {
		// stopDiscovery also pauses the expiry timer and broadcasts DEVICE_DISCOVERY_DISABLED.
		if (scanning) {
			stopDiscovery();
		}
		// This only enqueues disconnect tasks. gattManager.close() then stops all pools and
		// disconnects the peers directly.
		disconnectAll();
		gattManager.close();
		discoveryTimer.stop();

		this.initialized = false;
	}

	private void broadcastAction(final String action) {
		Log.debug(TAG, "broadcastUpdate(" + action + ")");
		Intent intent = new Intent(action);
		sendBroadcast(intent);
	}

	// disconnects all known devices
	private synchronized void disconnectAll() {
		// ConcurrentHashMap iteration does not throw if the map changes during the loop.
		for (Map.Entry<String, GattDeviceHandler> pair : devices.entrySet()) {
			disconnectDevice(pair.getKey());
		}
	}

	/**
	 * Blocks the calling thread. It waits 100 ms after disabling, then polls every 500 ms and
	 * returns only once the adapter reports enabled.
	 */
	private void resetAdapter() throws InterruptedException {
		bluetoothAdapter.disable();
		Thread.sleep(100);
		bluetoothAdapter.enable();
		while (!bluetoothAdapter.isEnabled()) {
			Thread.sleep(500);
		}
	}

	/** @return the map of known ble devices. **/
	public ConcurrentHashMap<String, GattDeviceHandler> getDevices() {
		return devices;
	}

	/** sets the device factory **/
	public void setDeviceFactory(DeviceFactory pDeviceFactory) {
		this.deviceFactory = pDeviceFactory;
	}

	// propagates GATT events of known devices as broadcasts
	@Override
	public void onGattEvent(CallbackType pCallbackType, String pAddress, BluetoothGattService pService, String pCharacteristicUuid,
			String pDescriptorUuid) {
		// Events for addresses not in devices are dropped, but the characteristic value is still
		// read first.
		GattDeviceHandler device = getDevice(pAddress);
		byte[] rawBuffer = null;
		if (pCharacteristicUuid != null) {
			// Precondition: with a characteristic UUID, pService must be non-null and hold that
			// characteristic. The UUID string must be well-formed, or UUID.fromString throws.
			rawBuffer = pService.getCharacteristic(UUID.fromString(pCharacteristicUuid)).getValue();
		}
		if (device != null) {
			switch (pCallbackType) {
			case eServicesDiscovered:
				if (gattManager.isConnected(pAddress)) {
					// true means that if services are still unknown, no new discovery is enqueued
					// from inside this callback.
					syncServices(device, true);
					// DEVICE_CONNECTED is sent only after services are discovered and while the
					// link is still up, not on the raw connect event.
					broadcastAddress(DEVICE_CONNECTED, pAddress);
				}
				break;
			case eDescriptorRead:
				broadcastAddress(DESCRIPTOR_READ, pAddress);
				break;
			case eCharacteristicRead:
				broadcastAddressType(CHARACTERISTIC_READ, pAddress, device.formatRaw(pCharacteristicUuid, rawBuffer));
				break;
			case eCharacteristicChanged:
				broadcastAddressType(CHARACTERISTIC_NOTIFY, pAddress, device.formatValue(pCharacteristicUuid, rawBuffer));
			// The changed-characteristic case falls through into these cases, which do nothing.
			case eCharacteristicWrite:
			case eDescriptorWrite:
			case eReadRemoteRssi:
			default:
				break;
			}
		}
	}

	// handles connect/disconnect events
	@Override
	public void onConnectionEvent(ConnectAction pAction, String pAddress) {
		GattDeviceHandler device = getDevice(pAddress);
		if (device != null) {
			switch (pAction) {
			case eConnect:
				device.setActive(true);
				device.setAutoConnect(autoConnect);
				break;
			case eDisconnect:
				device.setActive(false);
				device.setConnected(false);
				broadcastAddress(DEVICE_DISCONNECTED, pAddress);
			// The disconnect case falls through to here, which does nothing.
			default:
				break;
			}
		}
	}

	/** notification that the timeout timer prunes a timed out ble device from the list **/
	@Override
	public void onExpired(String pAddress) {
		Intent intent = new Intent(DEVICE_GONE);
		intent.putExtra("at.norvario.ble.intent.extra.bt_address", pAddress);
		sendBroadcast(intent);
	}

	@Override
	public void onSlotReleaseError(String pMac, int pErrorCode) {
		// The error code travels in the slots extra.
		broadcastAddressSlots(INPROPER_SLOT_RELEASE, pMac, pErrorCode);
	}

	@Override
	public void onConnectionError(String pMac, int pError, int pNewState) {
		// Only the address is broadcast; the status and new state are not.
		broadcastAddress(CONNECTION_STATE_ERROR, pMac);
	}

	/** sets the list of services of interest. **/
	public void setServiceList(List<UUID> pServiceList) {
		this.serviceList = pServiceList;
	}

	/** sets the flag handed to each device once it is connected **/
	public void setAutoConnect(boolean pAutoConnect) {
		this.autoConnect = pAutoConnect;
	}

	/** starts the BLE device discovery **/
	@SuppressWarnings("deprecation")
	public synchronized void startDiscovery() {
		// scanning
		if ((bluetoothAdapter != null) && (scanning == false)) {
			bluetoothAdapter.startLeScan(leScanCallback);
			scanning = true;
		}
		// timer

		discoveryTimer.resume();
		// Sent even if the adapter is null or a scan was already running; the timer is resumed in
		// both cases too.
		broadcastAction(DEVICE_DISCOVERY_ENABLED);
	}

	/** delivers the device's address and its add status **/
	@Override
	public void onAdded(String pAddress) {
		broadcastDeviceDiscovered(pAddress, true);
	}

	/** delivers non-conform error codes from the device's GATT interface **/
	@Override
	public void onBtCallbackError(String pAddress, int pStatusCode) {
		// Status 8 is never broadcast. Every other status is sent in the slots extra.
		if (pStatusCode != 8) {
			broadcastAddressSlots(ERROR_BT_CALLBACK, pAddress, pStatusCode);
		}
	}

	/**
	 * All pools are paused and cleared before the adapter is cycled, and the pools for
	 * pUseSafeMode are added again afterwards. On interruption the mode is not reapplied and the
	 * thread's interrupt flag stays cleared.
	 */
	public void restartBluetooth(boolean pUseSafeMode) {
		try {
			TaskPoolManager.getInstance().pauseAll();
			TaskPoolManager.getInstance().clearAll();

			resetAdapter();
			applyConnectionMode(pUseSafeMode);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/** retrieves a device proxy for a given peripheral address **/
	public GattDeviceHandler getDevice(String pAddress) {
		// Null for an address that is not in devices.
		return devices.get(pAddress);
	}

	/** stop an lively BLE device discovery **/
	@SuppressWarnings("deprecation")
	public synchronized void stopDiscovery() {
		// stop scanning for devices
		if ((bluetoothAdapter != null) && (scanning == true)) {
			bluetoothAdapter.stopLeScan(leScanCallback);
			scanning = false;
		}
		// stop timer
		discoveryTimer.pause();
		// Sent even when no scan was running.
		broadcastAction(DEVICE_DISCOVERY_DISABLED);
	}

	/** initiate a device connection for a given peripheral address **/
	public synchronized void connectDevice(String pAddress) {
		// Precondition: onStartCommand has initialized Bluetooth, since gattManager stays null
		// until then.
		gattManager.connect(pAddress);
	}

	/** initiate a device disconnection for a given peripheral address **/
	public synchronized void disconnectDevice(String pAddress) {
		gattManager.disconnect(pAddress);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	// cleans up the allocated BT resources
	@Override
	public void onDestroy() {
		super.onDestroy();
		shutdown();
	}

	// initializes Bluetooth on the first start; stops the service if that fails
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Initialization runs once. Later starts only return START_STICKY.
		if (!initialized) {
			if (!initBluetooth()) {
				stopSelf();
				// START_NOT_STICKY keeps the system from recreating a service whose Bluetooth
				// setup failed.
				return START_NOT_STICKY;
			}
		}
		return START_STICKY;
	}

	// stops the discovery once the service is unbound
	@Override
	public boolean onUnbind(Intent intent) {
		// Discovery stops on unbind, while connections stay as they are.
		stopDiscovery();
		return super.onUnbind(intent);
	}
}
