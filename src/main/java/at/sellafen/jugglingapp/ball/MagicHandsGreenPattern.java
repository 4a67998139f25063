/*
 * Fixed light preset sending the magic-hands command with only the secondary parameter set, speed
 * 0, increment 1 and flags 0x50.
 */
package at.sellafen.jugglingapp.ball;

final class MagicHandsGreenPattern extends LightPreset {

    MagicHandsGreenPattern() {
        label = "Magic Hands Green";
        command = LedCommand.eSetMagicHands;
        primaryParam = 0;
        secondaryParam = 0xff00ff00;
        side = LedSide.eBoth;
        speed = 0;
        increment = 1;
        flags = 0x50;
    }
}
