/*
 * Drives GattManager's connection callback by hand while a fake connect task waits in the connect
 * pool. The tests check that the result of the update reaches that task through finish, as success
 * or as failure. GattManager and TaskPoolManager are both process-wide singletons, so each test
 * initializes the manager again and leaves the connect pool without a waiting task.
 */
package at.norvario.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothManager;
import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import at.norvario.ble.task.NamedTask;
import at.norvario.ble.task.TaskPoolManager;
import at.norvario.ble.task.TaskPriority;

/** The manager is one per process, so the case that closes it before any initialize runs first. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GattManagerTest {
    private static final String BALL = "5E:11:AF:00:00:01";
    private final GattManager gatt = GattManager.getInstance();
    private final TaskPoolManager pools = TaskPoolManager.getInstance();

    /** Stands for a connect in the connect pool: it waits for the result the GATT callbacks report. */
    private static final class Connecting extends NamedTask {
        /**
         * One entry per finish call, holding its failed flag. It is a copy-on-write list because
         * finish may be called from a pool thread while the test thread reads it.
         */
        final List<Boolean> failures = new CopyOnWriteArrayList<>();
        volatile int runs;

        Connecting() {
            super("connecting", BALL, false);
        }

        /**
         * Does not call finish, so the task stays running until a connection update reports its
         * result.
         */
        @Override
        public void execute() {
            attempts++;
            runs++;
        }

        @Override
        public void finish(boolean failed, String message) {
            failures.add(failed);
            super.finish(failed, message);
        }
    }

    /**
     * Polls every 10 ms, up to 200 times (about 2 s), and returns even if the condition never
     * holds. The asserts that follow then show the failure.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
    }

    private void initialize() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(gatt.initialize((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE), app));
    }

    /**
     * Returns only once the task has started, so a connection update sent afterwards finds it
     * running.
     */
    private Connecting connecting() throws InterruptedException {
        pools.addPool(GattManager.CONNECT_POOL, TaskPriority.eHigh, 5000);
        Connecting task = new Connecting();
        pools.enqueue(GattManager.CONNECT_POOL, task);
        await(() -> task.runs == 1);
        return task;
    }

    @Test
    public void a_closingBeforeInitializeWorksAndAfterACloseAConnectIsReportedAgain() throws Exception {
        gatt.close();
        initialize();
        // A connect is reported while no connect task is queued. After the close and a new
        // initialize, the same address connecting again must still reach the new task.
        gatt.onConnectionUpdate(ResultCode.eOK, ConnectAction.eConnect, BALL, "connected");
        gatt.close();
        initialize();
        Connecting again = connecting();
        gatt.onConnectionUpdate(ResultCode.eOK, ConnectAction.eConnect, BALL, "connected");
        await(() -> !again.failures.isEmpty());
        // Exactly one finish, with failed false.
        assertEquals(Collections.singletonList(false), again.failures);
    }

    @Test
    public void b_aFailedConnectIsReportedToTheConnectTask() throws Exception {
        initialize();
        Connecting failing = connecting();
        gatt.onConnectionUpdate(ResultCode.eError, ConnectAction.eConnect, BALL, "failed");
        // A second run means the pool retried the task after it finished as failed.
        await(() -> failing.runs == 2);
        // Only the first run has been finished: one entry, failed true.
        assertEquals(Collections.singletonList(true), failing.failures);
        // Ends the retried run as a success, so the connect pool is not left waiting when the next
        // test uses it.
        pools.onTaskResult(GattManager.CONNECT_POOL, false, "connected");
    }
}
