/*
 * Plain JUnit tests of the bytes LedCommandEncoder builds from a LightPreset. The fixed preset
 * gives each field its own byte values, so each byte of a frame shows which field it came from.
 * The first test checks whole frames for five commands. The second checks each pattern in
 * PatternLibrary: its frame must have the length listed for its command and start with the
 * command's value.
 */
package at.sellafen.jugglingapp.ledcommand;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.EnumMap;
import java.util.Map;

import org.junit.Test;

import at.sellafen.jugglingapp.ball.LedCommand;
import at.sellafen.jugglingapp.ball.LedSide;
import at.sellafen.jugglingapp.ball.LightPreset;
import at.sellafen.jugglingapp.ball.PatternLibrary;

public class LedCommandEncoderTest {
    private static LightPreset preset(LedCommand command) {
        LightPreset preset = new LightPreset();
        preset.command = command;
        // Only the low three bytes, 12 34 56, are expected in frames. The top byte FF never shows,
        // so it is set to tell apart.
        preset.primaryParam = 0xFF123456;
        preset.secondaryParam = 0x00ABCDEF;
        preset.side = LedSide.eBoth;
        preset.speed = 0x15;
        preset.increment = 0x02;
        preset.flags = 0x40;
        return preset;
    }

    @Test
    public void eachCommandHasItsFrame() {
        // A colour frame is the command byte, then the low three bytes of primaryParam (12 34 56),
        // then those of secondaryParam (AB CD EF), high byte first.
        assertArrayEquals(new byte[]{0x34, 0x12, 0x34, 0x56, (byte) 0xAB, (byte) 0xCD, (byte) 0xEF},
                new LedCommandEncoder(preset(LedCommand.eSetColor)).encode());
        // A fading frame is the command, side eBoth as 0x03, speed 0x15 and increment 0x02. The
        // random-colour frame below puts flags 0x40 where the increment was.
        assertArrayEquals(new byte[]{0x37, 0x03, 0x15, 0x02},
                new LedCommandEncoder(preset(LedCommand.eSetFading)).encode());
        assertArrayEquals(new byte[]{0x36, 0x03, 0x15, 0x40},
                new LedCommandEncoder(preset(LedCommand.eSetRandomColor)).encode());
        // The timing frame carries no side: it is the command, speed, flags and the six colour
        // bytes, 9 in all.
        assertArrayEquals(new byte[]{0x38, 0x15, 0x40, 0x12, 0x34, 0x56, (byte) 0xAB, (byte) 0xCD, (byte) 0xEF},
                new LedCommandEncoder(preset(LedCommand.eSetTiming)).encode());
        assertArrayEquals(new byte[]{0x31}, new LedCommandEncoder(preset(LedCommand.eStop)).encode());
    }

    @Test
    public void everyPresetIsSentInTheFrameOfItsCommand() {
        Map<LedCommand, Integer> frameLength = new EnumMap<>(LedCommand.class);
        // Commands sent as the command byte alone.
        for (LedCommand alone : new LedCommand[]{LedCommand.eOff, LedCommand.eStop, LedCommand.eSetMagicHandsRandomColor}) {
            frameLength.put(alone, 1);
        }
        for (LedCommand fade : new LedCommand[]{LedCommand.eSetRainbow, LedCommand.eSetFading, LedCommand.eSetRandomColor}) {
            frameLength.put(fade, 4);
        }
        for (LedCommand colour : new LedCommand[]{LedCommand.eSetColor, LedCommand.eSetMagicHands, LedCommand.eSetColorChangeOnCatch}) {
            frameLength.put(colour, 7);
        }
        frameLength.put(LedCommand.eSetTiming, 9);

        // Each pattern name must resolve to a preset, or the encoder gets null.
        for (String name : PatternLibrary.getInstance().getPatternNames()) {
            LightPreset preset = PatternLibrary.getInstance().findPattern(name);
            byte[] frame = new LedCommandEncoder(preset).encode();
            // A command missing from the map gives null, and unboxing it throws, so a pattern with
            // an unlisted command fails here.
            assertEquals(name, (int) frameLength.get(preset.command), frame.length);
            assertEquals(name, preset.command.getValue(), frame[0]);
        }
    }
}
