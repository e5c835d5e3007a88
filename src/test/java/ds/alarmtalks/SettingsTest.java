/*
 * Covers the city, language, profile and settings screens reached from the main screen. Each test
 * seeds the US first-run options and builds the main screen. It clicks a main-screen button and
 * follows the screen that click starts, then drives that screen's list rows and dialogs. Results
 * are read straight from the option rows. Pausing and resuming the main screen makes it read them
 * again, which the tests use to check what it shows.
 */
package ds.alarmtalks;

import static ds.alarmtalks.Screens.column;
import static ds.alarmtalks.Screens.follow;
import static ds.alarmtalks.Screens.pick;
import static ds.alarmtalks.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** J8 to J11: city, language, profile and settings screens, reached from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private ActivityController<ChicAlarmyo> main;

	@Before
	public void start() {
		// This class starts no local server, so the alarmtalks.server property points at a
		// loopback address before the main screen is built. The tests check only what the screens
		// store.
		System.setProperty("alarmtalks.server", "http://127.0.0.1:9");
		Screens.seed();
		main = Screens.main();
	}

	private CitySelection cities() {
		// chic_location is the button that starts CitySelection.
		main.get().findViewById(R.id.chic_location).performClick();
		return follow(main.get(), CitySelection.class);
	}

	@Test
	public void cityPickedInACountryIsStoredWithItsCoordinatesAndShownOnMain() {
		// Row 3 opens a dialog, and its item 2 is Chicago. The type column holds the latitude
		// times a million: 41.84 gives 41840000, matching location_x "41.84".
		shadowOf(pick(cities(), 3)).clickOnItem(2);

		assertEquals("Chicago", column("city_name", "description"));
		assertEquals(41840000, Screens.number("city_name", "type"));
		assertEquals("41.84", column("location_x", "status"));
		assertEquals("-87.68", column("location_y", "status"));
		assertEquals("Chicago", column("location_name", "status"));
		// The stored city appears on the main screen only after a pause and resume make it read
		// the options again.
		main.pause().resume();
		assertEquals("Chicago", text(main.get(), R.id.chic_location));
	}

	@Test
	public void koreanRegionStoresItsRomanNameAndACityWithoutCoordinatesStoresZero() {
		CitySelection cities = cities();
		// Row 13, item 1 stores "Busan" in status. The latitude is checked with startsWith because
		// the stored string may carry more digits.
		shadowOf(pick(cities, 13)).clickOnItem(1);
		assertEquals("Busan", column("city_name", "status"));
		assertTrue(column("location_x", "status").startsWith("35.09"));

		// Row 14, item 0 has no coordinates, so location_x is stored as "0.0".
		shadowOf(pick(cities, 14)).clickOnItem(0);
		assertEquals("Gapyeong", column("location_name", "description"));
		assertEquals("0.0", column("location_x", "status"));
	}

	@Test
	public void cancelledCityDialogWritesNothing() {
		AlertDialog dialog = pick(cities(), 4);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling runs the dismissal the button posts. The city keeps the New York that seeding
		// wrote.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(!dialog.isShowing());
		assertEquals("New York", column("city_name", "description"));
	}

	@Test
	public void languageChosenOnMainIsStoredAndApplied() {
		// chic_city is the button that starts LanguageSelection.
		main.get().findViewById(R.id.chic_city).performClick();
		LanguageSelection languages = follow(main.get(), LanguageSelection.class);
		// Row 7 applies at once with no dialog. It stores "fr" and also switches the default
		// locale of the running process.
		pick(languages, 7);
		assertEquals("fr", column("language_type", "status"));
		assertEquals(Locale.FRENCH.getLanguage(), Locale.getDefault().getLanguage());
	}

	@Test
	public void profileNameBirthDateAndChoicesAreStoredAndReadBackOnMain() {
		main.get().findViewById(R.id.chic_personal).performClick();
		ChicAlarmyoPersonal personal = follow(main.get(), ChicAlarmyoPersonal.class);
		EditText name = (EditText) personal.findViewById(R.id.name_input);
		name.setText("Mina");
		// The name is committed by the Enter key, not by a button.
		name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		personal.findViewById(R.id.woman_RadioButton).performClick();
		personal.findViewById(R.id.weather_CheckBox).performClick();
		personal.findViewById(R.id.birth_Button).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months start at zero, so 2 is March. 15 March 1990 falls on a Thursday, which
		// is stored as the week day.
		date.updateDate(1990, 2, 15);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("Mina", column("name", "description"));
		assertEquals("1990", column("birth_date_year", "description"));
		assertEquals("March", column("birth_date_month", "description"));
		assertEquals("Thursday", column("birth_date_week", "description"));
		assertEquals(0, Screens.number("usage_weather", "type"));
		// The button text keeps its exact spacing: two spaces after the month and three after the
		// closing parenthesis.
		assertEquals("March  15, 1990 (Thursday)   ", text(personal, R.id.birth_Button));
		main.pause().resume();
		assertEquals("Mina", text(main.get(), R.id.name_display));
	}

	@Test
	public void everySettingsItemOpensItsDialogAndTheChoiceIsStored() {
		main.get().findViewById(R.id.chic_tool).performClick();
		Option option = follow(main.get(), Option.class);
		// Positions 1, 3, ... 15 each open a dialog. Each one is dismissed so that the next pick
		// returns a new one.
		for (int position = 1; position <= 15; position += 2) {
			AlertDialog dialog = pick(option, position);
			assertTrue("item " + position, dialog.isShowing());
			dialog.dismiss();
		}
		// Row 9, item 1 stores category type 1.
		shadowOf(pick(option, 9)).clickOnItem(1);
		assertEquals(1, Screens.number("category", "type"));
		assertTrue(pick(option, 17).isShowing());
		assertTrue(pick(option, 18).isShowing());
	}

	@Test
	public void weatherAlarmLeavesTheScheduleOutAndTheChosenCalendarOpensFromMain() {
		main.get().findViewById(R.id.chic_tool).performClick();
		Option option = follow(main.get(), Option.class);
		// Row 1, item 3 stores usage_calendar type 0 with the schedule_nonuse text as its
		// description.
		shadowOf(pick(option, 1)).clickOnItem(3);
		assertEquals(0, Screens.number("usage_calendar", "type"));
		assertEquals(option.getString(R.string.schedule_nonuse), column("usage_calendar", "description"));

		// Row 5, item 1 picks the calendar that the main screen's chic_calendar button later
		// opens.
		shadowOf(pick(option, 5)).clickOnItem(1);
		main.pause().resume();
		main.get().findViewById(R.id.chic_calendar).performClick();
		assertEquals(CalendarThingsToDo.class.getName(),
				shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
	}
}
