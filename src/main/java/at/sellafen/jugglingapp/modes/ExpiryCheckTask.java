/*
 * Runs as a delayed check for the rate limiter. It calls the listener's onExpired once, at the
 * first entry whose remaining count is zero, and calls nothing if there is no listener.
 */
package at.sellafen.jugglingapp.modes;

import java.util.Map;
import java.util.Set;

class ExpiryCheckTask implements Runnable {

    final RateLimiter owner;

    ExpiryCheckTask(RateLimiter rateLimiter) {
        this.owner = rateLimiter;
    }

    @Override
    public void run() {
        for (Map.Entry entry : (Set<Map.Entry>) this.owner.entries.entrySet()) {
            if (((LimitEntry) entry.getValue()).remaining == 0 && this.owner.listener != null) {
                this.owner.listener.onExpired();
                return;
            }
        }
    }
}
