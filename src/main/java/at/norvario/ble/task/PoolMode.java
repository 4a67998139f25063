package at.norvario.ble.task;

/**
 * Read by TaskPoolManager on every enqueue and pool creation.
 */
public enum PoolMode {
    /**
     * eParallel: Each pool should run the tasks separated from each other.
     */
    eParallel,
    /**
     * eSerial: Each pool should run the tasks one by one.
     */
    eSerial,
    /**
     * eSerialParallel: Each pool should run tasks separated from each other.
     */
    eSerialParallel
}
