/*
 * Dialog fragment that asks for confirmation of a reset. newInstance stores the title and message
 * resource ids and a caller-chosen value, which, on OK, is handed to the callback so that one
 * callback can tell several reset dialogs apart.
 */
package at.sellafen.jugglingapp.gui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Asks to confirm a reset. OK calls {@link ResetConfirmCallback#onConfirm(int)} with the value
 * given to {@link #newInstance}.
 */
public class ResetConfirmDialog extends DialogFragment {

    private ResetConfirmCallback callback;

    public static ResetConfirmDialog newInstance(int titleRes, int messageRes, int which, ResetConfirmCallback callback) {
        ResetConfirmDialog dialog = new ResetConfirmDialog();
        Bundle args = new Bundle();
        args.putInt("title", titleRes);
        args.putInt("message", messageRes);
        // Like the ids, which is kept in the arguments Bundle, while the callback lives only in a
        // field.
        args.putInt("which", which);
        dialog.setArguments(args);
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getArguments().getInt("title"))
                .setMessage(getArguments().getInt("message"))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // which is read from the arguments when the button is tapped, not when the
                        // dialog is built.
                        callback.onConfirm(getArguments().getInt("which"));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }
}
