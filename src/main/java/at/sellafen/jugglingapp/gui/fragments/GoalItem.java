package at.sellafen.jugglingapp.gui.fragments;

/**
 * The owner is fixed at construction, while order, label and selection stay mutable.
 */
public class GoalItem {
    final GoalList owner;
    public int order;
    public String label;
    public boolean selected;

    public GoalItem(GoalList owner, String label, int order, boolean selected){
        this.owner = owner;
        this.label = label;
        this.order = order;
        this.selected = selected;
    }
}
