/*
 * One upload to a ball, identified by its address, that can be run, cancelled and observed for
 * progress.
 */
package at.sellafen.jugglingapp.firmware;

import java.io.IOException;

public interface UploadTask {
    String getAddress();

    void setListener(UploadListener uploadListener);

    String getName();

    int getProgress();

    void upload() throws IOException, InterruptedException;

    void cancel();
}
