package at.sellafen.jugglingapp.game;

import android.os.Parcel;

import java.util.List;

/**
 * Setting with an integer value chosen from a list of options
 */
public class NumericalSetting extends ChoiceSetting {
	public Unit unit;

	/**
	 * The unit is not part of the parcel, so it stays null after unparcelling.
	 */
	public NumericalSetting(Parcel in) {
		super(in);
	}

	/**
	 * Creates a numerical setting
	 *
	 * @param key     key of setting
	 * @param current initial integer value
	 * @param values  the allowed values
	 * @param unit    descriptive unit the numeric values represent
	 */
	public NumericalSetting(SettingKey key, int current, List values, Unit unit) {
		this(SettingType.NUMERICAL, key, current, values, unit);
	}

	protected NumericalSetting(SettingType type, SettingKey key, int val, List values, Unit unit) {
		super(type, key, Integer.valueOf(val), values);

		this.unit = unit;
	}

	public Unit getUnit() {
		return unit;
	}

	@Override
	public String toString() {
		// A value of 0 is shown as "-" instead of the number.
		return ((Integer)value != 0? super.toString() : "-");
	}
}
