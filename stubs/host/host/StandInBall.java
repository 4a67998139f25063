package host;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothManager;

/**
 * Stand-in for the juggling ball, the Bluetooth LE device the app talks to. Not a rebuilt
 * firmware: a plain device written from what the app sends and parses (SellafenBallDevice,
 * LedCommandEncoder, DeviceUploader and FirmwareFile, BleUuids, ServiceUuidList, at.norvario.ble),
 * on Robolectric's Bluetooth shadows.
 *
 * A ball advertises the battery and vendor services through the LE scan callbacks the app
 * registered, accepts a GATT connection, offers its services, answers reads from its own state,
 * keeps the LED state the commands set, sends ball events and firmware results as notifications
 * once the app enabled them, takes a firmware upload and can go silent. As on a phone, scan results
 * reach the app on the main thread and GATT callbacks a moment later on another thread (here the
 * ball's own radio thread), never inside the app's call.
 */
public final class StandInBall {
    private static final UUID DEVICE_INFORMATION = sig(0x180A);
    private static final UUID BATTERY_SERVICE = sig(0x180F);
    private static final UUID BATTERY_LEVEL = sig(0x2A19);
    private static final UUID CLIENT_CONFIG = sig(0x2902);
    private static final UUID VENDOR_SERVICE = UUID.fromString("624e957f-cb42-4cd6-bacc-84aeb898f69b");
    private static final UUID LIVENESS = UUID.fromString("c52bb689-efd0-4b82-843d-6ffc29d2e328");
    private static final UUID LED_COMMAND = UUID.fromString("c75076c0-abbf-11e4-8053-0002a5d5c51b");
    private static final UUID CHARGING = UUID.fromString("f9136034-3b36-4286-8340-570ecd514d35");
    private static final UUID BALL_EVENT = UUID.fromString("d6d4ef6d-1cef-4aa2-9657-e373d6f697fb");
    private static final UUID FLASH_CONTROL = UUID.fromString("51892c94-c9c7-4b64-9701-d32055c990cd");
    private static final UUID FLASH_DATA = UUID.fromString("9caf4e31-b2dc-4eb5-a8a0-47daac3e0faa");
    private static final UUID FIRMWARE_CONTROL = UUID.fromString("d3d8f093-19e1-4553-a646-de663313389a");
    private static final UUID FIRMWARE_DATA = UUID.fromString("e46f1bf0-7cc9-4b01-bc99-63cae328e31b");

    private static final int READ = BluetoothGattCharacteristic.PROPERTY_READ;
    private static final int WRITE = BluetoothGattCharacteristic.PROPERTY_WRITE;
    private static final int NOTIFY = BluetoothGattCharacteristic.PROPERTY_NOTIFY;
    /** Bluetooth's link supervision timeout, the status of a link that was lost. */
    private static final int LINK_LOST = 8;

    private static final List<StandInBall> balls = new CopyOnWriteArrayList<>();
    private static int made;

    public final String address;
    private final BluetoothDevice device;
    private final ScheduledExecutorService radio;
    private final List<BluetoothGattService> services = new ArrayList<>();
    private final Map<UUID, BluetoothGattCharacteristic> attributes = new HashMap<>();
    private final Set<UUID> subscribed = ConcurrentHashMap.newKeySet();
    private final TreeMap<Integer, byte[]> image = new TreeMap<>();
    private byte[] record;
    private volatile int firmwareRecords;

    private volatile long heard = System.nanoTime();
    private volatile boolean advertising = true;
    private volatile Link link;
    private volatile int effect;
    private volatile int colour;
    private volatile int secondColour;
    private volatile boolean sensing = true;
    private volatile int restarts;
    /** How long the ball takes to write one firmware record to its flash. */
    public volatile int flashMillis;

