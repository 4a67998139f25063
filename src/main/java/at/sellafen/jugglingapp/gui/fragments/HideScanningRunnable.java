/*
 * Stops the scan animation and shows the static green circle, the same drawable as the animation's
 * first frame. ConnectFragment posts it to the UI thread when scanning is disabled.
 */
package at.sellafen.jugglingapp.gui.fragments;

import at.sellafen.jugglingapp.R;

class HideScanningRunnable implements Runnable {

    final ConnectFragment fragment;

    HideScanningRunnable(ConnectFragment connectFragment){
        this.fragment = connectFragment;
    }

    @Override
    public void run() {
        if(fragment.scanningAnimation != null) {
            fragment.scanningAnimation.stop();
        }
        fragment.scanningIndicator.setImageDrawable(fragment.getResources()
                .getDrawable(R.drawable.color_green_circle_progress));
    }
}
