package at.norvario.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/*******************************************************************************
 * Class for handling a specific device. It collects managing and logging methods.
 * If a device slot is requested, an implementation of this class has to be created
 * and provided to the device manager.
 * The device manager will handle the device only by this object. The needed methods
 * are declared here. Implementation is done in the relevant receiver modules.
 *******************************************************************************/
public abstract class GattDeviceHandler
{

	/**
	 * Parses the service UUIDs contained in BLE <code>advertising data</code>.
	 * 
	 * @param data An array with raw BLE data as returned to the connecting client
	 * @return a <code>List</code> containing the UUIDs of available services.
	 */
	public static List parseUuids(byte[] data)
	{
		// Holds UUID objects only.
		List parsedUuids = new ArrayList();
		
		// create a buffer with byte order set to LE to provide byte -> word conversion
		ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		
		// Each advertising structure is a length byte, a type byte, then length-1 data bytes; at
		// least these two header bytes must remain.
		while (buffer.remaining() > 2) 
		{
			int packetLen = buffer.get() & 0xFF; 
			
			// A length of 0 ends the advertising data early. A length past the remaining bytes
			// means the record is cut short, so parsing stops rather than reading beyond it.
			if (packetLen == 0 || packetLen > buffer.remaining())
				break;
			
			int packetType = buffer.get();
			switch (packetType)
			{
				case 2: //UUID16 --Partial
				case 3: //UUID16 --Complete
					// packetLen still counts the type byte: with length 5, two UUIDs are read and
					// 1 is left, so the loop stops.
					while (packetLen >= 2 && buffer.remaining() >= 2) {
	        			// Short values format as unsigned: bytes 0D 18 read little-endian as
	        			// 0x180D and become 0000180d-0000-1000-8000-00805f9b34fb.
						parsedUuids.add(UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", buffer.getShort())));
						packetLen -= 2;
					}
					break;
				case 6: //UUID128 --Partial
				case 7: //UUID128 --Complete
					while (packetLen >= 16 && buffer.remaining() >= 16) {
						// 128-bit UUIDs are sent least significant byte first, so the first
						// little-endian long is the low half.
						long leastSigBits = buffer.getLong();
						long mostSigBits = buffer.getLong();
						parsedUuids.add(new UUID(mostSigBits, leastSigBits));
						packetLen -= 16;
					}
					break;
				default:
					((Buffer) buffer).position(buffer.position() + packetLen - 1);
					break;
			}			
		}		
		
		return parsedUuids;
	}


	
	public abstract void initialize(String address, Context ctx, GattManager gattManager);
	public abstract void handleService(BluetoothGattService service);
	public abstract void handleCharacteristic(BluetoothGattCharacteristic characteristic);
	public abstract void handleDescriptor(BluetoothGattDescriptor descriptor);

	
	public abstract String formatValue(String uuid, byte[] rawValue);
	public abstract String formatRaw(String uuid, byte[] rawValue);

	public abstract String getAddress();

	public abstract void setActive(boolean isActive);
	public abstract boolean isActive();

	public abstract void setConnected(boolean isConnected);
	public abstract boolean isConnected();
	
	public abstract void setAutoConnect(boolean isAutoConnect);
	public abstract boolean isAutoConnect();

}
