/*
 * Builds the complete, fixed table of juggling challenges for the owning AchievementManager by
 * adding 200 Achievement rows in one constructor. The rows are laid out in six consecutive blocks,
 * one per AchievementType: catch counts per number of balls, heights above a mark, heights below a
 * mark, height ranges, continuous duration, and total catch count. Each label joins localized
 * words, fetched through the manager's Android context, with literal numbers. The context must
 * therefore be reachable when the list is built. The class has no other methods, so changing the
 * set of challenges means editing these rows directly.
 */
package at.sellafen.jugglingapp.achievements;

import at.sellafen.jugglingapp.R;

import java.util.ArrayList;

import static at.sellafen.jugglingapp.achievements.CatchLevel.*;
import static at.sellafen.jugglingapp.achievements.AchievementType.*;

/**
 * Extends the raw ArrayList type, so reading an element gives back an Object that callers must
 * cast to Achievement. The whole content is added by the constructor below. The first argument of
 * each row runs from 1 to 200 with no gaps or repeats, so the element at index i carries running
 * number i + 1. For example, index 0 holds 1 and index 199 holds 200. Inserting or removing a row
 * in the middle would break that match for every later row.
 */
class ChallengeList extends ArrayList{
    /**
     * The manager that creates this list. The constructor uses it only to reach its context for
     * resource strings.
     */
    final AchievementManager owner;

