package at.sellafen.jugglingapp.gui.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.db.JugglingDatabase;
import at.sellafen.jugglingapp.modes.PlayState;

import java.util.LinkedList;

/**
 * Recycler view adapter that shows a list of catch entries, which gives feedback to the user
 * about the current state of their game by highlighting victory or failure according to the selected
 * configuration.
 *
 */
public class RoundAdapter extends RecyclerView.Adapter{

    /**
     * New entries are only inserted at index 0, so index 0 is the newest entry and older ones
     * follow.
     */
    LinkedList<PlayEntry> entries = new LinkedList<>();
    /**
     * When true, rows get no success or failure colors and no failure sound plays.
     */
    private boolean silent  = false;

    @Override
    public int getItemCount() {
        return this.entries.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPlayHolder(parent, viewType);
    }

    /**
     * Updates the latest catch entry in case of new information
     * @param catches Current catch count
     * @param catchesReached True if the goal regarding the amount of catches has been reached
     * @param averageHeight Current average throwing height
     * @param maxHeight Current maximum throwing height
     * @param heightRange Current range between minimum and maximum throwing height
     * @param advancedConditionReached True if the duration of the latest entry is to be highlighted
     */
    public synchronized void updateLatest(int catches, boolean catchesReached, int averageHeight, int maxHeight, int heightRange, boolean advancedConditionReached) {
        // At least one entry is needed, because LinkedList.get(0) throws IndexOutOfBoundsException
        // on an empty list. The entry is changed in place, so set(0, latest) stores the same object
        // again.
        PlayEntry latest = this.entries.get(0);
        latest.catches = catches;
        latest.maxHeight = maxHeight;
        latest.avgHeight = averageHeight;
        latest.heightRange = heightRange;
        latest.goalReached = catchesReached;
        latest.durationReached = advancedConditionReached;
        this.entries.set(0, latest);
        // The fields change on the calling thread; only the redraw is posted to the UI thread.
        this.fragment.getActivity().runOnUiThread(new RefreshAdapterRunnable(this));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindPlayHolder((RoundViewHolder) holder, position);
    }

    /**
     * Sets up the {@link RoundViewHolder} in case of e status update
     * @param holder The holder to update
     * @param position The item that already exists in the recycler view
     */
    public void bindPlayHolder(RoundViewHolder holder, int position) {
        holder.catchesText.setText(String.format("%dx", this.entries.get(position).catches));
        holder.durationText.setText(entries.get(position).duration + "s");
        // Only the height modes write heightText. For eCatches and eDuration it keeps whatever
        // this holder showed before.
        switch( PlayBaseFragment.goalMode) {
            case eHeightRange:
                holder.heightText.setText(String.format("%dcm", entries.get(position).heightRange));
                break;
            case eAvgHeight:
                holder.heightText.setText(String.format("%dcm", entries.get(position).avgHeight));
                break;
            case eMaxHeight:
                holder.heightText.setText(String.format("%dcm", entries.get(position).maxHeight));
                break;
            default: break;
        }
        if( !silent ) {
            // The newest row only ever turns green, for the goals reached so far. Older rows show
            // green or red by their success flag.
            if (position != 0) {
                if (entries.get(position).success) {
                    holder.catchesText.setTextColor(Color.GREEN);
                    holder.heightText.setTextColor(Color.GREEN);
                    holder.durationText.setTextColor(Color.GREEN);
                    holder.activeIndicator.setBackgroundResource(R.drawable.color_green_circle_progress);
                }
                else {
                    holder.catchesText.setTextColor(Color.RED);
                    holder.heightText.setTextColor(Color.RED);
                    holder.durationText.setTextColor(Color.RED);
                    holder.activeIndicator.setBackgroundResource(R.drawable.color_red_circle_progress);
                }
            } else {
                // The newest row starts white with the yellow dot, whatever row this holder showed
                // before; each goal reached turns its text green.
                holder.catchesText.setTextColor(Color.WHITE);
                holder.heightText.setTextColor(Color.WHITE);
                holder.durationText.setTextColor(Color.WHITE);
                holder.activeIndicator.setBackgroundResource(R.drawable.color_yellow_circle_progress);
                if (entries.get(position).goalReached) {
                    holder.catchesText.setTextColor(Color.GREEN);
                }
                if (entries.get(position).durationReached) {
                    holder.durationText.setTextColor(Color.GREEN);
                }
            }
        }
    }

    /**
     * Adds a new entry at the top of the recycler view
     * @param entry The entry to add
     */
    public synchronized void addEntry(PlayEntry entry) {
        // The insert happens later on the UI thread, so entries does not yet hold the new entry
        // when this returns. With no activity the entry is dropped.
        Activity act = this.fragment.getActivity();
        if(act != null ) act.runOnUiThread(new AddEntryRunnable(this, entry));
    }

    /**
     * Sets the duration text in the latest recycler view entry and refreshes it accordingly
     * @param duration The duration to set
     */
    public synchronized void setLatestTime(String duration) {
        // The same precondition as updateLatest applies: at least one entry.
        PlayEntry latest = this.entries.get(0);
        latest.duration = duration;
        this.entries.set(0, latest);
        this.fragment.getActivity().runOnUiThread(new UpdateTimeRunnable(this));
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    /**
     * Sets the success state of the latest recycler view item and refreshes it. On failure, the
     * failure sound is played unless the adapter is silent or sound is disabled in the settings.
     * @param success True if the current goal is achieved
     */
    public synchronized void setLatestStatus(boolean success) {
        PlayEntry latest = this.entries.get(0);
        latest.success = success;
        this.entries.set(0, latest);
        this.fragment.getActivity().runOnUiThread(new UpdateStatusRunnable(this));
        // Only failures make a sound here, and only when the adapter is not silent and
        // soundEnabled parses as true.
        if(!success && !silent) {
            if(Boolean.parseBoolean(JugglingDatabase.getInstance().getSetting("soundEnabled"))) {
                MediaPlayer player = MediaPlayer.create(fragment.getActivity().getApplicationContext(), R.raw.fail);
                // Released once played, so no native player is left behind.
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            }
        }
    }

    public RoundViewHolder createPlayHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.play_listitem, parent, false);
        return new RoundViewHolder(this, view);
    }

    /**
     * Returns the second recycler view entry while the current game is idle
     * @return The entry, or null if there is no game, the game is not idle or there are fewer
     * than two entries
     */
    public synchronized PlayEntry getActiveEntry() {
        // Index 1 is the entry added before the newest one.
        if( this.fragment.game == null || this.fragment.game.getState() != PlayState.eIdle) return null;
        else if( this.entries.size() > 1 ) return this.entries.get(1);
        else return null;
    }

    final PlayBaseFragment fragment;

    int rowHeight ;

    public RoundAdapter(PlayBaseFragment fragment) {
        this.fragment = fragment;
    }

    public void refreshAll() {
        // On an empty list the loop does nothing.
        for(int i = 0; i < entries.size();i++) {
            this.notifyItemChanged(i);
        }
    }

    public void clearEntries() {
        this.entries.clear();
    }

    /**
     * AddEntryRunnable sizes the list view to this height times the entry count.
     */
    public void setRowHeight(int height) {
        this.rowHeight = height;
    }
}
