package at.norvario.ble;

import android.bluetooth.BluetoothGattService;

// receives GATT, connection and error events forwarded by the GattManager.
public interface GattEventListener {
	// deliver successful GATT operations
	void onGattEvent(CallbackType pType, String pBtAddress, BluetoothGattService pGattService, String pCharacteristicUuid, String pDescriptorUuid);

	// deliver connection status updates
	void onConnectionEvent(ConnectAction pType, String pBtAddress);

	// deliver an improper slot release of a device
	void onSlotReleaseError(String pAddress, int pStatusCode);

	// deliver a connection state error
	void onConnectionError(String pBtAddress, int pStatusCode, int pNewState);

	// deliver bluetooth interface error code for a generic GATT callback operation
	void onBtCallbackError(String pBtAddress, int pStatusCode);
}
