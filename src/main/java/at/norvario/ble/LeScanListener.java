package at.norvario.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import at.norvario.log.Log;

import java.util.List;
import java.util.UUID;

///////////////////////////////////////////////////////////////////////////////
/**
 * 
 * @brief	LE Scan listener from within the service
 * 
 * 
 */
class LeScanListener
implements BluetoothAdapter.LeScanCallback
{
	/** An instance holding a reference to the service to dispatch events to. */
	private final BleDeviceManagerService service;
	
	
	LeScanListener(BleDeviceManagerService service)
	{
		this.service = service;
	}
	
	/* (non-Javadoc)
	 * @see android.bluetooth.BluetoothAdapter.LeScanCallback#onLeScan(android.bluetooth.BluetoothDevice, int, byte[])
	 */
	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord)
	{
		// Without an address or advertising data there is nothing to match.
		if (device == null || scanRecord == null)
			return;
		
		String address = device.getAddress();
		
		// Every sighting is reported to the timer, whether the device is known or new.
		this.service.discoveryTimer.touch(address);
		
		boolean	known = this.service.devices.containsKey(address);
		if (known)
		{
			GattDeviceHandler handler = this.service.devices.get(address);
			
			// An active handler is left alone. An inactive one still refreshes its list entry and
			// is marked not new.
			if (!handler.isActive())
			{
				if (handler.isAutoConnect())
				{
					// found a listed device: stop discovery and connect to the device
					this.service.stopDiscovery();
					
					this.service.connectDevice(address);
				}
				
				this.service.broadcastDeviceDiscovered(address, false);
			}
		}
		else	// new device
		{
			boolean allowed = true;
			
			// parse scanRecord for supported services. This can be more than one!
			List<UUID> parsedUuids = GattDeviceHandler.parseUuids(scanRecord);
			
			if (this.service.serviceList != null)
			{
				allowed = true;

				// A device is allowed only if it advertises every UUID in serviceList, so an empty
				// list allows all devices.
				for(UUID uuid : this.service.serviceList)
				{
					if (!parsedUuids.contains(uuid))
					{
						allowed = false;
						break;
					}
				}
			}				
			else
			{
				Log.warn(BleDeviceManagerService.TAG, "No service restriction found. Adding all available devices.");
				allowed = true;
			}
			
			if (allowed)
			{
				if (this.service.deviceFactory == null)
				{
					Log.error(BleDeviceManagerService.TAG, "Factory is null. Setting a factory is mandatory for right behaviour of the service. No devices can/will be added.");
				}
				else
				{
					// create and register the device handler before the device is reported as discovered
					new RegisterDeviceRunnable(this.service, address, this.service.getApplicationContext()).run();
				}
				
				// Runs even when no factory is set, so the device is listed without a handler.
				this.service.broadcastDeviceDiscovered(address, true);
			}
		}
	}

}
