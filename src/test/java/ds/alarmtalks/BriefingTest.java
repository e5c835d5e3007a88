/*
 * Robolectric tests of the calendar screens, the listen-all briefing page, and the biorhythm
 * screen and chart. Providers that serve fixed rows for the phone's calendar and an installed task
 * app are registered under their authorities before the screen that reads them opens. The app's
 * settings and birth date are written through ChicAlarmyoDbAdapter in advance. Screens are reached
 * by clicking on the main screen and following the started intent with Screens.follow. What a
 * screen speaks is read from the TTS_String extra of the service it starts. Expected values are
 * worked out from today's date, so the checks hold on any day.
 */
package ds.alarmtalks;

import static ds.alarmtalks.Screens.follow;
import static ds.alarmtalks.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

/** J17 to J20: today's schedule, the "listen all" briefing and the biorhythm chart. */
@RunWith(RobolectricTestRunner.class)
public class BriefingTest {

	/** A provider of the host's that the program only reads. */
	public abstract static class ReadOnlyProvider extends ContentProvider {
		@Override
		public boolean onCreate() {
			// Returning true marks the provider as loaded, so queries reach it.
			return true;
		}

		/**
		 * Type lookups and writes are no-ops because the app only queries these providers.
		 */
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/** The phone's calendar, as the host has it: two events today and one tomorrow. */
	public static class PhoneCalendar extends ReadOnlyProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor takes whatever projection the app asks for and each row gives five values
			// by position, so the projection must have five columns.
			MatrixCursor events = new MatrixCursor(projection);
			// Selection and order are ignored, so dropping the Flight from tomorrow and putting
			// Breakfast before Dentist are left to the app.
			events.addRow(new Object[] { 1, "Dentist", "Main St", at(0, 15, 30), at(0, 16, 0) });
			events.addRow(new Object[] { 1, "Breakfast", " ", at(0, 8, 5), at(0, 9, 0) });
			events.addRow(new Object[] { 1, "Flight", "Airport", at(1, 7, 0), at(1, 9, 0) });
			return events;
		}

