/*
 * Holds a firmware version as three integers and builds it either from dotted text or from a byte
 * record. parse reads the dotted form and fromBytes reads a binary one. compareTo, equals and
 * hashCode all look at the same three fields, so equal versions compare as zero and share a hash.
 */
package at.sellafen.jugglingapp.firmware;

import at.norvario.ble.ByteOrderDataInputStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Class to hold the FW version information in major, minor, patch format
 */

public class Version implements Comparable {

    private int major;
    private int minor;
    private int patch;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    /**
     * Parse version string in from x.y.z format
     * @param versionStr Current Version string read in format x.y.z
     * @return Version object to parsed string, or null if it has fewer than two parts
     */
    public static Version parse(String versionStr) {
        // Stays null unless the string has at least two dot-separated parts, so "5" or "" returns
        // null.
        Version version = null;

        String[] values = versionStr.split("\\.");
        if (values.length > 1) {
            // Each part is read as hexadecimal, so "1.a.3" gives 1, 10, 3 and "1.10" gives minor
            // 16; a part that is not hex throws NumberFormatException.
            int major = Integer.parseInt(values[0], 16);
            int minor = Integer.parseInt(values[1], 16);
            // A missing third part means patch 0, so "2.0" equals 2.0.0.
            int patch = values.length > 2 ? Integer.parseInt(values[2], 16) : 0;
            version = new Version(major, minor, patch);
        }

        return version;
    }

    public static Version fromBytes(byte[] bytes) throws IOException {
        ByteOrderDataInputStream stream = new ByteOrderDataInputStream(new ByteArrayInputStream(bytes));
        // The first byte of the record is skipped; the next three bytes become major, minor and
        // patch.
        stream.skip(1);
        int major = stream.readUnsignedByte();
        int minor = stream.readUnsignedByte();
        int patch = stream.readUnsignedByte();

        return new Version(major, minor, patch);
    }


    @Override
    public int compareTo(Object o) {
        // A non-Version argument yields -1.
        int result = -1;

        if (o instanceof Version) {
            Version version = (Version) o;
            // Fields are compared major, then minor, then patch, and the result is the difference
            // of the first pair that differs: this 1.2.0 against 1.3.5 has equal majors and gives
            // 3 - 2 = 1.
            if (version.major != major) {
                result = version.major-major;
            } else if (version.minor != minor) {
                result = version.minor - minor;
            } else {
                result = version.patch - patch;
            }
        }

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Version) {
            Version version = (Version) obj;
            return version.major == major && version.minor == minor && version.patch == patch;
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // Mixes the fields with factor 31, so 1.2.3 gives (1*31+2)*31+3 = 1026, consistent with
        // equals.
        return (major * 31 + minor) * 31 + patch;
    }
}
