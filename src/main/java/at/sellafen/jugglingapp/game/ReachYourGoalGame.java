/*
 * Single-player game set up by seven settings: ball count, catch goal, duration, minimum height,
 * height range, a ball color and a success color. Game turns them into rules against each session,
 * while the two colors drive ColorTask and SuccessColorTask.
 */
package at.sellafen.jugglingapp.game;

import android.graphics.Color;

public class ReachYourGoalGame extends Game {

    public ReachYourGoalGame() {
        super(GameType.REACH_YOUR_GOAL, PlayerMode.SINGLE_PLAYER);

        settings.add(new NumericalSetting(SettingKey.BALLS, 3, SettingOptions.BALLS_CHOICES, SettingOptions.BALLS_UNIT));
        settings.add(new NumericalSetting(SettingKey.CATCHES, 10, SettingOptions.CATCHES_CHOICES, SettingOptions.CATCHES_UNIT));
        // Duration is given in seconds; 0 is the starting value.
        settings.add(new DurationSetting(SettingKey.DURATION, 0));
        settings.add(new NumericalSetting(SettingKey.MIN_HEIGHT, 0, SettingOptions.MIN_HEIGHT_CHOICES, SettingOptions.MIN_HEIGHT_UNIT));
        settings.add(new NumericalSetting(SettingKey.HEIGHT_RANGE, 0, SettingOptions.HEIGHT_RANGE_CHOICES, SettingOptions.HEIGHT_RANGE_UNIT));
        settings.add(new ColorSetting(SettingKey.COLOR, Color.BLUE));
        settings.add(new ColorSetting(SettingKey.COLOR_FOR_SUCCESS, Color.GREEN));
    }
}
