package at.sellafen.jugglingapp.firmware;

/**
 * Runs one upload on its own thread, once the earlier uploads to its ball have finished. Any
 * exception is printed and not rethrown.
 */
class UploadRunnable implements Runnable {
    final DeviceManager manager;
    final UploadTask task;

    UploadRunnable(DeviceManager manager, UploadTask task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            manager.awaitEarlierTasks(task);
            task.upload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
