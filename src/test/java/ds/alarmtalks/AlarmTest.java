/*
 * Robolectric tests of the alarm clock: adding and scheduling alarms, the alert that rings,
 * snoozing, dismissal into the morning briefing, and the clock face picker. Alarms are driven
 * through the app's Alarms helper and AlarmReceiver directly. Schedules are checked on the
 * shadowed AlarmManager. The alarm_type option is written through ChicAlarmyoDbAdapter before a
 * ringing screen is built. The server address points at a local address, so no real server is
 * reached.
 */
package ds.alarmtalks;

import static ds.alarmtalks.Screens.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.Gallery;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;

/** J21 to J25: alarms set, ringing, snoozed, dismissed into the briefing, and the clock faces. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AlarmTest.LegacyServiceIntents.class)
public class AlarmTest {

	/**
	 * The host as the manifest's target SDK (below 21) has it: a service may still be named by its
	 * action alone, as AlarmAlert stops the alert service. Robolectric refuses that at any target.
	 */
	@Implements(className = "android.app.ContextImpl")
	public static class LegacyServiceIntents extends ShadowContextImpl {
		@Override
		protected void validateServiceIntent(Intent service) {
			// The stock check runs only for targets of 21 and above; below that, an action-only
			// service intent passes.
			if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= 21) {
				super.validateServiceIntent(service);
			}
		}
	}

	private final Context context = Screens.context();
	private AlarmManager alarmManager;

	@Before
	public void start() {
		// Set before seeding, so that any server request made while the screens start goes to a
		// local address.
		System.setProperty("alarmtalks.server", "http://127.0.0.1:9");
		Screens.seed();
		alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	private ShadowAlarmManager.ScheduledAlarm scheduled() {
		return shadowOf(alarmManager).getNextScheduledAlarm();
	}

	/** An alarm twelve hours away, so that a snooze always comes first. */
	private int addAlarm() {
		// Wraps past midnight: at 15:xx the alarm is set for 3:00. Alarms.addAlarm's return value
		// is used as the new alarm's id.
		return Alarms.addAlarm(context, (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 12) % 24, 0);
	}

	private void alarmType(int type) {
		// Writes the alarm_type option directly. In these tests, 1 gives the alarm that dismisses
		// itself and 2 the one that waits for a snooze or a dismiss.
		new ChicAlarmyoDbAdapter(context).open().updateOption("alarm_type", type, "", "", "", "", "", "", 1);
	}

	@Test
	public void alarmAddedAtATimeIsListedScheduledSwitchedOffAndDeleted() {
		ChicAlarmyo main = Screens.main().get();
		main.findViewById(R.id.chic_alarmclock).performClick();
		ChicAlarmClock alarms = follow(main, ChicAlarmClock.class);

		alarms.onOptionsItemSelected(new RoboMenuItem(R.id.menu_add_alarm));
		// The add menu item opens a time picker, and confirming it at 7:30 saves and schedules the
		// alarm. Idling the main looper lets posted work finish before the list is read.
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(7, 30);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		ListView list = (ListView) alarms.findViewById(R.id.alarms_list);
		// populateItems makes the ListView create its child rows, so that getChildAt(0) below has
		// a view.
		shadowOf(list).populateItems();
		assertEquals(1, list.getAdapter().getCount());
		// calculateAlarm gives the next 7:30 from now, which is what the alarm manager should
		// hold.
		assertEquals(Alarms.calculateAlarm(7, 30), scheduled().triggerAtTime);

		list.getChildAt(0).findViewById(R.id.alarmButton).performClick();
		// Turning the only alarm off leaves nothing scheduled.
		assertNull(scheduled());
		Alarms.deleteAlarm(alarms, (int) list.getAdapter().getItemId(0));
		assertEquals(0, Alarms.getAlarmsCursor(context.getContentResolver()).getCount());
	}

	@Test
	public void nextAlarmIsTodayWhenTheTimeIsAheadAndTomorrowOtherwise() {
		Calendar now = Calendar.getInstance();
		long thisMinute = Alarms.calculateAlarm(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
		// An alarm for the current minute has already begun, so it rolls over to tomorrow, more
		// than 23 hours away.
		assertTrue(thisMinute - now.getTimeInMillis() > 23 * 3600 * 1000L);
		Calendar later = (Calendar) now.clone();
		later.add(Calendar.HOUR_OF_DAY, 1);
		long inAnHour = Alarms.calculateAlarm(later.get(Calendar.HOUR_OF_DAY), later.get(Calendar.MINUTE));
		// One hour ahead lands within the next hour even across midnight. At 23:30, later is 0:30
		// tomorrow, and calculateAlarm(0, 30) gives that same 0:30 with seconds zeroed, so it is
		// not past later.
		assertTrue(inAnHour > now.getTimeInMillis() && inAnHour <= later.getTimeInMillis());
	}

	@Test
	public void alarmGoingOffShowsTheAlertAndSoundsUntilDismissed() {
		int id = addAlarm();
		ShadowAlarmManager.ScheduledAlarm ring = scheduled();
		// Delivers the pending intent's saved intent by hand, as the alarm manager would when the
		// alarm fires.
		new AlarmReceiver().onReceive(context, shadowOf(ring.operation).getSavedIntent());

		// The receiver starts its work through the application context, so the started activity
		// and service are read from the application's shadow.
		Intent alert = shadowOf((android.app.Application) context).getNextStartedActivity();
		assertEquals(AlarmAlert.class.getName(), alert.getComponent().getClassName());
		assertEquals(id, ((Alarm) alert.getParcelableExtra(Alarms.ALARM_INTENT_EXTRA)).id);
		assertEquals(AlarmAlertService.class.getName(),
				shadowOf((android.app.Application) context).getNextStartedService().getComponent().getClassName());
		// A one-off alarm is disabled once it has gone off.
		assertTrue(!Alarms.getAlarm(context.getContentResolver(), id).enabled);
	}

	private ActivityController<AlarmAlert> ringing(int id) {
		// Builds the alert screen the way the receiver's intent does, with the stored Alarm as the
		// extra.
		Intent intent = new Intent(context, AlarmAlert.class)
				.putExtra(Alarms.ALARM_INTENT_EXTRA, Alarms.getAlarm(context.getContentResolver(), id));
		return Robolectric.buildActivity(AlarmAlert.class, intent).setup();
	}

	@Test
	public void snoozeSchedulesTheAlarmLaterWithANotificationThatCancelsIt() {
		alarmType(2);
		int id = addAlarm();
		AlarmAlert alert = ringing(id).get();
		// Read before the click, so that the snooze time can be bounded: from 10 minutes later to
		// one minute after that.
		long before = System.currentTimeMillis();
		alert.findViewById(R.id.snooze).performClick();

		long at = scheduled().triggerAtTime;
		assertTrue(at >= before + 10 * 60000L && at < before + 11 * 60000L);
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The snooze notification is posted under the alarm's id.
		assertNotNull(shadowOf(nm).getNotification(id));
		assertTrue(alert.isFinishing());

		// cancel_snooze with the alarm id clears the snooze, shown by a snooze id of -1. The alarm
		// manager then goes back to the alarm's own stored time.
		new AlarmReceiver().onReceive(context, new Intent("cancel_snooze").putExtra("alarm_id", id));
		assertEquals(-1, Alarms.getSnoozeId(context));
		assertEquals(Alarms.getAlarm(context.getContentResolver(), id).time, scheduled().triggerAtTime);
	}

	@Test
	public void volumeKeySnoozesForTheLengthChosenInTheAlarmListsSettings() {
		ChicAlarmClock alarms = Robolectric.buildActivity(ChicAlarmClock.class).setup().get();
		Menu menu = new RoboMenu(alarms);
		alarms.onCreateOptionsMenu(menu);
		alarms.onOptionsItemSelected(menu.findItem(R.id.menu_settings));
		AlarmSettings settings = follow(alarms, AlarmSettings.class);
		// Picks 5 minutes in the first settings row and Snooze in the second; the volume key check
		// below depends on both.
		choose(settings, 0, "5 minutes");
		choose(settings, 1, "Snooze");

		alarmType(2);
		AlarmAlert alert = ringing(addAlarm()).get();
		long before = System.currentTimeMillis();
		// Only ACTION_UP is sent, and volume up snoozes as the settings chosen above ask.
		alert.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
		long at = scheduled().triggerAtTime;
		assertTrue(at >= before + 5 * 60000L && at < before + 6 * 60000L);
		assertTrue(alert.isFinishing());
	}

	/**
	 * Taps a setting's row and picks the entry shown as entry in the list it opens. The pick posts
	 * the list's closing to its window, which Robolectric does not run: the test closes it.
	 */
	private static void choose(AlarmSettings settings, int row, String entry) {
		// Idles first so that the settings list has its rows before the click.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(settings.getListView()).performItemClick(row);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		ListView entries = dialog.getListView();
		for (int i = 0; i < entries.getAdapter().getCount(); i++) {
			// Matches an entry by its text rather than its index, so the test follows the list's
			// labels.
			if (entry.equals(entries.getAdapter().getItem(i).toString())) {
				shadowOf(entries).performItemClick(i);
			}
		}
		dialog.dismiss();
		// Idles again so that work posted by the pick finishes before the next step.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void dismissByVolumeKeyStartsTheWakeUpBriefing() {
		alarmType(2);
		AlarmAlert alert = ringing(addAlarm()).get();
		alert.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertBriefingStarted(alert);
	}

	@Test
	public void automaticAlarmDismissesItselfAfterFifteenSeconds() {
		alarmType(1);
		AlarmAlert alert = ringing(addAlarm()).get();
		// An automatic alarm gives the snooze button no click listener. The ternary makes
		// assertNull report "listening" if the button has one.
		assertNull(alert.findViewById(R.id.snooze).hasOnClickListeners() ? "listening" : null);
		// Fifteen seconds of main looper time runs the self-dismiss.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(15));
		assertBriefingStarted(alert);
	}

	@Test
	public void automaticAlarmDismissedByHandDoesNotDismissAgainAfterFifteenSeconds() {
		alarmType(1);
		ActivityController<AlarmAlert> alert = ringing(addAlarm());
		alert.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertBriefingStarted(alert.get());
		// assertBriefingStarted has already drained the started activities, so any activity found
		// after destroying the screen and waiting 15 seconds would be a second, timed dismissal.
		alert.destroy();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(15));
		assertNull(shadowOf(alert.get()).getNextStartedActivity());
	}

	private static void assertBriefingStarted(AlarmAlert alert) {
		List<String> started = new ArrayList<String>();
		// Drains every started activity, so their order does not matter and the queue is empty
		// afterwards.
		for (Intent i; (i = shadowOf(alert).getNextStartedActivity()) != null;) {
			started.add(i.getComponent().getClassName());
		}
		assertTrue(started.toString(), started.contains(ChicAlarmyoTTSStartPage.class.getName()));
		assertTrue(started.toString(), started.contains(YahooWeatherActivity.class.getName()));
		assertTrue(started.toString(), started.contains(CalendarGoogle.class.getName()));
	}

	@Test
	public void pickedClockFaceIsShownOnTheHomeScreen() {
		ActivityController<ChicAlarmyo> main = Screens.main();
		main.get().findViewById(R.id.clock_LinearLayout).performClick();
		ClockPicker picker = follow(main.get(), ClockPicker.class);
		Gallery gallery = (Gallery) picker.findViewById(R.id.gallery);
		// Clicks item 4 directly on the Gallery; the choice is stored as face in the AlarmClock
		// preferences.
		gallery.performItemClick(null, 4, 4);
		assertEquals(4, context.getSharedPreferences("AlarmClock", 0).getInt("face", 0));

		// Pausing and resuming the home screen makes it show the saved face.
		main.pause().resume();
		assertTrue(main.get().findViewById(R.id.clock) instanceof DigitalClock);
		// The digital face shows hours and minutes, such as 7:05 or 19:05.
		assertTrue(Screens.text(main.get(), R.id.timeDisplay).matches("\\d{1,2}:\\d\\d"));
	}
}
