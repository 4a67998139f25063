package at.norvario.ble;

import android.content.Context;

import at.norvario.ble.task.TaskPoolManager;
import at.norvario.ble.task.TaskPriority;

///////////////////////////////////////////////////////////////////////////////
/**
 * 
 * @brief	creates and registers the handler of a device (runnable)
 * 
 * 
 */
class RegisterDeviceRunnable
implements Runnable
{
	/** An instance holding a reference to the service to dispatch events to. */
	final BleDeviceManagerService service;
	
	
	/** Address to be connected */
	private String address;
	
	
	/** Context to access the Bluetooth-Hardware. */
	private Context context;

	
	
	public RegisterDeviceRunnable(BleDeviceManagerService service, String address, Context context)
	{
		this.service = service;
		
		this.address = address;
		this.context = context;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run()
	{
		// create() returns Object. The factory must return a GattDeviceHandler, or the cast throws
		// ClassCastException on this thread.
		GattDeviceHandler device = (GattDeviceHandler) this.service.deviceFactory.create();
		device.initialize(this.address, this.context, this.service.gattManager);
			
		// The handler is initialized before it is put into devices, so scan callbacks that look it
		// up find it ready.
		this.service.devices.put(address, device);
			
		// One task pool per device address.
		TaskPoolManager.getInstance().addPool(this.address, TaskPriority.eAverage, 500);
	}

}
