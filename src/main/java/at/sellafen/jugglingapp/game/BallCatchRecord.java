/*
 * Counts updates for one device address, starting at zero.
 */
package at.sellafen.jugglingapp.game;

class BallCatchRecord {
	private int count;
	private String device;

	public BallCatchRecord(String address) {
		count = 0;
		device = address;
	}

	public void increment() {
		count++;
	}

	public int getCount() {
		return count;
	}
}
