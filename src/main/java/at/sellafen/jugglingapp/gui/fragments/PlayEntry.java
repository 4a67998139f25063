package at.sellafen.jugglingapp.gui.fragments;

/**
 * Container regarding the relevant information to be shown to the user about a game.
 *
 */
public class PlayEntry {
    public String duration;
    public boolean success;
    public int catches;
    public int avgHeight;
    public int maxHeight;
    public int heightRange;
    public boolean goalReached;
    public boolean durationReached;

    final PlayBaseFragment fragment;
    public PlayEntry(PlayBaseFragment owner) {
        this.fragment = owner;
        // Numbers start at 0 and flags at false. The default duration binds as "00:00s" until
        // setLatestTime runs.
        this.duration = "00:00";

    }
}
