/*
 * Pool priorities; TaskPoolManager groups its pools in a map keyed by these.
 */
package at.norvario.ble.task;

public enum TaskPriority {
    eHigh, eAverage, eLow
}
