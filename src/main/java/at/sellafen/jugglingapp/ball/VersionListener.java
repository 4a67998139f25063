/*
 * Receives a ball's hardware, firmware and software version, each reported separately with the
 * ball's address.
 */
package at.sellafen.jugglingapp.ball;

import at.sellafen.jugglingapp.firmware.Version;

public interface VersionListener {
    void onHardwareVersion(String address, Version info);

    void onFirmwareVersion(String address, Version info);

    void onSoftwareVersion(String address, Version info);
}
