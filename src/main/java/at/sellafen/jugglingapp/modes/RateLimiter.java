/*
 * Tracks up to limit ball addresses in a map with one LimitEntry each, and can send an LED effect
 * to a ball when its address is first taken. A repeat submit for a known address raises that
 * entry's counters. The fifth repeat stops new addresses from being taken until reset(). Two
 * delayed tasks posted on an Android Handler later read the same map and notify the listener.
 * submit, getKeys, getCount and reset are synchronized, but the delayed tasks read the map without
 * taking the limiter's lock.
 */
package at.sellafen.jugglingapp.modes;

import android.os.Handler;

import at.sellafen.jugglingapp.ball.LedCommand;
import at.sellafen.jugglingapp.connection.BallManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RateLimiter {

    Map entries;
    private boolean enabled;
    private Runnable shortageTask;
    RateLimitListener listener;
    int limit;
    private BallManager ballManager;
    private Handler handler;
    private Runnable expiryTask;

    public RateLimiter(int limit, RateLimitListener listener) {
        this.entries = new HashMap();
        this.enabled = true;
        // Handler() binds to the constructing thread's Looper, so the limiter must be built on a
        // thread that has one. The delayed checks run on that thread.
        this.handler = new Handler();
        this.shortageTask = new ShortageCheckTask(this);
        this.expiryTask = new ExpiryCheckTask(this);
        this.limit = limit;
        this.listener = listener;
        this.ballManager = BallManager.getInstance();
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    // Registers the address while there is room, otherwise updates its counters and schedules checks.
    public synchronized void submit(String address, LedCommand command, int param, int secondParam, boolean forceSend, boolean sendCommand) {
        // A new address is taken while the map holds fewer than limit entries. forceSend skips the
        // size and duplicate checks and replaces any entry for that address. Once disabled,
        // nothing is added until reset().
        if (((this.entries.size() < this.limit && !this.entries.containsKey(address)) || forceSend) && this.enabled) {
            LimitEntry entry = new LimitEntry(this);
            entry.key = address;
            // A new entry starts with remaining equal to limit and uses at zero.
            entry.remaining = this.limit;
            this.entries.put(address, entry);
            if (sendCommand) {
                this.ballManager.selectBall(address);
                this.ballManager.sendEffect(command, Integer.valueOf(param), Integer.valueOf(secondParam));
            }
        } else if (this.limit != 1) {
            if (this.entries.size() < this.limit) {
                // While there is still room, a shortage check is queued to run after three
                // seconds. Each such submit queues another check.
                this.handler.postDelayed(this.shortageTask, 3000);
            }
            LimitEntry entry = (LimitEntry) this.entries.get(address);
            if (entry != null) {
                if (entry.key.equals(address)) {
                    // For example, with limit 3, the first repeat raises remaining from 3 to 5 and
                    // uses from 0 to 1.
                    entry.remaining += this.limit - 1;
                    entry.uses++;
                    // The fifth repeat for one address disables registration. Later repeats push
                    // uses past 5 without any further effect.
                    if (entry.uses == 5) {
                        this.enabled = false;
                    }
                } else {
                    entry.remaining--;
                    if (entry.remaining == 0) {
                        this.handler.postDelayed(this.expiryTask, 3000);
                    }
                }
            }
        }
    }

    /**
     * Copies the addresses into a new array in the map's iteration order, which HashMap does not
     * fix.
     */
    public synchronized String[] getKeys() {
        String[] result = new String[this.entries.size()];
        Iterator iterator = this.entries.entrySet().iterator();
        int index = 0;
        while (iterator.hasNext()) {
            result[index] = (String) ((Map.Entry) iterator.next()).getKey();
            index++;
        }
        return result;
    }

    public synchronized int getCount() {
        return this.entries.size();
    }

    /**
     * Empties the map and re-enables registration. Checks that were already posted still run
     * afterwards and see the emptied map.
     */
    public synchronized void reset() {
        this.entries.clear();
        this.enabled = true;
    }

}
