/*
 * Background task that sends the color-change-on-catch effect, built from FIRST_COLOR and
 * SECOND_COLOR, to one given ball or to every device of the current session. Each ball is selected
 * and sent the effect in turn, with a short pause between balls.
 */
package at.sellafen.jugglingapp.game;

import at.sellafen.jugglingapp.connection.BallManager;
import at.sellafen.jugglingapp.ball.LedCommand;

import java.util.ArrayList;
import java.util.List;

class ColorChangeTask implements Runnable {

    final ColorChangeGame game;
    final String deviceAddress;


    ColorChangeTask(ColorChangeGame colorChangeGame, String address) {
        game = colorChangeGame;
        deviceAddress = address;
    }

    @Override
    public void run() {
        Setting firstColorSetting = game.findSetting(SettingKey.FIRST_COLOR);
        Setting secondColorSetting = game.findSetting(SettingKey.SECOND_COLOR);

        // If either color setting is missing, nothing is sent.
        if (firstColorSetting != null && secondColorSetting != null) {
            List addresses;

            //if a specific device was given use it, otherwise use all
            if (deviceAddress != null) {
                addresses = new ArrayList();
                addresses.add(deviceAddress);
            } else {
                // This is the session's own device list, not a copy.
                addresses = game.getCurrentSession().getDevices();
            }


            for (Object address1 : addresses) {
                String address = (String) address1;
                BallManager.getInstance().selectBall(address);
                // sendEffect takes no address; it goes out right after selectBall for the same
                // address.
                BallManager.getInstance().sendEffect(LedCommand.eSetColorChangeOnCatch, firstColorSetting.getValue(), secondColorSetting.getValue());

                try {
                    // Pauses 10 ms between balls; an interrupt is printed and the loop moves on to
                    // the next address.
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
