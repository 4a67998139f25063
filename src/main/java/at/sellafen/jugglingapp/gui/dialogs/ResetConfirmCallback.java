package at.sellafen.jugglingapp.gui.dialogs;

/**
 * Called when the user confirms a {@link ResetConfirmDialog}.
 */
public interface ResetConfirmCallback {
    /**
     * @param which The value given to {@link ResetConfirmDialog#newInstance}
     */
    void onConfirm(int which);
}
