/*
 * Holds a mode's list of items and the value pair that is currently selected.
 */
package at.sellafen.jugglingapp.modes;

import java.util.List;

public class PatternSlots {

    public ValuePair current;
    public List items;
    final JugglingMode owner;

    public PatternSlots(JugglingMode jugglingMode) {
        this.owner = jugglingMode;
    }

}
