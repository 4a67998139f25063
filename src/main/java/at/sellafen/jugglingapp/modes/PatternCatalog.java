/*
 * Provides a fixed catalog of fifteen game setups and their display names, addressed by index.
 * Position i in the setup array pairs with position i in the name array. Each lookup returns null
 * for an index outside 0 to 14 instead of throwing.
 */
package at.sellafen.jugglingapp.modes;

public class PatternCatalog {
    private static final GameConfig oneBallFiftyPattern = new OneBall50Catches();
    private static final GameConfig oneBallFiftyRangePattern = new OneBall50CatchesHeight();
    private static final GameConfig oneBallTenPattern = new OneBallTenCatches();
    private static final GameConfig oneBallTwentyPattern = new OneBall20Catches();
    private static final GameConfig oneBallTwentyRangePattern = new OneBall20CatchesHeight();
    private static final GameConfig threeBallsFiftyRangePattern = new ThreeBalls50CatchesHeight();
    private static final GameConfig threeBallsHundredPattern = new ThreeBalls100Catches();
    private static final GameConfig threeBallsHundredRangePattern = new ThreeBalls100CatchesHeight();
    private static final GameConfig threeBallsTenPattern = new ThreeBallsTenCatches();
    private static final GameConfig threeBallsThirtyPattern = new ThreeBallsThirtyCatches();
    private static final GameConfig twoBallsFiftyPattern = new TwoBalls50Catches();
    private static final GameConfig twoBallsFiftyRangePattern = new TwoBallsFiftyRange();
    private static final GameConfig twoBallsTenPattern = new TwoBalls10Catches();
    private static final GameConfig twoBallsTwentyPattern = new TwoBalls20Catches();
    private static final GameConfig twoBallsTwentyRangePattern = new TwoBalls20CatchesHeight();
    /**
     * For each ball count, the plain catch goals come first and the range variants follow.
     * getPattern indexes this array directly, so any reordering must be mirrored in patternNames.
     */
    private static final GameConfig[] patterns = new GameConfig[]{oneBallTenPattern, oneBallTwentyPattern, oneBallFiftyPattern, oneBallTwentyRangePattern, oneBallFiftyRangePattern, twoBallsTenPattern, twoBallsTwentyPattern, twoBallsFiftyPattern, twoBallsTwentyRangePattern, twoBallsFiftyRangePattern, threeBallsTenPattern, threeBallsThirtyPattern, threeBallsHundredPattern, threeBallsFiftyRangePattern, threeBallsHundredRangePattern};
    private static final String[] patternNames = new String[]{"1 Ball - 10x", "1 Ball - 20x", "1 Ball - 50x", "1 Ball - 20x ±20cm", "1 Ball - 50x ±20cm", "2 Balls - 10x", "2 Balls - 20x", "2 Balls - 50x", "2 Balls - 20x ±20cm", "2 Balls - 50x ±20cm", "3 Balls - 10x", "3 Balls - 30x", "3 Balls - 100x", "3 Balls - 50x ±20cm", "3 Balls - 100x ±20cm"};

    /**
     * This returns the shared static setup object, so a change to its fields is seen by every
     * later caller.
     */
    public static GameConfig getPattern(int index) {
        if (index < 0 || index >= patterns.length) {
            return null;
        }
        return patterns[index];
    }

    /**
     * This returns the array itself, not a copy, so writing into it changes the names every caller
     * sees.
     */
    public static String[] getPatternNames() {
        return patternNames;
    }

    /**
     * Bounds are checked against the name array, so an index of 15 or -1 gives null.
     */
    public static String getPatternName(int index) {
        if (index < 0 || index >= patternNames.length) {
            return null;
        }
        return patternNames[index];
    }
}
