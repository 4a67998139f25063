/*
 * Fixed light preset sending the random-colour command on both sides at speed 10, increment 0 and
 * flags 0xff.
 */
package at.sellafen.jugglingapp.ball;

final class RandomColorPattern extends LightPreset {

    RandomColorPattern() {
        label = "Random Color";
        command = LedCommand.eSetRandomColor;
        primaryParam = 0;
        secondaryParam = 0;
        side = LedSide.eBoth;
        speed = 10;
        increment = 0;
        flags = 0xff;
    }
}
