/*
 * Receives packets as raw bytes, as an operation type, or as an operation result.
 */
package at.sellafen.jugglingapp.ball;

public interface PacketListener {
    void onPacket(byte[] data);

    void onPacket(OperationType type);

    void onPacket(OperationResult result);
}
