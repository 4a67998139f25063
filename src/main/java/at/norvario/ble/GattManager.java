package at.norvario.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import at.norvario.ble.task.TaskPoolManager;
import at.norvario.ble.task.ops.ConnectAndDiscoverTask;
import at.norvario.ble.task.ops.DisconnectTask;
import at.norvario.ble.task.ops.DiscoverServicesTask;
import at.norvario.ble.task.ops.EnableNotificationTask;
import at.norvario.ble.task.ops.ReadCharacteristicTask;
import at.norvario.ble.task.ops.WriteCharacteristicTask;
import at.norvario.log.Log;

import java.util.ArrayList;
import java.util.List;

// manages the Bluetooth GATT interface: queues the BT operations as tasks and forwards the results to the registered listeners.
public class GattManager implements BleConnectionListener {
	private static final String TAG = GattManager.class.getSimpleName();

	public final static String CONNECT_POOL = TAG + "_CONNECT_POOL";
	public final static String DISCONNECT_POOL = TAG + "_DISCONNECT_POOL";
	public final static String CLEANUP_POOL = TAG + "_CLEANUP_POOL";

	/**
	 * Guards connect and disconnect on top of the instance monitor those methods already hold.
	 */
	private final static Object LOCK = new Object();

	private final static GattManager INSTANCE;

	static {
		// Created once when the class loads. All callers share this instance and its listeners.
		INSTANCE = new GattManager();
	}

	// task pools the BT operations are queued in
	private TaskPoolManager requestQueue;
	// can interact with the BT peer to perform BT operations
	private BleConnectionManager connector;
	// prevent following actions to be carried out before the class has been set-up correctly
	private boolean initialized;
	// registered event listeners
	private List<GattEventListener> listeners;
	/**
	 * Addresses whose connect was reported OK and not yet disconnected. Used to ignore repeated
	 * connect reports.
	 */
	private List<String> connectedAddresses;

	// hidden singleton constructor
	private GattManager() {
		this.requestQueue = TaskPoolManager.getInstance();
		// will be set to initialized as soon as the service's GATT gets initialized
		this.initialized = false;
		this.listeners = new ArrayList<GattEventListener>();
		this.connectedAddresses = new ArrayList<String>();
	}

	// singleton getter
	public static GattManager getInstance() {
		return INSTANCE;
	}

	private void notifyListeners(CallbackType pCallback, String pAddress, BluetoothGattService pGattService, String pCharacteristicUuid,
			String pDescriptorUuid) {
		for (GattEventListener listener : listeners) {
			listener.onGattEvent(pCallback, pAddress, pGattService, pCharacteristicUuid, pDescriptorUuid);
		}
	}

	// broadcast updated device driver specific mac to all listeners
	private void notifyConnection(ConnectAction pAction, String pMac) {
		for (GattEventListener listener : listeners) {
			listener.onConnectionEvent(pAction, pMac);
		}
	}

	// forwards a slot release error to all listeners
	private void notifySlotError(String pMac, int pStatus) {
		for (GattEventListener listener : listeners) {
			listener.onSlotReleaseError(pMac, pStatus);
		}
	}

	// broadcast a bluetooth non-conform status code to all listeners
	private void notifyConnectError(String pAddress, int pStatus, int pNewState) {
		for (GattEventListener listener : listeners) {
			listener.onConnectionError(pAddress, pStatus, pNewState);
		}
	}

	// reports a task result to the request queue; on an error with a lost connection the pool is cleared and a disconnect is
	// notified.
	private void reportTaskResult(String pMac, boolean pIsError, String pMessage) {
		// The first argument names the pool the finished task came from: CONNECT_POOL,
		// DISCONNECT_POOL, or the peer address for per-device tasks.
		requestQueue.onTaskResult(pMac, pIsError, pMessage);

		// An error after the link dropped discards the device's queued tasks and reports a
		// disconnect to listeners.
		if (pIsError && !isConnected(pMac)) {
			requestQueue.clearPool(pMac);
			notifyConnection(ConnectAction.eDisconnect, pMac);
		}
	}

	// forwards a generic BT callback error to all listeners
	private void notifyCallbackError(String pMac, int pStatus) {
		for (GattEventListener listener : listeners) {
			listener.onBtCallbackError(pMac, pStatus);
		}
	}

	// registers a listener for GATT and connection events; a listener is added only once.
	public void addListener(GattEventListener pListener) {
		// Duplicates are found with equals, so registering twice still delivers each event once.
		if (!listeners.contains(pListener)) {
			listeners.add(pListener);
		}
	}

