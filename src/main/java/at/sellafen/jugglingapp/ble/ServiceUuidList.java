package at.sellafen.jugglingapp.ble;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Service UUIDs; must match the battery and vendor service constants in BleUuids.
 */
final class ServiceUuidList extends ArrayList {
    // those are actually UUIDs
    ServiceUuidList() {
        add(UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb")); // battery service
        add(UUID.fromString("624e957f-cb42-4cd6-bacc-84aeb898f69b")); // vendor service
    }
}
