package at.sellafen.jugglingapp.gui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Reports a Bluetooth callback error of a ball and offers to reset Bluetooth. Confirming calls
 * {@link ResetCallback#onReset()}.
 */
public class BtCallbackErrorDialog extends DialogFragment {

    private ResetCallback callback;
    private String address;
    private int code;

    public static BtCallbackErrorDialog newInstance(ResetCallback callback) {
        BtCallbackErrorDialog dialog = new BtCallbackErrorDialog();
        dialog.callback = callback;
        return dialog;
    }

    /**
     * @param address Address of the ball that reported the error
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * @param code Status code of the failed callback
     */
    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Bluetooth error")
                .setMessage("Bluetooth error " + code + " on ball " + address
                        + ". Restarting Bluetooth usually fixes this. Restart Bluetooth now?")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        callback.onReset();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }
}