    /**
     * Needs a non-null owner whose context field is already set, because the very first add
     * dereferences owner.context; otherwise construction fails with a NullPointerException. Every
     * label is resolved with Context.getString while this constructor runs. The stored text
     * therefore reflects the language active at that moment, and a later locale change only shows
     * up if a new ChallengeList is built.
     */
    ChallengeList(AchievementManager _owner)
    {
        // Starts from an empty list; the add calls below then append rows strictly in source
        // order.
        super();
        // Must come before the adds, since each row reads owner.context to fetch its localized
        // words.
        owner = _owner;

        // Catch-count block. The third argument repeats the ball count written at the front of the
        // label, and the fourth repeats the catch count after the colon. For this row that gives 1
        // and 10. The sixth and seventh arguments are 0 throughout this block. Every row in the
        // file passes false and 0 as its eighth and ninth arguments. The fifth argument grows with
        // the target, from 1 here up to 1500 for 10.000 seven-ball catches.
        add(new Achievement(1  ,"1 " + owner.context.getString(R.string.ball) + ": 10x",      1,          10,         1,          0,          0,      false,      0,  L02, AchievementType.eCountCatches, 1));
        add(new Achievement(2  ,"1 " + owner.context.getString(R.string.ball) + ": 20x",      1,          20,         1,          0,          0,      false,      0,  L02, AchievementType.eCountCatches, 2));
        add(new Achievement(3  ,"1 " + owner.context.getString(R.string.ball) + ": 30x",      1,          30,         2,          0,          0,      false,      0,  L02, AchievementType.eCountCatches, 0));
        add(new Achievement(4  ,"1 " + owner.context.getString(R.string.ball) + ": 50x",      1,          50,         3,          0,          0,      false,      0,  L02, AchievementType.eCountCatches, 3));
        // From two balls on, the label uses the plural R.string.balls resource, while one-ball
        // rows use R.string.ball. The CatchLevel constant steps up to L03 for this ball count.
        add(new Achievement(5  ,"2 " + owner.context.getString(R.string.balls) + ": 10x",     2,          10,         2,          0,          0,      false,      0,  L03, AchievementType.eCountCatches, 1));
        add(new Achievement(6  ,"2 " + owner.context.getString(R.string.balls) + ": 20x",     2,          20,         2,          0,          0,      false,      0,  L03, AchievementType.eCountCatches, 2));
        add(new Achievement(7  ,"2 " + owner.context.getString(R.string.balls) + ": 50x",     2,          50,         3,          0,          0,      false,      0,  L03, AchievementType.eCountCatches, 3));
        add(new Achievement(8  ,"2 " + owner.context.getString(R.string.balls) + ": 100x",    2,          100,        3,          0,          0,      false,      0,  L03, AchievementType.eCountCatches, 4));
        // Levels overlap between ball counts rather than rising in list order. This 500-catch
        // two-ball row uses L04, and so does the next row, 10 catches with three balls. Code that
        // scans the list cannot assume the level grows from one row to the next.
        add(new Achievement(9  ,"2 " + owner.context.getString(R.string.balls) + ": 500x",    2,          500,        6,          0,          0,      false,      0,  L04, AchievementType.eCountCatches, 5));
        // Three-ball ladder. It has more steps than the one- and two-ball ladders and runs from 10
        // to 10.000 catches, with levels L04 through L11.
        add(new Achievement(10 ,"3 " + owner.context.getString(R.string.balls) + ": 10x",     3,          10,         3,          0,          0,      false,      0,  L04, AchievementType.eCountCatches, 1));
        add(new Achievement(11 ,"3 " + owner.context.getString(R.string.balls) + ": 20x",     3,          20,         4,          0,          0,      false,      0,  L04, AchievementType.eCountCatches, 2));
        add(new Achievement(12 ,"3 " + owner.context.getString(R.string.balls) + ": 50x",     3,          50,         5,          0,          0,      false,      0,  L05, AchievementType.eCountCatches, 3));
        add(new Achievement(13 ,"3 " + owner.context.getString(R.string.balls) + ": 100x",    3,          100,        6,          0,          0,      false,      0,  L05, AchievementType.eCountCatches, 4));
        add(new Achievement(14 ,"3 " + owner.context.getString(R.string.balls) + ": 200x",    3,          200,        7,          0,          0,      false,      0,  L06, AchievementType.eCountCatches, 0));
        add(new Achievement(15 ,"3 " + owner.context.getString(R.string.balls) + ": 500x",    3,          500,        8,          0,          0,      false,      0,  L06, AchievementType.eCountCatches, 5));
        // The label text "1.000x" is a hard-coded literal using a dot as the thousands separator
        // and is not formatted per locale. The numeric target actually passed is the plain int
        // 1000.
        add(new Achievement(16 ,"3 " + owner.context.getString(R.string.balls) + ": 1.000x",  3,          1000,       10,         0,          0,      false,      0,  L07, AchievementType.eCountCatches, 6));
        add(new Achievement(17 ,"3 " + owner.context.getString(R.string.balls) + ": 2.000x",  3,          2000,       20,         0,          0,      false,      0,  L08, AchievementType.eCountCatches, 7));
        add(new Achievement(18 ,"3 " + owner.context.getString(R.string.balls) + ": 3.000x",  3,          3000,       30,         0,          0,      false,      0,  L09, AchievementType.eCountCatches, 8));
        add(new Achievement(19 ,"3 " + owner.context.getString(R.string.balls) + ": 5.000x",  3,          5000,       60,         0,          0,      false,      0,  L10, AchievementType.eCountCatches, 9));
        add(new Achievement(20 ,"3 " + owner.context.getString(R.string.balls) + ": 10.000x", 3,          10000,      100,        0,          0,      false,      0,  L11, AchievementType.eCountCatches, 10));
        // Four-ball ladder. The fifth argument starts at 6 here, already above the value of 3 that
        // the three-ball 10-catch row receives.
        add(new Achievement(21 ,"4 " + owner.context.getString(R.string.balls) + ": 10x",     4,          10,         6,          0,          0,      false,      0,  L05, AchievementType.eCountCatches, 1));
        add(new Achievement(22 ,"4 " + owner.context.getString(R.string.balls) + ": 20x",     4,          20,         8,          0,          0,      false,      0,  L05, AchievementType.eCountCatches, 2));
        add(new Achievement(23 ,"4 " + owner.context.getString(R.string.balls) + ": 50x",     4,          50,         10,         0,          0,      false,      0,  L06, AchievementType.eCountCatches, 3));
        add(new Achievement(24 ,"4 " + owner.context.getString(R.string.balls) + ": 100x",    4,          100,        12,         0,          0,      false,      0,  L06, AchievementType.eCountCatches, 4));
        // Across the catch-count block, rows with the same catch target pass the same last
        // argument. Every 300x row passes 11, every 500x row passes 5 and every 10.000x row passes
        // 10, whatever the ball count.
        add(new Achievement(25 ,"4 " + owner.context.getString(R.string.balls) + ": 300x",    4,          300,        14,         0,          0,      false,      0,  L07, AchievementType.eCountCatches, 11));
        add(new Achievement(26 ,"4 " + owner.context.getString(R.string.balls) + ": 500x",    4,          500,        16,         0,          0,      false,      0,  L07, AchievementType.eCountCatches, 5));
        add(new Achievement(27 ,"4 " + owner.context.getString(R.string.balls) + ": 1.000x",  4,          1000,       20,         0,          0,      false,      0,  L08, AchievementType.eCountCatches, 6));
        add(new Achievement(28 ,"4 " + owner.context.getString(R.string.balls) + ": 2.000x",  4,          2000,       35,         0,          0,      false,      0,  L08, AchievementType.eCountCatches, 7));
        add(new Achievement(29 ,"4 " + owner.context.getString(R.string.balls) + ": 3.000x",  4,          3000,       50,         0,          0,      false,      0,  L09, AchievementType.eCountCatches, 8));
        add(new Achievement(30 ,"4 " + owner.context.getString(R.string.balls) + ": 5.000x",  4,          5000,       100,        0,          0,      false,      0,  L10, AchievementType.eCountCatches, 9));
        add(new Achievement(31 ,"4 " + owner.context.getString(R.string.balls) + ": 10.000x", 4,          10000,      200,        0,          0,      false,      0,  L11, AchievementType.eCountCatches, 10));
        // Five-ball ladder. It starts at level L07 and ends at L12 for 10.000 catches, where the
        // fifth argument reaches 360.
        add(new Achievement(32 ,"5 " + owner.context.getString(R.string.balls) + ": 10x",     5,          10,         12,         0,          0,      false,      0,  L07, AchievementType.eCountCatches, 1));
        add(new Achievement(33 ,"5 " + owner.context.getString(R.string.balls) + ": 20x",     5,          20,         16,         0,          0,      false,      0,  L07, AchievementType.eCountCatches, 2));
        add(new Achievement(34 ,"5 " + owner.context.getString(R.string.balls) + ": 50x",     5,          50,         20,         0,          0,      false,      0,  L08, AchievementType.eCountCatches, 3));
        add(new Achievement(35 ,"5 " + owner.context.getString(R.string.balls) + ": 100x",    5,          100,        25,         0,          0,      false,      0,  L08, AchievementType.eCountCatches, 4));
        add(new Achievement(36 ,"5 " + owner.context.getString(R.string.balls) + ": 300x",    5,          300,        30,         0,          0,      false,      0,  L09, AchievementType.eCountCatches, 11));
        add(new Achievement(37 ,"5 " + owner.context.getString(R.string.balls) + ": 500x",    5,          500,        40,         0,          0,      false,      0,  L09, AchievementType.eCountCatches, 5));
        add(new Achievement(38 ,"5 " + owner.context.getString(R.string.balls) + ": 1.000x",  5,          1000,       60,         0,          0,      false,      0,  L10, AchievementType.eCountCatches, 6));
        add(new Achievement(39 ,"5 " + owner.context.getString(R.string.balls) + ": 2.000x",  5,          2000,       100,        0,          0,      false,      0,  L10, AchievementType.eCountCatches, 7));
        add(new Achievement(40 ,"5 " + owner.context.getString(R.string.balls) + ": 3.000x",  5,          3000,       150,        0,          0,      false,      0,  L11, AchievementType.eCountCatches, 8));
        add(new Achievement(41 ,"5 " + owner.context.getString(R.string.balls) + ": 5.000x",  5,          5000,       240,        0,          0,      false,      0,  L11, AchievementType.eCountCatches, 9));
        add(new Achievement(42 ,"5 " + owner.context.getString(R.string.balls) + ": 10.000x", 5,          10000,      360,        0,          0,      false,      0,  L12, AchievementType.eCountCatches, 10));
        // Six-ball ladder. Its fifth argument climbs from 20 to 900 across the same eleven catch
        // targets that the four- and five-ball ladders use.
        add(new Achievement(43 ,"6 " + owner.context.getString(R.string.balls) + ": 10x",     6,          10,         20,         0,          0,      false,      0,  L08, AchievementType.eCountCatches, 1));
        add(new Achievement(44 ,"6 " + owner.context.getString(R.string.balls) + ": 20x",     6,          20,         30,         0,          0,      false,      0,  L08, AchievementType.eCountCatches, 2));
        add(new Achievement(45 ,"6 " + owner.context.getString(R.string.balls) + ": 50x",     6,          50,         40,         0,          0,      false,      0,  L09, AchievementType.eCountCatches, 3));
        add(new Achievement(46 ,"6 " + owner.context.getString(R.string.balls) + ": 100x",    6,          100,        50,         0,          0,      false,      0,  L09, AchievementType.eCountCatches, 4));
        add(new Achievement(47 ,"6 " + owner.context.getString(R.string.balls) + ": 300x",    6,          300,        60,         0,          0,      false,      0,  L10, AchievementType.eCountCatches, 11));
        add(new Achievement(48 ,"6 " + owner.context.getString(R.string.balls) + ": 500x",    6,          500,        80,         0,          0,      false,      0,  L10, AchievementType.eCountCatches, 5));
        add(new Achievement(49 ,"6 " + owner.context.getString(R.string.balls) + ": 1.000x",  6,          1000,       100,        0,          0,      false,      0,  L11, AchievementType.eCountCatches, 6));
        add(new Achievement(50 ,"6 " + owner.context.getString(R.string.balls) + ": 2.000x",  6,          2000,       150,        0,          0,      false,      0,  L11, AchievementType.eCountCatches, 7));
        add(new Achievement(51 ,"6 " + owner.context.getString(R.string.balls) + ": 3.000x",  6,          3000,       250,        0,          0,      false,      0,  L11, AchievementType.eCountCatches, 8));
        add(new Achievement(52 ,"6 " + owner.context.getString(R.string.balls) + ": 5.000x",  6,          5000,       400,        0,          0,      false,      0,  L12, AchievementType.eCountCatches, 9));
        add(new Achievement(53 ,"6 " + owner.context.getString(R.string.balls) + ": 10.000x", 6,          10000,      900,        0,          0,      false,      0,  L12, AchievementType.eCountCatches, 10));
        // Seven-ball ladder. This is the highest ball count anywhere in the table, and its top row
        // is the only catch-count row at L13.
        add(new Achievement(54 ,"7 " + owner.context.getString(R.string.balls) + ": 10x",     7,          10,         50,         0,          0,      false,      0,  L09, AchievementType.eCountCatches, 1));
        add(new Achievement(55 ,"7 " + owner.context.getString(R.string.balls) + ": 20x",     7,          20,         60,         0,          0,      false,      0,  L09, AchievementType.eCountCatches, 2));
        add(new Achievement(56 ,"7 " + owner.context.getString(R.string.balls) + ": 50x",     7,          50,         80,         0,          0,      false,      0,  L09, AchievementType.eCountCatches, 3));
        add(new Achievement(57 ,"7 " + owner.context.getString(R.string.balls) + ": 100x",    7,          100,        120,        0,          0,      false,      0,  L10, AchievementType.eCountCatches, 4));
        add(new Achievement(58 ,"7 " + owner.context.getString(R.string.balls) + ": 300x",    7,          300,        170,        0,          0,      false,      0,  L10, AchievementType.eCountCatches, 11));
        add(new Achievement(59 ,"7 " + owner.context.getString(R.string.balls) + ": 500x",    7,          500,        250,        0,          0,      false,      0,  L11, AchievementType.eCountCatches, 5));
        add(new Achievement(60 ,"7 " + owner.context.getString(R.string.balls) + ": 1.000x",  7,          1000,       350,        0,          0,      false,      0,  L11, AchievementType.eCountCatches, 6));
        add(new Achievement(61 ,"7 " + owner.context.getString(R.string.balls) + ": 2.000x",  7,          2000,       450,        0,          0,      false,      0,  L12, AchievementType.eCountCatches, 7));
        add(new Achievement(62 ,"7 " + owner.context.getString(R.string.balls) + ": 3.000x",  7,          3000,       660,        0,          0,      false,      0,  L12, AchievementType.eCountCatches, 8));
        add(new Achievement(63 ,"7 " + owner.context.getString(R.string.balls) + ": 5.000x",  7,          5000,       1000,       0,          0,      false,      0,  L13, AchievementType.eCountCatches, 9));
        // With 10.000 catches set at 1500, the fifth argument of the final catch-count row is the
        // largest in this block.
        add(new Achievement(64 ,"7 " + owner.context.getString(R.string.balls) + ": 10.000x", 7,          10000,      1500,       0,          0,      false,      0,  L13, AchievementType.eCountCatches, 10));

        // Height-above block. Every row asks for 10 catches, so the fourth argument is 10
        // throughout. The sixth argument carries the height from the label in centimetres: "0,5m"
        // becomes 50, "1m" becomes 100 and "2,5m" becomes 250. The last argument is shared by all
        // rows with the same ball count and runs from 12 for one ball to 18 for seven balls.
        add(new Achievement(65 ,"1 " + owner.context.getString(R.string.ball) + ": 10x " + owner.context.getString(R.string.above) + " 0,5m"  , 1,   10,  2,   50,   0,   false,0, L02, eHeightAbove, 12));
        add(new Achievement(66 ,"1 " + owner.context.getString(R.string.ball) + ": 10x " + owner.context.getString(R.string.above) + " 1m"    , 1,   10,  2,   100,  0,   false,0, L02, eHeightAbove, 12));
        add(new Achievement(67 ,"1 " + owner.context.getString(R.string.ball) + ": 10x " + owner.context.getString(R.string.above) + " 1,5m"  , 1,   10,  2,   150,  0,   false,0, L03, eHeightAbove, 12));
        add(new Achievement(68 ,"1 " + owner.context.getString(R.string.ball) + ": 10x " + owner.context.getString(R.string.above) + " 2m"    , 1,   10,  3,   200,  0,   false,0, L04, eHeightAbove, 12));
        // Two-ball height-above rows switch to the plural resource and share last argument 13.
        // Their fifth argument rises from 3 to 6 as the height goes from 50 to 200.
        add(new Achievement(69 ,"2 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.above) + " 0,5m", 2,  10,  3,   50,   0,   false,0, L03, eHeightAbove, 13));
        add(new Achievement(70 ,"2 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.above) + " 1m"  , 2,  10,  3,   100,  0,   false,0, L03, eHeightAbove, 13));
        add(new Achievement(71 ,"2 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.above) + " 1,5m", 2,  10,  4,   150,  0,   false,0, L04, eHeightAbove, 13));
        add(new Achievement(72 ,"2 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.above) + " 2m"  , 2,  10,  6,   200,  0,   false,0, L05, eHeightAbove, 13));
        // From three balls on, a 2,5m step (250) is added to the ladder. The fifth argument for
        // that step, 20, is double the value at 2m.
        add(new Achievement(73 ,"3 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.above) + " 0,5m", 3,  10,  5,   50,   0,   false,0, L04, eHeightAbove, 14));
        add(new Achievement(74 ,"3 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.above) + " 1m"  , 3,  10,  6,   100,  0,   false,0, L04, eHeightAbove, 14));
        add(new Achievement(75 ,"3 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.above) + " 1,5m", 3,  10,  8,   150,  0,   false,0, L05, eHeightAbove, 14));
        add(new Achievement(76 ,"3 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.above) + " 2m"  , 3,  10,  10,  200,  0,   false,0, L06, eHeightAbove, 14));
        add(new Achievement(77 ,"3 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.above) + " 2,5m", 3,  10,  20,  250,  0,   false,0, L07, eHeightAbove, 14));
        add(new Achievement(78 ,"4 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.above) + " 0,5m", 4,  10,  10,  50,   0,   false,0, L05, eHeightAbove, 15));
        add(new Achievement(79 ,"4 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.above) + " 1m"  , 4,  10,  12,  100,  0,   false,0, L06, eHeightAbove, 15));
        add(new Achievement(80 ,"4 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.above) + " 1,5m", 4,  10,  14,  150,  0,   false,0, L06, eHeightAbove, 15));
        add(new Achievement(81 ,"4 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.above) + " 2m"  , 4,  10,  20,  200,  0,   false,0, L07, eHeightAbove, 15));
        add(new Achievement(82 ,"4 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.above) + " 2,5m", 4,  10,  30,  250,  0,   false,0, L08, eHeightAbove, 15));
        // The five-ball height-above ladder starts at 1m (100) rather than 0,5m. The same holds
        // for six and seven balls, so those ladders have four rows instead of five.
        add(new Achievement(83 ,"5 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.above) + " 1m"  , 5,  10,  14,  100,  0,   false,0, L07, eHeightAbove, 16));
        add(new Achievement(84 ,"5 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.above) + " 1,5m", 5,  10,  20,  150,  0,   false,0, L07, eHeightAbove, 16));
        add(new Achievement(85 ,"5 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.above) + " 2m"  , 5,  10,  30,  200,  0,   false,0, L08, eHeightAbove, 16));
        add(new Achievement(86 ,"5 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.above) + " 2,5m", 5,  10,  50,  250,  0,   false,0, L09, eHeightAbove, 16));
        add(new Achievement(87 ,"6 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.above) + " 1m"  , 6,  10,  20,  100,  0,   false,0, L08, eHeightAbove, 17));
        add(new Achievement(88 ,"6 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.above) + " 1,5m", 6,  10,  30,  150,  0,   false,0, L08, eHeightAbove, 17));
        add(new Achievement(89 ,"6 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.above) + " 2m"  , 6,  10,  50,  200,  0,   false,0, L09, eHeightAbove, 17));
        add(new Achievement(90 ,"6 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.above) + " 2,5m", 6,  10,  80,  250,  0,   false,0, L10, eHeightAbove, 17));
        add(new Achievement(91 ,"7 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.above) + " 1m"  , 7,  10,  50,  100,  0,   false,0, L09, eHeightAbove, 18));
        add(new Achievement(92 ,"7 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.above) + " 1,5m", 7,  10,  80,  150,  0,   false,0, L09, eHeightAbove, 18));
        add(new Achievement(93 ,"7 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.above) + " 2m"  , 7,  10,  120, 200,  0,   false,0, L10, eHeightAbove, 18));
        // For seven balls the fifth argument reaches 200 at 2,5m. That is the largest value in the
        // height-above block.
        add(new Achievement(94 ,"7 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.above) + " 2,5m", 7,  10,  200, 250,  0,   false,0, L10, eHeightAbove, 18));

        // Height-below block. The sixth argument is the centimetre limit from the label, and the
        // seventh stays 0. Within a ball count the limit shrinks while the fifth argument grows:
        // one ball goes 20cm with 1, then 15cm with 2, then 10cm with 3. The last argument is per
        // ball count, from 19 for one ball to 25 for seven.
        add(new Achievement(95 ,"1 " + owner.context.getString(R.string.ball) + ": 10x " + owner.context.getString(R.string.below) + " 20cm", 1,  10,  1, 20,  0,   false,0, L02, eHeightBelow, 19));
        add(new Achievement(96 ,"1 " + owner.context.getString(R.string.ball) + ": 10x " + owner.context.getString(R.string.below) + " 15cm", 1,  10,  2, 15,  0,   false,0, L02, eHeightBelow, 19));
        add(new Achievement(97 ,"1 " + owner.context.getString(R.string.ball) + ": 10x " + owner.context.getString(R.string.below) + " 10cm", 1,  10,  3, 10,  0,   false,0, L02, eHeightBelow, 19));
        // Two-ball rows reuse the one-ball limits of 20, 15 and 10 centimetres, but start the
        // fifth argument at 4.
        add(new Achievement(98 ,"2 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.below) + " 20cm", 2,  10,  4, 20,  0,   false,0, L03, eHeightBelow, 20));
        add(new Achievement(99 ,"2 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.below) + " 15cm", 2,  10,  5, 15,  0,   false,0, L03, eHeightBelow, 20));
        add(new Achievement(100,"2 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.below) + " 10cm", 2,  10,  6, 10,  0,   false,0, L04, eHeightBelow, 20));
        // The limits depend on the ball count. Three balls use 40, 30 and 20; four balls use 60,
        // 50 and 40; five and six balls use different 70–50 sets; seven balls use 120, 90 and 70.
        add(new Achievement(101,"3 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.below) + " 40cm", 3,  10,  7, 40,  0,   false,0, L04, eHeightBelow, 21));
        add(new Achievement(102,"3 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.below) + " 30cm", 3,  10,  8, 30,  0,   false,0, L04, eHeightBelow, 21));
        add(new Achievement(103,"3 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.below) + " 20cm", 3,  10, 10, 20,  0,   false,0, L05, eHeightBelow, 21));
        add(new Achievement(104,"4 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.below) + " 60cm", 4,  10, 12, 60,  0,   false,0, L05, eHeightBelow, 22));
        add(new Achievement(105,"4 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.below) + " 50cm", 4,  10, 14, 50,  0,   false,0, L06, eHeightBelow, 22));
        add(new Achievement(106,"4 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.below) + " 40cm", 4,  10, 20, 40,  0,   false,0, L06, eHeightBelow, 22));
        add(new Achievement(107,"5 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.below) + " 70cm", 5,  10, 16, 70,  0,   false,0, L07, eHeightBelow, 23));
        add(new Achievement(108,"5 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.below) + " 60cm", 5,  10, 20, 60,  0,   false,0, L07, eHeightBelow, 23));
        add(new Achievement(109,"5 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.below) + " 50cm", 5,  10, 30, 50,  0,   false,0, L08, eHeightBelow, 23));
        add(new Achievement(110,"6 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.below) + " 70cm", 6,  10, 20, 70,  0,   false,0, L08, eHeightBelow, 24));
        add(new Achievement(111,"6 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.below) + " 60cm", 6,  10, 30, 60,  0,   false,0, L08, eHeightBelow, 24));
        add(new Achievement(112,"6 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.below) + " 50cm", 6,  10, 50, 50,  0,   false,0, L09, eHeightBelow, 24));
        // Seven-ball height-below rows start at 120cm, the largest limit in this block. The last
        // row, at 70cm, gets a fifth argument of 150.
        add(new Achievement(113,"7 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.below) + " 120cm",7,  10, 50, 120, 0,   false,0, L09, eHeightBelow, 25));
        add(new Achievement(114,"7 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.below) + " 90cm" ,7,  10, 80, 90,  0,   false,0, L09, eHeightBelow, 25));
        add(new Achievement(115,"7 " + owner.context.getString(R.string.balls) + ": 10x " + owner.context.getString(R.string.below) + " 70cm" ,7,  10, 150,70,  0,   false,0, L10, eHeightBelow, 25));

        // Height-range block. The label shows a ± tolerance, and the sixth argument is that
        // tolerance in centimetres, so ±20cm passes 20. Unlike the height-above and height-below
        // blocks, the fourth argument here varies, taking 10, 30, 50, 100 or 1000 catches
        // depending on the row.
        add(new Achievement(116,"1 " + owner.context.getString(R.string.ball) + ": 10x ±20cm " + owner.context.getString(R.string.range), 1,  10,  1, 20,  0,   false,0, L02, eHeightRange, 26));
        add(new Achievement(117,"1 " + owner.context.getString(R.string.ball) + ": 10x ±10cm " + owner.context.getString(R.string.range), 1,  10,  1, 10,  0,   false,0, L02, eHeightRange, 26));
        // From two balls upward, the last argument takes exactly two values within each ball
        // count: 27 and 28 for two balls, 29 and 30 for three. One-ball rows use the single value
        // 26.
        add(new Achievement(118,"2 " + owner.context.getString(R.string.balls) + ": 10x ±20cm " + owner.context.getString(R.string.range),2,  10,  2, 20,  0,   false,0, L03, eHeightRange, 27));
        add(new Achievement(119,"2 " + owner.context.getString(R.string.balls) + ": 10x ±10cm " + owner.context.getString(R.string.range),2,  10,  3, 10,  0,   false,0, L03, eHeightRange, 27));
        add(new Achievement(120,"2 " + owner.context.getString(R.string.balls) + ": 30x ±20cm " + owner.context.getString(R.string.range),2,  30,  3, 20,  0,   false,0, L03, eHeightRange, 28));
        add(new Achievement(121,"2 " + owner.context.getString(R.string.balls) + ": 30x ±10cm " + owner.context.getString(R.string.range),2,  30,  4, 10,  0,   false,0, L03, eHeightRange, 27));
        add(new Achievement(122,"3 " + owner.context.getString(R.string.balls) + ": 10x ±20cm " + owner.context.getString(R.string.range),3,  10,  4, 20,  0,   false,0, L04, eHeightRange, 29));
        add(new Achievement(123,"3 " + owner.context.getString(R.string.balls) + ": 10x ±10cm " + owner.context.getString(R.string.range),3,  10,  5, 10,  0,   false,0, L04, eHeightRange, 29));
        // Tightening the tolerance at the same catch count raises the fifth argument by one here:
        // 50 catches at ±20 give 7, and at ±10 give 8.
        add(new Achievement(124,"3 " + owner.context.getString(R.string.balls) + ": 50x ±20cm " + owner.context.getString(R.string.range),3,  50,  7, 20,  0,   false,0, L05, eHeightRange, 30));
        add(new Achievement(125,"3 " + owner.context.getString(R.string.balls) + ": 50x ±10cm " + owner.context.getString(R.string.range),3,  50,  8, 10,  0,   false,0, L05, eHeightRange, 29));
        add(new Achievement(126,"3 " + owner.context.getString(R.string.balls) + ": 100x ±20cm " + owner.context.getString(R.string.range),3,  100,  10, 20,  0,   false,0, L06, eHeightRange, 30));
        add(new Achievement(127,"3 " + owner.context.getString(R.string.balls) + ": 100x ±10cm " + owner.context.getString(R.string.range),3,  100,  12, 10,  0,   false,0, L06, eHeightRange, 29));
        // Range labels spell large counts as "1000x" with no separator, while the catch-count
        // block writes "1.000x". Both are plain literals and are passed through unchanged.
        add(new Achievement(128,"3 " + owner.context.getString(R.string.balls) + ": 1000x ±20cm " + owner.context.getString(R.string.range),3,  1000,  14, 20,  0,   false,0, L07, eHeightRange, 30));
        add(new Achievement(129,"3 " + owner.context.getString(R.string.balls) + ": 1000x ±10cm " + owner.context.getString(R.string.range),3,  1000,  16, 10,  0,   false,0, L07, eHeightRange, 29));
        // The four-ball range ladder has no 10-catch rows and starts at 50 catches.
        add(new Achievement(130,"4 " + owner.context.getString(R.string.balls) + ": 50x ±20cm " + owner.context.getString(R.string.range),4,  50,  14, 20,  0,   false,0, L06, eHeightRange, 31));
        add(new Achievement(131,"4 " + owner.context.getString(R.string.balls) + ": 50x ±10cm " + owner.context.getString(R.string.range),4,  50,  18, 10,  0,   false,0, L06, eHeightRange, 32));
        add(new Achievement(132,"4 " + owner.context.getString(R.string.balls) + ": 100x ±20cm " + owner.context.getString(R.string.range),4,  100,  24, 20,  0,   false,0, L07, eHeightRange, 31));
        add(new Achievement(133,"4 " + owner.context.getString(R.string.balls) + ": 100x ±10cm " + owner.context.getString(R.string.range),4,  100,  36, 10,  0,   false,0, L07, eHeightRange, 31));
        add(new Achievement(134,"4 " + owner.context.getString(R.string.balls) + ": 1000x ±20cm " + owner.context.getString(R.string.range),4,  1000,  40, 20,  0,   false,0, L08, eHeightRange, 31));
        // Five balls bring in a middle tolerance of ±15cm, which also appears in the six- and
        // seven-ball ladders. The fifth argument goes 30, 40 and 50 as the tolerance narrows from
        // 20 to 15 to 10.
        add(new Achievement(135,"5 " + owner.context.getString(R.string.balls) + ": 100x ±20cm " + owner.context.getString(R.string.range),5,  100,  30, 20,  0,   false,0, L08, eHeightRange, 33));
        add(new Achievement(136,"5 " + owner.context.getString(R.string.balls) + ": 100x ±15cm " + owner.context.getString(R.string.range),5,  100,  40, 15,  0,   false,0, L09, eHeightRange, 34));
        add(new Achievement(137,"5 " + owner.context.getString(R.string.balls) + ": 100x ±10cm " + owner.context.getString(R.string.range),5,  100,  50, 10,  0,   false,0, L10, eHeightRange, 34));
        add(new Achievement(138,"5 " + owner.context.getString(R.string.balls) + ": 1000x ±20cm " + owner.context.getString(R.string.range),5,  1000,  80, 20,  0,   false,0, L11, eHeightRange, 33));
        add(new Achievement(139,"6 " + owner.context.getString(R.string.balls) + ": 100x ±20cm " + owner.context.getString(R.string.range),6,  100,  60, 20,  0,   false,0, L09, eHeightRange, 35));
        add(new Achievement(140,"6 " + owner.context.getString(R.string.balls) + ": 100x ±15cm " + owner.context.getString(R.string.range),6,  100,  80, 15,  0,   false,0, L10, eHeightRange, 36));
        add(new Achievement(141,"6 " + owner.context.getString(R.string.balls) + ": 100x ±10cm " + owner.context.getString(R.string.range),6,  100,  100,10,  0,   false,0, L11, eHeightRange, 36));
        add(new Achievement(142,"6 " + owner.context.getString(R.string.balls) + ": 1000x ±20cm " + owner.context.getString(R.string.range),6,  1000,  130,20, 0,   false,0, L12, eHeightRange, 35));
        // Seven-ball range rows run from level L10 to L13. The 1000-catch ±10cm row closes the
        // block with a fifth argument of 500.
        add(new Achievement(143,"7 " + owner.context.getString(R.string.balls) + ": 100x ±20cm " + owner.context.getString(R.string.range),7,  100,  150,20, 0,   false,0, L10, eHeightRange, 37));
        add(new Achievement(144,"7 " + owner.context.getString(R.string.balls) + ": 100x ±15cm " + owner.context.getString(R.string.range),7,  100,  180,15, 0,   false,0, L11, eHeightRange, 38));
        add(new Achievement(145,"7 " + owner.context.getString(R.string.balls) + ": 100x ±10cm " + owner.context.getString(R.string.range),7,  100,  200,10, 0,   false,0, L12, eHeightRange, 38));
        add(new Achievement(146,"7 " + owner.context.getString(R.string.balls) + ": 1000x ±20cm " + owner.context.getString(R.string.range),7,  1000,  400,20, 0,   false,0, L12, eHeightRange, 37));
        add(new Achievement(147,"7 " + owner.context.getString(R.string.balls) + ": 1000x ±10cm " + owner.context.getString(R.string.range),7,  1000,  500,10, 0,   false,0, L13, eHeightRange, 37));

        // Duration block. Both the fourth and sixth arguments are 0, and the seventh carries the
        // labelled time in seconds: 1 minute gives 60, 2 gives 120, 5 gives 300, 10 gives 600 and
        // 60 gives 3600. Only the one-minute rows use the singular R.string.minute resource. The
        // last argument is per ball count, running from 39 to 45.
        add(new Achievement(148,"1 " + owner.context.getString(R.string.ball) + ": " + owner.context.getString(R.string.continuous) + " 1 " + owner.context.getString(R.string.minute),1,       0, 1,  0,  60,  false,0, L02, eDuration, 39));
        add(new Achievement(149,"1 " + owner.context.getString(R.string.ball) + ": " + owner.context.getString(R.string.continuous) + " 2 " + owner.context.getString(R.string.minutes),1,   0, 2,  0,  120, false,0, L02, eDuration, 39));
        add(new Achievement(150,"1 " + owner.context.getString(R.string.ball) + ": " + owner.context.getString(R.string.continuous) + " 5 " + owner.context.getString(R.string.minutes),1,   0, 3,  0,  300, false,0, L03, eDuration, 39));
        add(new Achievement(151,"1 " + owner.context.getString(R.string.ball) + ": " + owner.context.getString(R.string.continuous) + " 10 " + owner.context.getString(R.string.minutes),1,  0, 4,  0,  600, false,0, L04, eDuration, 39));
        // The hour-long one-ball row jumps the fifth argument from 4 to 14. It ends this ladder at
        // L05.
        add(new Achievement(152,"1 " + owner.context.getString(R.string.ball) + ": " + owner.context.getString(R.string.continuous) + " 60 " + owner.context.getString(R.string.minutes),1,  0, 14, 0,  3600,false,0, L05, eDuration, 39));

        // Each ball count repeats the same five durations, 60 to 3600 seconds. The level and fifth
        // argument start higher as balls are added, here at L03 with 2.
        add(new Achievement(153,"2 " + owner.context.getString(R.string.balls) + ": " + owner.context.getString(R.string.continuous) + " 1 " + owner.context.getString(R.string.minute),2,  0, 2,  0,  60,  false,0, L03, eDuration, 40));
        add(new Achievement(154,"2 " + owner.context.getString(R.string.balls) + ": " + owner.context.getString(R.string.continuous) + " 2 " + owner.context.getString(R.string.minutes),2,  0, 3,  0,  120, false,0, L03, eDuration, 40));
        add(new Achievement(155,"2 " + owner.context.getString(R.string.balls) + ": " + owner.context.getString(R.string.continuous) + " 5 " + owner.context.getString(R.string.minutes),2,  0, 6,  0,  300, false,0, L04, eDuration, 40));
        add(new Achievement(156,"2 " + owner.context.getString(R.string.balls) + ": " + owner.context.getString(R.string.continuous) + " 10 " + owner.context.getString(R.string.minutes),2, 0, 8,  0,  600, false,0, L05, eDuration, 40));
        add(new Achievement(157,"2 " + owner.context.getString(R.string.balls) + ": " + owner.context.getString(R.string.continuous) + " 60 " + owner.context.getString(R.string.minutes),2, 0, 20, 0,  3600,false,0, L07, eDuration, 40));

        // Three-ball durations share last argument 41, and the fifth argument grows from 4 to 40.
        add(new Achievement(158,"3 " + owner.context.getString(R.string.balls) + ": " + owner.context.getString(R.string.continuous) + " 1 " + owner.context.getString(R.string.minute),3,  0, 4,  0,  60,  false,0, L04, eDuration, 41));
        add(new Achievement(159,"3 " + owner.context.getString(R.string.balls) + ": " + owner.context.getString(R.string.continuous) + " 2 " + owner.context.getString(R.string.minutes),3,  0, 6,  0,  120, false,0, L04, eDuration, 41));
        add(new Achievement(160,"3 " + owner.context.getString(R.string.balls) + ": " + owner.context.getString(R.string.continuous) + " 5 " + owner.context.getString(R.string.minutes),3,  0, 9,  0,  300, false,0, L05, eDuration, 41));
        add(new Achievement(161,"3 " + owner.context.getString(R.string.balls) + ": " + owner.context.getString(R.string.continuous) + " 10 " + owner.context.getString(R.string.minutes),3, 0, 14, 0,  600, false,0, L06, eDuration, 41));
        add(new Achievement(162,"3 " + owner.context.getString(R.string.balls) + ": " + owner.context.getString(R.string.continuous) + " 60 " + owner.context.getString(R.string.minutes),3, 0, 40, 0,  3600,false,0, L07, eDuration, 41));

        // Four-ball durations start at L05, one level above the three-ball one-minute row.
        add(new Achievement(163,"4 " + owner.context.getString(R.string.balls) + ": " + owner.context.getString(R.string.continuous) + " 1 " + owner.context.getString(R.string.minute),4,  0, 8,  0,  60,  false,0, L05, eDuration, 42));
        add(new Achievement(164,"4 " + owner.context.getString(R.string.balls) + ": " + owner.context.getString(R.string.continuous) + " 2 " + owner.context.getString(R.string.minutes),4,  0, 12, 0,  120, false,0, L06, eDuration, 42));
        add(new Achievement(165,"4 " + owner.context.getString(R.string.balls) + ": " + owner.context.getString(R.string.continuous) + " 5 " + owner.context.getString(R.string.minutes),4,  0, 16, 0,  300, false,0, L06, eDuration, 42));
        add(new Achievement(166,"4 " + owner.context.getString(R.string.balls) + ": " + owner.context.getString(R.string.continuous) + " 10 " + owner.context.getString(R.string.minutes),4, 0, 22, 0,  600, false,0, L07, eDuration, 42));
        add(new Achievement(167,"4 " + owner.context.getString(R.string.balls) + ": " + owner.context.getString(R.string.continuous) + " 60 " + owner.context.getString(R.string.minutes),4, 0, 70, 0,  3600,false,0, L08, eDuration, 42));

        // Five-ball durations reach 160 for the hour-long row, four times the three-ball value.
        add(new Achievement(168,"5 " + owner.context.getString(R.string.balls) + ": " + owner.context.getString(R.string.continuous) + " 1 " + owner.context.getString(R.string.minute),5,  0, 16, 0,  60,  false,0, L07, eDuration, 43));
        add(new Achievement(169,"5 " + owner.context.getString(R.string.balls) + ": " + owner.context.getString(R.string.continuous) + " 2 " + owner.context.getString(R.string.minutes),5,  0, 24, 0,  120, false,0, L07, eDuration, 43));
        add(new Achievement(170,"5 " + owner.context.getString(R.string.balls) + ": " + owner.context.getString(R.string.continuous) + " 5 " + owner.context.getString(R.string.minutes),5,  0, 30, 0,  300, false,0, L08, eDuration, 43));
        add(new Achievement(171,"5 " + owner.context.getString(R.string.balls) + ": " + owner.context.getString(R.string.continuous) + " 10 " + owner.context.getString(R.string.minutes),5, 0, 40, 0,  600, false,0, L09, eDuration, 43));
        add(new Achievement(172,"5 " + owner.context.getString(R.string.balls) + ": " + owner.context.getString(R.string.continuous) + " 60 " + owner.context.getString(R.string.minutes),5, 0, 160,0,  3600,false,0, L10, eDuration, 43));

        // Six-ball durations share last argument 44. The hour-long row passes 300 and stays at
        // L10.
        add(new Achievement(173,"6 " + owner.context.getString(R.string.balls) + ": " + owner.context.getString(R.string.continuous) + " 1 " + owner.context.getString(R.string.minute),6,  0, 20, 0,  60,  false,0, L08, eDuration, 44));
        add(new Achievement(174,"6 " + owner.context.getString(R.string.balls) + ": " + owner.context.getString(R.string.continuous) + " 2 " + owner.context.getString(R.string.minutes),6,  0, 30, 0,  120, false,0, L08, eDuration, 44));
        add(new Achievement(175,"6 " + owner.context.getString(R.string.balls) + ": " + owner.context.getString(R.string.continuous) + " 5 " + owner.context.getString(R.string.minutes),6,  0, 40, 0,  300, false,0, L09, eDuration, 44));
        add(new Achievement(176,"6 " + owner.context.getString(R.string.balls) + ": " + owner.context.getString(R.string.continuous) + " 10 " + owner.context.getString(R.string.minutes),6, 0, 60, 0,  600, false,0, L09, eDuration, 44));
        add(new Achievement(177,"6 " + owner.context.getString(R.string.balls) + ": " + owner.context.getString(R.string.continuous) + " 60 " + owner.context.getString(R.string.minutes),6, 0, 300,0,  3600,false,0, L10, eDuration, 44));

        // Seven-ball durations share last argument 45, starting at L09.
        add(new Achievement(178,"7 " + owner.context.getString(R.string.balls) + ": " + owner.context.getString(R.string.continuous) + " 1 " + owner.context.getString(R.string.minute),7,  0, 30, 0,  60,  false,0, L09, eDuration, 45));
        add(new Achievement(179,"7 " + owner.context.getString(R.string.balls) + ": " + owner.context.getString(R.string.continuous) + " 2 " + owner.context.getString(R.string.minutes),7,  0, 40, 0,  120, false,0, L09, eDuration, 45));
        add(new Achievement(180,"7 " + owner.context.getString(R.string.balls) + ": " + owner.context.getString(R.string.continuous) + " 5 " + owner.context.getString(R.string.minutes),7,  0, 60, 0,  300, false,0, L10, eDuration, 45));
        add(new Achievement(181,"7 " + owner.context.getString(R.string.balls) + ": " + owner.context.getString(R.string.continuous) + " 10 " + owner.context.getString(R.string.minutes),7, 0, 100,0,  600, false,0, L10, eDuration, 45));
        // At 600, this is the largest fifth argument in the duration block and the last row of
        // that block.
        add(new Achievement(182,"7 " + owner.context.getString(R.string.balls) + ": " + owner.context.getString(R.string.continuous) + " 60 " + owner.context.getString(R.string.minutes),7, 0, 600,0,  3600,false,0, L11, eDuration, 45));

        // Total-catch-count block. The third argument is 0 and the label has no ball-count prefix.
        // The fourth argument carries the total from the label, and every one of these eighteen
        // rows passes 46 as its last argument. Totals run from 100 to 10000000, all within int
        // range, and the fifth argument runs from 1 up to 10000.
        add(new Achievement(183,owner.context.getString(R.string.total_catch_count) + ": 100",     0,  100,        1,  0,  0,  false,0, L02, eTotalCatchCount, 46));
        add(new Achievement(184,owner.context.getString(R.string.total_catch_count) + ": 200",     0,  200,        2,  0,  0,  false,0, L02, eTotalCatchCount, 46));
        add(new Achievement(185,owner.context.getString(R.string.total_catch_count) + ": 500",     0,  500,        3,  0,  0,  false,0, L03, eTotalCatchCount, 46));
        add(new Achievement(186,owner.context.getString(R.string.total_catch_count) + ": 1.000",   0,  1000,       4,  0,  0,  false,0, L04, eTotalCatchCount, 46));
        add(new Achievement(187,owner.context.getString(R.string.total_catch_count) + ": 2.000",   0,  2000,       5,  0,  0,  false,0, L05, eTotalCatchCount, 46));
        add(new Achievement(188,owner.context.getString(R.string.total_catch_count) + ": 5.000",   0,  5000,       7,  0,  0,  false,0, L06, eTotalCatchCount, 46));
        add(new Achievement(189,owner.context.getString(R.string.total_catch_count) + ": 10.000",  0,  10000,      10, 0,  0,  false,0, L07, eTotalCatchCount, 46));
        add(new Achievement(190,owner.context.getString(R.string.total_catch_count) + ": 20.000",  0,  20000,      20, 0,  0,  false,0, L08, eTotalCatchCount, 46));
        add(new Achievement(191,owner.context.getString(R.string.total_catch_count) + ": 50.000",  0,  50000,      50, 0,  0,  false,0, L09, eTotalCatchCount, 46));
        add(new Achievement(192,owner.context.getString(R.string.total_catch_count) + ": 100.000", 0,  100000,     100,0,  0,  false,0, L10, eTotalCatchCount, 46));
        // The 200.000 and 500.000 rows both stay at L11 even though the fifth argument doubles
        // from 250 to 500.
        add(new Achievement(193,owner.context.getString(R.string.total_catch_count) + ": 200.000", 0,  200000,     250,0,  0,  false,0, L11, eTotalCatchCount, 46));
        add(new Achievement(194,owner.context.getString(R.string.total_catch_count) + ": 500.000", 0,  500000,     500,0,  0,  false,0, L11, eTotalCatchCount, 46));
        add(new Achievement(195,owner.context.getString(R.string.total_catch_count) + ": 1.000.000",0,1000000,     1000,0, 0,  false,0, L12, eTotalCatchCount, 46));
        add(new Achievement(196,owner.context.getString(R.string.total_catch_count) + ": 2.000.000",0,2000000,     2000,0, 0,  false,0, L12, eTotalCatchCount, 46));
        // The last four rows all use L13. Only the totals and fifth argument distinguish them, and
        // for 1.000.000 and above the fifth argument equals the total divided by 1000.
        add(new Achievement(197,owner.context.getString(R.string.total_catch_count) + ": 3.000.000",0,3000000,     3000,0, 0,  false,0, L13, eTotalCatchCount, 46));
        add(new Achievement(198,owner.context.getString(R.string.total_catch_count) + ": 4.000.000",0,4000000,     4000,0, 0,  false,0, L13, eTotalCatchCount, 46));
        add(new Achievement(199,owner.context.getString(R.string.total_catch_count) + ": 5.000.000",0,5000000,     5000,0, 0,  false,0, L13, eTotalCatchCount, 46));
        // Final row, running number 200, at index 199. The list holds exactly 200 elements when
        // the constructor returns.
        add(new Achievement(200,owner.context.getString(R.string.total_catch_count) + ": 10.000.000",0,10000000,   10000,0, 0,  false,0, L13, eTotalCatchCount, 46));
    }
}
