/*
 * Keeps a per-key countdown of seconds and reports keys that stop being touched. touch stores a
 * new key at timeout, or raises an existing key's count by one, never above timeout. The
 * constructor starts ExpiryWorker on its own thread; once a second it lowers every count and
 * evicts a key once its count drops below zero. mapLock guards entries, pauseLock and paused hold
 * the worker still, and clearing running ends its loop.
 */
package at.norvario.ble.cache;

import java.util.HashMap;
import java.util.Map;

public class ExpiringCache {
    final Object mapLock = new Object();
    final Object pauseLock = new Object();
    Map entries = new HashMap();
    volatile boolean running = false;
    volatile boolean paused = false;
    int timeout;
    ExpiryListener listener;

    public ExpiringCache(int timeout, ExpiryListener listener) {
        this.timeout = timeout;
        this.listener = listener;
        running = true;
        new Thread(new ExpiryWorker(this)).start();
    }

    public void stop() {
        this.running = false;
        // Wakes a paused worker so it can see running is false and exit.
        resume();
    }

    public void touch(String key) {
        Integer currentTimeout;
        synchronized (mapLock) {
            currentTimeout = (Integer) entries.get(key);
        }
        if (currentTimeout != null) {
            // Example with timeout 3: a count of 1 becomes 2, while a count of 3 stays 3.
            if (currentTimeout < timeout) {
                currentTimeout++;
            }
            synchronized (mapLock) {
                entries.put(key, currentTimeout);
            }
        } else {
            synchronized (mapLock) {
                entries.put(key, timeout);
                if (listener != null) {
                    listener.onAdded(key);
                }
            }
        }
    }

    public void resume() {
        synchronized (pauseLock) {
            paused = false;
            pauseLock.notifyAll();
        }
    }

    public void pause() {
        synchronized (pauseLock) {
            paused = true;
        }
    }
}
