/*
 * Keeps the alarm rows and a single AlarmManager alert in step. Every change to an alarm or to the
 * snooze ends in setNextAlert, which rescans the enabled rows and rearms the one pending broadcast
 * to AlarmReceiver. The snooze is stored apart from the rows, as an id and a time in the private
 * AlarmClock preferences, and id -1 means there is none. calculateAlarm turns an hour and minute
 * into the stored absolute fire time.
 */
package ds.alarmtalks;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.format.DateFormat;

import java.util.Calendar;

/**
 * The alarms and their schedule: rows of AlarmProvider, and the one AlarmManager alert set for
 * the earliest enabled alarm or the pending snooze.
 */
public class Alarms {

	public static final String ALARM_ALERT_ACTION = "ds.alarmtalks.ALARM_ALERT";
	public static final String ALARM_INTENT_EXTRA = "intent.extra.alarm";
	public static final String ALARM_ID = "alarm_id";
	private static final String PREFERENCES = "AlarmClock";
	private static final String PREF_SNOOZE_ID = "snooze_id";
	private static final String PREF_SNOOZE_TIME = "snooze_time";

	public static Cursor getAlarmsCursor(ContentResolver contentResolver) {
		return contentResolver.query(AlarmProvider.CONTENT_URI, null, null, null,
				AlarmProvider.DEFAULT_SORT_ORDER);
	}

	public static Alarm getAlarm(ContentResolver contentResolver, int alarmId) {
		// Returns null when no row has that id. The cursor is closed whether or not the Alarm is
		// built.
		Cursor c = contentResolver.query(ContentUris.withAppendedId(AlarmProvider.CONTENT_URI, alarmId),
				null, null, null, null);
		try {
			return c.moveToFirst() ? new Alarm(c) : null;
		} finally {
			c.close();
		}
	}

	/** Adds an enabled alarm for hour:minutes and reschedules; returns its id. */
	public static int addAlarm(Context context, int hour, int minutes) {
		ContentValues values = new ContentValues();
		values.put(AlarmProvider.HOUR, hour);
		values.put(AlarmProvider.MINUTES, minutes);
		values.put(AlarmProvider.ENABLED, 1);
		values.put(AlarmProvider.ALARM_TIME, calculateAlarm(hour, minutes));
		// The uri returned by insert ends with the new row id, which parseId reads back. The row
		// is stored before setNextAlert runs, so its scan sees it.
		int id = (int) ContentUris.parseId(context.getContentResolver().insert(AlarmProvider.CONTENT_URI, values));
		setNextAlert(context);
		return id;
	}

	public static void enableAlarm(Context context, int id, boolean enabled) {
		Alarm alarm = getAlarm(context.getContentResolver(), id);
		if (alarm == null) return;
		ContentValues values = new ContentValues();
		values.put(AlarmProvider.ENABLED, enabled ? 1 : 0);
		if (enabled) {
			values.put(AlarmProvider.ALARM_TIME, calculateAlarm(alarm.hour, alarm.minutes));
		}
		context.getContentResolver().update(ContentUris.withAppendedId(AlarmProvider.CONTENT_URI, id),
				values, null, null);
		// Disabling the snoozed alarm also drops its snooze. saveSnoozeAlert reschedules by
		// itself, so each path calls setNextAlert exactly once.
		if (!enabled && getSnoozeId(context) == id) {
			saveSnoozeAlert(context, -1, -1);
		} else {
			setNextAlert(context);
		}
	}

	public static void deleteAlarm(Context context, int id) {
		context.getContentResolver().delete(ContentUris.withAppendedId(AlarmProvider.CONTENT_URI, id),
				null, null);
		if (getSnoozeId(context) == id) {
			saveSnoozeAlert(context, -1, -1);
		} else {
			setNextAlert(context);
		}
	}

	/** The next time, from now, that the clock shows hour:minutes. */
	static long calculateAlarm(int hour, int minutes) {
		Calendar c = Calendar.getInstance();
		long now = c.getTimeInMillis();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minutes);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		// A time at or before now moves to tomorrow. At 08:30, hour 7 minute 0 gives tomorrow at
		// 07:00, and 08:30 exactly also gives tomorrow.
		if (c.getTimeInMillis() <= now) {
			c.add(Calendar.DAY_OF_YEAR, 1);
		}
		return c.getTimeInMillis();
	}

	/**
	 * Snoozes alarm id until time; id -1 cancels the snooze. Then reschedules.
	 */
	public static void saveSnoozeAlert(Context context, int id, long time) {
		SharedPreferences.Editor ed = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit();
		if (id == -1) {
			ed.remove(PREF_SNOOZE_ID).remove(PREF_SNOOZE_TIME);
		} else {
			ed.putInt(PREF_SNOOZE_ID, id).putLong(PREF_SNOOZE_TIME, time);
		}
		ed.commit();
		setNextAlert(context);
	}

	static int getSnoozeId(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getInt(PREF_SNOOZE_ID, -1);
	}

	/**
	 * Sets the AlarmManager alert for the earliest of the snooze and the enabled alarms, or
	 * cancels it when there is none.
	 */
	public static void setNextAlert(Context context) {
		int nextId = getSnoozeId(context);
		long nextTime = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getLong(PREF_SNOOZE_TIME, Long.MAX_VALUE);
		// Without a snooze id, any stored snooze time is ignored, and Long.MAX_VALUE lets any
		// enabled alarm win.
		if (nextId == -1) nextTime = Long.MAX_VALUE;
		Cursor c = context.getContentResolver().query(AlarmProvider.CONTENT_URI, null,
				AlarmProvider.ENABLED + "=?", new String[] { "1" }, null);
		try {
			while (c.moveToNext()) {
				Alarm alarm = new Alarm(c);
				// Only a strictly earlier time wins, so a tie keeps the snooze or the first row
				// seen. For example, a snooze for alarm 3 at 09:10 loses to enabled alarm 5 at
				// 09:05, and id 5 is sent.
				if (alarm.time < nextTime) {
					nextTime = alarm.time;
					nextId = alarm.id;
				}
			}
		} finally {
			c.close();
		}
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, AlarmReceiver.class).setAction(ALARM_ALERT_ACTION);
		if (nextId == -1) {
			// The same component, action and request code 0 match the armed PendingIntent, so this
			// cancels it; extras are not compared when matching.
			am.cancel(PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT));
			return;
		}
		intent.putExtra(ALARM_ID, nextId);
		// FLAG_CANCEL_CURRENT replaces the previous PendingIntent, so only one alert is armed at a
		// time and it carries the new ALARM_ID.
		am.set(AlarmManager.RTC_WAKEUP, nextTime,
				PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT));
	}

	public static String formatTime(Context context, Calendar c) {
		// Follows the device's 12/24-hour setting.
		return (String) DateFormat.format(DateFormat.is24HourFormat(context) ? "k:mm" : "h:mm aa", c);
	}
}
