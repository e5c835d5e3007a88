/*
 * Checks that ChicAlarmyoDbAdapter keeps one options row per key. Each test opens an adapter on
 * the Robolectric application, writes rows with createOption or updateOption, and reads them back
 * with fetchOption. The cursor fetchOption returns is read at once, without moveToFirst, so it
 * must arrive positioned on its row. Argument six of create and update fills description_fr and
 * argument seven fills status.
 */
package ds.alarmtalks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChicAlarmyoDbAdapterTest {

	private ChicAlarmyoDbAdapter db;

	@Before
	public void open() {
		// The first check on "name" needs the table to start without that row, so every test
		// relies on getting a fresh database.
		db = new ChicAlarmyoDbAdapter(RuntimeEnvironment.getApplication()).open();
	}

	@Test
	public void createdRowIsFetchedOnItsRowWithNullNumbersKept() {
		// A positive result is the new row's id. A null type and a null iupdate are accepted.
		assertTrue(db.createOption("city_name", null, "Seoul", "Seoul", "jp", "cn", "fr", "Local", null) > 0);
		Cursor c = db.fetchOption("city_name");
		assertEquals(1, c.getCount());
		assertEquals("Seoul", c.getString(c.getColumnIndexOrThrow("description")));
		assertEquals("fr", c.getString(c.getColumnIndexOrThrow("description_fr")));
		assertEquals("Local", c.getString(c.getColumnIndexOrThrow("status")));
		// Null integers stay null and are not turned into 0.
		assertTrue(c.isNull(c.getColumnIndexOrThrow("type")));
		assertTrue(c.isNull(c.getColumnIndexOrThrow("iupdate")));
	}

	@Test
	public void updateRewritesAnExistingRowAndReportsAMissingOne() {
		// Updating a key that has no row returns false, and the next line shows it does not insert
		// one.
		assertFalse(db.updateOption("name", 0, "A", "A", "A", "A", "A", "A", 0));
		assertEquals(0, db.fetchOption("name").getCount());

		db.createOption("name", 0, "", "", "", "", "", "", 0);
		assertTrue(db.updateOption("name", 3, "B", "B", "B", "B", "B", "done", 7));
		Cursor c = db.fetchOption("name");
		assertEquals(3, c.getInt(c.getColumnIndexOrThrow("type")));
		assertEquals("done", c.getString(c.getColumnIndexOrThrow("status")));
		assertEquals(7, c.getInt(c.getColumnIndexOrThrow("iupdate")));
		// The update rewrote the seeded row in place, so the table still holds exactly one row.
		assertEquals(1, db.fetchAllOptions().getCount());
	}

	@Test
	public void aKeyHoldsOneRow() {
		db.createOption("gps", 1, "on", null, null, null, null, "1", 1);
		// A second create with the same key fails with -1, and the first row's "on" survives.
		assertEquals(-1, db.createOption("gps", 0, "off", null, null, null, null, "0", 0));
		Cursor c = db.fetchOption("gps");
		assertEquals("on", c.getString(c.getColumnIndexOrThrow("description")));
	}
}
