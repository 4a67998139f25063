/*
 * Sets the Update all layout to a given visibility. ConnectFragment runs it directly on the main
 * thread or posts it there.
 */
package at.sellafen.jugglingapp.gui.fragments;

class SetUpdateVisibilityRunnable implements Runnable{

    final ConnectFragment fragment;
    final int visibility;

    SetUpdateVisibilityRunnable(final ConnectFragment fragment, final int visible){
        this.fragment = fragment;
        this.visibility = visible;
    }

    @Override
    public void run() {
        fragment.updateAllLayout.setVisibility(visibility);
    }
}
