/*
 * Passes broadcasts from BleDeviceManagerService on to the listener lists held by
 * BleServiceClient. It picks the branch by comparing the intent action string and passes along the
 * device address extra, plus a type or count extra for some actions. Connecting and disconnecting
 * also change state: a connect saves the ball in JugglingDatabase or else turns auto-connect on,
 * and a disconnect restarts scanning and marks the ball inactive. Discovering a new device
 * refreshes the client's balls map from the service. The receiver keeps no state of its own; all
 * state lives in the BleServiceClient it is given, and that client registers this receiver with
 * its action filter.
 */
package at.sellafen.jugglingapp.ble;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import at.norvario.log.Log;
import at.sellafen.jugglingapp.db.JugglingDatabase;
import at.sellafen.jugglingapp.ball.SellafenBallDevice;

import java.util.ListIterator;

class BleEventReceiver extends BroadcastReceiver
{
	final BleServiceClient manager;

	BleEventReceiver(final BleServiceClient manager) {
		this.manager = manager;
	}

	@Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // Read before the action is checked, so every branch gets it; Intent.getStringExtra
        // returns null when the extra is absent.
        final String btAddress = intent.getStringExtra("at.norvario.ble.intent.extra.bt_address");
        // enabled
        if ("at.norvario.ble.BleDeviceManagerService.DEVICE_DISCOVERY_ENABLED".equals(action)) {
			// Each list is walked in the order listeners were added, and each listener is called
			// on the thread that delivers the broadcast, which is the main thread for a
			// context-registered receiver with no handler.
			if (manager.discoveryListeners != null) {
				for (final ListIterator<DiscoveryListener> i = manager.discoveryListeners.listIterator(); i.hasNext();) {
					i.next().onDiscoveryEnabled();
				}
			}
        }
        else if ("at.norvario.ble.BleDeviceManagerService.DEVICE_DISCOVERY_DISABLED".equals(action)) {
			if (manager.discoveryListeners != null) {
				for (final ListIterator<DiscoveryListener> i = manager.discoveryListeners.listIterator(); i.hasNext();) {
					i.next().onDiscoveryDisabled();
				}
			}
        }
        else if ("at.norvario.ble.BleDeviceManagerService.DEVICE_CONNECTED".equals(action)) {

			// save ball
			if (manager.connectionListeners != null) {
				for (final ListIterator<ConnectionListener> i = manager.connectionListeners.listIterator(); i
						.hasNext(); ) {
					// Listeners learn of the connection before the database save below runs.
					i.next().onDeviceConnected(btAddress);
				}
			}
			// Needs a bound service, because getBall returns null otherwise. A false result,
			// meaning not saved or already stored, switches auto-connect on for the existing device.
			if (!JugglingDatabase.getInstance().saveBallSettings(btAddress, manager.getBall(btAddress).getDisplayName(), true)) {
				at.norvario.log.Log.warn(BleServiceClient.LOG_TAG, "Unable to save ball or ball already in database.");

				// Runs only when saveBallSettings returns false; the cast relies on the service
				// having built its devices through BallSupplier.
				SellafenBallDevice device = (SellafenBallDevice) manager.service.getDevice(btAddress);
				device.setAutoConnect(true);
			}else {
				at.norvario.log.Log.info(BleServiceClient.LOG_TAG, "Ball added to database.");
			}
        }
        else if ("at.norvario.ble.BleDeviceManagerService.DEVICE_DISCONNECTED".equals(action)) {
			if (manager.connectionListeners != null) {
				for (final ListIterator<ConnectionListener> i = manager.connectionListeners.listIterator(); i.hasNext();) {
					i.next().onDeviceDisconnected(btAddress);
				}
				// Discovery restarts after each disconnect, once all connection listeners have
				// run; the call sits inside the null check, so it needs the list to exist.
				manager.startScan();
	    		// update ball's settings
				SellafenBallDevice ball = (SellafenBallDevice) manager.service.getDevice(btAddress);
	    		// The service may no longer know the address, so the lookup can be null, and then
	    		// nothing is updated.
	    		if (ball != null) {
	    			// Marked inactive so the connected getters and counters leave it out.
	    			// Auto-connect is cleared in the database only when the device is not
	    			// set to auto-connect.
	    			ball.setActive(false);
					if(!ball.isAutoConnect()) {
						if (!JugglingDatabase.getInstance().updateAutoConnect(btAddress, false)) {
							// A failed update is only logged; the ball stays inactive either way.
							Log.error(BleServiceClient.LOG_TAG, "Unable to update ball auto connect for device " + btAddress + ".");
						}
					}

				}
        	}
        }
        else if ("at.norvario.ble.BleDeviceManagerService.SERVICES_DISCOVERED".equals(action)) {
			if (manager.serviceListeners != null) {
				for (final ListIterator<ServiceListener> i = manager.serviceListeners.listIterator(); i.hasNext();) {
					i.next().onServicesDiscovered(btAddress);
				}
			}
        }
        else if ("at.norvario.ble.BleDeviceManagerService.DEVICE_GONE".equals(action)) {
			if (manager.deviceListeners != null) {
	        	for (final ListIterator<DeviceListener> i = manager.deviceListeners.listIterator(); i.hasNext();) {
					i.next().onDeviceGone(btAddress);
				}
			}
        }
        else if ("at.norvario.ble.BleDeviceManagerService.CHARACTERISTIC_READ".equals(action)) {
        	// The type extra is passed on unchanged, and is null when absent.
        	final String type = intent.getStringExtra("at.norvario.ble.intent.extra.type");
			if (manager.serviceListeners != null) {
	        	for (final ListIterator<ServiceListener> i = manager.serviceListeners.listIterator(); i.hasNext();) {
					i.next().onCharacteristicRead(btAddress, type);
				}
			}
        }
        else if ("at.norvario.ble.BleDeviceManagerService.CHARACTERISTIC_NOTIFY".equals(action)) {
			final String type = intent.getStringExtra("at.norvario.ble.intent.extra.type");
			if (manager.notifyListeners != null) {
	        	for (final ListIterator<NotifyListener> i = manager.notifyListeners.listIterator(); i.hasNext();) {
					i.next().onNotify(btAddress, type);
				}
			}
        }
        else if ("at.norvario.ble.BleDeviceManagerService.DEVICE_DISCOVERED".equals(action)) {
			// A missing flag defaults to true, so such a broadcast is treated as a new device.
			if (intent.getBooleanExtra("at.norvario.ble.intent.extra.new_device", true)) {
				if (manager.service!=null){
					// With no bound service, the previous balls map stays in place and listeners
					// are still notified.
					manager.balls = manager.service.getDevices();
				}
				for (final ListIterator<DeviceListener> i = manager.deviceListeners.listIterator(); i.hasNext();) {
					i.next().onDeviceDiscovered(btAddress);
				}
			}
        }
        else if ("at.norvario.ble.BleDeviceManagerService.CONNECTION_STATE_ERROR".equals(action)) {
			for (final ListIterator<ConnectionListener> i = manager.connectionListeners.listIterator(); i.hasNext();) {
				i.next().onConnectionStateError(btAddress);
			}
        }
		else if ("at.norvario.ble.BleDeviceManagerService.INPROPER_SLOT_RELEASE".equals(action)) {
			// The slot count defaults to 0 when the extra is missing.
			final int slots = intent.getIntExtra("at.norvario.ble.intent.extra.slots", 0);
			for (final ListIterator<ConnectionListener> i = manager.connectionListeners.listIterator(); i.hasNext();) {
				i.next().onSlotsReleased(btAddress, slots);
			}
		}
		else if ("at.norvario.ble.BleDeviceManagerService.ERROR_BT_CALLBACK".equals(action)) {
			final int error = intent.getIntExtra("at.norvario.ble.intent.extra.slots", 0);
			for (final ListIterator<ConnectionListener> i = manager.connectionListeners.listIterator(); i.hasNext();) {
				i.next().onCallbackError(btAddress, error);
			}
		}
		else{
			// Any action without a branch is only logged, and no listener is called.
			Log.warn(BleServiceClient.LOG_TAG, "Action " + action + " not found.");
		}
    }

}
