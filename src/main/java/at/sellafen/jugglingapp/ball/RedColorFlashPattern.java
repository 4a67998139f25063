/*
 * Fixed light preset sending the timing command on both sides, with equal primary and secondary
 * parameters, speed 21 and flags 0x50.
 */
package at.sellafen.jugglingapp.ball;

final class RedColorFlashPattern extends LightPreset {

    RedColorFlashPattern() {
        label = "Red Color Flash";
        command = LedCommand.eSetTiming;
        primaryParam = 0xffff0000;
        secondaryParam = 0xffff0000;
        side = LedSide.eBoth;
        speed = 21;
        increment = 1;
        flags = 0x50;
    }
}
