package at.sellafen.jugglingapp.ball;

import at.sellafen.jugglingapp.firmware.Version;

/**
 * Each callback gets the device address and its Version for that change.
 */
public interface SettingsListener {
    void onAdd(String address, Version info);

    void onUpdate(String address, Version info);

    void onRemove(String address, Version info);
}
