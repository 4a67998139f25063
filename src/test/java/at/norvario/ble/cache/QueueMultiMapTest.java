/*
 * Checks that drain returns a key's values in enqueue order and empties that queue, so a second
 * drain returns an empty list.
 */
package at.norvario.ble.cache;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class QueueMultiMapTest {
    @Test
    public void drainingTakesWhatIsQueuedAndAnEmptiedQueueGivesNothing() {
        QueueMultiMap queues = new QueueMultiMap();
        queues.enqueue("key", "a");
        queues.enqueue("key", "b");
        assertEquals(Arrays.asList("a", "b"), queues.drain("key"));
        assertEquals(Collections.emptyList(), queues.drain("key"));
    }
}
