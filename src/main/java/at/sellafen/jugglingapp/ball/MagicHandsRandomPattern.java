/*
 * Fixed light preset for the random-colour magic-hands command; unlike the single-colour variants,
 * both parameters and the increment are zero.
 */
package at.sellafen.jugglingapp.ball;

final class MagicHandsRandomPattern extends LightPreset {

    MagicHandsRandomPattern() {
        label = "Magic Hands Random";
        command = LedCommand.eSetMagicHandsRandomColor;
        primaryParam = 0;
        secondaryParam = 0;
        side = LedSide.eBoth;
        speed = 0;
        increment = 0;
        flags = 0x50;
    }
}
