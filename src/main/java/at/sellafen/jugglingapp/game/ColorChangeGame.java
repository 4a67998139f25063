/*
 * Single-player game that gives each ball a two-color change-on-catch effect, blue and green by
 * default.
 */
package at.sellafen.jugglingapp.game;

import android.graphics.Color;

public class ColorChangeGame extends Game {

    @Override
    protected void startTask(String deviceAddress) {
        // Replaces Game's single-color task, so new balls and restoreColors get the two-color
        // effect.
        new Thread(new ColorChangeTask(this, deviceAddress)).start();
    }

    public ColorChangeGame() {
        super(GameType.COLOR_CHANGE, PlayerMode.SINGLE_PLAYER);

        settings.add(new ColorSetting(SettingKey.FIRST_COLOR, Color.BLUE));
        settings.add(new ColorSetting(SettingKey.SECOND_COLOR, Color.GREEN));
    }
}
