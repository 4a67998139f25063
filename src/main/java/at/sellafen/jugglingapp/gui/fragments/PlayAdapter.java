package at.sellafen.jugglingapp.gui.fragments;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.game.ChangeListener;
import at.sellafen.jugglingapp.game.Game;
import at.sellafen.jugglingapp.game.Session;

/**
 * Adapter that adapts the information about the last jugglings.
 * Objects in this adapter are sessions of a game.
 * 
 * @see Session
 */
class PlayAdapter extends RecyclerView.Adapter implements ChangeListener {
	private Game game;
	// Rows the list has been told of; the game adds sessions on the ball's thread.
	private int count;
	@Override
	public int getItemCount() {
		return count;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createPlayViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindPlayViewHolder((PlayViewHolder)holder, position);
	}

	/**
	 * Unregisters from the old game first so it stops notifying this adapter; passing null leaves
	 * the adapter empty.
	 */
	public void setGame(Game game) {
		if(this.game != null) {
			this.game.removeChangeListener(this);
		}

		this.game = game;
		if(this.game != null) {
			this.game.addChangeListener(this);
		}

		count = game != null ? game.getSessions().size() : 0;
		notifyDataSetChanged();
	}

	public void bindPlayViewHolder(PlayViewHolder holder, int pos) {
		// Holders are always PlayViewHolder and items Session, as created in createPlayViewHolder.
		holder.setItem((Session) game.getSessions().get(pos));
	}

	@Override
	public void onChanged() {
		// Games report from the ball's thread; the list changes on the main thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				notifyItemInserted(count++);
			}
		});
	}

	public PlayViewHolder createPlayViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because the RecyclerView adds the item view itself.
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.play_listitem, parent, false);
		return new PlayViewHolder(view);
	}
}
