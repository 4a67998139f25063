/*
 * Tile that shows either the current session's catch count or its elapsed time, starting with
 * catches. A click runs TileModeToggleListener, which flips the mode and refreshes.
 * StatTile.refresh then calls currentStat to pick which counter to observe and display.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.view.View;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.game.ObservableNumber;

/**
 * Shows either the number of catches or the elapsed time of the current session.
 * A click on the tile toggles between both.
 */
final class CatchTimeTile extends StatTile {
	/**
	 * Read by currentStat on each refresh and changed by the toggle listener.
	 */
	TileMode mode;
	
    private TextView header;

    private TextView result;
    
	public CatchTimeTile(View view) {
		super();
		mode = TileMode.CATCHES;
		valueText = (TextView) view.findViewById(R.id.play_big_two_line);
		unitText = (TextView) view.findViewById(R.id.play_two_line_unit);

        header = (TextView) view.findViewById(R.id.play_two_line_header);

        result = (TextView) view.findViewById(R.id.play_two_line_result);

        // The layout's extra header and result lines stay empty for this tile.
        header.setText(null);

        result.setText(null);
		
		view.setOnClickListener(new TileModeToggleListener(this));
	}

	@Override
	protected ObservableNumber currentStat() {
		ObservableNumber counter = null;
		
		switch(mode) {
		case CATCHES:
			counter = game.getCurrentSession().getCatches();
			break;
		case TIME:
            counter = game.getCurrentSession().getElapsed();
			break;
		}
		
		return counter;
	}
}
