/*
 * Holds one achievement: the targets that AchievementManager's checks compare a session against,
 * the points it is worth, and its unlocked and progress state, which the manager copies from the
 * database record on refresh and saves back on unlock.
 */
package at.sellafen.jugglingapp.achievements;

public class Achievement {
	public int achievementId;

	public String name;
	/**
	 * Session-based checks apply only when this is at most the caller's ballCount.
	 */
	public int ballCount;
	public int targetCount;
	/**
	 * Added to the manager's point total when unlocked, and granted as stars by unlock.
	 */
	public int points;
	public int targetHeight;
	public long targetDuration;
	public boolean unlocked;
	public int progress;
	/**
	 * Its value counts toward the manager's highest reached level once this achievement is
	 * unlocked.
	 */
	public CatchLevel level;
	public AchievementType type;
	public int sortOrder;
	
	public Achievement() {
		this.achievementId = 0;
		this.name = "";
		this.ballCount = 0;
		this.targetCount = 0;
		this.points = 0;
		this.targetHeight = 0;
		this.targetDuration = 0;
		this.unlocked = false;
		this.progress = 0;
		this.level = CatchLevel.L01;
		this.type = AchievementType.eCountCatches;
		this.sortOrder = 0;
	}

	public Achievement(int achievementId, String name, int ballCount,
			int targetCount, int points, int targetHeight, long targetDuration,
			boolean unlocked, int progress, CatchLevel level, AchievementType type,
			int sortOrder) {
		this.achievementId = achievementId;
		this.name = name;
		this.ballCount = ballCount;
		this.targetCount = targetCount;
		this.points = points;
		this.targetHeight = targetHeight;
		this.targetDuration = targetDuration;
		this.unlocked = unlocked;
		this.progress = progress;
		this.level = level;
		this.type = type;
		this.sortOrder = sortOrder;
	}

}
