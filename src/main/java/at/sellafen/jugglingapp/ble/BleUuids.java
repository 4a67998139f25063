/*
 * Holds, as public constants, the GATT UUIDs used to talk to the balls: services, characteristics
 * and one descriptor. Values of the form 0000xxxx-0000-1000-8000-00805f9b34fb are built on the
 * Bluetooth base UUID with a 16-bit assigned number, and the others are full 128-bit custom
 * values.
 */
package at.sellafen.jugglingapp.ble;

import java.util.UUID;

public class BleUuids {

    /**
     * These two service UUIDs must stay equal to those in ServiceUuidList, which is the list
     * actually passed to the service.
     */
    public static final UUID BATTERY_SERVICE_UUID = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    public static final UUID VENDOR_SERVICE_UUID = UUID.fromString("624e957f-cb42-4cd6-bacc-84aeb898f69b");

    public static final UUID LIVENESS_CONTROL_UUID = UUID.fromString("c52bb689-efd0-4b82-843d-6ffc29d2e328");

    /**
     * In the Bluetooth standard, this descriptor holds a characteristic's notification and
     * indication settings.
     */
    public static final UUID CLIENT_CONFIG_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Standard device information characteristics from the Bluetooth assigned numbers, each a text
     * value under the specification.
     */
    public static final UUID MANUFACTURER_NAME_UUID = UUID.fromString("00002a29-0000-1000-8000-00805f9b34fb");
    public static final UUID MODEL_NUMBER_UUID = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb");
    public static final UUID SERIAL_NUMBER_UUID = UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb");
    public static final UUID HARDWARE_REVISION_UUID = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb");
    public static final UUID FIRMWARE_REVISION_UUID = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    public static final UUID SOFTWARE_REVISION_UUID = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb");
    /**
     * Under the standard, battery level is a single byte holding a percentage from 0 to 100.
     */
    public static final UUID BATTERY_LEVEL_UUID = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");

    /**
     * Custom 128-bit characteristics; this class fixes only their identifiers, not their payloads.
     */
    public static final UUID LED_COMMAND_UUID = UUID.fromString("c75076c0-abbf-11e4-8053-0002a5d5c51b");
    public static final UUID CHARGING_STATUS_UUID = UUID.fromString("f9136034-3b36-4286-8340-570ecd514d35");
    public static final UUID BALL_EVENT_UUID = UUID.fromString("d6d4ef6d-1cef-4aa2-9657-e373d6f697fb");
    public static final UUID FLASH_CONTROL_UUID = UUID.fromString("51892c94-c9c7-4b64-9701-d32055c990cd");
    public static final UUID FLASH_DATA_UUID = UUID.fromString("9caf4e31-b2dc-4eb5-a8a0-47daac3e0faa");
    public static final UUID FIRMWARE_FLASH_CONTROL_UUID = UUID.fromString("d3d8f093-19e1-4553-a646-de663313389a");
    public static final UUID FIRMWARE_DATA_UUID = UUID.fromString("e46f1bf0-7cc9-4b01-bc99-63cae328e31b");


}
