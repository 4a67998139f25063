/*
 * Parses version strings as hex components and compares versions with the result signed as the
 * argument minus this. A missing patch is 0, and a lone component gives null. `fromBytes` skips
 * the first byte and reads the next three as unsigned values. Passing the string "1.2.0" to
 * `compareTo` gives -1, though the parsed "1.2" compares equal.
 */
package at.sellafen.jugglingapp.firmware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionTest {
    @Test
    public void versionsAreReadInHexAndComparedAsArgumentMinusThis() throws Exception {
        assertEquals(new Version(1, 10, 0), Version.parse("1.a"));
        assertEquals(new Version(0x12, 0, 0x1F), Version.parse("12.0.1f"));
        assertNull(Version.parse("7"));
        assertEquals(new Version(2, 255, 128), Version.fromBytes(new byte[]{9, 2, (byte) 0xFF, (byte) 0x80}));

        Version bundled = new Version(1, 2, 0);
        assertTrue(bundled.compareTo(new Version(2, 0, 0)) > 0);
        assertTrue(bundled.compareTo(new Version(0, 9, 9)) < 0);
        assertEquals(0, bundled.compareTo(Version.parse("1.2")));
        assertEquals(-1, bundled.compareTo("1.2.0"));
    }
}
