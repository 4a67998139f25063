/*
 * Holds a byte buffer and a little-endian data writer wrapped around it, which subclasses use to
 * build command payloads.
 */
package at.sellafen.jugglingapp.ledcommand;

import at.norvario.ble.ByteOrderDataOutputStream;

import java.io.ByteArrayOutputStream;
import java.nio.ByteOrder;

public abstract class CommandWriter {
    protected ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    protected ByteOrderDataOutputStream writer = new ByteOrderDataOutputStream(this.buffer, ByteOrder.LITTLE_ENDIAN);
}
