/*
 * Wraps one call to notifyDataSetChanged on its AchievementsFragment host's pagerAdapter as a
 * Runnable.
 */
package at.sellafen.jugglingapp.gui.fragments;

class PagerRefreshRunnable implements Runnable {

    final AchievementsFragment host;

    PagerRefreshRunnable(AchievementsFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.pagerAdapter.notifyDataSetChanged();
    }
}
