/*
 * Declares no members and holds no state.
 */
package at.norvario.ble.task;

class TaskHelper {
}
