package at.sellafen.jugglingapp.ball;

import at.sellafen.jugglingapp.connection.stats.SessionRecorder;

import java.util.Calendar;
import java.util.Date;

/**
 * Class for time measuring.
 * 
 * The basic purpose of this class is to measure the duration of a juggling session.
 * 
 *
 */
public class Stopwatch {

	private static final String TAG = Stopwatch.class.getSimpleName();

	/**
	 * Created eagerly at class load, which is also when SessionRecorder is fetched for it.
	 */
	private static Stopwatch INSTANCE = new Stopwatch();

	private Calendar markTime = Calendar.getInstance();
	private Calendar timerStart = Calendar.getInstance();
	private boolean paused = false;

	private boolean running = false;

	// the duration of the juggling session
	private long elapsedMillis;
	private SessionRecorder statistics = SessionRecorder.getInstance();

	/**
	 * The private constructor that allows only one instance of this class.
	 */
	private Stopwatch() {

	}

	/**
	 * The only way to acquire a Stopwatch.
	 * 
	 * @return instance of Stopwatch.
	 */
	public static Stopwatch getInstance() {
		return INSTANCE;
	}

	/**
	 * Marks the current time in the stopwatch.
	 */
	public void markStart() {
		markTime.setTime(new Date());
	}

	/**
	 * @return the number of milliseconds that elapsed since last markStart() call.
	 */
	public long elapsedSinceMark() {
		// Before any markStart(), the mark is the time of construction.
		return Calendar.getInstance().getTimeInMillis() - markTime.getTimeInMillis();

	}

	/**
	 * Starts the stopwatch unless it is already running.
	 */
	public void startTimer() {
		// Starting again while running keeps the first start time.
		if (!running) {
			timerStart.setTime(new Date());
			running = true;
		}
	}

	/**
	 * Stops the stopwatch and records the duration.
	 * @return the overall elapsed milliseconds since start.
	 */
	public long stopTimer() {
		// Only a running timer records a duration; a repeated stop returns the last length without
		// recording.
		if (running) {
			long length = Calendar.getInstance().getTimeInMillis() - timerStart.getTimeInMillis();
			statistics.recordDuration(length);
			running = false;
			elapsedMillis = length;
		}
		return elapsedMillis;
	}

	/**
	 * @return true when the stopwatch is currently running.
	 */
	public boolean isRunning() {
		return running;
	}

}
