package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

/**
 * The state of the phone the app runs on here: Bluetooth on, coarse location granted and a
 * location provider on, so the app's own requirement check passes and it starts its balls.
 */
public final class Phone {
    private Phone() {
    }

    public static void ready() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().enable();
    }

    /**
     * Lets the phone run for a while of real time: the main looper runs in step with the clock, so
     * the app's own threads and the balls, which run in real time, keep pace with it.
     */
    public static void run(Duration time) throws InterruptedException {
        long end = System.nanoTime() + time.toNanos();
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
