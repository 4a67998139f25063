/*
 * Lazily created single instance that owns the three games in a fixed order and tracks which one
 * is current, StartToJuggleGame by default.
 */
package at.sellafen.jugglingapp.game;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public final class GameManager {
    private static GameManager instance;
    private Game currentGame;
    private List games = new ArrayList();

    private GameManager() {
        games.add(new StartToJuggleGame());
        games.add(new ReachYourGoalGame());
        games.add(new ColorChangeGame());

        currentGame = (Game) games.get(0);
    }

    public static GameManager getInstance() {
        if (instance == null) {
            instance = new GameManager();
        }

        return instance;
    }

    public void setCurrentGame(Game game) {
        // Only games from this list are accepted, matched by identity since Game keeps Object's
        // equals; any other game throws InvalidParameterException.
        if (!games.contains(game)) {
            throw new InvalidParameterException("New current game doesn't exists");
        }

        currentGame = game;
    }

    public List getGames() {
        // Returns the manager's own list.
        return games;
    }

    public Game getCurrentGame() {
        return currentGame;
    }
}
