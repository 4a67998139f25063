package at.sellafen.jugglingapp.game;

/**
 * Counts updates received from one named device.
 */
class BallCatchRecord {
	private int count;
	private String device;

	public BallCatchRecord(String name) {
		count = 0;
		device = name;
	}

	public void increment() {
		count++;
	}

	public int getCount() {
		return count;
	}
}
