package at.sellafen.jugglingapp.achievements;

/**
 * Picks which values checkAchievements compares; only eTotalCatchCount ignores the session and
 * reads the account-wide catch count.
 */
public enum AchievementType {
	// unlocked when a session reaches a certain number of catches
	eCountCatches,
	// unlocked when the catches of a session reach a certain number and the lower catch height is at least x
	eHeightAbove,
	// unlocked when the catches of a session reach a certain number and the upper catch height is at most x
	eHeightBelow,
	// unlocked when the catches of a session reach a certain number and the height range is at most x
	eHeightRange,
	// unlocked when the session lasts at least x seconds
	eDuration,
	// unlocked when the overall number of catches in your account reaches x
	eTotalCatchCount,
	
}
