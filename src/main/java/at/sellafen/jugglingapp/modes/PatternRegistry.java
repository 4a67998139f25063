/*
 * Provides a single shared registry that holds juggling modes keyed by id, iterated in ascending
 * id order, plus one free-game mode kept apart from the map. register keeps the first mode for an
 * id and ignores any later mode with the same id. clear stops every mode in the map and then
 * empties it. The free-game mode is not touched by clear.
 */
package at.sellafen.jugglingapp.modes;

import java.util.NavigableMap;
import java.util.TreeMap;

public class PatternRegistry {

    private static final String TAG = PatternRegistry.class.getSimpleName();
    private static PatternRegistry instance = new PatternRegistry();
    private FreeGameMode monitor;
    private NavigableMap<Integer, JugglingMode> patterns;

    private PatternRegistry() {
        this.patterns = new TreeMap();
        this.monitor = new FreeGameMode();
    }

    public static PatternRegistry getInstance() {
        return instance;
    }

    public JugglingMode getPattern(int patternId) {
        // This returns null when no mode is registered under the id.
        return this.patterns.get(patternId);
    }

    public void register(JugglingMode pattern) {
        if (!this.patterns.containsKey(pattern.getId())) {
            this.patterns.put(pattern.getId(), pattern);
        }
    }

    public FreeGameMode getMonitor() {
        return this.monitor;
    }

    public void clear() {
        for (JugglingMode pattern : this.patterns.values()) {
            pattern.stop();
        }
        this.patterns.clear();
    }
}
