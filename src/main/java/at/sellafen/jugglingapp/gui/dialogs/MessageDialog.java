/*
 * Dialog fragment that shows a title and a message, both given as string resource ids, with an OK
 * button that only dismisses it.
 */
package at.sellafen.jugglingapp.gui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Shows a title and a message from string resources with an OK button.
 */
public class MessageDialog extends DialogFragment {

    private DialogCallback callback;

    public static MessageDialog newInstance(int titleRes, int messageRes, DialogCallback callback) {
        MessageDialog dialog = new MessageDialog();
        // The ids go into the arguments Bundle, which the framework keeps when it recreates the
        // fragment. The callback is a plain field and is not part of that Bundle.
        Bundle args = new Bundle();
        args.putInt("title", titleRes);
        args.putInt("message", messageRes);
        dialog.setArguments(args);
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The arguments hold resource ids, so the int overloads of setTitle and setMessage look
        // the strings up.
        builder.setTitle(getArguments().getInt("title"))
                .setMessage(getArguments().getInt("message"))
                .setPositiveButton(android.R.string.ok, null);
        return builder.create();
    }
}