		/**
		 * Today plus days, at hour:minute, with the seconds left as they are now.
		 */
		private static long at(int days, int hour, int minute) {
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DAY_OF_YEAR, days);
			c.set(Calendar.HOUR_OF_DAY, hour);
			c.set(Calendar.MINUTE, minute);
			return c.getTimeInMillis();
		}
	}

	/** The ThingsToDo app's task provider, as an installed copy of the app would serve it. */
	public static class ThingsToDoTasks extends ReadOnlyProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			Calendar now = Calendar.getInstance();
			// The key is year*10000 + month*100 + day, using Calendar's 0-based month.
			int today = now.get(Calendar.YEAR) * 10000 + now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH);
			String date = new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(now.getTime());
			MatrixCursor tasks = new MatrixCursor(projection);
			// Dates are in "MMM dd, yyyy" form and times in "PM 6:15" form; the test expects the
			// app to show the time as 18 : 15.
			tasks.addRow(new Object[] { 1, "Call mum", "Home", "", "", date, "PM 6:15", date, "PM 7:00", 1, 0, today, 0 });
			// An exact string match: only the selection "start_date_sum = " plus the key gets the
			// task, and any other selection gets an empty cursor.
			return selection.equals("start_date_sum = " + today) ? tasks : new MatrixCursor(projection);
		}
	}

	@Rule
	public final Screens.StandIn server = new Screens.StandIn();

	@Before
	public void start() {
		Screens.seed();
	}

	@Test
	public void todaysPhoneEventsAreListedInTimeOrderAndSpoken() {
		// Registers PhoneCalendar under the calendar authority before the screen opens, so the
		// app's query reaches it.
		Robolectric.buildContentProvider(PhoneCalendar.class).create(CalendarContract.AUTHORITY);
		ChicAlarmyo main = Screens.main().get();
		main.findViewById(R.id.chic_calendar).performClick();
		CalendarGoogle calendar = follow(main, CalendarGoogle.class);

		ListView list = calendar.getListView();
		// Only today's two events are shown, with Breakfast first because it is earlier.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Breakfast", ((java.util.Map<?, ?>) list.getAdapter().getItem(0)).get("title"));
		// Times are shown as the hour, a space-colon-space, then the minute.
		assertEquals("15 : 30", ((java.util.Map<?, ?>) list.getAdapter().getItem(1)).get("time"));
		String spoken = shadowOf(calendar).getNextStartedService().getStringExtra("TTS_String");
		assertTrue(spoken, spoken.contains("Dentist") && !spoken.contains("Flight"));
	}

	@Test
	public void thingsToDoTasksOfTodayAreListed() {
		new ChicAlarmyoDbAdapter(Screens.context()).open()
				.updateOption("calendar_type", 1, "ThingsToDo", "", "", "", "", "1", 1);
		PackageInfo app = new PackageInfo();
		app.packageName = "dspackage.thingstodo";
		app.versionCode = 10;
		app.versionName = "1.1.0";
		app.applicationInfo = new ApplicationInfo();
		app.applicationInfo.packageName = app.packageName;
		// Installing a package record under the task app's name makes the app treat the app as
		// present; without it, the next test gets the install prompt.
		shadowOf(Screens.context().getPackageManager()).installPackage(app);
		Robolectric.buildContentProvider(ThingsToDoTasks.class).create("dspackage.thingstodo.ThingsToDoProvider");

		ChicAlarmyo main = Screens.main().get();
		main.findViewById(R.id.chic_calendar).performClick();
		CalendarThingsToDo todo = follow(main, CalendarThingsToDo.class);
		java.util.Map<?, ?> row = (java.util.Map<?, ?>) todo.getListView().getAdapter().getItem(0);
		assertEquals("Call mum", row.get("title"));
		assertEquals("18 : 15", row.get("time"));
	}

	@Test
	public void thingsToDoMissingOffersToInstallIt() {
		new ChicAlarmyoDbAdapter(Screens.context()).open()
				.updateOption("calendar_type", 1, "ThingsToDo", "", "", "", "", "1", 1);
		ChicAlarmyo main = Screens.main().get();
		main.findViewById(R.id.chic_calendar).performClick();
		CalendarThingsToDo todo = follow(main, CalendarThingsToDo.class);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// With no such package installed, the screen opens a dialog that carries the install
		// message.
		assertEquals(todo.getString(R.string.thingstodo_install_msg), shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void listenAllShowsTheDateAndAgeReturnsOkAndChainsToTheWeather() {
		storeBirthDate(1990, 0, 20);
		ChicAlarmyo main = Screens.main().get();
		main.findViewById(R.id.chic_all_tts).performClick();
		// Listen all starts the page for a result, and the test builds the page from that same
		// intent.
		ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
		ChicAlarmyoTTSStartPage page = Robolectric.buildActivity(ChicAlarmyoTTSStartPage.class, asked.intent).setup().get();
		// Strips non-digits from the year text and compares the first four with the current year.
		assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), text(page, R.id.year_Text).replaceAll("\\D", "").substring(0, 4));
		assertFalse(text(page, R.id.date_Text).isEmpty());
		android.content.Intent spoken = shadowOf(page).getNextStartedService();
		assertEquals(TTSService.class.getName(), spoken.getComponent().getClassName());
		// Month 0 as stored matches month 1 in LocalDate, and the age counts the birth day as day
		// 1.
		String age = "You are " + dayNumber(LocalDate.of(1990, 1, 20)) + " days old";
		assertTrue(spoken.getStringExtra("TTS_String"), spoken.getStringExtra("TTS_String").contains(age));
		assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

		// Feeding RESULT_OK back to the main screen makes it start the weather screen next.
		shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(page).getResultIntent());
		assertEquals(YahooWeatherActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void briefingPageSaysNothingWhenAskedForSilenceAndCountsAnUnsetBirthDateAsToday() {
		// Built without App_Integer, the page starts no speech service.
		ChicAlarmyoTTSStartPage silent = Robolectric.buildActivity(ChicAlarmyoTTSStartPage.class).setup().get();
		assertEquals(null, shadowOf(silent).getNextStartedService());

		ChicAlarmyoTTSStartPage page = Robolectric.buildActivity(ChicAlarmyoTTSStartPage.class,
				new android.content.Intent().putExtra("App_Integer", 1)).setup().get();
		// With no birth date stored, the day count is 1, so today counts as the first day.
		assertEquals("1", text(page, R.id.birthday_Text).trim());
	}

	@Test
	public void listenAllLeftWithBackKeepsTheMainScreen() {
		ChicAlarmyo main = Screens.main().get();
		main.findViewById(R.id.chic_all_tts).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
		// A cancelled result must not close the main screen.
		shadowOf(main).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
		assertFalse(main.isFinishing());
	}

	@Test
	public void biorhythmShowsYesterdayTodayAndTomorrowForTheStoredBirthDate() {
		storeBirthDate(1985, 5, 15);
		ChicAlarmyo main = Screens.main().get();
		// Menu item id 10 opens the biorhythm screen.
		main.onMenuItemSelected(0, new RoboMenuItem(10));
		ChicAlarmyoBioRhythm bio = follow(main, ChicAlarmyoBioRhythm.class);
		// Month 5 as stored is month 6 in LocalDate.
		long day = dayNumber(LocalDate.of(1985, 6, 15));
		int[] cycles = { 23, 28, 33 };
		int[][] shown = { { R.id.physical_Value1, R.id.physical_Value2, R.id.physical_Value3 },
				{ R.id.emotional_Value1, R.id.emotional_Value2, R.id.emotional_Value3 },
				{ R.id.intellectual_Value1, R.id.intellectual_Value2, R.id.intellectual_Value3 } };
		for (int k = 0; k < 3; k++) {
			for (int d = 0; d < 3; d++) {
				// For d from 0 to 2 this is day-1+d, so yesterday, today and tomorrow, scaled to
				// 100 and truncated toward zero by the int cast. With today as day 24, the
				// physical value at d 1 is 100*sin(24/23*2π), about 26.98, shown as 26.
				int value = (int) (100 * Math.sin((day - 1 + d) / (double) cycles[k] * 2 * 3.14159));
				assertEquals(String.valueOf(value), text(bio, shown[k][d]));
			}
		}
	}

	@Test
	public void biorhythmChartStaysInsideAViewWiderThanItIsHigh() {
		// Built with no attributes and laid out by hand at 300 by 200, so draw works without a
		// window.
		BioView chart = new BioView(Screens.context(), null);
		chart.setBirthDay(1985, 6, 15);
		chart.layout(0, 0, 300, 200);
		final java.util.List<float[]> lines = new java.util.ArrayList<float[]>();
		// A Canvas subclass that records every line instead of drawing it, so the chart's geometry
		// can be checked.
		chart.draw(new android.graphics.Canvas() {
			@Override
			public void drawLine(float x1, float y1, float x2, float y2, android.graphics.Paint paint) {
				lines.add(new float[] { x1, y1, x2, y2 });
			}
		});
		// More than 90 lines are drawn, and every endpoint must stay within the 200-pixel height.
		assertTrue(lines.size() > 90);
		for (float[] line : lines) {
			assertTrue(java.util.Arrays.toString(line), line[1] >= 0 && line[1] <= 200 && line[3] >= 0 && line[3] <= 200);
		}
		// The 31st line starts at height 100, half of 200, and ends at x 300, the right edge.
		assertEquals(100f, lines.get(30)[1], 0f);
		assertEquals(300f, lines.get(30)[2], 0f);
	}

	/** Stores a birth date as the profile screen does, the month 0-based. */
	private static void storeBirthDate(int year, int month, int day) {
		// The month goes in 0-based, and the year and day are also stored as text.
		ChicAlarmyoDbAdapter db = new ChicAlarmyoDbAdapter(Screens.context()).open();
		db.updateOption("birth_date_year", year, "" + year, "", "", "", "", "Update", 1);
		db.updateOption("birth_date_month", month, "", "", "", "", "", "Update", 1);
		db.updateOption("birth_date_day", day, "" + day, "", "", "", "", "Update", 1);
	}

	/** Today's day number of a life, the birth date being day 1. */
	private static long dayNumber(LocalDate birth) {
		// Adds 1 so that the birth day itself is day 1; a birth yesterday gives 2.
		return ChronoUnit.DAYS.between(birth, LocalDate.now()) + 1;
	}
}