	// deliver and handle Bluetooth callbacks from the underlying driver: redirects events to the registered listeners and
	// reports the task results.
	@Override
	public void onDeviceEvent(ResultCode pResultCode, CallbackType pCallback, String pAddress, BluetoothGattService pGattService, String pCharacteristicUuid,
			String pDescriptorUuid, String pMessage) {
		// Listeners hear of a success before the queue is told the task finished.
		if (pResultCode == ResultCode.eOK) {
			notifyListeners(pCallback, pAddress, pGattService, pCharacteristicUuid, pDescriptorUuid);
			switch (pCallback) {
			case eServicesDiscovered:
				// The connect-and-discover task and the discovery of discoverServices both sit in
				// CONNECT_POOL, so their result is reported there, not under the address.
				reportTaskResult(GattManager.CONNECT_POOL, false, pMessage);
				Log.info(TAG, "Services discovered.");
				break;
			case eCharacteristicRead:
			case eCharacteristicWrite:
			case eCharacteristicChanged:
			case eDescriptorRead:
			case eDescriptorWrite:
			case eReadRemoteRssi:
				// Read, write and notification tasks are enqueued under the peer address, so their
				// results go to that pool.
				reportTaskResult(pAddress, false, pMessage);
				break;
			default:
				break;
			}
		} else {
			// A failed discovery is also reported to CONNECT_POOL, where discovery tasks wait. Any
			// failed callback is reported as an error on the address pool.
			if (pCallback == CallbackType.eServicesDiscovered)
				requestQueue.onTaskResult(GattManager.CONNECT_POOL, true, pMessage);
			reportTaskResult(pAddress, true, pMessage);
		}
	}

	// delivers successful and failed connects
	@Override
	public void onConnectionUpdate(ResultCode pResultCode, ConnectAction pAction, String pAddress, String pMessage) {
		if (pResultCode == ResultCode.eOK) {
			// Listeners are notified even for a repeated connect.
			notifyConnection(pAction, pAddress);
			switch (pAction) {
			case eConnect:
				// A second connect for the same address reports no task result to CONNECT_POOL.
				if (!connectedAddresses.contains(pAddress)) {
					connectedAddresses.add(pAddress);
					reportTaskResult(GattManager.CONNECT_POOL, false, pMessage);
					Log.info(TAG, pMessage);
				} else {
					Log.info(TAG, pMessage + ": tried to connect second time.");
				}
				break;
			case eDisconnect:
				// Removing an address that is not listed changes nothing. The disconnect result is
				// still reported.
				connectedAddresses.remove(pAddress);
				reportTaskResult(GattManager.DISCONNECT_POOL, false, pMessage);
				Log.info(TAG, pMessage);
				break;
			default:
				break;
			}
		} else {
			// The failed connect or disconnect task waits in its own pool, so it is told there too.
			requestQueue.onTaskResult(pAction == ConnectAction.eConnect ? GattManager.CONNECT_POOL : GattManager.DISCONNECT_POOL, true, pMessage);
			reportTaskResult(pAddress, true, pMessage);
		}
	}

	@Override
	public void onSlotError(ResultCode pResultCode, String pBtAddress, int pReturnStatus) {
		// Only eError is forwarded; other result codes are dropped.
		if (pResultCode == ResultCode.eError) {
			notifySlotError(pBtAddress, pReturnStatus);
		}
	}

	@Override
	public void onConnectError(ResultCode pResultCode, String pBtAddress, int pReturnStatus, int pNewStatus) {
		if (pResultCode == ResultCode.eError) {
			notifyConnectError(pBtAddress, pReturnStatus, pNewStatus);
		}
	}

	// enqueues a read of the given characteristic for the device.
	public void readCharacteristic(String pAddress, BluetoothGattCharacteristic pCharacteristic, String pEvent) {
		// A null address is logged and dropped, and nothing is enqueued.
		if (pAddress == null) {
			Log.warn(TAG, "readCharacteristic() without BT peer address.");
			return;
		}
		ReadCharacteristicTask task = new ReadCharacteristicTask(pAddress, pCharacteristic);
		requestQueue.enqueue(pAddress, task);
	}

	// enqueues a task enabling or disabling the notification of the given characteristic.
	public void setCharacteristicNotification(String pAddress, BluetoothGattCharacteristic pCharacteristic, String pCcUUID, boolean pEnabled,
			String pEvent) {
		if (pAddress == null) {
			Log.warn(TAG, "setCharacteristicNotification() without BT peer address.");
			return;
		}
		EnableNotificationTask task = null;
		try {
			task = new EnableNotificationTask(pAddress, pCharacteristic, pCcUUID, pEnabled);
		} catch (Exception exception) {
			exception.printStackTrace();
			return;
		}
		requestQueue.enqueue(pAddress, task);
	}

