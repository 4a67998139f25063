package at.sellafen.jugglingapp.ball;

/**
 * Events of the balls, each with the ball's address (null when scanning starts or stops): a
 * notification's type, released slots, scan events and callback errors.
 */
public interface PropertyListener {
    void onStringChanged(String address, String type);
    void onIntChanged(String address, int slotCount);
    void onEvent(ScanEvent event, String address);
    void onIntUpdated(String address, int error);
}
