/*
 * Turns a light preset into a command payload. encode() picks a layout from the preset's command,
 * and the chosen helper writes the command byte and that layout's fields into the inherited
 * buffer. The helper then returns a copy of the buffer. Colour layouts append two three-byte RGB
 * groups. The fade and random-colour layouts append side, speed and one more single byte. The
 * timing layout appends speed, flags and two RGB groups. A write error is printed and does not
 * propagate, so whatever bytes were written before it are still returned.
 */
package at.sellafen.jugglingapp.ledcommand;

import at.sellafen.jugglingapp.ball.LightPreset;

import java.io.IOException;

public class LedCommandEncoder extends CommandWriter {
    private LightPreset preset;

    public LedCommandEncoder(LightPreset preset) {
        this.preset = preset;
    }

    // Splits a 24-bit RGB value into three bytes, most significant first.
    private byte[] encodeRgb(int color) {
        // For 0xFF8000 this yields the bytes 0xFF, 0x80 and 0x00. The masks drop any bits above
        // the low 24.
        byte r = (byte) ((color >>> 16) & 255);
        byte g = (byte) ((color >>> 8) & 255);
        byte b = (byte) (color & 255);
        return new byte[]{r, g, b};
    }

    /**
     * This payload is only the command value.
     */
    private byte[] encodeBasic() {
        try {
            this.writer.flush();
            this.writer.writeByte(this.preset.command.getValue());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // toByteArray returns a fresh copy of every byte written to the buffer so far.
        return this.buffer.toByteArray();
    }

    /**
     * This layout is the command, then the primary colour as RGB, then the secondary colour as
     * RGB, for seven bytes in all.
     */
    private byte[] encodeColor() {
        try {
            this.writer.flush();
            this.writer.writeByte(this.preset.command.getValue());
            this.writer.write(encodeRgb(this.preset.primaryParam));
            this.writer.write(encodeRgb(this.preset.secondaryParam));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return this.buffer.toByteArray();
    }

    /**
     * This layout is four single-byte writes: command, side value, speed and increment.
     */
    private byte[] encodeFade() {
        try {
            this.writer.flush();
            this.writer.writeByte(this.preset.command.getValue());
            this.writer.writeByte(this.preset.side.getValue());
            this.writer.writeByte(this.preset.speed);
            this.writer.writeByte(this.preset.increment);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return this.buffer.toByteArray();
    }

    /**
     * This has the same four-write shape as the fade layout, with flags in place of increment.
     */
    private byte[] encodeRandomColor() {
        try {
            this.writer.flush();
            this.writer.writeByte(this.preset.command.getValue());
            this.writer.writeByte(this.preset.side.getValue());
            this.writer.writeByte(this.preset.speed);
            this.writer.writeByte(this.preset.flags);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return this.buffer.toByteArray();
    }

    /**
     * This layout is the command, speed and flags, followed by the primary and secondary RGB
     * groups.
     */
    private byte[] encodeTiming() {
        try {
            this.writer.flush();
            this.writer.writeByte(this.preset.command.getValue());
            this.writer.writeByte(this.preset.speed);
            this.writer.writeByte(this.preset.flags);
            this.writer.write(encodeRgb(this.preset.primaryParam));
            this.writer.write(encodeRgb(this.preset.secondaryParam));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return this.buffer.toByteArray();
    }

    /**
     * Rainbow and fading share the fade layout. Magic hands and colour change on catch share the
     * colour layout. Magic hands random colour sends only the command byte. A command with no case
     * here leaves the result null.
     */
    public byte[] encode() {
        byte[] result = null;
        switch (this.preset.command) {
            case eOff:
                result = encodeBasic();
                break;
            case eStop:
                result = encodeBasic();
                break;
            case eSetColor:
                result = encodeColor();
                break;
            case eSetRainbow:
                result = encodeFade();
                break;
            case eSetRandomColor:
                result = encodeRandomColor();
                break;
            case eSetFading:
                result = encodeFade();
                break;
            case eSetTiming:
                result = encodeTiming();
                break;
            case eSetMagicHands:
                result = encodeColor();
                break;
            case eSetMagicHandsRandomColor:
                result = encodeBasic();
                break;
            case eSetColorChangeOnCatch:
                result = encodeColor();
                break;
        }
        return result;
    }
}
