/*
 * Exercises the shared TaskPoolManager with named pools. The tests cover order within a pool, one
 * thread per pool, routing of all tasks to one serial pool in eSerial mode, retries after failure,
 * skipping after repeated failures, and dropping tasks for unknown pools. Probe finishes itself
 * inside execute; Pending only finishes when the test calls onTaskResult. The manager is a
 * singleton, so each test that changes the mode sets eSerialParallel again in finally.
 */
package at.norvario.ble.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;

public class TaskPoolManagerTest {
    private final TaskPoolManager pools = TaskPoolManager.getInstance();

    /** Records the threads it ran on; fails its first given number of runs. */
    private static final class Probe extends NamedTask {
        /**
         * One thread per run, so tests can count retries and compare where tasks ran.
         */
        final List<Thread> runs = new CopyOnWriteArrayList<>();
        final int failures;

        Probe(String pool, int failures, boolean clearPoolWhenSkipped) {
            super("probe", pool, clearPoolWhenSkipped);
            this.failures = failures;
        }

        @Override
        public void execute() {
            attempts++;
            runs.add(Thread.currentThread());
            // Fails while the run count is within failures: failures 2 gives fail, fail, then
            // success on run 3.
            finish(runs.size() <= failures, "probe");
        }
    }

    /** Waits for its result to be reported from outside, as a Bluetooth operation does. */
    private static final class Pending extends NamedTask {
        final List<Thread> runs = new CopyOnWriteArrayList<>();

        Pending(String pool) {
            super("pending", pool, false);
        }

        @Override
        public void execute() {
            // Never calls finish; the test ends the run with onTaskResult.
            attempts++;
            runs.add(Thread.currentThread());
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void tasksQueuedOneAfterAnotherForOnePoolRunInThatOrder() throws Exception {
        pools.addPool("order", TaskPriority.eAverage, 50);
        List<Integer> ran = new CopyOnWriteArrayList<>();
        for (int i = 0; i < 20; i++) {
            int number = i;
            pools.enqueue("order", new NamedTask("numbered", "order", false) {
                @Override
                public void execute() {
                    ran.add(number);
                    finish(false, "numbered");
                }
            });
            // The 1 ms gap keeps each enqueue strictly after the one before.
            Thread.sleep(1);
        }
        await(() -> ran.size() == 20);
        // Expects 0 to 19 in exactly the order they were queued.
        assertEquals(IntStream.range(0, 20).boxed().collect(Collectors.toList()), ran);
    }

    @Test
    public void eachPoolRunsItsOwnTasksAndSafeModeRunsAllInTheSerialPool() throws Exception {
        pools.addPool("routing A", TaskPriority.eAverage, 50);
        pools.addPool("routing B", TaskPriority.eHigh, 50);
        Probe a = new Probe("routing A", 0, false);
        Probe b = new Probe("routing B", 0, false);
        pools.enqueue("routing A", a);
        pools.enqueue("routing B", b);
        await(() -> a.runs.size() == 1 && b.runs.size() == 1);
        // In the default mode, two pools run their tasks on different threads.
        assertNotSame(a.runs.get(0), b.runs.get(0));

        pools.setMode(PoolMode.eSerial);
        try {
            // Adds the pool that eSerial mode sends every task to, whatever pool the task names.
            pools.addPool(TaskPoolManager.SERIAL_POOL_NAME, TaskPriority.eAverage, 50);
            Probe serialA = new Probe("routing A", 0, false);
            Probe serialB = new Probe("routing B", 0, false);
            pools.enqueue("routing A", serialA);
            pools.enqueue("routing B", serialB);
            await(() -> serialA.runs.size() == 1 && serialB.runs.size() == 1);
            // Both tasks ran on one thread, although they were queued for different pools.
            assertSame(serialA.runs.get(0), serialB.runs.get(0));
            // That serial thread is not the thread pool A used before.
            assertNotSame(a.runs.get(0), serialA.runs.get(0));
        } finally {
            pools.setMode(PoolMode.eSerialParallel);
        }
    }

    @Test
    public void aFailedTaskRunsAgainUntilItSucceedsAndTheNextOneFollows() throws Exception {
        pools.addPool("retry", TaskPriority.eAverage, 50);
        Probe flaky = new Probe("retry", 2, false);
        Probe next = new Probe("retry", 0, false);
        pools.enqueue("retry", flaky);
        // next is queued only after flaky has started, so it has to wait behind flaky's retries.
        await(() -> !flaky.runs.isEmpty());
        pools.enqueue("retry", next);
        await(() -> next.runs.size() == 1);
        // Two failed runs and one successful run finish before next starts.
        assertEquals(3, flaky.runs.size());
    }

    @Test
    public void aTaskThatKeepsFailingIsSkippedAfterItsRetriesAndItsPoolCleared() throws Exception {
        pools.addPool("give up", TaskPriority.eAverage, 50);
        // Never succeeds, and clearPoolWhenSkipped is true, so giving up on it also empties its
        // pool.
        Probe failing = new Probe("give up", Integer.MAX_VALUE, true);
        Probe queued = new Probe("give up", 0, false);
        pools.enqueue("give up", failing);
        await(() -> !failing.runs.isEmpty());
        pools.enqueue("give up", queued);
        Thread.sleep(1000);
        // Six runs in all: the first run and five retries.
        assertEquals(6, failing.runs.size());
        // Clearing the pool on the skip dropped queued before it could run.
        assertEquals(0, queued.runs.size());

        Probe later = new Probe("give up", 0, false);
        pools.enqueue("give up", later);
        // The cleared pool still accepts and runs new tasks.
        await(() -> later.runs.size() == 1);
        assertEquals(1, later.runs.size());
    }

    @Test
    public void inSafeModeAddingABallsPoolKeepsTheSerialPoolAndTheTaskItRuns() throws Exception {
        pools.setMode(PoolMode.eSerial);
        try {
            pools.addPool(TaskPoolManager.SERIAL_POOL_NAME, TaskPriority.eAverage, 50);
            Pending pending = new Pending("ball");
            Probe next = new Probe("ball", 0, false);
            pools.enqueue("ball", pending);
            await(() -> pending.runs.size() == 1);
            // Adds the ball's own pool while pending is still running in the serial pool. The
            // asserts below show that pending is neither run again nor lost, and that next still
            // follows it.
            pools.addPool("ball", TaskPriority.eAverage, 50);
            pools.enqueue("ball", next);
            // Ends pending's run through the pool name "ball", which in eSerial mode reaches the
            // task in the serial pool.
            pools.onTaskResult("ball", false, "done");
            await(() -> next.runs.size() == 1);
            // A further 700 ms, to show that neither task runs a second time.
            Thread.sleep(700);
            assertEquals(1, pending.runs.size());
            assertEquals(1, next.runs.size());
        } finally {
            pools.setMode(PoolMode.eSerialParallel);
        }
    }

    @Test
    public void aTaskReachesItsPoolUnderAnyPriorityWhileOneForNoPoolIsDropped() throws Exception {
        pools.addPool("high", TaskPriority.eHigh, 50);
        pools.setMode(PoolMode.eParallel);
        try {
            Probe lost = new Probe("no such pool", 0, false);
            Probe found = new Probe("high", 0, false);
            // No pool of that name was added, so lost is dropped without ever running.
            pools.enqueue("no such pool", lost);
            pools.enqueue("high", found);
            await(() -> found.runs.size() == 1);
            assertEquals(1, found.runs.size());
            assertEquals(0, lost.runs.size());
        } finally {
            pools.setMode(PoolMode.eSerialParallel);
        }
    }
}
