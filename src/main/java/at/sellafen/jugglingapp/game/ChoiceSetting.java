/*
 * Keeps a serializable value that must equal one of a list of options, checked on construction and
 * on every setValue. writeToParcel writes the base Setting fields, then the value, then the
 * options, and the Parcel constructor reads them back in that same order.
 */
package at.sellafen.jugglingapp.game;

import android.os.Parcel;

import java.io.Serializable;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChoiceSetting extends Setting {
	protected ArrayList options;
	protected Serializable value;

	public ChoiceSetting(Parcel in) {
		super(in);
		value = in.readSerializable();
		options = (ArrayList)in.readSerializable();
	}

	public ChoiceSetting(SettingType type, SettingKey key, Serializable value) {
		// The option list holds just this value, so setValue accepts only values equal to it.
		this(type, key, value, Arrays.asList(value));
	}

	protected ChoiceSetting(SettingType type, SettingKey key, Serializable value, List list) {
		super(type, key);
		this.value = value;
		// A null list becomes a one-item list of the value; either way options is a new ArrayList.
		if (list != null) {
			options = new ArrayList(list);
		} else {
			options = new ArrayList(Arrays.asList(value));
		}
		checkValue(value, options);
	}

	public List getOptions() {
		return options;
	}

	/**
	 * Throws InvalidParameterException when either argument is null or no option equals val.
	 */
	protected void checkValue(Serializable val, List list) {
		if (val == null || list == null) {
			throw new InvalidParameterException("Cannot check setting due to invalid parameters");
		}
		if (!list.contains(val)) {
			throw new InvalidParameterException("Initial value was not found in options list");
		}
	}

	@Override
	public void setValue(Object val) {
		if (val == null) {
			throw new InvalidParameterException("val is not a value of T");
		}

		Serializable value = (Serializable) val;
		checkValue(value, options);

		this.value = value;
	}

	@Override
	public Object getValue() {
		return value;
	}

	@Override
	public String toString() {
		return value.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeSerializable(value);
		dest.writeSerializable(options);
	}
}
