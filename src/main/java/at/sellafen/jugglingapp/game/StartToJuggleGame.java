/*
 * Game with no settings of its own, so its rules come only from Game's default BALLS setting.
 */
package at.sellafen.jugglingapp.game;

public class StartToJuggleGame extends Game {

    protected StartToJuggleGame() {
        super(GameType.START_TO_JUGGLE, PlayerMode.SINGLE_PLAYER);
    }

}
