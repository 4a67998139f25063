/*
 * Checks how MainActivity reacts when a requirement is missing: location permission, location
 * services or Bluetooth. Each test except the last calls Phone.ready, removes one requirement
 * through Robolectric shadows, then launches the activity. It checks the request or dialog that
 * appears and, where it answers, that the set tile's red cross goes away. The last test uses start
 * and only checks that the cross is hidden.
 */
package at.sellafen.jugglingapp.gui;

import static at.sellafen.jugglingapp.gui.AppScreens.answer;
import static at.sellafen.jugglingapp.gui.AppScreens.asks;
import static at.sellafen.jugglingapp.gui.AppScreens.launch;
import static at.sellafen.jugglingapp.gui.AppScreens.showing;
import static at.sellafen.jugglingapp.gui.AppScreens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import at.norvario.ble.BleDeviceManagerService;
import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.gui.activities.MainActivity;
import at.sellafen.jugglingapp.gui.dialogs.LocationPermissionDialog;
import at.sellafen.jugglingapp.gui.dialogs.LocationServicesDialog;
import at.sellafen.jugglingapp.gui.dialogs.ManualPermissionDialog;
import host.Phone;

@RunWith(RobolectricTestRunner.class)
public class RequirementsTest {
    /**
     * The Robolectric application, whose shadow grants and denies permissions and exposes the
     * started services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static void assertLocationRequested(MainActivity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The tests expect the location request under code 2, the same code that is passed back to
        // onRequestPermissionsResult below.
        assertEquals(2, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, request.requestedPermissions[0]);
    }

    /**
     * Reads the set tile's red cross, which the tests expect to be shown while a requirement is
     * missing and hidden once it is met.
     */
    private static boolean crossShown(Activity activity) {
        return activity.findViewById(R.id.image_tile_set_red_cross).getVisibility() == View.VISIBLE;
    }

    @Test
    public void withoutLocationPermissionTheSystemIsAskedAndAGrantStartsTheBalls() {
        Phone.ready();
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = launch();
        assertLocationRequested(activity);
        assertTrue(crossShown(activity));

        // The grant is made on the shadow first so the activity's permission check sees it, and
        // only then is the result delivered by hand; 0 is PackageManager.PERMISSION_GRANTED.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        activity.onRequestPermissionsResult(2, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{0});
        AppScreens.idle();
        assertFalse(crossShown(activity));
    }

    @Test
    public void afterADenialTheRationaleAsksAgain() {
        Phone.ready();
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // With the rationale flag set, LocationPermissionDialog appears first, and its positive
        // answer must lead to the same system request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        MainActivity activity = launch();
        answer(showing(activity, LocationPermissionDialog.class), DialogInterface.BUTTON_POSITIVE);
        assertLocationRequested(activity);
    }

    @Test
    public void theConnectionTileExplainsHowToGrantThePermission() {
        Phone.ready();
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // While the permission is denied, tapping the set tile opens ManualPermissionDialog.
        asks(launch(), R.id.layout_tile_set, ManualPermissionDialog.class);
    }

    @Test
    public void locationServicesOffOpensTheLocationSettings() {
        Phone.ready();
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both the network and GPS providers are switched off, so no location provider is enabled.
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity activity = launch();
        answer(showing(activity, LocationServicesDialog.class), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void bluetoothOffAsksToEnableItAndOkStartsTheBalls() {
        Phone.ready();
        ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().disable();
        MainActivity activity = launch();
        // With Bluetooth off, the launch starts the system request to enable it, for a result.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());

        ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().enable();
        // The adapter is turned on before RESULT_OK is delivered, so Bluetooth is already on when
        // the activity handles the answer.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        AppScreens.idle();
        assertFalse(crossShown(activity));
        Intent bound = shadowOf(app).getNextStartedService();
        // Other services may have been started first, so the loop drains the queue until
        // BleDeviceManagerService is found or getNextStartedService returns null.
        while (bound != null && !bound.getComponent().getClassName().equals(BleDeviceManagerService.class.getName())) {
            bound = shadowOf(app).getNextStartedService();
        }
        assertNotEquals(null, bound);
    }

    @Test
    public void withTheRequirementsMetTheCrossIsHidden() {
        // With no requirement removed, start is used and the cross must be hidden.
        assertFalse(crossShown(start()));
    }
}
