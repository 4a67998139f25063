package at.sellafen.jugglingapp.gui.fragments;

/**
 * Selects which value the play screen shows in its counters and round entries.
 *
 */
public enum GameMode {
    /**
     * bindPlayHolder writes a height only for the three height modes. For catches and duration the
     * height text is left as it was.
     */
    eCatches,
    eDuration,
    eAvgHeight,
    eMaxHeight,
    eHeightRange
}
