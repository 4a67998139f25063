/*
 * Overview page that lays out one tile per game from GameManager in a two-column table. Each tile
 * gets a background picture by position and labels from PlayHints. Each game tile gets a
 * GameClickListener that shares this fragment's single gameFragment. Empty tiles fill the last row
 * when the game count is odd. onResume colors the page from the stored "backgroundColor" setting.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.db.JugglingDatabase;
import at.sellafen.jugglingapp.game.Game;
import at.sellafen.jugglingapp.game.GameManager;
import at.sellafen.jugglingapp.gui.utils.PlayHints;

import java.util.List;

public class GameListFragment extends Fragment {

    private static final String TAG = GameListFragment.class.getSimpleName();

    /**
     * Six pictures, chosen by tile position.
     */
    private static final int backgroundResIds[] = {R.drawable.bg_sellafen1, R.drawable.bg_sellafen2,
            R.drawable.bg_sellafen3, R.drawable.bg_sellafen4, R.drawable.bg_sellafen5,
            R.drawable.bg_sellafen6
    };

    /**
     * Maps a tile index to a picture; indices from 6 upward get 0 instead of reading past the
     * array.
     */
    private static int getBackgroundResource(int id) {
        if (id < GameListFragment.backgroundResIds.length) {
            return GameListFragment.backgroundResIds[id];
        } else {
            return 0;
        }
    }
    /**
     * Created once per list fragment and handed to every GameClickListener, so all tiles open the
     * same instance.
     */
    GameFragment gameFragment = new GameFragment();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Retaining the instance keeps gameFragment the same object across configuration changes.
        setRetainInstance(true);

        View rootView = inflater.inflate(R.layout.fragment_games, container, false);

        // The settings button belongs to the activity layout and is hidden while this page is
        // shown.
        ImageButton settingsButton = (ImageButton) getActivity().findViewById(R.id.button_settings);
        settingsButton.setVisibility(View.GONE);

        TableLayout tableGames = (TableLayout) rootView.findViewById(R.id.table_games);
        TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT);

        List<Game> games = GameManager.getInstance().getGames();
        final int numColumns = 2;
        // Ceiling division: 5 games give (5 + 1) / 2 = 3 rows and 6 slots, and the last slot
        // becomes an empty tile; 0 games give no rows.
        int tableRows = (games.size() + numColumns - 1) / numColumns;

        float dp = 4; //dp px
        // Converts 4 dp to pixels and adds 0.5 before the int cast to round to nearest; at density
        // 1.5 that is 6.0 + 0.5, cast to 6.
        int paddingLeftRight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()) + 0.5f);
        dp = 2; //dp px
        int paddingTopBottom = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()) + 0.5f);

        for (int i = 0; i < tableRows; i++) {
            TableRow tableRow = new TableRow(tableGames.getContext());
            tableRow.setLayoutParams(tableRowParams);
            tableGames.addView(tableRow);

            for (int j = 0; j < numColumns; j++) {
                // Row-major index: row 1, column 0 gives tile 2.
                int iTile = i * numColumns + j;
                RelativeLayout tile;
                if (iTile < games.size()) {
                    // Add tile as a game.
                    Game game = games.get(iTile);
                    tile = (RelativeLayout) inflater.inflate(R.layout.tile_game, tableRow, false);

                    ImageView imageView = (ImageView) tile.findViewById(R.id.image_tile);
                    // The picture follows the tile position, not the game.
                    imageView.setImageResource(getBackgroundResource(iTile));

                    TextView gameTypeTextView = (TextView) tile.findViewById(R.id.text_tile_game_type);
                    gameTypeTextView.setText(PlayHints.getPlayerCountLabel(game.getPlayerMode(), gameTypeTextView.getContext()));
                    TextView gameNameTextView = (TextView) tile.findViewById(R.id.text_tile_game_name);
                    gameNameTextView.setText(PlayHints.getFirstModeHint(game.getGameType(), gameNameTextView.getContext()));

                    GameClickListener listener = new GameClickListener(this, game);
                    tile.setOnClickListener(listener);
                } else {
                    // Add an empty tile.
                    tile = (RelativeLayout) inflater.inflate(R.layout.tile_empty, tableRow, false);
                }

                // A weight of 1 / 2 = 0.5 splits the row width evenly between the two columns.
                TableRow.LayoutParams tableRowTileParams =
                        new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                                TableRow.LayoutParams.WRAP_CONTENT, 1f / numColumns);
                tableRowTileParams.column = j;
                // Margins on both sides leave 4 + 4 dp between neighbouring tiles.
                tableRowTileParams.setMargins(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);

                tile.setLayoutParams(tableRowTileParams);
                tableRow.addView(tile);
            }
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The setting is stored as text; Integer.parseInt throws NumberFormatException if it is
        // not a decimal int.
        int backgroundColor = Integer.parseInt(JugglingDatabase.getInstance().getSetting("backgroundColor"));

        // Looked up through the activity's view tree rather than the fragment's root view.
        RelativeLayout layout = (RelativeLayout) getActivity().findViewById(R.id.layout_fragment_games);
        layout.setBackgroundColor(backgroundColor);
    }
}
