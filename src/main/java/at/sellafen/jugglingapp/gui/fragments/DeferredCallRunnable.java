package at.sellafen.jugglingapp.gui.fragments;

/**
 * Reads host.pagerAdapter only when run, so it refreshes whatever adapter is set at that moment.
 */
class DeferredCallRunnable implements Runnable {

    final AchievementsFragment host;

    DeferredCallRunnable(AchievementsFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.pagerAdapter.notifyDataSetChanged();
    }
}
