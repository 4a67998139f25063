/*
 * Base for a tile bound to one counter of a game's current session. setGame subscribes the tile to
 * the game and calls refresh. refresh drops old counter listeners, subscribes to the counter
 * currentStat picks and shows its value and unit. Counter changes update the value text, and game
 * changes trigger a new refresh. Both go through runOnMain, which runs directly on the main thread
 * and otherwise posts via the activity, so setActivity must come before any call from another
 * thread.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import at.sellafen.jugglingapp.game.ChangeListener;
import at.sellafen.jugglingapp.game.Game;
import at.sellafen.jugglingapp.game.NumberListener;
import at.sellafen.jugglingapp.game.ObservableNumber;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class of a tile that shows one observed number of the current session of a game.
 */
abstract class StatTile implements NumberListener, ChangeListener {
    protected TextView valueText;

    protected TextView unitText;

    protected Activity activity;

    /**
     * Counters this tile listens to; refresh clears it and adds exactly one.
     */
    protected List observed = new ArrayList();

    protected Game game;

    protected abstract ObservableNumber currentStat();

    public StatTile() {
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(ObservableNumber counter) {
        runOnMain(new CounterTextUpdater(this, counter));
    }

    public void setGame(Game game) {
        if (this.game != null) {
            clearObservers();
            this.game.removeChangeListener(this);
        }

        this.game = game;

        if (this.game != null) {
            this.game.addChangeListener(this);
            refresh();
        }
    }

    protected void runOnMain(Runnable runnable) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            runnable.run();
        } else {
            activity.runOnUiThread(runnable);
        }
    }

    @Override
    public void onChanged() {
        refresh();
    }

    protected void refresh() {
        clearObservers();
        observed.clear();
        ObservableNumber counter = currentStat();
        counter.addListener(this);
        observed.add(counter);
        runOnMain(new TileUpdateRunnable(this, counter));
    }

    protected void clearObservers() {
        for (ObservableNumber counter : (List<ObservableNumber>) observed) {
            counter.removeListener(this);
        }
    }
}
