/*
 * Applies colors and effects to a single ball on top of the shared ball color screen. When the
 * view is built, it selects the ball from its address argument and shows its name before the base
 * view is built. While resumed, this fragment is the color listener and forwards picked colors and
 * effects to the ball manager. On pause it stops listening and records in shared state that not
 * all balls were changed.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.sellafen.jugglingapp.ball.LedCommand;
import at.sellafen.jugglingapp.ball.LightPreset;
import at.sellafen.jugglingapp.gui.activities.MainActivity;

public class SingleBallColorFragment extends BaseBallColorFragment implements ColorEffectListener {
	private static final String TAG = SingleBallColorFragment.class.getSimpleName();

    @Override
    public void onColorChanged(int color) {
        ballManager.sendEffect(LedCommand.eSetColor, Integer.valueOf(color), Integer.valueOf(color));
    }

    @Override
    public void onEffectSelected(LightPreset preset) {
        ballManager.sendSetting(preset);
    }

    @Override
    public boolean supportsEffect(String effectName) {
        return ballManager.hasEffect(effectName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        String ballId = getArguments().getString("deviceAddress");

        // Selection happens before super.onCreateView, so the base view is built with this ball
        // already selected.
        ballManager.selectBall(ballId);
        setBallName(ballManager.getSelectedName());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();

        setColorListener(null);
        
        Bundle bundle = new Bundle();
        bundle.putBoolean("allBallsChanged", false);
        ((MainActivity) getActivity()).storeState(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();

        setColorListener(this);
    }
}
