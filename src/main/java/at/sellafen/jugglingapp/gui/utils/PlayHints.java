/*
 * Maps game modes and game settings to up to three localized hint strings each, stored as lists of
 * string resource ids that the static initializer builds once. The public getters pick the first,
 * second or third id from a list and resolve it through the given Context. The private lookups
 * return null for keys without a list, and the getters also return null when the list is too short
 * for the requested position. The player count label is chosen separately, from PlayerMode alone.
 */
package at.sellafen.jugglingapp.gui.utils;

import android.content.Context;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.game.GameType;
import at.sellafen.jugglingapp.game.PlayerMode;
import at.sellafen.jugglingapp.game.SettingKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PlayHints {

    /**
     * Keyed by GameType. Each value is a List of Integer resource ids whose indexes 0, 1 and 2
     * feed the first, second and third mode hint getters.
     */
    private static final Map modeHintIds = new HashMap();
    /**
     * Keyed by SettingKey with the same index layout, except the four color keys, which hold only
     * one id each.
     */
    private static final Map hintIds;

    static {
        List ltjHintIds = new ArrayList();
        ltjHintIds.add(Integer.valueOf(R.string.play_learn_to_juggle_tile));
        ltjHintIds.add(Integer.valueOf(R.string.play_learn_to_juggle));
        ltjHintIds.add(Integer.valueOf(R.string.play_howto_learn_to_juggle));
        modeHintIds.put(GameType.LEARN_TO_JUGGLE, ltjHintIds);

        List stjHintIds = new ArrayList();
        stjHintIds.add(Integer.valueOf(R.string.play_start_to_juggle_tile));
        stjHintIds.add(Integer.valueOf(R.string.play_start_to_juggle));
        stjHintIds.add(Integer.valueOf(R.string.play_howto_start_to_juggle));
        modeHintIds.put(GameType.START_TO_JUGGLE, stjHintIds);

        List rygHintIds = new ArrayList();
        rygHintIds.add(Integer.valueOf(R.string.play_reach_your_goal_tile));
        rygHintIds.add(Integer.valueOf(R.string.play_reach_your_goal));
        rygHintIds.add(Integer.valueOf(R.string.play_howto_reach_your_goal));
        modeHintIds.put(GameType.REACH_YOUR_GOAL, rygHintIds);

        List ccHintIds = new ArrayList();
        ccHintIds.add(Integer.valueOf(R.string.play_color_change_tile));
        ccHintIds.add(Integer.valueOf(R.string.play_color_change));
        ccHintIds.add(Integer.valueOf(R.string.play_howto_color_change));
        modeHintIds.put(GameType.COLOR_CHANGE, ccHintIds);

        List rbHintIds = new ArrayList();
        rbHintIds.add(Integer.valueOf(R.string.play_rising_battle_tile));
        rbHintIds.add(Integer.valueOf(R.string.play_rising_battle_tile));
        rbHintIds.add(Integer.valueOf(R.string.play_rising_battle_tile));
        // Rising battle repeats one id three times, so its first, second and third mode hints all
        // resolve to the same text. Juggling time below does the same.
        modeHintIds.put(GameType.RISING_BATTLE, rbHintIds);

        List jtHintIds = new ArrayList();
        jtHintIds.add(Integer.valueOf(R.string.play_juggling_time_tile));
        jtHintIds.add(Integer.valueOf(R.string.play_juggling_time_tile));
        jtHintIds.add(Integer.valueOf(R.string.play_juggling_time_tile));
        modeHintIds.put(GameType.JUGGLING_TIME, jtHintIds);

        hintIds = new HashMap();
        List ballsHintIds = new ArrayList();
        ballsHintIds.add(Integer.valueOf(R.string.play_howto_reach_your_goal_balls));
        ballsHintIds.add(Integer.valueOf(R.string.play_select_balls));
        ballsHintIds.add(Integer.valueOf(R.string.play_select_balls_description));
        hintIds.put(SettingKey.BALLS, ballsHintIds);

        List catchesHintIds = new ArrayList();
        catchesHintIds.add(Integer.valueOf(R.string.play_howto_reach_your_goal_catches));
        catchesHintIds.add(Integer.valueOf(R.string.play_select_catches));
        catchesHintIds.add(Integer.valueOf(R.string.play_select_catches_description));
        hintIds.put(SettingKey.CATCHES, catchesHintIds);

        List durationHintIds = new ArrayList();
        durationHintIds.add(Integer.valueOf(R.string.play_howto_reach_your_goal_duration));
        durationHintIds.add(Integer.valueOf(R.string.play_select_duration));
        durationHintIds.add(Integer.valueOf(R.string.play_select_duration_description));
        hintIds.put(SettingKey.DURATION, durationHintIds);

        List minHeightHintIds = new ArrayList();
        minHeightHintIds.add(Integer.valueOf(R.string.play_howto_reach_your_goal_height));
        minHeightHintIds.add(Integer.valueOf(R.string.play_select_height));
        minHeightHintIds.add(Integer.valueOf(R.string.play_select_height_description));
        hintIds.put(SettingKey.MIN_HEIGHT, minHeightHintIds);

        List heightRangeHintIds = new ArrayList();
        heightRangeHintIds.add(Integer.valueOf(R.string.play_howto_reach_your_goal_height_range));
        heightRangeHintIds.add(Integer.valueOf(R.string.play_select_height_range));
        heightRangeHintIds.add(Integer.valueOf(R.string.play_select_height_range_description));
        hintIds.put(SettingKey.HEIGHT_RANGE, heightRangeHintIds);

        List colorHintIds = new ArrayList();
        // With a one-element list, getFirstHint returns this text, while getSecondHint and
        // getThirdHint return null for the same key.
        colorHintIds.add(Integer.valueOf(R.string.play_howto_reach_your_goal_color));
        hintIds.put(SettingKey.COLOR, colorHintIds);

        List successColorHintIds = new ArrayList();
        successColorHintIds.add(Integer.valueOf(R.string.play_howto_reach_your_goal_blink_color));
        hintIds.put(SettingKey.COLOR_FOR_SUCCESS, successColorHintIds);

        List firstColorHintIds = new ArrayList();
        firstColorHintIds.add(Integer.valueOf(R.string.play_howto_color_change_first_color));
        hintIds.put(SettingKey.FIRST_COLOR, firstColorHintIds);

        List secondColorHintIds = new ArrayList();
        secondColorHintIds.add(Integer.valueOf(R.string.play_howto_color_change_second_color));
        hintIds.put(SettingKey.SECOND_COLOR, secondColorHintIds);
    }

    /**
     * Returns null without touching the Context when the key has no list or the list is empty.
     */
    public static String getFirstHint(final SettingKey aKey, final Context aContext) {
        List hintIds = getHintIds(aKey);
        if (hintIds != null && hintIds.size() > 0) {
            return aContext.getString(((Integer) hintIds.get(0)).intValue());
        }
        return null;
    }

    /**
     * Works like getFirstHint but reads the mode map. For example, LEARN_TO_JUGGLE resolves to its
     * tile string.
     */
    public static String getFirstModeHint(final GameType aGameType, final Context aContext) {
        List hintIds = getModeHintIds(aGameType);
        if (hintIds != null && hintIds.size() > 0) {
            return aContext.getString(((Integer) hintIds.get(0)).intValue());
        }
        return null;
    }

    /**
     * An unmapped key, including null, yields null, and every public getter checks for that before
     * indexing.
     */
    private static List getHintIds(final SettingKey aKey) {
        if (hintIds.containsKey(aKey)) {
            return (List) hintIds.get(aKey);
        }
        return null;
    }

    private static List getModeHintIds(final GameType aGameType) {
        if (modeHintIds.containsKey(aGameType)) {
            return (List) modeHintIds.get(aGameType);
        }
        return null;
    }

    /**
     * Only SINGLE_PLAYER gets the one-player label. Every other value, null included, falls
     * through to the multiplayer label.
     */
    public static String getPlayerCountLabel(final PlayerMode aPlayerMode, final Context aContext) {
        if (aPlayerMode == PlayerMode.SINGLE_PLAYER) {
            return aContext.getString(R.string.game_1player_value);
        } else {
            return aContext.getString(R.string.game_multiplayer_value);
        }
    }

    /**
     * The test 1 < size requires at least two ids. SettingKey.COLOR has one, so this returns null
     * for it.
     */
    public static String getSecondHint(final SettingKey aKey, final Context aContext) {
        List hintIds = getHintIds(aKey);
        if (hintIds != null && 1 < hintIds.size()) {
            return aContext.getString(((Integer) hintIds.get(1)).intValue());
        }
        return null;
    }

    /**
     * Each mapped mode has three ids, so this returns a string for any GameType in the map.
     */
    public static String getSecondModeHint(final GameType aGameType, final Context aContext) {
        List hintIds = getModeHintIds(aGameType);
        if (hintIds != null && 1 < hintIds.size()) {
            return aContext.getString(((Integer) hintIds.get(1)).intValue());
        }
        return null;
    }

    /**
     * Requires three ids. For BALLS it resolves the select-balls description, the third entry.
     */
    public static String getThirdHint(final SettingKey aKey, final Context aContext) {
        List hintIds = getHintIds(aKey);
        if (hintIds != null && 2 < hintIds.size()) {
            return aContext.getString(((Integer) hintIds.get(2)).intValue());
        }
        return null;
    }

    /**
     * Every mode in the map has three ids, so this returns a string for any mapped GameType and
     * null for the rest.
     */
    public static String getThirdModeHint(final GameType aGameType, final Context aContext) {
        List hintIds = getModeHintIds(aGameType);
        if (hintIds != null && 2 < hintIds.size()) {
            return aContext.getString(((Integer) hintIds.get(2)).intValue());
        }
        return null;
    }
}
