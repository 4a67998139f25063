/*
 * Keeps the achievement list, decides from session results which achievements unlock, and derives
 * the player's point total and catch level from the unlocked ones. getOrCreateInstance creates the
 * single instance, and the static refresh reads it, so getInstance and the static getters need
 * that call first. Points and highest level live in static fields that refresh rebuilds from the
 * database while the dirty flag is set, and reset sets that flag. The check methods test each
 * still-locked achievement against its type's rule and call unlock, which saves the state,
 * refreshes the totals and adds stars.
 */
package at.sellafen.jugglingapp.achievements;

import android.content.Context;

import at.sellafen.jugglingapp.connection.stats.SessionRecorder;
import at.sellafen.jugglingapp.connection.stats.SessionStats;
import at.sellafen.jugglingapp.db.JugglingDatabase;

import java.util.ArrayList;

public class AchievementManager
{

    /**
     * Raw list of Achievement objects; unlock reads it by position, so each entry's position must
     * equal its achievementId minus one.
     */
    public  ArrayList achievements;

    private static AchievementManager instance=null;

    Context context;

	// points of all unlocked achievements
	private static int points = 0;
	/**
	 * Highest CatchLevel value among unlocked achievements, set by refresh.
	 */
	private static int highestLevel = 0;

	// true while points and levels have to be reloaded from the database
	private static boolean dirty = true;

    // source of the overall catch count of the player
	private static SessionRecorder statistics;

	// logging tag
    private static final String TAG = AchievementManager.class.getSimpleName();

    public static AchievementManager getInstance()
    {
        // Returns null until getOrCreateInstance has created the instance.
        return instance;
    }

    public static AchievementManager getOrCreateInstance(Context ctx) 
    { 
    	if (instance == null)
    		instance = new AchievementManager(ctx);
        
    	return instance;
    }    

    private AchievementManager(Context ctx)
    {
        this.context = ctx;
        AchievementManager.statistics = SessionRecorder.getInstance();
        // Builds the list and marks the totals dirty, so the first getter call loads them from the
        // database.
        this.reset();

    }

    public static CatchLevel getCurrentLevel()
    {
    	// Totals load only when dirty; points then map to a level by the same bounds as
    	// getThresholdForLevel, so 95 points fails the tests below 10, 40 and 90 and lands on L04.
    	if(AchievementManager.dirty) {
    		AchievementManager.refresh();
    		AchievementManager.dirty = false;
    	}
    	return points < 10      ? CatchLevel.L01
    	     : points < 40      ? CatchLevel.L02
    	     : points < 90      ? CatchLevel.L03
    	     : points < 170     ? CatchLevel.L04
    	     : points < 300     ? CatchLevel.L05
    	     : points < 500     ? CatchLevel.L06
    	     : points < 900     ? CatchLevel.L07
    	     : points < 1600    ? CatchLevel.L08
    	     : points < 3000    ? CatchLevel.L09
					 : points < 5000    ? CatchLevel.L10
					 : points < 10000   ? CatchLevel.L11
					 : points < 25000   ? CatchLevel.L12
					 : points <= 40000   ? CatchLevel.L13
    	     : CatchLevel.LAST;
    }

