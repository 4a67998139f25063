/*
 * Main-thread task that writes a counter's value into the tile's value text. It also writes the
 * label for the counter's unit into the unit text, resolved through UnitLabels with the unit
 * text's context.
 */
package at.sellafen.jugglingapp.gui.fragments;

import at.sellafen.jugglingapp.game.ObservableNumber;
import at.sellafen.jugglingapp.gui.utils.UnitLabels;

/**
 * Sets the value and unit texts of a tile.
 */
class TileUpdateRunnable implements Runnable {
    final StatTile tile;

    final ObservableNumber counter;

    TileUpdateRunnable(StatTile tile, ObservableNumber counter) {
        this.tile = tile;
        this.counter = counter;

    }

    @Override
    public void run() {
        tile.valueText.setText(counter.toString());
        tile.unitText.setText(UnitLabels.getUnitLabel(counter.getUnit(), tile.unitText.getContext()));
    }
}