    /** Switches on a ball with the next free address; it starts advertising at once. */
    public StandInBall() {
        int number;
        synchronized (StandInBall.class) {
            number = ++made;
        }
        address = String.format("5E:11:AF:E0:00:%02X", number);
        device = adapter().getRemoteDevice(address);
        radio = Executors.newSingleThreadScheduledExecutor(task -> {
            Thread thread = new Thread(task, "ball " + address);
            thread.setDaemon(true);
            return thread;
        });
        service(DEVICE_INFORMATION,
                value(characteristic(sig(0x2A29), READ), "Sellafen"),
                value(characteristic(sig(0x2A24), READ), "Juggling Ball"),
                value(characteristic(sig(0x2A25), READ), String.format("SB-%04d", number)),
                value(characteristic(sig(0x2A27), READ), "1.0"),
                value(characteristic(sig(0x2A26), READ), "1.1.0"),
                value(characteristic(sig(0x2A28), READ), "1.1.0"));
        service(BATTERY_SERVICE, value(characteristic(BATTERY_LEVEL, READ | NOTIFY), new byte[]{80}));
        service(VENDOR_SERVICE,
                characteristic(LIVENESS, WRITE),
                characteristic(LED_COMMAND, WRITE),
                value(characteristic(CHARGING, READ), new byte[]{3, 0}),
                characteristic(BALL_EVENT, NOTIFY),
                characteristic(FLASH_CONTROL, NOTIFY),
                value(characteristic(FLASH_DATA, READ | NOTIFY), new byte[0]),
                characteristic(FIRMWARE_CONTROL, WRITE | NOTIFY),
                characteristic(FIRMWARE_DATA, WRITE));
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        balls.add(this);
        radio.scheduleWithFixedDelay(this::advertise, 0, 250, TimeUnit.MILLISECONDS);
    }

