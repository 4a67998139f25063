/*
 * Receives picked colors and effects from the ball color screen, and reports which effect names
 * are supported.
 */
package at.sellafen.jugglingapp.gui.fragments;

import at.sellafen.jugglingapp.ball.LightPreset;

public interface ColorEffectListener
{
    void onColorChanged(int color);

    void onEffectSelected(LightPreset lightpreset);

    boolean supportsEffect(String effectName);
}
