/*
 * Same settings as RandomColorPattern, except that it uses the eBothBottomInverse side setting
 * instead of both sides.
 */
package at.sellafen.jugglingapp.ball;

final class RandomHemispherePattern extends LightPreset {

    RandomHemispherePattern() {
        label = "Random Hemisphere";
        command = LedCommand.eSetRandomColor;
        primaryParam = 0;
        secondaryParam = 0;
        side = LedSide.eBothBottomInverse;
        speed = 10;
        increment = 0;
        flags = 0xff;
    }
}
