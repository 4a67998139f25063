/*
 * Runs ExpiringCache with a timeout argument of 1 and a listener that records keys. It checks that
 * a key touched every 200 ms stays, while one left alone is reported once through onExpired. It
 * also checks that expiry still works after a pause that is followed at once by a resume.
 */
package at.norvario.ble.cache;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

public class ExpiringCacheTest {
    @Test
    public void aKeyUnseenForLongerThanTheTimeoutExpiresWhileOneSeenAgainStays() throws Exception {
        List<String> added = new CopyOnWriteArrayList<>();
        List<String> expired = new CopyOnWriteArrayList<>();
        ExpiringCache cache = new ExpiringCache(1, new ExpiryListener() {
            @Override
            public void onExpired(String key) {
                expired.add(key);
            }

            @Override
            public void onAdded(String key) {
                added.add(key);
            }
        });
        try {
            cache.touch("seen");
            cache.touch("unseen");
            // Fifteen touches 200 ms apart, 3 s in all. "seen" is never idle for more than about
            // 200 ms, while "unseen" is idle for the whole 3 s.
            for (int i = 0; i < 15; i++) {
                Thread.sleep(200);
                cache.touch("seen");
            }
            // Each key is reported as added once, in first-touch order, although "seen" is touched
            // 16 times.
            assertEquals(Arrays.asList("seen", "unseen"), added);
            assertEquals(Collections.singletonList("unseen"), expired);
        } finally {
            // Ends the cache's worker even when an assert fails.
            cache.stop();
        }
    }

    @Test
    public void keysExpireAgainAfterAResumeThatFollowsThePauseAtOnce() throws Exception {
        List<String> expired = new CopyOnWriteArrayList<>();
        ExpiringCache cache = new ExpiringCache(1, new ExpiryListener() {
            @Override
            public void onExpired(String key) {
                expired.add(key);
            }

            @Override
            public void onAdded(String key) {
            }
        });
        try {
            // Holding pauseLock keeps the worker waiting, so pause and resume both happen before
            // the worker goes on.
            synchronized (cache.pauseLock) {
                cache.pause();
                // The worker ends its tick, sees the pause and waits for this lock.
                Thread.sleep(1500);
                cache.resume();
            }
            cache.touch("key");
            // 3.5 s gives the key time to pass the timeout and the worker time to report it.
            Thread.sleep(3500);
            assertEquals(Collections.singletonList("key"), expired);
        } finally {
            cache.stop();
        }
    }
}
