/*
 * Callback that ObservableNumber.setValue invokes, passing itself, after its value changes.
 */
package at.sellafen.jugglingapp.game;

public interface NumberListener {
    void onValueChanged(ObservableNumber number);
}
