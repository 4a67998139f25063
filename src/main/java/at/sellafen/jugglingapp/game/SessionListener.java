/*
 * Callbacks a Session sends to its listeners, which Game implements.
 */
package at.sellafen.jugglingapp.game;

public interface SessionListener {
    void onOutcome(Outcome outcome);
    void onDeviceAdded(String deviceAddress);
    void onDeviceUpdated(String deviceAddress);
}
