/*
 * Row for one session in the rounds list, showing its catches, average height and elapsed time.
 * setItem detaches from the previous session's counters, subscribes to the new session's three
 * counters and writes the texts. A recycled row therefore stops listening to a session it no
 * longer shows. Any later change reported by a subscribed counter rewrites all three texts.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.game.NumberListener;
import at.sellafen.jugglingapp.game.ObservableNumber;
import at.sellafen.jugglingapp.game.Session;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewHolder of a session item in the GUI. This class displays one round
 * in the GameFragment overview.
 */
public class PlayViewHolder extends RecyclerView.ViewHolder implements NumberListener {
	private Session item;
	/**
	 * Counters this holder listens to, kept so unobserveCounters removes exactly those listeners.
	 */
	private List counters = new ArrayList();
	private TextView catchesText;
	private TextView heightText;
	private TextView durationText;

	public PlayViewHolder(View itemView) {
		super(itemView);
		catchesText = (TextView) itemView.findViewById(R.id.play_catches);
		heightText = (TextView) itemView.findViewById(R.id.play_height);
		durationText = (TextView) itemView.findViewById(R.id.play_duration);
	}

	private void observeItem(Session item) {
		this.item = item;
		ObservableNumber catchesCounter = this.item.getCatches();
		catchesCounter.addListener(this);
		counters.add(catchesCounter);
		ObservableNumber heightCounter = this.item.getAverageHeight();
		heightCounter.addListener(this);
		counters.add(heightCounter);
		ObservableNumber elapsedCounter = this.item.getElapsed();
		elapsedCounter.addListener(this);
		counters.add(elapsedCounter);
	}

	private void updateTexts() {
		catchesText.setText(item.getCatches().toString());
		heightText.setText(item.getAverageHeight().toString());
		durationText.setText(item.getElapsed().toString());

	}

	private void unobserveCounters() {
		for(ObservableNumber counter : (List<ObservableNumber>)counters) {
			counter.removeListener(this);
		}
		counters.clear();
	}

	public void setItem(Session item) {
		// Order matters: unsubscribing first walks the old list, then observeItem fills it for the
		// new item.
		unobserveCounters();
		observeItem(item);
		updateTexts();
	}

	@Override
	public void onValueChanged(ObservableNumber counter) {
		updateTexts();
	}
}
