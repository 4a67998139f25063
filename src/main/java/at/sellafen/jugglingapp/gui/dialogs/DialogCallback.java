package at.sellafen.jugglingapp.gui.dialogs;

/**
 * Implemented by the owner of a {@link MessageDialog}.
 */
public interface DialogCallback {
}
