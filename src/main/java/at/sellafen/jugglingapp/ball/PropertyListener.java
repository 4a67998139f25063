package at.sellafen.jugglingapp.ball;

/**
 * Properties are named by strings; int changes and int updates arrive through separate callbacks.
 */
public interface PropertyListener {
    void onStringChanged(String property, String value);
    void onIntChanged(String property, int value);
    void onEvent(ScanEvent event, String message);
    void onIntUpdated(String property, int value);
}
