/*
 * Pairs two untyped values with an owning juggling mode, so readers must cast the fields to use
 * them.
 */
package at.sellafen.jugglingapp.modes;

public class ValuePair {

    public Object first;
    public Object second;
    final JugglingMode owner;

    public ValuePair(JugglingMode jugglingMode, Object first, Object second) {
        this.owner = jugglingMode;
        this.first = first;
        this.second = second;
    }

}
