/*
 * Stages of device scanning and connection, reported as events.
 */
package at.sellafen.jugglingapp.ball;

public enum ScanEvent {
		eScanningEnabled,
		eScanningDisabled,
		eDeviceDiscovered,
		eDeviceLost,
		eDeviceConnecting,
		eDeviceConnected,
		eDeviceDisconnected,
}
