/*
 * Fixed choice lists, each followed by the unit its values are measured in.
 */
package at.sellafen.jugglingapp.game;

import java.util.Arrays;
import java.util.List;

/**
 * The values each numerical setting of ReachYourGoalGame may take; each list holds its default.
 */
class SettingOptions {
    /**
     * Arrays.asList gives a fixed-size list, so add or remove throws
     * UnsupportedOperationException. set would still change an element for every user of the list.
     */
    static final List<Integer> BALLS_CHOICES = Arrays.asList(1, 2, 3, 4, 5, 6, 7);
    static final Unit BALLS_UNIT = Unit.COUNT;
    static final List<Integer> CATCHES_CHOICES = Arrays.asList(0, 5, 10, 20, 30, 50, 100, 200, 500, 1000);
    static final Unit CATCHES_UNIT = Unit.COUNT;
    static final List<Integer> MIN_HEIGHT_CHOICES = Arrays.asList(0, 50, 100, 150, 200);
    static final Unit MIN_HEIGHT_UNIT = Unit.CENTIMETER;
    static final List<Integer> HEIGHT_RANGE_CHOICES = Arrays.asList(0, 10, 20, 30, 50);
    static final Unit HEIGHT_RANGE_UNIT = Unit.CENTIMETER;
}
