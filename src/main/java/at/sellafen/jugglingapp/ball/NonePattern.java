/*
 * Preset that stops the lights: stop command, side off, zero parameters and speed, with increment
 * 255.
 */
package at.sellafen.jugglingapp.ball;

final class NonePattern extends LightPreset {

    NonePattern() {
        label = "None";
        command = LedCommand.eStop;
        primaryParam = 0;
        secondaryParam = 0;
        side = LedSide.eOff;
        speed = 0;
        increment = 255;
        flags = 0;
    }
}
