/*
 * Background task that sets one given ball, or every device of the current session when the
 * address is null, to the game's COLOR setting. Game.startTask runs it by default.
 */
package at.sellafen.jugglingapp.game;

import at.sellafen.jugglingapp.connection.BallManager;
import at.sellafen.jugglingapp.ball.LedCommand;

import java.util.ArrayList;
import java.util.List;

class ColorTask implements Runnable {

    final Game game;
    final String deviceAddress;


    ColorTask(Game game, String address) {
        this.game = game;
        deviceAddress = address;
    }

    @Override
    public void run() {
        Setting colorSetting = game.findSetting(SettingKey.COLOR);

        // Without a COLOR setting, such as in ColorChangeGame, nothing is sent.
        if (colorSetting != null) {
            List addresses;

            //if a specific device was given use it, otherwise use all
            if (deviceAddress != null) {
                addresses = new ArrayList();
                addresses.add(deviceAddress);
            } else {
                addresses = game.getCurrentSession().getDevices();
            }


            for (Object address1 : addresses) {
                String address = (String) address1;
                BallManager.getInstance().selectBall(address);
                // The same color fills both effect parameters.
                BallManager.getInstance().sendEffect(LedCommand.eSetColor, colorSetting.getValue(), colorSetting.getValue());

                try {
                    // Pauses 10 ms between balls; an interrupt is printed and the loop goes on.
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
