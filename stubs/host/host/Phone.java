package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The state of the phone the app runs on here: Bluetooth on, coarse location granted and a
 * location provider on, so the app's own requirement check passes and it starts its balls. Its
 * media player plays any sound the app bundles, half a second long.
 */
public final class Phone {
    private static final List<DataSource> sounds = new CopyOnWriteArrayList<>();

    private Phone() {
    }

    public static void ready() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().enable();
        sounds.clear();
        ShadowMediaPlayer.setMediaInfoProvider(sound -> {
            sounds.add(sound);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
    }

    /** Whether the app played this raw resource since the phone was made ready. */
    public static boolean played(int rawSound) {
        Application app = RuntimeEnvironment.getApplication();
        return sounds.contains(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + rawSound));
    }

    /**
     * Lets the phone run for a while of real time: the main looper runs in step with the clock, so
     * the app's own threads and the balls, which run in real time, keep pace with it.
     */
    public static void run(Duration time) throws InterruptedException {
        long last = System.nanoTime();
        long end = last + time.toNanos();
        while (last < end) {
            Thread.sleep(10);
            long now = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - last));
            last = now;
        }
    }
}
