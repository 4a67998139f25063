package at.norvario.ble;

import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothManager;
import android.content.Context;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import at.norvario.ble.task.NamedTask;
import at.norvario.ble.task.TaskPoolManager;
import at.norvario.ble.task.TaskPriority;
import host.Phone;
import host.StandInBall;

@RunWith(RobolectricTestRunner.class)
public class GattManagerDiscoveryTest {
    /** Notes that it ran and finishes at once. */
    private static final class Marker extends NamedTask {
        volatile boolean ran;

        Marker(String address) {
            super("marker", address, false);
        }

        @Override
        public void execute() {
            // Increments the inherited attempts counter as the other test tasks do, then finishes
            // at once with failed false, so its pool can move on.
            attempts++;
            ran = true;
            finish(false, "marker");
        }
    }

    @Test
    public void aDiscoveryAskedForAConnectedBallEndsWithItsResultAndHoldsUpNoPool() throws Exception {
        Phone.ready();
        StandInBall ball = StandInBall.switchOn(1).get(0);
        try {
            Context app = RuntimeEnvironment.getApplication();
            GattManager gatt = GattManager.getInstance();
            gatt.initialize((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE), app);
            TaskPoolManager pools = TaskPoolManager.getInstance();
            pools.addPool(GattManager.CONNECT_POOL, TaskPriority.eHigh, 5000);
            pools.addPool(ball.address, TaskPriority.eAverage, 500);
            BleConnectionManager.getInstance().connectDevice(ball.address);
            // Lets Phone run 20 ms per step, for up to 250 steps (5 s), until GattManager reports
            // the ball connected.
            for (int i = 0; i < 250 && !gatt.isConnected(ball.address); i++) {
                Phone.run(Duration.ofMillis(20));
            }

            gatt.discoverServices(ball.address);
            // Gives the discovery time to start before the markers are queued behind it.
            Thread.sleep(200);
            Marker inBallPool = new Marker(ball.address);
            Marker inConnectPool = new Marker(ball.address);
            pools.enqueue(ball.address, inBallPool);
            pools.enqueue(GattManager.CONNECT_POOL, inConnectPool);
            // Waits at most 200 × 10 ms = 2 s of real time for both markers.
            for (int i = 0; i < 200 && !(inBallPool.ran && inConnectPool.ran); i++) {
                Thread.sleep(10);
            }
            assertTrue(inBallPool.ran);
            assertTrue(inConnectPool.ran);
        } finally {
            StandInBall.switchOffAll();
        }
    }
}
