/*
 * Sends the success light preset, built from COLOR_FOR_SUCCESS, to every ball of the current
 * session and then starts SuccessFollowUpTask on a new thread. Game.startSuccessEffect runs it
 * when a session succeeds.
 */
package at.sellafen.jugglingapp.game;

import at.sellafen.jugglingapp.connection.BallManager;
import at.sellafen.jugglingapp.ball.LedCommand;
import at.sellafen.jugglingapp.ball.LedSide;
import at.sellafen.jugglingapp.ball.LightPreset;

class SuccessColorTask implements Runnable {

    final Game game;

    SuccessColorTask(Game game) {
        this.game = game;
    }

    @Override
    public void run() {
        Setting color = game.findSetting(SettingKey.COLOR_FOR_SUCCESS);

        // Games without a success color, such as ColorChangeGame, send nothing and start no
        // follow-up.
        if (color != null) {
            BallManager ballManager = BallManager.getInstance();

            LightPreset preset = new LightPreset();
            // The setting's value must be an Integer color for these casts.
            preset.secondaryParam = (Integer) color.getValue();
            preset.primaryParam = (Integer) color.getValue();
            preset.flags = 64;
            preset.speed = 21;
            preset.increment = 1;
            preset.command = LedCommand.eSetTiming;
            preset.side = LedSide.eBoth;

            // Each ball is selected before the shared preset is sent, with a 10 ms pause between
            // balls.
            for (Object address1 : game.getCurrentSession().getDevices()) {
                String address = (String) address1;
                ballManager.selectBall(address);
                ballManager.sendSetting(preset);

                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Starts only after every ball has been sent the preset.
            new Thread(new SuccessFollowUpTask(this)).start();
        }
    }
}
