/*
 * Tests the launcher routes. ChicAlarmyoSplash is built from the manifest's launch intent and
 * writes the options from a worker thread. The tests wait for that, then follow each started
 * screen. One adapter per test instance reads the same database the screens write. A later launch
 * then finds the options already stored, and where it goes depends on whether the name row holds a
 * name.
 */
package ds.alarmtalks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ds.alarmtalks.Screens.follow;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1 and J2: the launcher activity's routes on the first and on later runs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * This is opened before any splash runs and reads the rows the splash writes.
	 */
	private final ChicAlarmyoDbAdapter db = new ChicAlarmyoDbAdapter(context).open();

	private Activity launch() {
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The real launch intent is used, so the splash starts the same way it does on a device.
		return Robolectric.buildActivity(ChicAlarmyoSplash.class, launcher).setup().get();
	}

	private Cursor option(String key) {
		return db.fetchOption(key);
	}

	/** The splash seeds the options on a worker thread that posts back to the main looper. */
	private void awaitSeeding() throws InterruptedException {
		// Up to 100 rounds of 20 ms real sleep, about 2 s, with the looper idled between them,
		// stopping once language_type exists. A timeout does not fail here, but the asserts after
		// it do.
		for (int i = 0; i < 100 && option("language_type").getCount() == 0; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void firstRunSeedsOptionsThenInfoPersonalMain() throws Exception {
		Activity splash = launch();
		awaitSeeding();

		Cursor language = option("language_type");
		assertEquals("en", language.getString(language.getColumnIndexOrThrow("status")));
		Cursor city = option("city_name");
		assertEquals("New York", city.getString(city.getColumnIndexOrThrow("description")));

		// First run: Info, then its close button leads to Personal, whose close button leads to
		// Main.
		ChicAlarmyoInfo info = follow(splash, ChicAlarmyoInfo.class);
		info.findViewById(R.id.close_Button).performClick();
		ChicAlarmyoPersonal personal = follow(info, ChicAlarmyoPersonal.class);
		personal.findViewById(R.id.close_Button).performClick();
		ChicAlarmyo main = follow(personal, ChicAlarmyo.class);
		assertEquals("New York", ((TextView) main.findViewById(R.id.chic_location)).getText().toString());
	}

	@Test
	public void laterRunsGoToPersonalUntilANameIsStoredThenMain() throws Exception {
		// This first launch only seeds, so the launches after it count as later runs.
		launch();
		awaitSeeding();

		Activity splash = launch();
		// 3.5 s of looper time lets the splash's delayed route run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(ChicAlarmyoPersonal.class.getName(), next.getComponent().getClassName());
		assertEquals("yes", next.getStringExtra("AppInit"));

		// Seeding created the name row, so the update finds it and returns true.
		assertTrue(db.updateOption("name", 0, "Mina", "Mina", "Mina", "Mina", "Mina", "Mina", 0));
		splash = launch();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		ChicAlarmyo main = follow(splash, ChicAlarmyo.class);
		assertEquals("Mina", ((TextView) main.findViewById(R.id.name_display)).getText().toString());
	}
}