	public synchronized boolean initialize(final BluetoothManager pBtManager, final Context pContext) {
		if (pBtManager == null) {
			// On a null manager, initialized stays false, so connect refuses all work.
			return false;
		}

		connector = BleConnectionManager.initialize(pBtManager, pContext);
		// register for the BT callbacks
		connector.addListener(this);
		initialized = true;
		return true;
	}

	// enqueues a connect task for the given peer address.
	public synchronized boolean connect(String pAddress) {
		// no interaction whatsoever must occur before BT is setup!
		synchronized (LOCK) {
			// Connect is refused until initialize has succeeded and again after close.
			if (!initialized) {
				Log.error(TAG, "Service not initialized.");
				return false;
			}
			if (pAddress == null) {
				Log.warn(TAG, "Connect without BT peer address.");
				return false;
			}
			// create and enqueue connect task
			ConnectAndDiscoverTask connectTask = new ConnectAndDiscoverTask(TAG + "_connecting", pAddress);
			// Connects go to the shared CONNECT_POOL, not the device's own pool.
			requestQueue.enqueue(GattManager.CONNECT_POOL, connectTask);

			return true;
		}
	}

	// disconnects all connected BT peers and unregisters from the BT callbacks.
	public synchronized void close() {
		// Stops every pool, then disconnects all peers directly rather than through queued
		// tasks.
		requestQueue.stopAll();
		// Before a successful initialize there is no connector and no peer.
		if (connector != null) {
			connector.removeListener(this);
			connector.disconnectAll();
		}
		// The disconnects arrive after the listener is gone, so no peer stays listed as connected.
		connectedAddresses.clear();

		initialized = false;
	}

	// enqueues a disconnect task for the given peer address.
	public synchronized void disconnect(String pAddress) {
		synchronized (LOCK) {
			// Unlike connect, disconnect does not check initialized, so it can still be queued
			// after close.
			if (pAddress == null) {
				Log.warn(TAG, "Disconnect without BT peer address.");
				return;
			}

			DisconnectTask disconnectTask = new DisconnectTask(pAddress);
			requestQueue.enqueue(DISCONNECT_POOL, disconnectTask);
		}
	}

	// enqueues a write of the given characteristic for the device.
	public void writeCharacteristic(String pAddress, BluetoothGattCharacteristic pCharacteristic, String pEvent) {
		if (pAddress == null) {
			Log.warn(TAG, "writeCharacteristic() without BT peer address.");
			return;
		}
		WriteCharacteristicTask task = new WriteCharacteristicTask(pAddress, pCharacteristic);
		requestQueue.enqueue(pAddress, task);
	}

	// whether the device with the given address is connected.
	public boolean isConnected(String pAddress) {
		if (pAddress == null) {
			Log.warn(TAG, "isConnected without BT peer address.");
			return false;
		}
		// Only eConnected counts. Every other state reads as not connected.
		if (connector.getDeviceStateByAddress(pAddress) != ConnectionState.eConnected) {
			return false;
		}
		return true;
	}

	// enqueues the discovery of the GATT services supported by a BT peer.
	public void discoverServices(String pAddress) {
		if (pAddress == null) {
			Log.warn(TAG, "discoverServices() without BT peer address.");
			return;
		}
		DiscoverServicesTask task = new DiscoverServicesTask(pAddress);
		// Discovery results are reported to CONNECT_POOL, so the task waits there.
		requestQueue.enqueue(GattManager.CONNECT_POOL, task);
	}

	// Retrieves a list of supported GATT services on the connected device.
	public List<BluetoothGattService> getSupportedServices(String pAddress) {
		if (pAddress == null) {
			Log.warn(TAG, "getSupportedGattServices() without BT peer address.");
			return null;
		}
		BluetoothGatt btGatt = connector.getGatt(pAddress);
		// Null for a null address or when the connector has no GATT for the peer. syncServices
		// then enqueues a discovery.
		return btGatt != null ? btGatt.getServices() : null;
	}

	@Override
	public void onCallbackError(ResultCode pResultCode, String pBtAddress, int pReturnStatus) {
		if (pResultCode == ResultCode.eError) {
			notifyCallbackError(pBtAddress, pReturnStatus);
		}
	}
}
