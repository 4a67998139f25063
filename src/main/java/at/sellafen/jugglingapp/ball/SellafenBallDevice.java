/*
 * Wraps one juggling ball reached over Bluetooth LE. During discovery, handleService,
 * handleCharacteristic and handleDescriptor cache the GATT objects by UUID string, queue the first
 * reads, enable notifications and push the start-up colour. Incoming values arrive through
 * formatRaw and formatValue, which start the ball service and decode battery, charging,
 * device-information, flash and motion payloads. They pass the results to version, packet and
 * state listeners and return an intent action string. Outgoing LED effects, sensing and restart
 * commands and firmware flash packets mostly go through writeCharacteristic, which writes only to
 * characteristics already cached. initialize must run first, because it supplies the address,
 * context and GATT manager the rest relies on.
 */
package at.sellafen.jugglingapp.ball;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import at.norvario.ble.ByteOrderDataOutputStream;
import at.norvario.ble.GattDeviceHandler;
import at.norvario.ble.GattManager;
import at.norvario.ble.SellafenBallService;
import at.norvario.log.Log;
import at.sellafen.jugglingapp.ble.BleUuids;
import at.sellafen.jugglingapp.connection.stats.SessionRecorder;
import at.sellafen.jugglingapp.db.JugglingDatabase;
import at.sellafen.jugglingapp.firmware.Version;
import at.sellafen.jugglingapp.ledcommand.LedCommandEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A SellafenBallDevice represents a Sellafen Ball from a BLE/GATT point of view and abstracts access to it
 */

public class SellafenBallDevice extends GattDeviceHandler {
    /**
     * Used both as the log tag and as the prefix of the description strings passed along with GATT
     * manager calls.
     */
    private static final String TAG = SellafenBallDevice.class.getSimpleName();

    // ble data
    private String[] deviceInfo = new String[6];
    /**
     * These defaults of eHalf and 50 percent stand until updateBatteryLevel decodes the first
     * battery value.
     */
    private BatteryLevel batteryState = BatteryLevel.eHalf;
    private int batteryPercent = 50;
    private boolean isCharging = false;
    private Version hardwareVersion;
    private Version softwareVersion;
    private Version firmwareVersion;
    /**
     * Discovered GATT objects keyed by UUID.toString(), which yields lowercase hex, so the
     * lowercase literal UUID strings used for lookups in this class match. The cache methods keep
     * the first entry per key, while storeCharacteristic overwrites.
     */
    private ConcurrentHashMap services = new ConcurrentHashMap();
    private ConcurrentHashMap characteristics = new ConcurrentHashMap();
    private ConcurrentHashMap descriptors = new ConcurrentHashMap();
    private List versionListeners = new ArrayList();
    // internal state
    private boolean connected = false;
    private String address;
    private Context context;
    /**
     * Shared singletons: the stopwatch is started on a throw and stopped on a drop, and the
     * session recorder receives each computed catch height.
     */
    private Stopwatch motionTracker = Stopwatch.getInstance();
    private SessionRecorder heightTracker = SessionRecorder.getInstance();
    private List eventListeners = new ArrayList();
    /**
     * One mutable preset reused by every LED method. Its command and colours are overwritten
     * before each send, and getColor and getTargetColor read back whatever was set last.
     */
    private LightPreset lightEffect = new LightPreset();
    private String name;
    /**
     * One counter per motion code, so handleBallEvent accepts only event codes 0 to 10.
     */
    private int[] eventCounts = new int[11];
    private GattManager gattManager;
    /**
     * Code of the previous decoded motion; a catch yields a height only when this holds the throw
     * code.
     */
    private byte lastEvent = MotionType.eIdle.getCode();
    // physics data
    private int accelerationX = 0;
    private int accelerationY = 0;
    /**
     * Last computed catch height in centimetres. It is kept between events and reported in every
     * DeviceState, including states for events that are not catches.
     */
    private float height = 0;
    private boolean isActive;
    private boolean autoConnect;
    /**
     * Only one state callback is held; setEventCallback replaces it.
     */
    private DeviceStateListener eventCallback;

    /**
     * Must run before any other call, since it stores the address, context and GATT manager, loads
     * the stored name and auto-connect flag, and seeds both LED colours from the stored connected
     * colour. The colour setting must hold a decimal integer string, or parseInt throws
     * NumberFormatException.
     */
    @Override
    public void initialize(String address, Context context, GattManager gattManager) {
        this.address = address;
        isActive = false;
        this.gattManager = gattManager;
        name = JugglingDatabase.getInstance().getDeviceName(this.address);
        autoConnect = JugglingDatabase.getInstance().isAutoConnect(this.address);
        if (name == null)
            name = "Sellafen " + this.address.substring(9);
        lightEffect.primaryParam = Integer.parseInt(JugglingDatabase.getInstance().getSetting("ballConnectedColor"));
        lightEffect.secondaryParam = lightEffect.primaryParam;
        this.context = context;
    }

