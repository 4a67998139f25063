package at.norvario.ble;

import android.os.Binder;

/** 
 * @brief The service binder is used to obtain the service object
 * 
 * 
 */
public class ServiceBinder 
extends 
	Binder
{
	/** An instance holding a reference to the service. */
	final BleDeviceManagerService service;
	
	/**
	 * Default constructor.
	 * 
	 * @param service A reference to the service.
	 */
	public ServiceBinder(BleDeviceManagerService service) 
	{
		super();
        this.service = service;
    }

    /**
     * Returns the service object itself, so callers in the same process call it directly.
     */
    public BleDeviceManagerService getService() 
    {
        return service;
    }
}
