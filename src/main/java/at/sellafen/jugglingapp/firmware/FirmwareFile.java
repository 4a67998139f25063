/*
 * Reads an Intel HEX firmware image one data record at a time, from a file path or from a raw
 * resource that is first copied to the cache directory. Opening reads the first data record into a
 * Version and then rewinds, so the first readNextData call starts again at the top of the file.
 * Each readNextData call updates the current record's address, length, checksum, payload and file
 * percentage, and the getters return those values until the next call. The RandomAccessFile stays
 * open until close is called.
 */
package at.sellafen.jugglingapp.firmware;

import android.content.Context;

import at.norvario.ble.ByteOrderDataInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.StringReader;
import java.nio.ByteOrder;

public final class FirmwareFile {
    private RandomAccessFile reader;

    private String filePath;
    /**
     * Share of the file read so far, from 0 to 100, based on the file pointer after the current
     * line.
     */
    private int percent;
    /**
     * Full address of the current record: the extended base plus the record's 16-bit offset.
     */
    private int address;
    /**
     * Upper address bits from the latest extended linear address record, already shifted left by
     * 16; open resets it to 0.
     */
    private int extendedAddress;
    private int length;
    /**
     * The record's checksum byte as read; getChecksum widens it to the range 0 to 255.
     */
    private byte checksum;

    private Version info;
    /**
     * Payload of the latest data record, or null once the file has run out of data records.
     */
    private byte[] data;

    public FirmwareFile(String filePath) throws IOException {
        open(filePath);
    }

    public FirmwareFile(Context context, int resid) throws IOException {
        // The raw resource is copied to a cache file so that it can be read with a RandomAccessFile.
        InputStream in = context.getResources().openRawResource(resid);
        File dir = context.getCacheDir();
        dir.mkdirs();

        // The file name is fixed, so each load from a resource deletes and rewrites the same cache
        // file.
        File file = new File(dir, "firmware.hex");
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = new FileOutputStream(file);
        byte buffer[] = new byte[1024];
        try {
            do {
                // Copies in chunks of up to 1024 bytes until read returns -1 at the end of the
                // resource.
                int read = in.read(buffer);
                if (read == -1) {
                    break;
                }
                out.write(buffer, 0, read);
            } while (true);
        } finally {
            // Both streams are closed even if copying throws, output first and then input.
            out.close();
            in.close();
        }
        open(file.getAbsolutePath());
    }

    /**
     * Resets the record state so addresses are decoded from zero, then reads the version from the
     * file.
     */
    private void open(String filePath) throws IOException {
        this.filePath = filePath;
        reader = new RandomAccessFile(filePath, "r");
        percent = 0;
        extendedAddress = 0;
        address = 0;
        length = 0;
        checksum = 0;
        parseHeader();
    }

    /**
     * The version comes from the payload of the first data record, and seek(0) rewinds so that the
     * next readNextData returns that record again.
     */
    private void parseHeader() throws IOException {
        byte[] data = readNextData();
        info = Version.fromBytes(data);
        reader.seek(0);
    }

    /**
     * Opens a new reader on the same path, so the copy has its own file position and record state,
     * and the version is parsed again.
     */
    public FirmwareFile duplicate() throws IOException {
        return new FirmwareFile(filePath);
    }

    // Reads Intel HEX records until the next data record and returns its payload, or null at the end of the file.
    public byte[] readNextData() throws IOException {
        data = null;
        char buffer[] = new char[8];
        String line = reader.readLine();
        boolean finished = false;
        while (line != null && !finished) {
            // For example, a pointer at 512 in a 2048-byte file gives 512 * 100 / 2048 = 25.
            percent = (int)(reader.getFilePointer() * 100 / reader.length());
            StringReader stringReader = new StringReader(line);
            // Skips the record's leading colon; the fields that follow are read as hex digit
            // pairs: length, a four-digit offset, type, payload and checksum.
            stringReader.skip(1);
            stringReader.read(buffer, 0, 2);
            length = Integer.parseInt(new String(buffer, 0, 2), 16);

            stringReader.read(buffer, 0, 4);
            // For example, extendedAddress 0x00010000 plus offset 0x0100 gives address 0x00010100.
            address = extendedAddress + Integer.parseInt(new String(buffer, 0, 4), 16);
            stringReader.read(buffer, 0, 2);
            // Type bytes that match no constant become Unknown and are skipped, as are end-of-file
            // records and the address records other than type 4.
            RecordType type = RecordType.fromValue((byte)Integer.parseInt(new String(buffer, 0, 2), 16));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // length is a byte count, so the payload takes 2 × length hex characters.
            for (int index = 0; index < length; index += 1) {
                stringReader.read(buffer, 0, 2);
                out.write(Integer.parseInt(new String(buffer, 0, 2), 16));
            }
            // Kept for getChecksum, which returns it together with the address and length of the
            // record.
            stringReader.read(buffer, 0, 2);
            checksum = (byte)Integer.parseInt(new String(buffer, 0, 2), 16);
            // Only a data record ends the loop; records of any other type are consumed and the
            // next line is read.
            switch (type) {
                case DataRecord:
                    data = out.toByteArray();
                    finished = true;
                    break;
                case ExtendedLinearAddressRecord:
                    if (out.size() > 0) {
                        ByteOrderDataInputStream str = new ByteOrderDataInputStream(new ByteArrayInputStream(out.toByteArray()),
                                                                ByteOrder.BIG_ENDIAN);
                        // Reads a big-endian 16-bit value and shifts it into the upper half; for
                        // example, payload 00 01 gives 0x00010000. An empty payload leaves the
                        // previous base.
                        extendedAddress = str.readUnsignedShort();
                        extendedAddress <<= 16;
                    }
                    break;
            }
            if (!finished) {
                line = reader.readLine();
            }
        }
        // Null when the file ends before another data record, which is how callers detect the end.
        return data;
    }

    public byte[] getData() {
        return data;
    }

    public int getAddress() {
        return address;
    }

    public int getLength() {
        return length;
    }

    /**
     * Masking removes the sign, so a stored byte of -1 returns 255.
     */
    public int getChecksum() {
        return checksum & 0xff;
    }

    public int getPercent() {
        return percent;
    }

    public Version getInfo() {
        return info;
    }

    /**
     * Closes the reader; readNextData cannot read from this instance afterwards.
     */
    public void close() throws IOException {
        reader.close();
    }
}
