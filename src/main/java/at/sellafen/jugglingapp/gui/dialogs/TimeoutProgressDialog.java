package at.sellafen.jugglingapp.gui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.Toast;

import at.norvario.ble.TimeoutListener;

/**
 * Progress dialog that dismisses itself after a timeout. On timeout it shows the timeout message,
 * if any, and calls the listener, if any, both on the UI thread.
 */
public class TimeoutProgressDialog extends Dialog {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onTimeout();
        }
    };

    private long timeout;
    private String timeoutMessage;
    private TimeoutListener listener;

    public TimeoutProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Shows the dialog and starts the timer.
     * @param layoutRes Layout shown in the dialog
     * @param timeout Timeout in ms; 0 means no timeout
     * @param cancelable Whether back cancels the dialog
     * @param timeoutMessage Shown as a toast on timeout; null shows nothing
     * @param listener Called on timeout; may be null
     */
    public void showWithTimeout(int layoutRes, long timeout, boolean cancelable, String timeoutMessage, TimeoutListener listener) {
        this.timeout = timeout;
        this.timeoutMessage = timeoutMessage;
        this.listener = listener;
        setContentView(layoutRes);
        setCancelable(cancelable);
        show();
        restartTimer();
    }

    /**
     * Starts the timeout again from now. Does nothing while the dialog is not showing.
     */
    public void restartTimer() {
        handler.removeCallbacks(timeoutRunnable);
        if (timeout > 0 && isShowing()) {
            handler.postDelayed(timeoutRunnable, timeout);
        }
    }

    @Override
    public void dismiss() {
        handler.removeCallbacks(timeoutRunnable);
        super.dismiss();
    }

    private void onTimeout() {
        dismiss();
        if (timeoutMessage != null) {
            Toast.makeText(getContext(), timeoutMessage, Toast.LENGTH_SHORT).show();
        }
        if (listener != null) {
            listener.onTimeout();
        }
    }
}
