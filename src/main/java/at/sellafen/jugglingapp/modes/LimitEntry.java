/*
 * Holds a rate limiter's record for one address: the remaining count and the number of repeat
 * submits.
 */
package at.sellafen.jugglingapp.modes;

class LimitEntry {

    public String key;
    public int remaining;
    public int uses;
    final RateLimiter owner;

    LimitEntry(RateLimiter rateLimiter) {
        this.owner = rateLimiter;
    }

}
