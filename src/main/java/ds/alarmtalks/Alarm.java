/*
 * Holds one alarm row as plain public fields, filled either from the current row of an
 * AlarmProvider cursor or from a Parcel, so that an alarm can travel as an Intent extra.
 * writeToParcel and the Parcel constructor must read and write the same six fields in the same
 * order.
 */
package ds.alarmtalks;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One alarm row of AlarmProvider: its time of day, whether it is on, when it next goes off and
 * its label.
 */
public final class Alarm implements Parcelable {

	public int id;
	public int hour;
	public int minutes;
	public boolean enabled;
	public long time;
	public String label;

	/**
	 * Reads the cursor's current row. Every column must be in the projection, because
	 * getColumnIndexOrThrow throws when a column is missing.
	 */
	public Alarm(Cursor c) {
		id = c.getInt(c.getColumnIndexOrThrow(AlarmProvider._ID));
		hour = c.getInt(c.getColumnIndexOrThrow(AlarmProvider.HOUR));
		minutes = c.getInt(c.getColumnIndexOrThrow(AlarmProvider.MINUTES));
		enabled = c.getInt(c.getColumnIndexOrThrow(AlarmProvider.ENABLED)) == 1;
		time = c.getLong(c.getColumnIndexOrThrow(AlarmProvider.ALARM_TIME));
		label = c.getString(c.getColumnIndexOrThrow(AlarmProvider.MESSAGE));
	}

	private Alarm(Parcel p) {
		id = p.readInt();
		hour = p.readInt();
		minutes = p.readInt();
		enabled = p.readInt() == 1;
		time = p.readLong();
		label = p.readString();
	}

	/**
	 * A null or empty label falls back to the default_label string.
	 */
	public String getLabelOrDefault(Context context) {
		if (label == null || label.length() == 0) {
			return context.getString(R.string.default_label);
		}
		return label;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel p, int flags) {
		p.writeInt(id);
		p.writeInt(hour);
		p.writeInt(minutes);
		p.writeInt(enabled ? 1 : 0);
		p.writeLong(time);
		p.writeString(label);
	}

	public static final Parcelable.Creator<Alarm> CREATOR = new Parcelable.Creator<Alarm>() {
		public Alarm createFromParcel(Parcel p) {
			return new Alarm(p);
		}

		public Alarm[] newArray(int size) {
			return new Alarm[size];
		}
	};
}