    /**
     * Caches every service. Only for the one matching service UUID does it also cache the liveness
     * characteristic and push the stored connected colour. If the LED control characteristic is
     * not cached yet, setInstantColor writes nothing but still updates lightEffect.
     */
    @Override
    public void handleService(BluetoothGattService service) {
        cacheService(service);

        if (service.getUuid().toString().equals("624e957f-cb42-4cd6-bacc-84aeb898f69b")) {
            BluetoothGattCharacteristic livenessControl = service.getCharacteristic(BleUuids.LIVENESS_CONTROL_UUID);

            cacheCharacteristic(livenessControl);

            int initialColor = Integer.parseInt(JugglingDatabase.getInstance().getSetting("ballConnectedColor"));

            setInstantColor(initialColor);
        }
    }

    /**
     * Caches the characteristic before anything else so later lookups by UUID string find it, then
     * queues a single write or read depending on its UUID. Characteristics not listed are only
     * cached.
     */
    @Override
    public void handleCharacteristic(BluetoothGattCharacteristic characteristic) {
        cacheCharacteristic(characteristic);

        UUID uuid = characteristic.getUuid();
        if (uuid.equals(BleUuids.LIVENESS_CONTROL_UUID)) {
            // The liveness characteristic is written, and every device information, battery,
            // charging and flash data characteristic is read as soon as it is discovered.
            characteristic.setValue(new byte[]{0x03});
            gattManager.writeCharacteristic(address, characteristic, TAG + " doOnCharacteristic()");
        } else if (uuid.equals(BleUuids.MANUFACTURER_NAME_UUID)) {
            gattManager.readCharacteristic(address, characteristic, TAG + " doOnCharacteristic()");
        } else if (uuid.equals(BleUuids.MODEL_NUMBER_UUID)) {
            gattManager.readCharacteristic(address, characteristic, TAG + " doOnCharacteristic()");
        } else if (uuid.equals(BleUuids.SERIAL_NUMBER_UUID)) {
            gattManager.readCharacteristic(address, characteristic, TAG + " doOnCharacteristic()");
        } else if (uuid.equals(BleUuids.HARDWARE_REVISION_UUID)) {
            gattManager.readCharacteristic(address, characteristic, TAG + " doOnCharacteristic()");
        } else if (uuid.equals(BleUuids.FIRMWARE_REVISION_UUID)) {
            gattManager.readCharacteristic(address, characteristic, TAG + " doOnCharacteristic()");
        } else if (uuid.equals(BleUuids.SOFTWARE_REVISION_UUID)) {
            gattManager.readCharacteristic(address, characteristic, TAG + " doOnCharacteristic()");
        } else if (uuid.equals(BleUuids.BATTERY_LEVEL_UUID) || uuid.equals(BleUuids.CHARGING_STATUS_UUID)) {
            gattManager.readCharacteristic(address, characteristic, TAG + " doOnCharacteristic()");
        } else if (uuid.equals(BleUuids.FLASH_DATA_UUID)) {
            gattManager.readCharacteristic(address, characteristic, TAG + " doOnCharacteristic()");
        }
    }

