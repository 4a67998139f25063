package at.sellafen.jugglingapp.connection;

import android.bluetooth.BluetoothAdapter;

/**
 * This task restarts the bluetooth adapter
 */
class BluetoothRestartTask implements Runnable
{
	final BluetoothAdapter adapter;

	final BallManager manager;

	BluetoothRestartTask(BallManager outerInstance, BluetoothAdapter adapter)
	{
		manager = outerInstance;
		this.adapter = adapter;
	}//BluetoothRestartTask(BallManager, BluetoothAdapter)

	@Override
	public void run()
	{
		// This runs on the main looper and sleeps 200 ms after disabling and 200 ms after
		// enabling. Any exception, including a null adapter, is only printed.
		try
		{
			//disable BT
			adapter.disable();
			//sleep 200 msec
			Thread.sleep(200);
			//enable BT
			adapter.enable();
			//also sleep 200 msec
			Thread.sleep(200);
		}//try
		catch(Exception e)
		{
			e.printStackTrace();
		}//catch(Exception)
	}//public void run()
}//class BluetoothRestartTask implements Runnable
