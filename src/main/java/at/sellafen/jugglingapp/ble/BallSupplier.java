/*
 * Device factory given to the BLE service, so that each device the service creates is a new
 * SellafenBallDevice.
 */
package at.sellafen.jugglingapp.ble;

import at.norvario.ble.DeviceFactory;
import at.sellafen.jugglingapp.ball.SellafenBallDevice;

/**
 * Each create call returns a new SellafenBallDevice.
 */
class BallSupplier implements DeviceFactory {

    final BleServiceConnection connection;

    BallSupplier(BleServiceConnection connection) {
        this.connection = connection;
    }

    /**
     * Returns Object because the factory interface requires it; createBall gives the same result
     * with its real type.
     */
    @Override
    public Object create() {
        return createBall();
    }

    public SellafenBallDevice createBall() {
        return new SellafenBallDevice();
    }
}
