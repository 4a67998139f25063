/*
 * Feeds raw characteristic values to SellafenBallDevice.formatValue and checks the DeviceState
 * events it reports through the callback. Motion codes arrive on the ball-event characteristic,
 * and a catch after a throw gets the flight height. Battery percentages map to levels, and the
 * charging status can turn the level to charging. handleDescriptor turns on notifications for the
 * charging status.
 */
package at.sellafen.jugglingapp.ball;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import at.norvario.ble.GattManager;
import at.sellafen.jugglingapp.ble.BleUuids;
import at.sellafen.jugglingapp.db.JugglingDatabase;

@RunWith(RobolectricTestRunner.class)
public class SellafenBallDeviceTest {
    private final SellafenBallDevice ball = new SellafenBallDevice();
    /**
     * Gets every event in the order it is reported, through the callback set in setUp.
     */
    private final List<DeviceState> events = new ArrayList<>();

    @Before
    public void setUp() {
        JugglingDatabase.getInstance().open(RuntimeEnvironment.getApplication());
        ball.initialize("00:11:22:33:44:55", RuntimeEnvironment.getApplication(), GattManager.getInstance());
        ball.setEventCallback(events::add);
    }

    /** [code, duration ms LE16, accX LE16, accY LE16] on the ball-event characteristic. */
    private void notify(MotionType motion, int durationMs) {
        // The duration is split into low and high byte: 1000 gives 0xE8 (232) and 0x03 (3 × 256 =
        // 768). The acceleration values are fixed at 1 and 2.
        byte[] packet = {motion.getCode(), (byte) durationMs, (byte) (durationMs >> 8), 1, 0, 2, 0};
        ball.formatValue(BleUuids.BALL_EVENT_UUID.toString(), packet);
    }

    @Test
    public void throwThenCatchGivesTheHeightOfTheFlight() {
        notify(MotionType.eThrow, 0);
        notify(MotionType.eCatch, 1000);
        notify(MotionType.eDrop, 0);

        // Throw, catch and drop give one event each.
        assertEquals(3, events.size());
        assertEquals(MotionType.eThrow, events.get(0).getMode());
        assertEquals(MotionType.eCatch, events.get(1).getMode());
        // g * t^2 / 8 for a flight of 1 s, in centimetres.
        assertEquals(981f / 8, events.get(1).getHeight(), 0.01f);
        assertEquals(MotionType.eDrop, events.get(2).getMode());
        assertEquals("00:11:22:33:44:55", events.get(2).getAddress());
    }

    @Test
    public void aCatchWithoutAThrowKeepsTheLastHeightAndShortPacketsAreIgnored() {
        notify(MotionType.eThrow, 0);
        notify(MotionType.eCatch, 800);
        // A catch with no throw before it gives an event with the last height: 9.81 × 0.8² / 8 ×
        // 100 = 78.48 cm from the 800 ms flight.
        notify(MotionType.eCatch, 2000);
        // A three-byte packet is shorter than the seven-byte event and gives no event.
        ball.formatValue(BleUuids.BALL_EVENT_UUID.toString(), new byte[]{1, 0, 0});

        assertEquals(3, events.size());
        assertEquals(9.81f * 0.64f / 8 * 100, events.get(2).getHeight(), 0.01f);
        // An unknown characteristic UUID gives null.
        assertNull(ball.formatValue("00000000-0000-0000-0000-000000000000", new byte[]{1}));
    }

    private BatteryLevel battery(int percent) {
        ball.formatValue(BleUuids.BATTERY_LEVEL_UUID.toString(), new byte[]{(byte) percent});
        return ball.getBatteryState();
    }

    @Test
    public void batteryPercentAndChargingGiveTheLevelShown() {
        // The bounds: 80 and up is full, 50 to 79 half, 10 to 49 low, and below 10 empty.
        assertEquals(BatteryLevel.eFull, battery(80));
        assertEquals(BatteryLevel.eHalf, battery(79));
        assertEquals(BatteryLevel.eHalf, battery(50));
        assertEquals(BatteryLevel.eLow, battery(49));
        assertEquals(BatteryLevel.eLow, battery(10));
        assertEquals(BatteryLevel.eEmpty, battery(9));

        // The charging characteristic: status 3, then non-zero while charging.
        ball.formatValue("f9136034-3b36-4286-8340-570ecd514d35", new byte[]{3, 1});
        // While charging, 85 shows as charging but 90 shows as full, so above some level between
        // 86 and 90 full is shown instead of charging.
        assertEquals(BatteryLevel.eCharging, battery(85));
        assertEquals(BatteryLevel.eFull, battery(90));
        ball.formatValue("f9136034-3b36-4286-8340-570ecd514d35", new byte[]{3, 0});
        // With charging off again, 20 falls back to low.
        assertEquals(BatteryLevel.eLow, battery(20));
    }

    @Test
    public void notificationsOfTheChargingStatusAreTurnedOn() {
        BluetoothGattCharacteristic charging = new BluetoothGattCharacteristic(BleUuids.CHARGING_STATUS_UUID,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        BluetoothGattDescriptor config = new BluetoothGattDescriptor(BleUuids.CLIENT_CONFIG_DESCRIPTOR_UUID,
                BluetoothGattDescriptor.PERMISSION_WRITE);
        charging.addDescriptor(config);
        // handleDescriptor writes the standard enable-notification value into the client config
        // descriptor.
        ball.handleDescriptor(config);

        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, config.getValue());
    }

    @Test
    public void unknownEventCodesAreIgnoredAndACatchAfterADropHasNoHeight() {
        notify(MotionType.eThrow, 0);
        // Codes 11 and 0xFF are unknown and give no event.
        ball.formatValue(BleUuids.BALL_EVENT_UUID.toString(), new byte[]{11, 0, 0, 0, 0, 0, 0});
        ball.formatValue(BleUuids.BALL_EVENT_UUID.toString(), new byte[]{(byte) 0xFF, 0, 0, 0, 0, 0, 0});
        notify(MotionType.eDrop, 0);
        notify(MotionType.eCatch, 1000);

        assertEquals(3, events.size());
        assertEquals(MotionType.eDrop, events.get(1).getMode());
        // After the drop, a catch gets height 0 instead of a flight height.
        assertEquals(0f, events.get(2).getHeight(), 0f);
    }
}
