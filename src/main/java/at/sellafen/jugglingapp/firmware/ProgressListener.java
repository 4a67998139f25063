/*
 * Receives per-device upload progress, device additions and removals by list index, and the
 * overall percentage.
 */
package at.sellafen.jugglingapp.firmware;

public interface ProgressListener {
    void onDeviceProgress(int deviceIndex, int progress);
    void onDeviceAdded(int deviceIndex);
    void onDeviceRemoved(int deviceIndex);
    void onOverallProgress(int progress);
}
