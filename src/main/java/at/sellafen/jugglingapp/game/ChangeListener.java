/*
 * Callback that Game runs through notifyChanged whenever it begins a new session.
 */
package at.sellafen.jugglingapp.game;

public interface ChangeListener {
    void onChanged();
}
