package at.sellafen.jugglingapp.game;

import java.util.HashMap;
import java.util.Map;

/**
 * Rule that blocks when the number of added devices does not match the configured ball count.
 */
public class BallCountRule extends Rule implements SessionListener {
	private boolean tracking = true;
	private int ballCount;
	private Map records = new HashMap();

	public BallCountRule(Setting setting) {
		super(false, true);
		ballCount = (Integer)setting.getValue();
	}

	@Override
	public synchronized void attach(Session session) {
		super.attach(session);
		ObservableNumber elapsed = session.getElapsed();
		elapsed.addListener(this);
		observed.add(elapsed);
		session.addListener(this);
	}

	@Override
	public void onOutcome(Outcome outcome) {
	}

	@Override
	public synchronized void onValueChanged(ObservableNumber num) {
		// Checked only once elapsed reaches 3, letting devices register first. A ball count of 0
		// never blocks.
		if (ballCount > 0 && ((Integer)num.getValue()) >= 3) {
			blocked = (records.size() != ballCount);
		}
	}

	@Override
	public synchronized void onDeviceAdded(String deviceAddress) {
		if (tracking) {
			// A repeated address replaces its record, so the size counts distinct devices.
			records.put(deviceAddress, new BallCatchRecord(deviceAddress));
		} else {
			// devices added after tracking stopped block the rule
			blocked = true;
		}
	}

	@Override
	public synchronized void onDeviceUpdated(String deviceAddress) {
		BallCatchRecord record = (BallCatchRecord)records.get(deviceAddress);

		if (record != null) {
			record.increment();

			// stop tracking new devices once a device reached 5 updates
			if (record.getCount() >= 5) {
				// From here on any new device blocks the rule until detach turns tracking back on.
				tracking = false;
			}
		}
	}

	@Override
	public synchronized void detach() {
		session.removeListener(this);

		records.clear();

		tracking = true;
		super.detach();
	}
}
