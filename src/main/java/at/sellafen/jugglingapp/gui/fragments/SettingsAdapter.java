/*
 * Feeds the game's settings into the RecyclerView, one row per setting plus a start row at the
 * end. Each setting's type picks a view-type code, and the code picks the holder class through the
 * factory. Binding then hands each setting row its setting.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import at.sellafen.jugglingapp.game.Setting;

import java.util.ArrayList;
import java.util.List;

class SettingsAdapter extends RecyclerView.Adapter {
    private List settings;

    private FragmentManager fragmentManager;

    public SettingsAdapter(FragmentManager fragmentManager) {
        this(fragmentManager, new ArrayList());
    }

    public SettingsAdapter(FragmentManager fragmentManager, List settings) {
        this.fragmentManager = fragmentManager;
        this.settings = settings;
    }

    // One extra item for the play button at the end
    @Override
    public int getItemCount() {
        return settings.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with two settings, positions 0 and 1 take their settings' codes and
        // position 2 takes PLAY_BUTTON's code, 254.
        return position < settings.size() ?
                SettingViewType.fromKind(((Setting)settings.get(position)).getType()).getValue() :
                SettingViewType.PLAY_BUTTON.getValue();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createSettingHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSettingHolder((SettingViewHolder) holder, position);
    }

    public void bindSettingHolder(SettingViewHolder holder, int position) {
        // The start row has no setting, so binding skips it; every other row must be a
        // NextStepViewHolder.
        if (position < settings.size()) {
            ((NextStepViewHolder)holder).setSetting((Setting)settings.get(position));
        }
    }

    public SettingViewHolder createSettingHolder(ViewGroup parent, int viewType) {
        return SettingViewHolder.create(SettingViewType.fromValue(viewType), parent, LayoutInflater.from(parent.getContext()), fragmentManager);
    }

    public void setItems(List values) {
        // Keeps the given list itself, so later changes to that list show up at the next bind.
        settings = values;
    }
}
