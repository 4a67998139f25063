/*
 * Fixed light preset sending the timing command on both sides, with equal primary and secondary
 * parameters, speed 21 and flags 0x50.
 */
package at.sellafen.jugglingapp.ball;

final class GreenColorFlashPattern extends LightPreset {

    GreenColorFlashPattern() {
        label = "Green Color Flash";
        command = LedCommand.eSetTiming;
        primaryParam = 0xff00ff00;
        secondaryParam = 0xff00ff00;
        side = LedSide.eBoth;
        speed = 21;
        increment = 1;
        flags = 0x50;
    }
}