    // This method enables notification of the special characteristics of the Sellafen Ball
    @Override
    public void handleDescriptor(BluetoothGattDescriptor descriptor) {
        // Only client config descriptors of the listed characteristics get notifications enabled,
        // and only once initialize has set gattManager.
        if (gattManager != null) {
            // This variable and descriptor.getCharacteristic() refer to the same characteristic.
            // Each block below matches one characteristic UUID together with the client config
            // descriptor UUID, caches the descriptor and enables notifications for that
            // characteristic.
            BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
            if ((descriptor.getCharacteristic().getUuid().equals(BleUuids.BALL_EVENT_UUID)) && (descriptor.getUuid().equals(BleUuids.CLIENT_CONFIG_DESCRIPTOR_UUID))) {
                cacheDescriptor(descriptor);
                gattManager.setCharacteristicNotification(address, characteristic, "00002902-0000-1000-8000-00805f9b34fb", true, TAG);
            }
            if ((descriptor.getCharacteristic().getUuid().equals(BleUuids.FLASH_CONTROL_UUID)) && (descriptor.getUuid().equals(BleUuids.CLIENT_CONFIG_DESCRIPTOR_UUID))) {
                cacheDescriptor(descriptor);
                gattManager.setCharacteristicNotification(address, characteristic, "00002902-0000-1000-8000-00805f9b34fb", true, TAG);
            }
            if ((descriptor.getCharacteristic().getUuid().equals(BleUuids.FIRMWARE_FLASH_CONTROL_UUID)) && (descriptor.getUuid().equals(BleUuids.CLIENT_CONFIG_DESCRIPTOR_UUID))) {
                cacheDescriptor(descriptor);
                gattManager.setCharacteristicNotification(address, characteristic, "00002902-0000-1000-8000-00805f9b34fb", true, TAG);
            }
            if ((descriptor.getCharacteristic().getUuid().equals(BleUuids.CHARGING_STATUS_UUID)) && (descriptor.getUuid().equals(BleUuids.CLIENT_CONFIG_DESCRIPTOR_UUID))) {
                cacheDescriptor(descriptor);
                gattManager.setCharacteristicNotification(address, characteristic, "00002902-0000-1000-8000-00805f9b34fb", true, TAG);
            }
            if ((characteristic.getUuid().equals(BleUuids.BATTERY_LEVEL_UUID)) && (descriptor.getUuid().equals(BleUuids.CLIENT_CONFIG_DESCRIPTOR_UUID))) {
                cacheDescriptor(descriptor);
                gattManager.setCharacteristicNotification(address, characteristic, "00002902-0000-1000-8000-00805f9b34fb", true, TAG);
            }

            if ((descriptor.getCharacteristic().getUuid().equals(BleUuids.FLASH_DATA_UUID)) && (descriptor.getUuid().equals(BleUuids.CLIENT_CONFIG_DESCRIPTOR_UUID))) {
                cacheDescriptor(descriptor);
                gattManager.setCharacteristicNotification(address, characteristic, "00002902-0000-1000-8000-00805f9b34fb", true, TAG);

            }
        }
    }

    /**
     * Dispatches on the characteristic UUID string. The six device-information values go into
     * deviceInfo slots 0 to 5; slots 3 to 5 are also parsed into versions and announced to version
     * listeners. Battery and charging payloads update the battery state, and flash data goes to
     * packet listeners. Returns the matched action, or null for any other UUID, although the ball
     * service is started in every case.
     */
    @Override
    public String formatRaw(String characteristic, byte[] value) {
        String action = null;

        // The ball service has to be running
        startBallService();

        switch (characteristic) {
            case "00002a29-0000-1000-8000-00805f9b34fb":
                // new String(value) decodes the bytes with the platform default charset.
                deviceInfo[0] = new String(value);
                action = "at.sellafen.jugglingapp.datamodel.juggglowball.DEVICE_INFORMATION";
                break;
            case "00002a24-0000-1000-8000-00805f9b34fb":
                deviceInfo[1] = new String(value);
                action = "at.sellafen.jugglingapp.datamodel.juggglowball.DEVICE_INFORMATION";
                break;
            case "00002a25-0000-1000-8000-00805f9b34fb":
                deviceInfo[2] = new String(value);
                action = "at.sellafen.jugglingapp.datamodel.juggglowball.DEVICE_INFORMATION";
                break;
            case "00002a27-0000-1000-8000-00805f9b34fb":
                deviceInfo[3] = new String(value);
                hardwareVersion = Version.parse(deviceInfo[3]);
                notifyHardwareVersion();
                action = "at.sellafen.jugglingapp.datamodel.juggglowball.DEVICE_INFORMATION";
                break;
            case "00002a26-0000-1000-8000-00805f9b34fb":
                deviceInfo[4] = new String(value);
                firmwareVersion = Version.parse(deviceInfo[4]);
                notifyFirmwareVersion();
                action = "at.sellafen.jugglingapp.datamodel.juggglowball.DEVICE_INFORMATION";
                break;
            case "00002a28-0000-1000-8000-00805f9b34fb":
                deviceInfo[5] = new String(value);
                softwareVersion = Version.parse(deviceInfo[5]);
                notifySoftwareVersion();
                action = "at.sellafen.jugglingapp.datamodel.juggglowball.DEVICE_INFORMATION";
                break;
            case "00002a19-0000-1000-8000-00805f9b34fb":
                updateBatteryLevel(value);
                action = "at.sellafen.jugglingapp.datamodel.juggglowball.BATTERY_LEVEL";
                break;
            case "f9136034-3b36-4286-8340-570ecd514d35":
                updateCharging(value);
                action = "at.sellafen.jugglingapp.datamodel.juggglowball.BATTERY_LEVEL";
                break;
            case "9caf4e31-b2dc-4eb5-a8a0-47daac3e0faa":
                notifyFlashData(value);
                action = "at.sellafen.jugglingapp.datamodel.juggglowball.FLASH_DATA";
                break;
        }

        return action;
    }

