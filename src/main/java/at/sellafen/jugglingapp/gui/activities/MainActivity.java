package at.sellafen.jugglingapp.gui.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import at.norvario.ble.SellafenBallService;
import at.sellafen.jugglingapp.R;
import at.sellafen.jugglingapp.connection.BallManager;
import at.sellafen.jugglingapp.achievements.AchievementManager;
import at.sellafen.jugglingapp.firmware.DeviceManager;
import at.sellafen.jugglingapp.firmware.FirmwareFile;
import at.sellafen.jugglingapp.firmware.ProgressListener;
import at.sellafen.jugglingapp.firmware.Version;
import at.sellafen.jugglingapp.db.JugglingDatabase;
import at.sellafen.jugglingapp.gui.dialogs.LocationPermissionDialog;
import at.sellafen.jugglingapp.gui.dialogs.LocationServicesDialog;
import at.sellafen.jugglingapp.gui.dialogs.ManualPermissionDialog;
import at.sellafen.jugglingapp.gui.dialogs.ShutdownDialog;
import at.sellafen.jugglingapp.gui.fragments.MainFragment;

/**
 * Main Activity class
 */
public class MainActivity extends Activity implements ProgressListener {

	private static final String TAG = MainActivity.class.getSimpleName();
	/**
	 * Static, so it outlives any single activity instance; onCreate sets it back to false.
	 */
	private static boolean shutdownRequested = false;
	/**
	 * Static, so it survives the activity; onCreate sets it back to true so that each new activity
	 * forces one Bluetooth restart on its first check that finds Bluetooth on.
	 */
	private static boolean firstBluetoothCheck = true;
	private ImageButton settingsButton;
	private ImageButton  shutdownButton;
	private ImageButton playInfoButton;
	/**
	 * Package-private so ShowFirmwareButtonTask and HideFirmwareButtonTask can change its
	 * visibility.
	 */
	ImageButton firmwareUpdateButton;
	/**
	 * Firmware file loaded in onCreate; stays null if loading threw.
	 */
	private FirmwareFile firmwareFile;

	// Activity state backup shared with the fragments
	private Bundle sharedState = new Bundle();
	
	/**
	 * Package-private so BluetoothRestartTask can initialise and start the devices after
	 * restarting the adapter.
	 */
	BallManager ballManager=BallManager.getInstance();

	/**
	 * setStatusBarColor needs API 21; the annotation covers lint and the runtime check below skips
	 * older devices.
	 */
	@TargetApi(21)
	private void applyStatusBarColor(int color) {
		if (Build.VERSION.SDK_INT >= 21) {
			Window window=getWindow();
			// The bar background flag must be set for setStatusBarColor to take effect, and a
			// translucent status bar would not show the colour.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(color);
		}
	}
	/**
	 * Request location permission from the user
	 */
	public void requestCoarseLocationPermission() {
		// Runtime permissions exist only from API 23; below that nothing is requested. Request
		// code 2 is matched in onRequestPermissionsResult.
		if (Build.VERSION.SDK_INT >= 23) {
			requestPermissions(new String[] {Manifest.permission.ACCESS_COARSE_LOCATION},
					2);
		}
	}

