package at.norvario.ble.cache;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Once per second, takes one tick off every key's count, then removes and reports keys that would
 * drop below zero.
 */
class ExpiryWorker implements Runnable {
    final ExpiringCache owner;

    ExpiryWorker(ExpiringCache owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // runs until the cache is stopped
        while (owner.running) {
            try {
                // if the cache is paused, this will pause the worker
                if (owner.paused) {
                    synchronized (owner.pauseLock) {
                        // reset all the timeouts, keys will expire from now
                        synchronized (owner.mapLock) {
                            // Replacing the values of existing keys does not change the key set,
                            // so this loop stays valid.
                            for (String key : (Set<String>) owner.entries.keySet()) {
                                owner.entries.put(key, owner.timeout);
                            }
                        }
                        // wait releases pauseLock, so resume can acquire it and notify. mapLock
                        // was already released above. A resume that came before this lock was
                        // taken has already cleared paused, so the worker does not wait for it.
                        while (owner.paused)
                            owner.pauseLock.wait();
                    }
                }

                Thread.sleep(1 * 1000);
                synchronized (owner.mapLock) {

                    Iterator iterator = owner.entries.entrySet().iterator();
                    // iterate through all entries and evict ones which are expired
                    while (iterator.hasNext()) {
                        Map.Entry pair = (Map.Entry) iterator.next();
                        // With timeout 3, a key goes 3, 2, 1, 0 and is removed on the fourth tick,
                        // about 4 s after its last touch.
                        Integer value = ((Integer) pair.getValue()) - 1;
                        if (value < 0) {
                            if (owner.listener != null) {
                                // onExpired runs while mapLock is held, so touch calls from other
                                // threads block until it returns.
                                owner.listener.onExpired((String) (pair.getKey()));
                            }
                            iterator.remove();
                        } else {
                            // A put on an existing key is not a structural change, so the iterator
                            // stays usable.
                            owner.entries.put(pair.getKey(), value);
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception is printed, and the loop continues while running is true.
                e.printStackTrace();
            }
        }
    }
}