    /**
     * Like formatRaw but for another UUID set: battery and charging as before, motion events
     * through handleBallEvent, and the two flash control characteristics, whose first byte is
     * turned into a result or an operation code. An empty control payload notifies nobody but
     * still returns the action string.
     */
    @Override
    public String formatValue(String characteristic, byte[] value) {
        String action = null;

        // The ball service has to be running
        startBallService();

        switch (characteristic) {
            case "00002a19-0000-1000-8000-00805f9b34fb":
                updateBatteryLevel(value);
                action = "at.sellafen.jugglingapp.datamodel.juggglowball.BATTERY_LEVEL";
                break;
            case "f9136034-3b36-4286-8340-570ecd514d35":
                updateCharging(value);
                action = "at.sellafen.jugglingapp.datamodel.juggglowball.BATTERY_LEVEL";
                break;
            case "d6d4ef6d-1cef-4aa2-9657-e373d6f697fb":
                handleBallEvent(value);
                action = "at.sellafen.jugglingapp.datamodel.juggglowball.BALL_EVENT";
                break;

            case "51892c94-c9c7-4b64-9701-d32055c990cd":
                if (value.length > 0) {
                    notifyFlashControl(OperationResult.fromCode(value[0]));
                }
                action = "at.sellafen.jugglingapp.datamodel.juggglowball.FLASH_CONTROL";
                break;

            case "d3d8f093-19e1-4553-a646-de663313389a":
                if (value.length > 0) {
                    notifyFwFlashControl(OperationType.fromCode(value[0]));
                }
                action = "at.sellafen.jugglingapp.datamodel.juggglowball.FW_FLASH_CONTROL";
                break;
        }

        return action;
    }

    @Override
    public String getAddress() {
        // This returns the address. The display name comes from getDisplayName.
        return address;
    }

    public void disconnect() {
        // The LED is switched to black before the device is marked not connected and the
        // disconnect is requested, so the write is queued while the link is still up.
        setColor(Color.BLACK, Color.BLACK);
        setConnected(false);
        // Stores auto-connect as false in the database as well; disconnectQuietly skips this step.
        setAutoConnect(false);

        gattManager.disconnect(address);
    }

    /**
     * Same as disconnect, except that the auto-connect flag and its stored value stay untouched.
     */
    public void disconnectQuietly() {
        setColor(Color.BLACK, Color.BLACK);
        setConnected(false);

        gattManager.disconnect(address);
    }

    @Override
    public boolean isAutoConnect() {
        return autoConnect;
    }

    /**
     * The in-memory flag changes even when the database update fails; a failure is only logged.
     */
    @Override
    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;

