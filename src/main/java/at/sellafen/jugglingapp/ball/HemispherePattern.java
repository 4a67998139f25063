/*
 * Fixed light preset sending the rainbow command with zero parameters at speed 16, using the
 * eBothBottomInverse side setting.
 */
package at.sellafen.jugglingapp.ball;

final class HemispherePattern extends LightPreset {

    HemispherePattern() {
        label = "Hemisphere";
        command = LedCommand.eSetRainbow;
        primaryParam = 0;
        secondaryParam = 0;
        side = LedSide.eBothBottomInverse;
        speed = 16;
        increment = 1;
        flags = 0;
    }
}
