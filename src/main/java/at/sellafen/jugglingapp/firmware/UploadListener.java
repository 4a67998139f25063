/*
 * Receives an upload task's progress changes and its finish.
 */
package at.sellafen.jugglingapp.firmware;

public interface UploadListener {
    void onUploadFinished(UploadTask task);

    void onUploadProgress(UploadTask task, int progress);
}
