/*
 * Fixed light preset sending the magic-hands command with only the secondary parameter set, speed
 * 0, increment 1 and flags 0x50.
 */
package at.sellafen.jugglingapp.ball;

final class MagicHandsBluePattern extends LightPreset {

    MagicHandsBluePattern() {
        label = "Magic Hands Blue";
        command = LedCommand.eSetMagicHands;
        primaryParam = 0;
        secondaryParam = 0xff0000ff;
        side = LedSide.eBoth;
        speed = 0;
        increment = 1;
        flags = 0x50;
    }
}
