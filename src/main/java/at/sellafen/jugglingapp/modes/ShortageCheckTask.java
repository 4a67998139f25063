/*
 * Runs as a delayed check for the rate limiter. It calls onUnderLimit when the map holds at least
 * one entry but fewer than limit entries.
 */
package at.sellafen.jugglingapp.modes;

class ShortageCheckTask implements Runnable {

    final RateLimiter owner;

    ShortageCheckTask(RateLimiter rateLimiter) {
        this.owner = rateLimiter;
    }

    @Override
    public void run() {
        if (this.owner.entries.size() > 0 && this.owner.entries.size() < this.owner.limit && this.owner.listener != null) {
            this.owner.listener.onUnderLimit();
        }
    }
}
