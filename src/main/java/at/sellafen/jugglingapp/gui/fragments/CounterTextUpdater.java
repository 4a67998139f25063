package at.sellafen.jugglingapp.gui.fragments;

import at.sellafen.jugglingapp.game.ObservableNumber;

/**
 * Sets the value text of a tile to the current value of a counter.
 */
class CounterTextUpdater implements Runnable {
    final StatTile tile;

    final ObservableNumber counter;

    CounterTextUpdater(StatTile tile, ObservableNumber counter) {
        this.tile = tile;
        this.counter = counter;
    }

    @Override
    public void run() {
        // Value changes update only the number; the unit is set on refresh.
        tile.valueText.setText(counter.toString());
    }
}
