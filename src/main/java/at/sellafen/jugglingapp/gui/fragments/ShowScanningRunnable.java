/*
 * Puts the looping scan animation into the indicator image and starts it. showScanningIndicator
 * posts it to the UI thread only while Bluetooth is on.
 */
package at.sellafen.jugglingapp.gui.fragments;

class ShowScanningRunnable implements Runnable{

    final ConnectFragment fragment;

    ShowScanningRunnable(ConnectFragment connectFragment){
        this.fragment = connectFragment;
    }

    @Override
    public void run() {
        fragment.scanningIndicator.setImageDrawable(fragment.scanningAnimation);
        if(fragment.scanningAnimation != null) {
            fragment.scanningAnimation.start();
        }
    }
}
