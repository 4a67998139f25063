package at.sellafen.jugglingapp.firmware;

import at.sellafen.jugglingapp.ble.BleServiceClient;
import at.sellafen.jugglingapp.ble.ConnectionListener;
import at.sellafen.jugglingapp.ball.SellafenBallDevice;
import at.sellafen.jugglingapp.ball.OperationResult;
import at.sellafen.jugglingapp.ball.OperationType;
import at.sellafen.jugglingapp.ball.PacketListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Uploads one firmware file to one ball, record by record. After each write it waits for a status
 * packet. It also listens for connection changes so that a disconnect ends those waits.
 */
public class DeviceUploader implements ConnectionListener, PacketListener, UploadTask {

    /**
     * Guards statusReceived, status and cancelled. The upload thread waits on it, and the packet
     * and disconnect callbacks notify it.
     */
    private final Object lock = new Object();
    private volatile boolean cancelled;
    /** Set by a disconnect only, which, unlike a cancel, also ends the wait for a status. */
    private volatile boolean disconnected;
    private UUID sessionId;
    private FirmwareFile firmware;
    private String address;
    private List listeners = new ArrayList();
    private int progress = 0;
    private boolean statusReceived;

    private OperationType status = OperationType.SUCCEEDED;

    public DeviceUploader(String address, FirmwareFile firmware) {
        this.firmware = firmware;
        this.address = address;
        sessionId = UUID.randomUUID();
    }

    private void notifyProgress(int progress) {
        synchronized (listeners) {
            for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ) {
                UploadListener listener = (UploadListener) iterator.next();
                listener.onUploadProgress(this, progress);
            }
        }
    }

    private void notifyFinished() {
        synchronized (listeners) {
            for (Iterator iterator = listeners.iterator(); iterator.hasNext(); ) {
                UploadListener listener = (UploadListener) iterator.next();
                listener.onUploadFinished(this);
            }
        }
    }

    @Override
    public String getAddress() {
        return address;
    }

    /**
     * Listeners are called outside the monitor, and only when the value actually changes.
     */
    public void setProgress(int progress) {
        boolean updated = false;
        synchronized (this) {
            if (this.progress != progress) {
                this.progress = progress;
                updated = true;
            }
        }
        if (updated) {
            notifyProgress(progress);
        }
    }

    @Override
    public void onPacket(OperationResult result) {

    }

    /**
     * Only SUCCEEDED and ERROR end a wait in upload(); every other type is ignored.
     */
    @Override
    public void onPacket(OperationType status) {
        synchronized (lock) {
            switch (status) {
                case SUCCEEDED:
                case ERROR:
                    statusReceived = true;
                    this.status = status;
                    lock.notifyAll();
                    break;
            }
        }
    }

    @Override
    public synchronized void setListener(UploadListener uploadListener) {
        synchronized (listeners) {
            listeners.clear();
            listeners.add(uploadListener);
        }
    }

    @Override
    public void onDeviceConnected(String deviceAddress) {

    }

    @Override
    public void onSlotsReleased(String deviceAddress, int slots) {

    }

    @Override
    public void onPacket(byte[] data) {

    }

    /**
     * Looks the ball up on every call and falls back to "Unknown" when the client has no ball for
     * the address.
     */
    @Override
    public String getName() {
        SellafenBallDevice ball = BleServiceClient.getInstance().getBall(address);
        return ball != null ? ball.getDisplayName() : "Unknown";
    }

    /**
     * Only a disconnect of this upload's own address cancels it and wakes the waiting thread.
     */
    @Override
    public void onDeviceDisconnected(String deviceAddress) {
        if (address.equals(deviceAddress)) {
            synchronized (lock) {
                cancelled = true;
                disconnected = true;
                lock.notifyAll();
            }
        }
    }

    @Override
    public void onCallbackError(String deviceAddress, int error) {

    }

    public synchronized int getProgress() {
        return progress;
    }

    @Override
    public void onConnectionStateError(String deviceAddress) {

    }

    /**
     * Blocks the calling thread until the records run out, the upload is cancelled, or the device
     * disconnects. A cancel takes effect once the ball has answered the record sent last. A ball
     * that answers with an error ends it with an IOException, before the reset. Listeners hear
     * onUploadFinished even if this throws.
     */
    @Override
    public void upload() throws IOException, InterruptedException {
        try {
            int lastPercent = 0;
            SellafenBallDevice device = BleServiceClient.getInstance().getBall(address);
            if (device == null) {
                throw new IOException("No ball " + address);
            }
            BleServiceClient.getInstance().addConnectionListener(this);
            try {
                device.addEventListener(this);
                setProgress(0);

                // Byte 5 of the device info is read as the installed version and compared with the
                // file's header version. If the check fails, nothing is written and progress goes
                // straight from 0 to 100.
                Version version = Version.parse(device.getDeviceInfo()[5]);
                if (firmware.getInfo().compareTo(version) < 0) {

                    // A null from readNextData means the end of the file and ends the loop.
                    while (!cancelled) {
                        byte[] data = firmware.readNextData();
                        if (data == null) {
                            break;
                        }
                        // statusReceived is cleared under the lock before writing, so a status
                        // that arrives before wait() is not lost.
                        synchronized (lock) {
                            statusReceived = false;
                            device.writeRawData(firmware.getData());
                            device.sendFirmwareFlashData(firmware.getAddress(), firmware.getLength(), firmware.getChecksum());
                            // Waits in 500 ms slices with no overall limit. Only a status or a
                            // disconnect ends the wait: a cancelled upload still takes the answer
                            // to its last record, so that no later upload takes it as its own.
                            while (!disconnected && !statusReceived) {
                                lock.wait(500);
                            }
                            if (status == OperationType.ERROR) {
                                throw new IOException("Ball " + address + " rejected a firmware record");
                            }
                        }
                        // Progress is the file-position percentage, reported only when it
                        // changes, and outside the lock, which cancel() takes.
                        if (lastPercent != firmware.getPercent()) {
                            lastPercent = firmware.getPercent();
                            setProgress(lastPercent);
                        }
                    }
                    if (!cancelled) {
                        synchronized (lock) {
                            statusReceived = false;
                            device.finishWriteOperation();
                            while (!disconnected && !statusReceived) {
                                lock.wait(500);
                            }
                            if (status == OperationType.ERROR) {
                                throw new IOException("Ball " + address + " rejected the firmware");
                            }
                        }
                    }
                    // The reset command is sent without waiting for a status.
                    if (!cancelled) {
                        synchronized (lock) {
                            statusReceived = false;
                            device.resetOperation();
                        }
                    }
                }
                // Also reached after a cancel, so 100 does not by itself mean the flash completed.
                setProgress(100);
            } finally {
                // Runs even when a write throws, so this uploader never stays registered on the
                // device or the client.
                device.removeEventListener(this);
                BleServiceClient.getInstance().removeConnectionListener(this);
            }
        } finally {
            notifyFinished();
            firmware.close();
        }
    }

    /**
     * Sets the flag under the lock. upload() stops at its next check, which a record it has sent
     * reaches only once the ball has answered it.
     */
    @Override
    public void cancel() {
        synchronized (lock) {
            cancelled = true;
        }
    }
}
