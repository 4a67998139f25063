package at.sellafen.jugglingapp.gui.fragments;

/**
 * The owner is fixed at construction, while points, label and unlock state stay mutable.
 */
public class GoalItem {
    final AchievementsFragment owner;
    public int points;
    public String label;
    public boolean unlocked;

    public GoalItem(AchievementsFragment owner, String label, int points, boolean unlocked){
        this.owner = owner;
        this.label = label;
        this.points = points;
        this.unlocked = unlocked;
    }
}