	/**
	 * Shows the firmware update button when the first device is added.
	 * @param deviceNumber Number of devices already connected (counting from 0 up to <number of devices>-1)
	 */
	@Override public void onDeviceAdded(int deviceNumber) {
		// Only the first added device (index 0) shows the button; later additions leave it as it
		// is.
		if (deviceNumber == 0) {
			Runnable showFirmwareTask = new ShowFirmwareButtonTask(this);
			// Views may only be touched on the main thread, so the task runs directly when already
			// there and is posted otherwise.
			if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
				showFirmwareTask.run();
			} else {
				this.runOnUiThread(showFirmwareTask);
			}
		}
	}

	/**
	 * Called if the firmware update progress on the n-th device changes.
	 * @param deviceNumber The device (counting from 0 up to <number of devices>-1) whose
	 * status changed
	 * @param percent The progress in percent.
	 */
	@Override public void onDeviceProgress(int deviceNumber, int percent) {

	}

	/**
	 * Adds the given values to the shared activity state.
	 * @param bundle The values to add
	 */
	public void storeState(Bundle bundle) {
		// Keys present in bundle overwrite existing values; all other stored keys are kept.
		sharedState.putAll(bundle);
	}

	/**
	 * Called if a device is removed.
	 * @param deviceNumber The number of the devices which were still connected after removing the
	 * device. If it's 0, it hides the update button.
	 */
	@Override public void onDeviceRemoved(int deviceNumber) {
		// 0 means no devices are left. The count is checked again here and once more inside the
		// posted task, so a device added before the task runs keeps the button visible.
		if (deviceNumber == 0) {
			if (DeviceManager.getInstance().getDeviceCount() == 0) {
				Runnable hideFirmwareTask = new HideFirmwareButtonTask(this);
				if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
					hideFirmwareTask.run();
				} else {
					this.runOnUiThread(hideFirmwareTask);
				}
			}
		}
	}

	/**
	 * Called if the firmware progress of all devices changes.
	 * @param percent The overall progress of all firmware devices.
	 */
	@Override public void onOverallProgress(int percent) {

	}

	/**
	 * 
	 * @param visible Show the buttons?
	 */
	public void setMainButtonsVisible(boolean visible){
		// true shows both buttons; false makes them INVISIBLE, so they keep their layout space.
		if (visible){
			settingsButton.setVisibility(View.VISIBLE);
			shutdownButton.setVisibility(View.VISIBLE);
		} else {
			settingsButton.setVisibility(View.INVISIBLE);
			shutdownButton.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Checks the requirements without showing the dialog that explains how to grant
	 * the permission manually.
	 * @return True if all requirements are met
	 */
	public boolean checkRequirementsQuietly() {
		return checkRequirements(false);
	}

	
	/**
	 * 
	 * @return Activity state backup shared with the fragments
	 */
	public Bundle getSharedState() {
		// Returns the field itself, so changes by one fragment are seen by all the others.
		return sharedState;
	}
	
	/**
	 * @return Current version information or null if no firmware file was loaded
	 */
	public Version getFirmwareVersion() {
		if (firmwareFile != null) {
			return firmwareFile.getInfo();
		}
		else {
			return null;
		}
	}
	
	/**
	 * @return The loaded firmware file
	 */
	public FirmwareFile getFirmwareFile(){
		return firmwareFile;
	}
	
	/**
	 * Initialises and starts the devices and checks the requirements again
	 * after the user enabled Bluetooth (request code 1, result -1 = RESULT_OK).
	 * @param requestCode Id of the started activity
	 * @param resultCode The result of the started activity
	 * @param data not used
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 1:
				// -1 is Activity.RESULT_OK. The two actions are the same ones onPause and onResume
				// broadcast.
				if (resultCode == RESULT_OK) {	
					ballManager.init(this,new String[]{"at.sellafen.jugglingapp.gui.MainActivity.PAUSED", "at.sellafen.jugglingapp.gui.MainActivity.RESUMED"});
					ballManager.startDevices();
					// Bluetooth is on now; run the checks again without the manual-permission
					// dialog.
					checkRequirementsQuietly();
				}
				break;
		}
	}
	
	/**
	 * Shutdown the system if no other fragment than MainFragment is loaded.
	 * Remove the topmost fragment otherwise
	 */
	@Override
	public void onBackPressed() {
		// An empty back stack means only MainFragment is shown, so back asks for shutdown instead
		// of leaving the activity.
		if(getFragmentManager().getBackStackEntryCount() == 0) {
			// Show our shutdown message
			ShutdownDialog newFragment = new ShutdownDialog();
			newFragment.show(getFragmentManager(), "TAG_fragment_dialog_shutdown");
		}else {
			super.onBackPressed();
			// Show buttons on MainFragment
			if(getFragmentManager().getBackStackEntryCount() == 0){
				settingsButton.setVisibility(View.VISIBLE);
				shutdownButton.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Window configuration, DB stuff, load the MainFragment, set the button listener
	 * 
	 * @param savedInstanceState The MainFragment is only added if this is null
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Reset for each activity instance, so the first check that finds Bluetooth on restarts it
		// once.
		firstBluetoothCheck = true;
		applyStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
		//Get the objects from the xml layout
		settingsButton = (ImageButton) findViewById(R.id.button_settings);
		playInfoButton = (ImageButton) findViewById(R.id.button_play_info);
		shutdownButton = (ImageButton) findViewById(R.id.button_shutdown);
		firmwareUpdateButton = (ImageButton) findViewById(R.id.button_firmware_update);
		
		//Load the Main Fragment
		if (savedInstanceState == null) {
			MainFragment fragmentmain = new MainFragment();
			// On recreation the fragment manager restores the fragments itself; adding here again
			// would put a second MainFragment on top. checkRequirements looks the fragment up by
			// this tag.
			getFragmentManager().beginTransaction().replace(R.id.fragment_main_container, fragmentmain, "TAG_main_fragment").commit();
		}
		
		settingsButton.setOnClickListener(new SettingsClickListener(this));
		shutdownButton.setOnClickListener(new ShutdownClickListener(this));
		firmwareUpdateButton.setOnClickListener(new ActiveTasksClickListener(this));
		
		// Opened here and closed in onDestroy; onStart reads a setting from it, so it must already
		// be open by then.
		JugglingDatabase.getInstance().open(this);
		AchievementManager.getOrCreateInstance(this.getApplicationContext());
		
		//layout settings
		settingsButton.setVisibility(View.VISIBLE);
		shutdownButton.setVisibility(View.VISIBLE);
		shutdownRequested = false;

		try {
			// A failure is only logged; the field stays null and getFirmwareVersion then returns null.
			firmwareFile = new FirmwareFile(getApplicationContext(), R.raw.firmware);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Releases the ball manager and closes the database.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ballManager.release();
		JugglingDatabase.getInstance().close();
	}

	/**
	 * Pauses the devices, announces the pause, stops listening to the firmware devices
	 * and notifies the ball service.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		ballManager.pauseDevices();
		sendBroadcast(new Intent("at.sellafen.jugglingapp.gui.MainActivity.PAUSED"));
		// No DeviceManager callbacks while paused; onResume adds the listener again.
		DeviceManager.getInstance().removeListener(this);
		// Asks the ball service for the disconnect timeout while the UI is paused; onResume sends
		// ACTION_INPUT_RECEIVED instead.
		Intent intent = new Intent(getApplicationContext(), SellafenBallService.class);
		intent.setAction(SellafenBallService.ACTION_DISCONNECT_TIMEOUT_REQUEST);
		startService(intent);
	}

	/**
	 * Checks whether permission was granted (code 0) or denied (code -1), when the user was
	 * requested to grant permissions. If permission granted and requirements quietly checked, else nothing.
	 * @param requestCode The code from the requested permission.
	 *                    In the Sellafen App, it is 2 for querying ACCESS_COARSE_LOCATION
	 * @param permissions The requested permissions
	 * @param grantResults The result, if the permission was granted.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only code 2 (coarse location) is handled. permissions and grantResults are parallel
		// arrays; if the request was interrupted both are empty and no check runs.
		if (requestCode == 2)
		{
			for (int i = 0; i < permissions.length; i++)
			{
				String permission = permissions[i];
				int result = grantResults[i];

				if (permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION) && result == PackageManager.PERMISSION_GRANTED)
				{
					checkRequirementsQuietly();
				}
			}
		}
	}

	/**
	 * Starts the devices, announces the resume, listens to the firmware devices
	 * and notifies the ball service.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Counterpart of onPause: start the devices, broadcast RESUMED, listen to DeviceManager
		// again and notify the service.
		ballManager.startDevices();
		sendBroadcast(new Intent("at.sellafen.jugglingapp.gui.MainActivity.RESUMED"));
		DeviceManager.getInstance().addListener(this);
		Intent intent = new Intent(getApplicationContext(), SellafenBallService.class);
		intent.setAction(SellafenBallService.ACTION_INPUT_RECEIVED);
		startService(intent);
	}

	/**
	 * Checks the requirements quietly and applies the stored background colour.
	 */
	@Override protected void onStart() {
		super.onStart();
		
		// Runs on every start, so settings changed while the app was in the background are caught.
		checkRequirementsQuietly();
		
		String bgColorStr = JugglingDatabase.getInstance().getSetting("backgroundColor");
		// The stored value must be a decimal int holding an ARGB colour; parseInt throws
		// otherwise.
		int bgColor = Integer.parseInt(bgColorStr);

		RelativeLayout layout = (RelativeLayout)findViewById(R.id.layout_main);
		layout.setBackgroundColor(bgColor);
		
	}

	/**
	 * Checks if the requirements to run the App are met (location permission granted and location
	 * services on from Android 6.0, Bluetooth enabled).
	 * @param showMessage Whether to show the dialog that explains how to grant the permission manually.
	 * @return True if requirements are satisfied, else false
	 */
	public boolean checkRequirements(boolean showMessage) {
		// Below Android 6.0 only Bluetooth is checked
		boolean requirementsMet = true;
		// null when no fragment with this tag is attached; the cross is then left unchanged.
		MainFragment fragment = (MainFragment)getFragmentManager().findFragmentByTag("TAG_main_fragment");

		// The cross is shown at the start of every check and hidden again only when Bluetooth is
		// found on.
		if (fragment != null)
			fragment.setCrossHidden(false);

		// From Android 6.0 on, check the location permission and the location services
		if (Build.VERSION.SDK_INT >= 23) {
			// Check if we have coarse location permissions
			if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				// If we have already asked for permission, show a second dialog
				if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
					// Reached after the user denied an earlier request. The tag lookup keeps
					// repeated checks, such as one per onStart, from stacking a second dialog.
					LocationPermissionDialog dialog = (LocationPermissionDialog) getFragmentManager().findFragmentByTag("info_msg_location_permission");
					if (dialog == null || !dialog.isAdded()) {
						LocationPermissionDialog locationDialog = new LocationPermissionDialog();
						locationDialog.show(getFragmentManager(), "info_msg_location_permission");
					}
					return false;
				}
				// If the user already rejected our permission requests, show him how to grant them manually
				else if (showMessage) {
					// Without a pending rationale this branch also covers a permission never asked
					// for, so with showMessage true the system request is not made.
					ManualPermissionDialog manualDialog = (ManualPermissionDialog) getFragmentManager().findFragmentByTag("info_msg_manual_permission");
					if (manualDialog == null || !manualDialog.isAdded()) {
						ManualPermissionDialog manualPermissionDialog = new ManualPermissionDialog();
						manualPermissionDialog.show(getFragmentManager(), "info_msg_manual_permission");
					}
					return false;
				}
				else {
					// Show the Android standard permission dialog
					requestCoarseLocationPermission();
					return false;
				}
			}
			else {
				// We have location permissions, but are the location services running?
				final LocationManager locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
				// Either the network or the GPS provider being enabled counts as location services
				// on.
				if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) &&
						!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
					// Location services are not running, ask the user to turn them on
					LocationServicesDialog locationDialog = (LocationServicesDialog) getFragmentManager().findFragmentByTag("enable_location_services_dialog");
					if(locationDialog == null || !locationDialog.isAdded()) {
						LocationServicesDialog newFragment = new LocationServicesDialog();
						newFragment.setCancelable(true);
						newFragment.show(getFragmentManager(), "enable_location_services_dialog");
					}
					return false;
				}
			}
		}

		// Check if we have Bluetooth
		BluetoothManager btManager = (BluetoothManager)getSystemService(BLUETOOTH_SERVICE);
		BluetoothAdapter btAdapter = btManager.getAdapter();
		if (!btAdapter.isEnabled()) {
			// Open the Bluetooth setting dialog and wait until the user turned it on
			Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			// Code 1 is handled in onActivityResult, which starts the devices on RESULT_OK.
			startActivityForResult(enableBtIntent, 1); // REQUEST_ENABLE_BT
			requirementsMet = false;
			// Bluetooth turned on through the system dialog gets no forced restart later in this
			// activity.
			firstBluetoothCheck = false;
		}
		else {
			// If Bluetooth is already on, enforce a restart for the first connection attempt
			if (firstBluetoothCheck) {
				firstBluetoothCheck = false;
				// Once per activity instance: disables and re-enables the adapter, then
				// initialises and starts the devices.
				runOnUiThread(new BluetoothRestartTask(this, btAdapter));
			}
			if (fragment != null) 
				fragment.setCrossHidden(true);
		}

		// false from the Bluetooth branch means the outcome arrives later through
		// onActivityResult.
		return requirementsMet;
	}

	/**
	 * Shows the system location settings to the user
	 */
	public void openLocationSettings() {
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// Code 3 has no case in onActivityResult; the checks run again in onStart when the user
		// returns.
		startActivityForResult(intent, 3);
	}

}
