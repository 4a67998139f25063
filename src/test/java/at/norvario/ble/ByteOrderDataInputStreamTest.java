/*
 * Checks that ByteOrderDataInputStream builds whole little-endian values and fills buffers even
 * when the wrapped stream hands out one byte per read. It also checks that running out of data
 * raises EOFException rather than returning a partial value.
 */
package at.norvario.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.nio.ByteOrder;

import org.junit.Test;

public class ByteOrderDataInputStreamTest {
    /** Hands out one byte per read, as a stream fed in small pieces does. */
    private static ByteOrderDataInputStream trickle(byte... bytes) {
        return new ByteOrderDataInputStream(new ByteArrayInputStream(bytes) {
            @Override
            public synchronized int read(byte[] buffer, int offset, int length) {
                // Capping length at 1 splits every multi-byte read into several calls, so the
                // stream under test must keep reading until a value is complete.
                return super.read(buffer, offset, Math.min(length, 1));
            }
        }, ByteOrder.LITTLE_ENDIAN);
    }

    @Test
    public void valuesSpreadOverSeveralReadsComeWhole() throws Exception {
        ByteOrderDataInputStream stream = trickle(new byte[]{1, 2, 0, 0, 0x34, 0x12, 7, 8, 9});
        // Little-endian, low byte first: 1 + 2 × 256 = 0x0201, with the two zero bytes as the high
        // half.
        assertEquals(0x0201, stream.readInt());
        // 0x34 then 0x12 give 0x1234.
        assertEquals(0x1234, stream.readUnsignedShort());
        byte[] rest = new byte[3];
        stream.readFully(rest);
        assertArrayEquals(new byte[]{7, 8, 9}, rest);
    }

    @Test
    public void readingPastTheEndOfTheDataThrows() {
        // Two bytes cannot make a four-byte int or fill three bytes, and an empty stream has no
        // byte at all.
        assertThrows(EOFException.class, () -> trickle(new byte[]{5, 6}).readInt());
        assertThrows(EOFException.class, () -> trickle(new byte[]{5, 6}).readFully(new byte[3]));
        assertThrows(EOFException.class, () -> trickle(new byte[0]).readByte());
    }
}
