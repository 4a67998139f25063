package at.sellafen.jugglingapp.gui.fragments;

import android.app.FragmentTransaction;
import android.view.View;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.game.Game;
import at.sellafen.jugglingapp.game.GameManager;

/**
 * Click listener called when a game has been selected in the overview page.
 */
class GameClickListener implements View.OnClickListener {

    final Game game;
    final GameListFragment gameListFragment;

    GameClickListener(GameListFragment fragment, Game selectedGame) {
        this.gameListFragment = fragment;
        this.game = selectedGame;
    }

    /**
     * The current game is set before the switch, so it is already in place when the shared
     * gameFragment is shown.
     */
    @Override
    public void onClick(View v) {
        GameManager.getInstance().setCurrentGame(game);

        FragmentTransaction transaction;
        // The last two animations play when Back pops this entry and returns to the game list.
        transaction = gameListFragment.getFragmentManager().beginTransaction()
                .setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right
                )
                .replace(R.id.fragment_main_container, gameListFragment.gameFragment, "TAG_learn_fragment")
                .addToBackStack("TAG_game_fragment");
        transaction.commit();
    }
}
