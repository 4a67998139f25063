/*
 * Fixed light preset sending the rainbow command on both sides with zero parameters, speed 16 and
 * increment 1.
 */
package at.sellafen.jugglingapp.ball;

final class RainbowPattern extends LightPreset {

    RainbowPattern() {
        label = "Rainbow";
        command = LedCommand.eSetRainbow;
        primaryParam = 0;
        secondaryParam = 0;
        side = LedSide.eBoth;
        speed = 16;
        increment = 1;
        flags = 0;
    }
}
