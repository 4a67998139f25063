/*
 * Shared screen for setting a ball's color and light effect. It holds a touchable color spectrum,
 * a header with the ball name, and a button that drops down a popup list of effects. Spectrum
 * touches and effect picks go to whatever ColorEffectListener a subclass has set; this class sends
 * no color or effect itself. The popupClosed flag tracks the popup, and the button listener,
 * selectEffect and onPause keep it in step with show and dismiss. The fragment registers with
 * BallManager for disconnect events in onCreateView and removes itself in onPause.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.connection.BallManager;
import at.sellafen.jugglingapp.ball.LightPreset;
import at.sellafen.jugglingapp.ball.PatternLibrary;
import at.sellafen.jugglingapp.ball.PropertyListener;
import at.sellafen.jugglingapp.ball.ScanEvent;
import at.sellafen.jugglingapp.db.JugglingDatabase;
import at.sellafen.jugglingapp.gui.utils.LockableScrollView;

public class BaseBallColorFragment extends Fragment
    implements PropertyListener
{
    private static final String TAG = BaseBallColorFragment.class.getSimpleName();
    /**
     * Set and cleared by subclasses; while it is null, touches and effect picks are not forwarded.
     */
    ColorEffectListener colorListener;
    TextView currentEffectText;
    PopupWindow effectPopup;
    protected String ballName;
    private RelativeLayout spectrumLayout;
    ImageView spectrumImage;
    ImageView spectrumCursor;
    LockableScrollView scrollView;
    protected BallManager ballManager;
    /**
     * -1 as a packed ARGB int is opaque white.
     */
    int selectedColor;
    private android.view.View.OnTouchListener spectrumTouchListener;
    /**
     * True while the popup is hidden; it starts true because the popup opens only on a button tap.
     */
    boolean popupClosed;

    /**
     * The popup wraps the inflated effect list; its size is set on each open by
     * EffectPopupClickListener.
     */
    private void createEffectPopup(LayoutInflater layoutinflater, ViewGroup viewgroup)
    {
        View view = layoutinflater.inflate(R.layout.effect_popup_window, viewgroup, false);
        effectPopup = new PopupWindow(view);
        ((ListView)view.findViewById(R.id.popup_window_list_view)).setAdapter(new EffectSpinnerAdapter(this, getActivity(), R.array.ball_effects));
    }

    void selectEffect(String effectName, boolean preview)
    {
        // An unknown name or a missing listener skips the callback; with preview false the popup
        // closes either way.
        LightPreset lightpreset = PatternLibrary.getInstance().findPattern(effectName);
        if(lightpreset != null && colorListener != null)
        {
            colorListener.onEffectSelected(lightpreset);
        }
        if(!preview)
        {
            effectPopup.dismiss();
            popupClosed = true;
        }
    }

    public BaseBallColorFragment()
    {
        ballManager = BallManager.getInstance();
        selectedColor = -1;
        spectrumTouchListener = new BallColorSpectrumTouchListener(this);
        popupClosed = true;
    }

    /**
     * Only eDeviceDisconnected is handled; any other event returns at once.
     */
    @Override
    public void onEvent(ScanEvent scanevent, String address)
    {
        switch(scanevent)
        {
        default:
            return;

        case eDeviceDisconnected:
            // When no balls remain, BallManager's event callback is cleared with
            // setEventCallback(null).
            if(ballManager.getBallCount() == 0)
            {
                ballManager.setEventCallback(null);
            }
            break;
        }
    }

    @Override
    public void onIntChanged(String address, int slotCount)
    {
    }

    @Override
    public void onIntUpdated(String address, int error)
    {
    }

    @Override
    public void onStringChanged(String address, String type)
    {
    }

    public void setBallName(String name)
    {
        ballName = name;
    }

    public void setColorListener(ColorEffectListener listener)
    {
        colorListener = listener;
    }

    /**
     * Expects setBallName to have been called first, since ballName goes into the header here; a
     * null name leaves the header empty.
     */
    @Override
    public android.view.View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        super.onCreate(bundle);
        setRetainInstance(true);
        View view = layoutinflater.inflate(R.layout.fragment_ball_color_effect_specific, viewgroup, false);
        spectrumImage = (ImageView)view.findViewById(R.id.image_spectrum);
        spectrumCursor = (ImageView)view.findViewById(R.id.image_spectrum_cursor);
        spectrumLayout = (RelativeLayout)view.findViewById(R.id.layout_spectrum);
        scrollView = (LockableScrollView)view.findViewById(R.id.layout_fragment_ball_color_effect_specific_scrollview);
        ((TextView)view.findViewById(R.id.text_ball_name)).setText(ballName);
        currentEffectText = (TextView)view.findViewById(R.id.text_current_effect);
        // The touch listener is attached to the layout around the image, so touches anywhere in
        // that layout are projected onto the circle.
        spectrumLayout.setOnTouchListener(spectrumTouchListener);
        LayoutInflater activityInflater = getActivity().getLayoutInflater();
        createEffectPopup(activityInflater, viewgroup);
        // One spinner row is inflated only to read its layout height, which the click listener
        // multiplies by four to size the popup.
        android.view.ViewGroup.LayoutParams layoutparams = ((RelativeLayout)activityInflater.inflate(R.layout.ball_effect_spinner_item, viewgroup, false)).getLayoutParams();
        RelativeLayout relativelayout = (RelativeLayout)view.findViewById(R.id.layout_set_effect_button);
        relativelayout.setClickable(true);
        relativelayout.setOnClickListener(new EffectPopupClickListener(this, layoutparams));
        // Passes a one-element filter holding eDeviceDisconnected along with this fragment.
        ballManager.setEventCallbackWithFilter(this, new DisconnectEventList(this));
        return view;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // The popup is dismissed and the flag reset, so the first tap after resuming opens the
        // popup instead of closing it.
        ballManager.removeEventCallback(this);
        effectPopup.dismiss();
        popupClosed = true;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The same decimal-string color setting is painted on both the root layout and the scroll
        // view.
        int backgroundColor = Integer.parseInt(JugglingDatabase.getInstance().getSetting("backgroundColor"));
        getActivity().findViewById(R.id.layout_fragment_ball_color_effect_specific).setBackgroundColor(backgroundColor);
        getActivity().findViewById(R.id.layout_fragment_ball_color_effect_specific_scrollview).setBackgroundColor(backgroundColor);
    }
}
