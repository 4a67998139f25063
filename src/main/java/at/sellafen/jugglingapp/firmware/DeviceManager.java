/*
 * Tracks the firmware uploads in progress, one UploadTask per list entry, and turns their
 * callbacks into per-device and overall progress events for registered ProgressListeners. addTask
 * lists a task, makes this manager its listener and starts it on a new thread. The task reports
 * progress and its finish back through UploadListener, and a finish removes it from the list and
 * wakes threads waiting in awaitEarlierTasks. The tasks list is guarded by its own monitor and the
 * listeners list by its own. Device indices are positions in the tasks list, so they shift when an
 * earlier task finishes.
 */
package at.sellafen.jugglingapp.firmware;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeviceManager implements UploadListener {

    /**
     * Created lazily by getInstance, which is synchronized on the class, so only one instance is
     * made.
     */
    private static DeviceManager instance;

    /**
     * Listed tasks in start order. The list is also the monitor for every access to it and for the
     * wait and notify between awaitEarlierTasks and onUploadFinished.
     */
    private List tasks = new ArrayList();
    private List listeners = new ArrayList();
    /**
     * Last overall percentage sent to listeners, so that recalculateProgress reports only changes.
     */
    private int progress;
    /**
     * List size as of the latest addTask. It does not fall when tasks finish, so finished tasks
     * count as 100 percent until the next add.
     */
    private int deviceCount;

    private DeviceManager() {
        // Singleton pattern.
    }

    public synchronized static DeviceManager getInstance() {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    /**
     * Each per-device event is followed by a recalculation, which may also fire onOverallProgress
     * after the per-device callbacks.
     */
    private void notifyDeviceProgress(int deviceIndex, int progress) {
        synchronized (listeners) {
            for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ) {
                ProgressListener listener = (ProgressListener) iterator.next();
                listener.onDeviceProgress(deviceIndex, progress);
            }
        }
        recalculateProgress();
    }

    private void notifyDeviceAdded(int deviceIndex) {
        synchronized (listeners) {
            for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ) {
                ProgressListener listener = (ProgressListener) iterator.next();
                listener.onDeviceAdded(deviceIndex);
            }
        }
        recalculateProgress();
    }

    private void notifyDeviceRemoved(int deviceIndex) {
        synchronized (listeners) {
            for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ) {
                ProgressListener listener = (ProgressListener) iterator.next();
                listener.onDeviceRemoved(deviceIndex);
            }
        }
        recalculateProgress();
    }

    private void notifyOverallProgress(int progress) {
        synchronized (listeners) {
            for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ) {
                ProgressListener listener = (ProgressListener) iterator.next();
                listener.onOverallProgress(progress);
            }
        }
    }

    /**
     * Falls back to "Unknown" for an index past the end, such as one taken before a task finished;
     * it expects a non-negative index.
     */
    public String getDeviceName(int deviceIndex) {
        String name = "Unknown";
        synchronized (tasks) {
            if (deviceIndex < tasks.size()) {
                UploadTask task = (UploadTask) tasks.get(deviceIndex);
                name = task.getName();
            }
        }
        return name;
    }

    @Override
    public void onUploadFinished(UploadTask task) {
        int deviceIndex;
        synchronized (tasks) {
            // The index is read before removal, so listeners get the position the task held; it is
            // -1 if the task was no longer listed.
            deviceIndex = tasks.indexOf(task);
            tasks.remove(task);
            // Wakes every thread in awaitEarlierTasks, so each checks again whether an earlier
            // task for its address is still listed.
            tasks.notifyAll();
        }
        // Listeners are notified outside the tasks monitor, after the list has already shrunk.
        notifyDeviceRemoved(deviceIndex);
    }

    @Override
    public void onUploadProgress(UploadTask task, int progress) {
        int deviceIndex;
        synchronized (tasks) {
            // Only the lookup is locked, so the index can be stale by the time listeners get it if
            // another task finishes in between.
            deviceIndex = tasks.indexOf(task);
        }
        notifyDeviceProgress(deviceIndex, progress);
    }

    public void addListener(ProgressListener listener) {
        synchronized (listeners) {
            // Null and duplicate listeners are ignored, so each registered listener is called once
            // per event.
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public int getDeviceCount() {
        synchronized (tasks) {
            return tasks.size();
        }
    }

    /**
     * An earlier task for the same address is cancelled but stays listed until its own finish
     * callback removes it; the new task's thread waits for that in awaitEarlierTasks. The listener
     * is attached before the thread starts, so no progress or finish event is missed.
     */
    public void addTask(UploadTask task) {
        synchronized (tasks) {
            for (Iterator iterator = tasks.iterator(); iterator.hasNext(); ) {
                UploadTask previous = (UploadTask) iterator.next();
                // Matching is by equal address, so every earlier upload listed for that ball is
                // cancelled; each listed task needs a non-null address.
                if (previous.getAddress().equals(task.getAddress())) {
                    previous.cancel();
                }
            }
            tasks.add(task);
            deviceCount = tasks.size();
        }
        task.setListener(this);
        new Thread(new UploadRunnable(this, task)).start();
        // Reports the index the task got when it was added, which was the last position in the
        // list at that moment.
        notifyDeviceAdded(deviceCount - 1);
    }

    /**
     * Blocks until no task for the same address is listed before this one, so that two uploads
     * never write to one ball at the same time.
     */
    void awaitEarlierTasks(UploadTask task) throws InterruptedException {
        synchronized (tasks) {
            // The bound is evaluated again on each pass because indexOf changes as earlier tasks
            // are removed. wait releases the tasks monitor, so finishing tasks can remove
            // themselves meanwhile.
            for (int i = 0; i < tasks.indexOf(task); i++) {
                UploadTask earlier = (UploadTask) tasks.get(i);
                if (earlier.getAddress().equals(task.getAddress())) {
                    tasks.wait();
                    // The list has changed, so the search starts again.
                    i = -1;
                }
            }
        }
    }

    public void removeListener(ProgressListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Returns 0 for an index past the end, for example after the task has finished and been
     * removed.
     */
    public int getTaskProgress(int deviceIndex) {
        synchronized (tasks) {
            if (deviceIndex < tasks.size()) {
                UploadTask task = (UploadTask) tasks.get(deviceIndex);
                return task.getProgress();
            }
            return 0;
        }
    }

    /**
     * Returns the value cached by the last recalculateProgress, not a fresh calculation.
     */
    public int getProgress() {
        return progress;
    }

    /**
     * Synchronized on the manager, so two recalculations cannot interleave the compare and set
     * below. An empty list gives 0.
     */
    public synchronized void recalculateProgress() {
        int progress = 0;
        synchronized (tasks) {
            if (tasks.size() > 0) {
                int numProgress = 0;
                for (Iterator iterator = tasks.iterator(); iterator.hasNext(); ) {
                    UploadTask task = (UploadTask) iterator.next();
                    progress += task.getProgress();
                    numProgress++;
                }
                // Tasks that have finished and left the list since the last addTask each add 100.
                while (numProgress < deviceCount) {
                    progress += 100;
                    numProgress++;
                }
                // For example, with deviceCount 3 and two listed tasks at 40 and 60, the result is
                // (40 + 60 + 100) / 3 = 66 in integer division.
                progress = progress / deviceCount;
            }
        }
        // Listeners hear only changes, so repeated equal results send no event.
        if (this.progress != progress) {
            this.progress = progress;
            notifyOverallProgress(progress);
        }
    }

    /**
     * Only sets each listed task's cancel flag; tasks stay listed until their own finish callbacks
     * remove them.
     */
    public void cancelAll() {
        synchronized (tasks) {
            for (Iterator iterator = tasks.iterator(); iterator.hasNext(); ) {
                UploadTask task = (UploadTask) iterator.next();
                task.cancel();
            }
        }
    }
}
