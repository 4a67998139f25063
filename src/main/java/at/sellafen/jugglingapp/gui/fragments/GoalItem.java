package at.sellafen.jugglingapp.gui.fragments;

/**
 * The owner is fixed at construction, while order, label and selection stay mutable.
 */
public class GoalItem {
    final AchievementsFragment owner;
    public int order;
    public String label;
    public boolean selected;

    public GoalItem(AchievementsFragment owner, String label, int order, boolean selected){
        this.owner = owner;
        this.label = label;
        this.order = order;
        this.selected = selected;
    }
}