    /**
     * For each achievement, copies progress from its database record, and for unlocked records
     * adds the points and marks the in-memory achievement unlocked. It never sets unlocked back to
     * false, and a failing lookup is printed and skipped so the others still count.
     */
    private static void refresh() 
    {
    	JugglingDatabase db = JugglingDatabase.getInstance();
    	// Zeroed first so repeated calls do not count points twice.
    	points = 0;
    	highestLevel = 0;
    	
    	for (Object element : instance.achievements) {
    		Achievement challenge = (Achievement) element;
    		try {
	    		Achievement db_status = db.getAchievement(String.valueOf(challenge.achievementId));
	    		if(db_status != null) {
		    		challenge.progress = db_status.progress;
		    		if (db_status.unlocked){
		    			points += challenge.points;
		    			challenge.unlocked = true;
		    			if(challenge.level.getValue() > highestLevel) highestLevel = challenge.level.getValue();
		    		}
	    		}
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}
    }

    public int getProgressPercent(int level)
    {
    	// Lower and upper point bounds of the level, indexed by CatchLevel values.
    	int current = getThresholdForLevel(level);
    	int next = getThresholdForLevel(level + 1);

    	// for levels above the current one, measure from the current level's threshold
    	if (level > getCurrentLevel().getValue())
        	current = getThresholdForLevel(getCurrentLevel().getValue());

    	// Integer division truncates: level 2 at 60 points gives (60-40)*100/(90-40) = 40, while
    	// level 3 at 60 points starts from 40 instead of 90, giving (60-40)*100/(170-40) = 15.
    	return (points - current) * 100 / (next - current);
    }



    /**
     * Tests each still-locked achievement against one round's figures; every type except
     * eTotalCatchCount also needs the achievement's ballCount to be at most the given ballCount.
     * Duration is compared with targetDuration unscaled. An exception in one achievement is
     * printed and the loop goes on.
     */
    public void checkAchievements(int catches, int minHeight, int maxHeight, long duration, int ballCount)
    {
        int achievementBallCount;
        int targetHeight;
        int targetCount;
        long targetDuration;

        for (Object element : achievements) {
            Achievement achievement = (Achievement) element;
            if (!achievement.unlocked) {
                try {
                    achievementBallCount = achievement.ballCount;
                    targetCount = achievement.targetCount;
                    targetHeight = achievement.targetHeight;
                    targetDuration = achievement.targetDuration;

                    switch (achievement.type) {
                        case eCountCatches:
                            // unlocked when a certain number of catches is achieved
                            if (achievementBallCount <= ballCount && catches >= targetCount) {
                                // Set before unlock, because unlock saves the unlocked flag of the
                                // list entry.
                                achievement.unlocked = true;
                                unlock(achievement);
                            }
                            break;
                        case eDuration:
                            // unlocked when the session lasts at least x
                            if (achievementBallCount <= ballCount && duration >= targetDuration) {
                                achievement.unlocked = true;
                                unlock(achievement);
                            }
                            break;
												case eTotalCatchCount:
                            // unlocked when the overall number of catches reaches x
                            targetCount = achievement.targetCount;
                            // Ignores ballCount and this round's figures and uses the recorder's
                            // running total.
                            if (statistics.getOverallCatches() >= targetCount) {
                                achievement.unlocked = true;
                                unlock(achievement);
                            }
                            break;

                        case eHeightAbove:
                            // unlocked when the lower catch height is at least x during a round
                            if (achievementBallCount <= ballCount && catches >= targetCount && minHeight >= targetHeight) {
                                achievement.unlocked = true;
                                unlock(achievement);
                            }
                            break;
                        case eHeightBelow:
                            // unlocked when the upper catch height is at most x during a round
                            if (achievementBallCount <= ballCount && catches >= targetCount && maxHeight <= targetHeight) {
                                achievement.unlocked = true;
                                unlock(achievement);
                            }
                            break;
                        // With minHeight 30 and maxHeight 45 the spread is 15, so any targetHeight
                        // of 15 or more passes.
                        case eHeightRange:
                            // unlocked when the height range is at most x during a round
                            if (achievementBallCount <= ballCount && catches >= targetCount && maxHeight - minHeight <= targetHeight) {
                                achievement.unlocked = true;
                                unlock(achievement);
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Variant taking a SessionStats; it handles only catch count, duration and total catches and
     * leaves other types untouched.
     */
    public void checkAchievementsForEvent(SessionStats stats, int ballCount)
    {
        int achievementBallCount;
				int targetCount;
        long targetDuration;

				for (Object element : achievements) {
            Achievement achievement = (Achievement) element;
						if (!achievement.unlocked) {
								try {
										achievementBallCount = achievement.ballCount;
										targetDuration = achievement.targetDuration;
										switch (achievement.type) {
												case eCountCatches:
														// unlocked when a certain number of catches is achieved
														if (achievementBallCount <= ballCount) {
																// progress is the catch count of this session
																achievement.progress = stats.catches;
                                targetCount = achievement.targetCount;
                                if (achievement.progress >= targetCount) {
                                    achievement.unlocked = true;
                                }
                                // Called even when the target is not reached, so the session's
                                // catch count is saved as progress on every event.
                                unlock(achievement);
                            }
                            break;
                        // overallDuration is divided by 1000 with truncation, so 59999 gives 59
                        // and misses a target of 60 until it reaches 60000.
                        case eDuration:
                            // unlocked when the session lasts at least x seconds
                            if (achievementBallCount <= ballCount && stats.overallDuration/1000L >= targetDuration) {
                                achievement.unlocked = true;
                                unlock(achievement);
                            }
                            break;
												case eTotalCatchCount:
                            // unlocked when the overall number of catches in your account reaches x
                            targetCount = achievement.targetCount;
                            if (statistics.getOverallCatches() >= targetCount) {
                                achievement.unlocked = true;
                                unlock(achievement);
                            }
                            break;

                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


	/**
	 * Saves the list entry at achievementId minus one rather than the passed object, then
	 * refreshes totals and, if that entry is unlocked, adds the achievement's points as stars. An
	 * id outside 1 to size does nothing and returns false; otherwise the database save result is
	 * returned.
	 */
	public boolean unlock(Achievement challenge)
    {
    	boolean result = false;
    	int index = challenge.achievementId - 1;
    	if (index >= 0 && index < achievements.size()) {
            result = JugglingDatabase.getInstance().saveAchievement(
                    String.valueOf(challenge.achievementId),
					String.valueOf(((Achievement) achievements.get(index)).progress),
					((Achievement) achievements.get(index)).unlocked
            );
    		// refresh Level etc once again
    		refresh();
    		// add stars to user account, once the achievement is unlocked
    		if (((Achievement) achievements.get(index)).unlocked) SessionRecorder.getInstance().addStars(challenge.points);
    	}
    	return result;
    }

    /**
     * Returns the points required to achieve the given level.
     * @param index the level index
     * @return the points threshold of the level
     */
    public int getThresholdForLevel(int index) {
    	// Index 13 is LAST's lower bound; any other index, including the 14 that
    	// getProgressPercent asks for at LAST, returns 100000000, which keeps that divisor
    	// positive.
    	switch (index) {
			case 0: return 0;
			case 1: return 10;
			case 2: return 40;
			case 3: return 90;
            case 4: return 170;
            case 5: return 300;
            case 6: return 500;
            case 7: return 900;
            case 8: return 1600;
            case 9: return 3000;
    		case 10: return 5000;
    		case 11: return 10000;
    		case 12: return 25000;
    		case 13: return 40000;
			default: return 100000000;
		}
	}

	public int getPoints() {
		// Loads from the database only when dirty, then returns the cached total until reset marks
		// it dirty again or unlock refreshes it.
		if(AchievementManager.dirty) {
    		AchievementManager.refresh();
    		AchievementManager.dirty = false;
    	}
		return points;
	}

	/**
	 * Returns the highest level among unlocked achievements, except that reaching L13 by points
	 * reports LAST's value 13.
	 */
	public int getMaxLevel() {
		if(AchievementManager.dirty) {
    		AchievementManager.refresh();
    		AchievementManager.dirty = false;
    	}
    	// at level L13 the last level counts as reached
    	if (AchievementManager.getCurrentLevel().getValue() == CatchLevel.L13.getValue())
    		return CatchLevel.LAST.getValue();
    	else
    		return AchievementManager.highestLevel;
		
	}

	/**
	 * Replaces the list with a new ChallengeList built with this manager, whose unlocked flags
	 * stay unset until the next getter refreshes from the database.
	 */
	public void reset(){
		dirty = true;
		achievements = new ChallengeList(this);
	}

}
