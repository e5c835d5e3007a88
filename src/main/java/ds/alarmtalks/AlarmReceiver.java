/*
 * Handles the broadcast armed by Alarms.setNextAlert. It consumes the fired alarm, starts the
 * looping sound service and opens the alert screen, passing the Alarm as a parcel extra.
 */
package ds.alarmtalks;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The AlarmManager alert: rings the alarm (AlarmAlert and the alert service) and schedules the
 * next one. Action "cancel_snooze" with extra "alarm_id" drops that alarm's snooze.
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		int id = intent.getIntExtra(Alarms.ALARM_ID, -1);
		if ("cancel_snooze".equals(intent.getAction())) {
			if (Alarms.getSnoozeId(context) == id) {
				Alarms.saveSnoozeAlert(context, -1, -1);
			}
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
			return;
		}
		Alarm alarm = Alarms.getAlarm(context.getContentResolver(), id);
		if (alarm == null) return;
		// A snooze that fires only clears the snooze; a regular alarm is one-shot and gets
		// disabled. Both paths end in setNextAlert, which arms the next alert.
		if (Alarms.getSnoozeId(context) == id) {
			Alarms.saveSnoozeAlert(context, -1, -1);
		} else {
			Alarms.enableAlarm(context, id, false);
		}

		Intent sound = new Intent(Alarms.ALARM_ALERT_ACTION).setClass(context, AlarmAlertService.class);
		context.startService(sound);

		Intent alert = new Intent(context, AlarmAlert.class);
		alert.putExtra(Alarms.ALARM_INTENT_EXTRA, alarm);
		// NEW_TASK is needed to start an activity from a receiver's context.
		alert.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		context.startActivity(alert);
	}
}
