package at.norvario.ble;

/*******************************************************************************
 * Definition of a callback interface to create objects derived from
 * <code>GattDeviceHandler</code> class. The objects are used to provide a
 * proxy object for each handled peripheral device.
 *******************************************************************************/
public interface DeviceFactory
{
	/**
	 * This method has to return the requested <code>GattDeviceHandler</code> object.
	 * @return an object
	 */
	public Object create();

}
