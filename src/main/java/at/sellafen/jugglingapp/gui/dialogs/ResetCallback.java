package at.sellafen.jugglingapp.gui.dialogs;

/**
 * Called when the user confirms a {@link BtCallbackErrorDialog}.
 */
public interface ResetCallback {
    void onReset();
}
