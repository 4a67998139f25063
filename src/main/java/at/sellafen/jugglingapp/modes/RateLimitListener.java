/*
 * Defines the callbacks for the rate limiter's delayed checks: an entry has expired, or there are
 * too few entries.
 */
package at.sellafen.jugglingapp.modes;

public interface RateLimitListener {
    void onExpired();

    void onUnderLimit();
}
