package at.sellafen.jugglingapp.firmware;

/**
 * Runs one upload on its own thread. Any exception is printed and not rethrown.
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
            task.upload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
