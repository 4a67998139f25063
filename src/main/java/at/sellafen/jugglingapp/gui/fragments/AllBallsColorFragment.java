/*
 * Color and effect screen whose picks go out through BallManager with no single ball selected. It
 * reuses BaseBallColorFragment's layout and registers itself as the base's ColorEffectListener
 * only between onResume and onPause. Each callback calls selectBall(null) before it sends or
 * queries anything.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.ball.LedCommand;
import at.sellafen.jugglingapp.ball.LightPreset;
import at.sellafen.jugglingapp.gui.activities.MainActivity;

public class AllBallsColorFragment extends BaseBallColorFragment
    implements ColorEffectListener
{
    private static final String TAG = AllBallsColorFragment.class.getSimpleName();
    private int color;


    public AllBallsColorFragment()
    {
    }

    @Override
    public void onColorChanged(int pickedColor)
    {
        // Runs before every send and query in this class, so no earlier single-ball selection
        // carries over into them.
        ballManager.selectBall(null);
        // The picked color is passed as both color arguments of eSetColor.
        ballManager.sendEffect(LedCommand.eSetColor, Integer.valueOf(pickedColor), Integer.valueOf(pickedColor));
        color = pickedColor;
        // Stored as it is picked: the list below resumes before this screen pauses.
        Bundle bundle = new Bundle();
        bundle.putBoolean("allBallsChanged", true);
        bundle.putInt("allBallColor", color);
        ((MainActivity)getActivity()).storeState(bundle);
    }

    @Override
    public void onEffectSelected(LightPreset lightpreset)
    {
        ballManager.selectBall(null);
        ballManager.sendSetting(lightpreset);
    }

    @Override
    public boolean supportsEffect(String effectName)
    {
        ballManager.selectBall(null);
        return ballManager.hasEffect(effectName);
    }

    @Override
    public android.view.View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // The name must be set before the base inflates its view, because the base writes ballName
        // into the header during onCreateView.
        setBallName(getString(R.string.name_all_juggglows));
        return super.onCreateView(layoutinflater, viewgroup, bundle);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Clearing the listener stops spectrum touches and effect picks from reaching this screen
        // after it pauses.
        setColorListener(null);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        setColorListener(this);
    }
}
