/*
 * Writes small Intel HEX files and reads them through `FirmwareFile`, one data record at a time.
 * The version comes from bytes 1 to 3 of the first data record, as `Version.fromBytes` takes them.
 * Each record's absolute address is the extended linear base plus the record's own offset.
 * Non-data records are skipped, and a null data read marks the end of the file.
 */
package at.sellafen.jugglingapp.firmware;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class FirmwareFileTest {
    @Test
    public void recordsAreReadWithTheirAddressAndTheVersionIsCompared() throws Exception {
        File hex = File.createTempFile("firmware", ".hex");
        hex.deleteOnExit();
        // An extended-address record sets the base to 0x0001 << 16; two data records follow at
        // offsets 0 and 4, then the end-of-file record.
        Files.write(hex.toPath(), String.join("\n",
                ":020000040001F9",
                ":0400000000010203F6",
                ":02000400AABB95",
                ":00000001FF").getBytes());

        FirmwareFile file = new FirmwareFile(hex.getPath());
        assertEquals(new Version(1, 2, 3), file.getInfo());
        // Negative when the ball's version is older, which is when an update is offered.
        assertTrue(file.getInfo().compareTo(Version.parse("1.1.9")) < 0);
        // `compareTo` returns the argument minus this version, so the newer 1.2.10 gives a
        // positive result.
        assertTrue(file.getInfo().compareTo(Version.parse("1.2.10")) > 0);

        assertArrayEquals(new byte[]{0, 1, 2, 3}, file.readNextData());
        // Base 0x10000 plus record offset 0x0000.
        assertEquals(0x10000, file.getAddress());
        assertArrayEquals(new byte[]{(byte) 0xAA, (byte) 0xBB}, file.readNextData());
        assertEquals(0x10004, file.getAddress());
        // `getChecksum` is the checksum byte of the record just read, here 0x95.
        assertEquals(0x95, file.getChecksum());
        assertNull(file.readNextData());
    }

    @Test
    public void everyRecordOfAWindowsFileChecksumsAndStartAddressRecordsAreSkipped() throws Exception {
        File hex = File.createTempFile("firmware", ".hex");
        hex.deleteOnExit();
        // CRLF line endings, a lowercase checksum digit and a start-address record (type 05) test
        // the parser's tolerance; the data record's bytes 02 03 00 give version 2.3.0.
        Files.write(hex.toPath(), String.join("\r\n",
                ":020000040002F8",
                ":0400100000020300e7",
                ":0400000508000131BD",
                ":03FFF000C0FFEE61",
                ":00000001FF").getBytes());

        FirmwareFile file = new FirmwareFile(hex.getPath());
        assertEquals(new Version(2, 3, 0), file.getInfo());
        List<Integer> addresses = new ArrayList<>();
        for (byte[] data = file.readNextData(); data != null; data = file.readNextData()) {
            // An Intel HEX record sums to 0 mod 256 over its length, two address bytes, type and
            // data plus the checksum. The type is 0 for data, and only the low 16 address bits
            // count. For the first record: 0x04 + 0x00 + 0x10 + 0x02 + 0x03 + 0x00 + 0xE7 = 0x100.
            int sum = file.getLength() + (file.getAddress() >> 8 & 0xFF) + (file.getAddress() & 0xFF) + file.getChecksum();
            for (byte b : data) {
                sum += b & 0xFF;
            }
            assertEquals(0, sum & 0xFF);
            addresses.add(file.getAddress());
        }
        // Only the two data records come back; the type 05 record yields no data.
        assertEquals(List.of(0x20010, 0x2FFF0), addresses);
        assertEquals(100, file.getPercent());
    }
}
