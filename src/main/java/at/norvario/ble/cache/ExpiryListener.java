/*
 * Callbacks the cache calls when a key is first stored and when it is evicted.
 */
package at.norvario.ble.cache;

public interface ExpiryListener {
    void onExpired(String key);
    void onAdded(String key);
}