    public static List<StandInBall> switchOn(int count) {
        List<StandInBall> on = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            on.add(new StandInBall());
        }
        return on;
    }

    /** Switches every ball off, without a word to the app, as at the end of a run. */
    public static void switchOffAll() {
        for (StandInBall ball : balls) {
            ball.advertising = false;
            ball.radio.shutdownNow();
        }
        balls.clear();
    }

    public void throwBall() {
        event(2, 0);
    }

    /** Caught after the given time in the air. */
    public void catchBall(int flightMillis) {
        event(1, flightMillis);
    }

    public void dropBall() {
        event(3, 0);
    }

    /** Stops advertising; a link the ball has is lost, as when it leaves the phone's range. */
    public void goSilent() {
        later(() -> {
            advertising = false;
            if (link != null) {
                shadowOf(device).simulateGattConnectionChange(LINK_LOST, BluetoothProfile.STATE_DISCONNECTED);
            }
        });
    }

    public void comeBack() {
        advertising = true;
    }

    /** The link breaks with this status (0x13: the ball ended it); the ball keeps advertising. */
    public void dropLink(int status) {
        later(() -> {
            if (link != null) {
                shadowOf(device).simulateGattConnectionChange(status, BluetoothProfile.STATE_DISCONNECTED);
            }
        });
    }

    /** The battery now holds this charge; the level is notified if the app enabled it. */
    public void battery(int percent, boolean charging) {
        later(() -> {
            attributes.get(CHARGING).setValue(new byte[]{3, (byte) (charging ? 1 : 0)});
            attributes.get(BATTERY_LEVEL).setValue(new byte[]{(byte) percent});
            notify(BATTERY_LEVEL, new byte[]{(byte) percent});
        });
    }

    public boolean isConnected() {
        return link != null;
    }

    /** The LED colour the last colour command set, as 0xRRGGBB. */
    public int colour() {
        return colour;
    }

    public int secondColour() {
        return secondColour;
    }

    /** The code of the last LED command (0x30 off ... 0x3C), 0 after power-on or a restart. */
    public int effect() {
        return effect;
    }

    public boolean isSensing() {
        return sensing;
    }

    public int restarts() {
        return restarts;
    }

    /** How long the phone has asked nothing of the ball, in milliseconds. */
    public long quietMillis() {
        return (System.nanoTime() - heard) / 1_000_000;
    }

    /** How many records the image that the ball started last held; 0 before its first update. */
    public int firmwareRecords() {
        return firmwareRecords;
    }

    public String softwareRevision() {
        return new String(attributes.get(sig(0x2A28)).getValue());
    }

    private static UUID sig(int number) {
        return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", number));
    }

    private static BluetoothAdapter adapter() {
        return ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    private BluetoothGattCharacteristic characteristic(UUID uuid, int properties) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        if ((properties & NOTIFY) != 0) {
            characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        attributes.put(uuid, characteristic);
        return characteristic;
    }

    private static BluetoothGattCharacteristic value(BluetoothGattCharacteristic characteristic, Object value) {
        characteristic.setValue(value instanceof String ? ((String) value).getBytes() : (byte[]) value);
        return characteristic;
    }

    private void service(UUID uuid, BluetoothGattCharacteristic... characteristics) {
        BluetoothGattService service = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (BluetoothGattCharacteristic characteristic : characteristics) {
            service.addCharacteristic(characteristic);
        }
        services.add(service);
    }

    /** Advertising data: flags, the battery service as a 16-bit UUID, the vendor service as a 128-bit one. */
    private static byte[] scanRecord() {
        return ByteBuffer.allocate(62).order(ByteOrder.LITTLE_ENDIAN)
                .put(new byte[]{2, 0x01, 0x06})
                .put(new byte[]{3, 0x03}).putShort((short) 0x180F)
                .put(new byte[]{17, 0x07})
                .putLong(VENDOR_SERVICE.getLeastSignificantBits()).putLong(VENDOR_SERVICE.getMostSignificantBits())
                .array();
    }

    /**
     * One advertisement, heard by the scans running on the phone; results arrive on the main thread.
     * A connected ball goes on advertising, so the phone's scan keeps seeing it.
     */
    private void advertise() {
        if (advertising) {
            new Handler(Looper.getMainLooper()).post(() -> {
                for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(adapter()).getLeScanCallbacks())) {
                    scan.onLeScan(device, -60, scanRecord());
                }
            });
        }
    }

    /** The phone opens a GATT connection to this ball: an advertising ball accepts it. */
    private void accept(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        Link accepted = new Link(gatt, shadow.getGattCallback());
        shadow.setGattCallback(accepted);
        for (BluetoothGattService service : services) {
            shadow.addDiscoverableService(service);
        }
        for (BluetoothGattCharacteristic characteristic : attributes.values()) {
            if ((characteristic.getProperties() & NOTIFY) != 0) {
                shadow.allowCharacteristicNotification(characteristic);
            }
        }
        later(() -> {
            if (advertising && link == null) {
                link = accepted;
                linksChanged();
                shadow.notifyConnection(address);
            }
        });
    }

    /** The phone's Bluetooth knows which devices have a GATT link; the app asks it for their state. */
    private static synchronized void linksChanged() {
        ShadowBluetoothManager phone = shadowOf((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE));
        ShadowBluetoothManager.reset();
        for (StandInBall ball : balls) {
            if (ball.link != null) {
                phone.addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, ball.device);
            }
        }
    }

    /**
     * Runs on the ball's radio thread a moment later, as a device answers at its next connection
     * event; a ball switched off answers nothing.
     */
    private void later(Runnable work) {
        later(work, 5);
    }

    private void later(Runnable work, long millis) {
        try {
            radio.schedule(() -> {
                try {
                    work.run();
                } catch (Throwable failure) {
                    failure.printStackTrace();
                }
            }, millis, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException switchedOff) {
            // no answer
        }
    }

    private void event(int code, int millis) {
        later(() -> notify(BALL_EVENT, ByteBuffer.allocate(7).order(ByteOrder.LITTLE_ENDIAN)
                .put((byte) code).putShort((short) millis).putShort((short) 0).putShort((short) 0).array()));
    }

    /** Sends a notification, if the app enabled them for the characteristic. Radio thread only. */
    private void notify(UUID uuid, byte[] value) {
        Link current = link;
        if (current != null && subscribed.contains(uuid)) {
            BluetoothGattCharacteristic characteristic = attributes.get(uuid);
            characteristic.setValue(value);
            current.app.onCharacteristicChanged(current.gatt, characteristic);
        }
    }

    /** A write request the ball takes, before it answers it. Radio thread only. */
    private void take(UUID uuid, byte[] value) {
        if (uuid.equals(LED_COMMAND)) {
            command(value);
        } else if (uuid.equals(FIRMWARE_DATA)) {
            record = value;
        } else if (uuid.equals(FIRMWARE_CONTROL)) {
            firmware(value);
        }
    }

    /** LED commands as LedCommandEncoder writes them, plus sensing on/off and restart. */
    private void command(byte[] value) {
        int code = value[0] & 0xFF;
        switch (code) {
            case 0x01:
                restarts++;
                effect = 0;
                colour = 0;
                secondColour = 0;
                sensing = true;
                return;
            case 0x20:
            case 0x21:
                sensing = code == 0x20;
                return;
            case 0x30:
                colour = 0;
                secondColour = 0;
                break;
            case 0x34:
            case 0x39:
            case 0x3B:
                colour = rgb(value, 1);
                secondColour = rgb(value, 4);
                break;
            case 0x38:
                colour = rgb(value, 3);
                secondColour = rgb(value, 6);
                break;
            default:
                break;
        }
        effect = code;
    }

    private static int rgb(byte[] value, int at) {
        return (value[at] & 0xFF) << 16 | (value[at + 1] & 0xFF) << 8 | value[at + 2] & 0xFF;
    }

    /**
     * Firmware control as DeviceUploader drives it: 0x01 checks the record last written to the data
     * characteristic against the length, checksum and address (an Intel HEX record checksum) and
     * answers 0x00 or 0xFF; 0x02 ends the upload; 0x03 resets the ball onto the new image, whose
     * first record carries its version in bytes 1 to 3, which ends the link.
     */
    private void firmware(byte[] value) {
        switch (value[0]) {
            case 0x01:
                int length = value[1] & 0xFF;
                int address = ByteBuffer.wrap(value, 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
                int sum = length + (address >> 8 & 0xFF) + (address & 0xFF) + (value[2] & 0xFF);
                for (byte b : record == null ? new byte[0] : record) {
                    sum += b & 0xFF;
                }
                boolean good = record != null && record.length == length && (sum & 0xFF) == 0;
                if (good) {
                    image.put(address, record);
                }
                record = null;
                later(() -> notify(FIRMWARE_CONTROL, new byte[]{(byte) (good ? 0x00 : 0xFF)}), 5 + flashMillis);
                break;
            case 0x02:
                later(() -> notify(FIRMWARE_CONTROL, new byte[]{(byte) (image.isEmpty() ? 0xFF : 0x00)}));
                break;
            case 0x03:
                if (!image.isEmpty()) {
                    byte[] header = image.firstEntry().getValue();
                    String version = String.format("%x.%x.%x", header[1], header[2], header[3]);
                    attributes.get(sig(0x2A26)).setValue(version.getBytes());
                    attributes.get(sig(0x2A28)).setValue(version.getBytes());
                    firmwareRecords = image.size();
                    image.clear();
                }
                // The reset ends the link without a word, as a ball that starts its new image.
                if (link != null) {
                    shadowOf(device).simulateGattConnectionChange(LINK_LOST, BluetoothProfile.STATE_DISCONNECTED);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The app's end of one GATT connection, as the shadow calls it: the ball sees each request and
     * its answer reaches the app later on the radio thread.
     */
    private final class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;

        Link(BluetoothGatt gatt, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (link != this || shadowOf(gatt).isClosed()) {
                return;
            }
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                link = null;
                subscribed.clear();
                linksChanged();
            }
            later(() -> app.onConnectionStateChange(gatt, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            heard = System.nanoTime();
            later(() -> app.onServicesDiscovered(gatt, status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            heard = System.nanoTime();
            later(() -> app.onCharacteristicRead(gatt, characteristic, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue().clone();
            heard = System.nanoTime();
            later(() -> {
                take(characteristic.getUuid(), value);
                app.onCharacteristicWrite(gatt, characteristic, status);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            boolean enable = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            UUID characteristic = descriptor.getCharacteristic().getUuid();
            heard = System.nanoTime();
            later(() -> {
                if (enable) {
                    subscribed.add(characteristic);
                } else {
                    subscribed.remove(characteristic);
                }
                app.onDescriptorWrite(gatt, descriptor, status);
            });
        }
    }
}
