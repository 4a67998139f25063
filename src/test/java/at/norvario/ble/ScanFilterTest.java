/*
 * Feeds two advertising records to LeScanListener, one with and one without the vendor service
 * UUID. It checks that BleDeviceManagerService adopts only the device that advertises the vendor
 * service, although both advertise the battery service from the service list.
 */
package at.norvario.ble;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import at.sellafen.jugglingapp.ball.SellafenBallDevice;
import at.sellafen.jugglingapp.ble.BleUuids;
import at.sellafen.jugglingapp.db.JugglingDatabase;

@RunWith(RobolectricTestRunner.class)
public class ScanFilterTest {
    /** Flags and the battery service as a 16-bit UUID, then the vendor service as a 128-bit one if given. */
    private static byte[] advertising(boolean vendor) {
        // AD structures as length, type, data: flags (length 2, type 0x01, value 0x06), then the
        // complete 16-bit UUID list (length 3, type 0x03) holding the battery service 0x180F,
        // little-endian. The remaining bytes of the 62 stay zero, and a zero length ends the
        // record.
        ByteBuffer record = ByteBuffer.allocate(62).order(ByteOrder.LITTLE_ENDIAN)
                .put(new byte[]{2, 0x01, 0x06, 3, 0x03}).putShort((short) 0x180F);
        if (vendor) {
            // Length 17 is the type byte plus 16 UUID bytes. Type 0x07 is the complete 128-bit
            // UUID list, sent little-endian, so the least significant half goes first.
            record.put(new byte[]{17, 0x07}).putLong(BleUuids.VENDOR_SERVICE_UUID.getLeastSignificantBits())
                    .putLong(BleUuids.VENDOR_SERVICE_UUID.getMostSignificantBits());
        }
        return record.array();
    }

    @Test
    public void aDeviceWithoutTheVendorServiceIsIgnored() {
        JugglingDatabase.getInstance().open(RuntimeEnvironment.getApplication());
        BleDeviceManagerService service = Robolectric.buildService(BleDeviceManagerService.class).create().get();
        // The battery UUID is in the list too, so the first device's record matches a listed UUID
        // and is still ignored.
        service.setServiceList(Arrays.asList(BleUuids.BATTERY_SERVICE_UUID, BleUuids.VENDOR_SERVICE_UUID));
        service.setDeviceFactory(SellafenBallDevice::new);
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();

        LeScanListener scan = new LeScanListener(service);
        scan.onLeScan(adapter.getRemoteDevice("5E:11:AF:00:00:01"), -60, advertising(false));
        scan.onLeScan(adapter.getRemoteDevice("5E:11:AF:00:00:02"), -60, advertising(true));

        assertEquals(Collections.singleton("5E:11:AF:00:00:02"), service.getDevices().keySet());
        // Stops the service's discovery timer so it does not keep running after the test.
        service.discoveryTimer.stop();
    }
}