        boolean success = JugglingDatabase.getInstance().updateAutoConnect(address, autoConnect);
        if (!success)
            Log.error(TAG, "Unable to update ball auto connect for device " + address + ".");
    }

    @Override
    public boolean isActive() {
        return isActive;
    }

    @Override
    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    public boolean isConnected() {
        // The connected state is whatever setConnected last set, not the state of the GATT link.
        return connected;
    }

    @Override
    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    // ball specific behavior

    public BatteryLevel getBatteryState() {
        // At 90 percent or more the stored level is returned even while charging; below that,
        // charging reports eCharging. For example, 85 percent while charging gives eCharging,
        // while 95 percent gives the eFull set by updateBatteryLevel.
        if (batteryPercent >= 90)
            return batteryState;
        else if (isCharging)
            return BatteryLevel.eCharging;
        else
            return batteryState;
    }

    /**
     * Re-reads the six device-information characteristics from the cache. The values come back
     * through formatRaw, which refills deviceInfo in the same slot order. Each lookup depends on
     * handleCharacteristic having cached that characteristic earlier.
     */
    public void readDeviceInfo() {
        gattManager.readCharacteristic(address, (BluetoothGattCharacteristic) characteristics.get("00002a29-0000-1000-8000-00805f9b34fb"), null);
        gattManager.readCharacteristic(address, (BluetoothGattCharacteristic) characteristics.get("00002a24-0000-1000-8000-00805f9b34fb"), null);
        gattManager.readCharacteristic(address, (BluetoothGattCharacteristic) characteristics.get("00002a25-0000-1000-8000-00805f9b34fb"), null);
        gattManager.readCharacteristic(address, (BluetoothGattCharacteristic) characteristics.get("00002a27-0000-1000-8000-00805f9b34fb"), null);
        gattManager.readCharacteristic(address, (BluetoothGattCharacteristic) characteristics.get("00002a26-0000-1000-8000-00805f9b34fb"), null);
        gattManager.readCharacteristic(address, (BluetoothGattCharacteristic) characteristics.get("00002a28-0000-1000-8000-00805f9b34fb"), null);
    }

    /**
     * Decodes a little-endian motion packet: one event byte followed by three signed 16-bit
     * values, which are a duration and two acceleration axes. That is why at least 7 bytes are
     * required (1 + 3 × 2). Null or shorter packets are ignored, and any bytes past the seventh
     * are not read.
     */
    public void handleBallEvent(byte[] value) {
        if (value != null) {
            if (value.length >= 7) {

                ByteBuffer valueBuffer = ByteBuffer.wrap(value);
                ByteBuffer receiveOrderBuffer = valueBuffer.asReadOnlyBuffer().order(ByteOrder.LITTLE_ENDIAN);

                byte event = receiveOrderBuffer.get();
                // Codes outside 0 to 10 would index past eventCounts, so they are logged and
                // dropped without notifying anyone.
                if (event < 0 || event >= eventCounts.length)
                    Log.warn(TAG, "Unknown ball event!");
                else {
                    eventCounts[event]++;


                    // The order of reads matters, because each getShort advances the buffer
                    // position by two bytes.
                    short motionDuration = receiveOrderBuffer.getShort();
                    accelerationX = receiveOrderBuffer.getShort();
                    accelerationY = receiveOrderBuffer.getShort();

                    MotionType motion = MotionType.fromCode(event);

                    // When the code has no MotionType, lastEvent stays unchanged, but the state
                    // callback below still fires.
                    if (motion != null) {
                        switch (motion) {
                            case eIdle:
                                break;

                            case eKnockingFiveTimes:
                                break;

                            case eKnockingFourTimes:
                                break;

                            case eKnockingThreeTypes:
                                break;

                            case eKnockingTwoTimes:
                                break;

                            case eLightShake:
                                break;

                            case eShake:
                                break;

                            case eVigorousShake:
                                break;

                            // A drop stops the stopwatch and clears the counters at indexes 1 and
                            // 2.
                            case eDrop:
                                motionTracker.stopTimer();
                                eventCounts[1] = 0;
                                eventCounts[2] = 0;
                                lastEvent = MotionType.eIdle.getCode();
                                break;

                            case eThrow:
                                motionTracker.startTimer();
                                break;

                            case eCatch:
                                // A height comes only from a catch that directly follows a throw.
                                // Taking the duration as milliseconds of flight, the peak is
                                // g·t²/8 because the rise takes half the time. For 1000 ms, t = 1
                                // s gives 9.81 / 8 = 1.226 m, stored as about 122.6 cm. A catch
                                // after any other event leaves height at its previous value.
                                if (lastEvent == MotionType.eThrow.getCode()) {
                                    double airTime = motionDuration / (double) 1000;
                                    double airTimeSquared = Math.pow(airTime, 2.0);
                                    double gc = 9.81;

                                    double hMeter = gc * airTimeSquared / 8;

                                    height = (float) hMeter * 100;

                                    heightTracker.recordHeight(height);
                                }

                                break;

                            // An unlisted MotionType returns early, which skips both the lastEvent
                            // update and the state callback.
                            default:
                                Log.warn(TAG, "ConnectionType is not valid. Nothing will happen.");
                                return;
                        }

                        // catching the possible state change edge
                        lastEvent = motion.getCode();
                    }

                    // For every accepted event code, the callback receives the decoded motion, the
                    // last known height and the address.
                    if (eventCallback != null) {
                        DeviceState state = new DeviceState();

                        state.setMode(motion);
                        state.setHeight(height);
                        state.setAddress(address);

                        eventCallback.onStateChanged(state);
                    }
                }
            }
        }
    }

    // Begin RGB LED light effects...
    public int getColor() {
        return lightEffect.primaryParam;
    }

    public int getTargetColor() {
        return lightEffect.secondaryParam;
    }

    /**
     * Payloads of up to 20 bytes pass. A payload of 21 or more throws before anything is cached or
     * written. Nothing is sent if that characteristic was never discovered.
     */
    public void writeRawData(byte[] data) {
        if (data.length > 20)
            throw new InvalidParameterException("Value of data is out of range. Only 20 bytes are supported by BLE");

        writeCharacteristic("e46f1bf0-7cc9-4b01-bc99-63cae328e31b", data);
    }

    /**
     * Changes only the local characteristic's value and stores it again; no GATT write is issued.
     * Unknown UUIDs are ignored.
     */
    public void updateCachedValue(String uuid, byte[] value) {
        BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) characteristics.get(uuid);

        if (characteristic != null) {
            characteristic.setValue(value);
            storeCharacteristic(characteristic);
        }
    }

    /**
     * Shared write path: looks up the cached characteristic by lowercase UUID string, sets the
     * value, re-stores it and queues the write. A UUID that was never discovered makes the call do
     * nothing, silently.
     */
    public void writeCharacteristic(String uuid, byte[] value) {
        BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) characteristics.get(uuid);

        if (characteristic != null) {
            characteristic.setValue(value);
            storeCharacteristic(characteristic);

            gattManager.writeCharacteristic(address, characteristic, TAG + ": sendUpdateCharacteristic()");
        }
    }

    /**
     * Encodes the given preset and copies only its label into lightEffect, so that hasEffect can
     * compare against it; the other fields of lightEffect are not taken from effect.
     */
    public void sendLightEffect(LightPreset effect) {
        byte[] data = new LedCommandEncoder(effect).encode();
        lightEffect.label = effect.label;

        writeCharacteristic("c75076c0-abbf-11e4-8053-0002a5d5c51b", data);
    }

    /**
     * Overwrites the shared preset's command and both colours, then sends it; getColor and
     * getTargetColor return these values afterwards.
     */
    public void setColor(int primaryColor, int secondaryColor) {
        lightEffect.primaryParam = primaryColor;
        lightEffect.secondaryParam = secondaryColor;
        lightEffect.command = LedCommand.eSetColor;

        sendLightEffect(lightEffect);
    }


    /**
     * Used during service discovery. Unlike setColor, it looks up the LED characteristic itself,
     * tolerates a null gattManager and leaves the preset label untouched.
     */
    private void setInstantColor(int color) {
        lightEffect.primaryParam = color;
        lightEffect.secondaryParam = color;
        lightEffect.command = LedCommand.eSetColor;

        BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) characteristics.get("c75076c0-abbf-11e4-8053-0002a5d5c51b");

        if (characteristic != null) {
            byte[] data = new LedCommandEncoder(lightEffect).encode();

            characteristic.setValue(data);
            storeCharacteristic(characteristic);

            if (gattManager != null)
                gattManager.writeCharacteristic(address, characteristic, TAG + " -> setLightEffectInstant()");
        }
    }

    public void setColorChangeOnCatch(int primaryColor, int secondaryColor) {
        lightEffect.command = LedCommand.eSetColorChangeOnCatch;
        lightEffect.primaryParam = primaryColor;
        lightEffect.secondaryParam = secondaryColor;

        sendLightEffect(lightEffect);
    }

    /**
     * Both colours become black, so getColor reports black after this call.
     */
    public void turnOff() {
        lightEffect.command = LedCommand.eOff;
        lightEffect.primaryParam = Color.BLACK;
        lightEffect.secondaryParam = Color.BLACK;

        sendLightEffect(lightEffect);
    }

    /**
     * Only the command changes, so the colours of the previous effect are sent again with it.
     */
    public void stop() {
        lightEffect.command = LedCommand.eStop;
        sendLightEffect(lightEffect);
    }

    /**
     * Compares against the label last copied by sendLightEffect.
     */
    public boolean hasEffect(String effect) {
        return lightEffect.label.equals(effect);
    }


    /**
     * The sensing commands share the LED control characteristic. With empty data, prependByte
     * turns the payload into the single command byte, here 0x20.
     */
    public void startSensing() {
        byte[] noData = new byte[0];

        sendCommand("c75076c0-abbf-11e4-8053-0002a5d5c51b", (byte) 0x20, noData);
    }

    public void stopSensing() {
        byte[] noData = new byte[0];

        sendCommand("c75076c0-abbf-11e4-8053-0002a5d5c51b", (byte) 0x21, noData);
    }

    public void restartBall() {
        byte[] noData = new byte[0];

        // The ball is marked not connected before the restart command is queued.
        setConnected(false);
        sendCommand("c75076c0-abbf-11e4-8053-0002a5d5c51b", (byte) 0x01, noData);
    }

    /**
     * The payload is the command byte followed by the data. For example, command 0x01 with an
     * empty array becomes a one-byte payload, written through the cached characteristic.
     */
    public void sendCommand(String uuid, byte command, byte data[]) {
        byte[] commandData = prependByte(command, data);

        writeCharacteristic(uuid, commandData);
    }

    // miscellaneous...
    public void setName(String name) {
        // The database is written first, then the in-memory name that getDisplayName returns.
        JugglingDatabase.getInstance().updateDeviceName(address, name);
        this.name = name;
    }

    /**
     * Passing null stops state callbacks; a new callback replaces the previous one.
     */
    public void setEventCallback(DeviceStateListener callback) {
        eventCallback = callback;
    }

    /**
     * Null and duplicate listeners are ignored. Adding, removing and every notify method all lock
     * on this object.
     */
    public synchronized void addEventListener(PacketListener listener) {
        if (listener != null && !eventListeners.contains(listener))
            eventListeners.add(listener);
    }

    public synchronized void removeEventListener(PacketListener listener) {
        eventListeners.remove(listener);
    }

    public synchronized void addVersionListener(VersionListener listener) {
        if (listener != null && !versionListeners.contains(listener))
            versionListeners.add(listener);
    }

    public synchronized void removeVersionListener(VersionListener listener) {
        versionListeners.remove(listener);
    }

    /**
     * Listeners run on the caller's thread while this object's lock is held and the list is
     * iterated directly, so a callback must not add or remove listeners.
     */
    public synchronized void notifyFlashData(byte[] value) {
        Iterator updates = eventListeners.iterator();

        while (updates.hasNext()) {
            PacketListener next = (PacketListener) updates.next();

            next.onPacket(value);
        }
    }

    /**
     * Packet listeners receive flash data bytes, flash control results and firmware flash
     * operation codes, all through the same onPacket call.
     */
    public synchronized void notifyFlashControl(OperationResult value) {
        Iterator updates = eventListeners.iterator();

        while (updates.hasNext()) {
            PacketListener next = (PacketListener) updates.next();

            next.onPacket(value);
        }
    }

    public synchronized void notifyFwFlashControl(OperationType value) {
        Iterator updates = eventListeners.iterator();

        while (updates.hasNext()) {
            PacketListener next = (PacketListener) updates.next();

            next.onPacket(value);
        }
    }

    /**
     * Version notifications pass the address so that one listener can serve several balls; the
     * version passed is the one just parsed in formatRaw.
     */
    public synchronized void notifyHardwareVersion() {
        Iterator updates = versionListeners.iterator();

        while (updates.hasNext()) {
            VersionListener next = (VersionListener) updates.next();

            next.onHardwareVersion(address, hardwareVersion);
        }
    }

    public synchronized void notifyFirmwareVersion() {
        Iterator updates = versionListeners.iterator();

        while (updates.hasNext()) {
            VersionListener next = (VersionListener) updates.next();

            next.onFirmwareVersion(address, firmwareVersion);
        }
    }

    public synchronized void notifySoftwareVersion() {
        Iterator updates = versionListeners.iterator();

        while (updates.hasNext()) {
            VersionListener next = (VersionListener) updates.next();

            next.onSoftwareVersion(address, softwareVersion);
        }
    }

    /**
     * Returns the live array, so later reads show up in it and changes made by a caller alter the
     * device's copy. Slots stay null until their read arrives.
     */
    public String[] getDeviceInfo() {
        return deviceInfo;
    }

    public Version getSoftwareVersion() {
        return softwareVersion;
    }

    public String getDisplayName() {
        return name;
    }

    /**
     * Unlike cacheCharacteristic, this replaces any entry already held for the UUID.
     */
    public void storeCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (characteristic != null)
            characteristics.put(characteristic.getUuid().toString(), characteristic);
    }

    /**
     * The first byte is read unsigned, 0 to 255. Full needs more than 80 percent while charging
     * but only 80 otherwise, so 80 percent gives eHalf while charging and eFull when not. Below
     * that, 50 and up gives eHalf, 10 and up gives eLow, and anything lower gives eEmpty.
     * isCharging comes from the last charging payload, so the threshold depends on which payload
     * arrived first. Every path stores the raw value into the cached battery characteristic.
     */
    public void updateBatteryLevel(byte[] value) {
        if (value != null) {
            if (value.length > 0) {
                batteryPercent = value[0] & 0xFF;

                if (isCharging) {
                    if (batteryPercent > 80) {
                        batteryState = BatteryLevel.eFull;
                        updateCachedValue("00002a19-0000-1000-8000-00805f9b34fb", value);
                        return;
                    }
                } else {
                    if (batteryPercent >= 80) {
                        batteryState = BatteryLevel.eFull;
                        updateCachedValue("00002a19-0000-1000-8000-00805f9b34fb", value);
                        return;
                    }
                }

                if (batteryPercent >= 50)
                    batteryState = BatteryLevel.eHalf;
                else if (batteryPercent >= 10)
                    batteryState = BatteryLevel.eLow;
                else if (batteryPercent >= 0)
                    batteryState = BatteryLevel.eEmpty;
                else
                    batteryState = BatteryLevel.eUnknown;
            }
        }

        // update cache as well
        updateCachedValue("00002a19-0000-1000-8000-00805f9b34fb", value);
    }

    /**
     * Only a payload whose first byte is 3 updates the flag, and a nonzero second byte means
     * charging. Any other payload leaves isCharging as it was.
     */
    private void updateCharging(byte[] value) {
        if (value[0] == 3) {
            isCharging = value[1] != 0;
        }
    }

    /**
     * The first service per UUID wins, and later ones with the same UUID are ignored.
     */
    private void cacheService(BluetoothGattService service) {
        if (service != null) {
            if (!services.containsKey(service.getUuid().toString())) {

                services.put(service.getUuid().toString(), service);
            }
        }
    }

    /**
     * Keeps the first instance per UUID, so rediscovery does not replace it; storeCharacteristic
     * is the path that overwrites.
     */
    private void cacheCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (characteristic != null) {
            if (!characteristics.containsKey(characteristic.getUuid().toString())) {

                characteristics.put(characteristic.getUuid().toString(), characteristic);
            }
        }
    }

    /**
     * Keyed by the descriptor's own UUID, not by its characteristic's.
     */
    private void cacheDescriptor(BluetoothGattDescriptor descriptor) {
        if (descriptor != null) {
            if (!descriptors.containsKey(descriptor.getUuid().toString())) {

                descriptors.put(descriptor.getUuid().toString(), descriptor);
            }
        }
    }

    /**
     * Builds one firmware flash packet: the write-data opcode, the size and the data each as a
     * byte, a zero byte, then the destination address as an int, with the stream set to
     * little-endian order. It is written to the characteristic whose notifications formatValue
     * turns into operation codes. A stream IOException propagates to the caller.
     */
    public void sendFirmwareFlashData(int destinationAddress, int size, int data) throws IOException {
        ByteArrayOutputStream flashData = new ByteArrayOutputStream();
        ByteOrderDataOutputStream orderAwareStream = new ByteOrderDataOutputStream(flashData, ByteOrder.LITTLE_ENDIAN);

        orderAwareStream.writeByte(OperationType.WRITE_DATA.getCode());
        orderAwareStream.writeByte(size);
        orderAwareStream.writeByte(data);
        orderAwareStream.writeByte(0);
        orderAwareStream.writeInt(destinationAddress);

        byte[] flashBytes = flashData.toByteArray();

        writeCharacteristic("d3d8f093-19e1-4553-a646-de663313389a", flashBytes);
    }

    /**
     * Starts the SellafenBallService with the input received action
     */
    private void startBallService() {
        // Called for every incoming value; calling startService on a service that is already
        // running delivers another start intent rather than creating a second instance.
        Intent serviceIntent = new Intent(context, SellafenBallService.class);

        serviceIntent.setAction(SellafenBallService.ACTION_INPUT_RECEIVED);

        context.startService(serviceIntent);
    }

    /**
     * Sends a one-byte opcode to the same characteristic that sendFirmwareFlashData uses, as
     * resetOperation does.
     */
    public void finishWriteOperation() {
        writeCharacteristic("d3d8f093-19e1-4553-a646-de663313389a", new byte[]{(byte) OperationType.WRITE_OPERATION_FINISHED.getCode()});
    }

    public void resetOperation() {
        writeCharacteristic("d3d8f093-19e1-4553-a646-de663313389a", new byte[]{(byte) OperationType.RESET_OPERATION.getCode()});
    }

    /**
     * Returns a new array one element longer than the input, with value first. A null input yields
     * just that one byte.
     */
    private static byte[] prependByte(byte value, byte[] arrayToAccommodate) {
        ByteArrayOutputStream memOut = new ByteArrayOutputStream();

        memOut.write(value);

        try {
            if (arrayToAccommodate != null) {
                memOut.write(arrayToAccommodate);
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        }

        return memOut.toByteArray();
    }
}
