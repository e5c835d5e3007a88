/*
 * Wraps a private SQLite database of option rows, each keyed by a unique option_key string. open()
 * must run before any other call, because it creates the helper and the writable handle that the
 * insert, update and query methods use; close() releases them. create and update share the
 * values() helper, so both write the same eight data columns, and only create sets the key.
 */
package ds.alarmtalks;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The options database: one "option" table of key/value rows. Each row holds a type, the
 * description in five languages, a status and an update number; type and iupdate may be null.
 */
public class ChicAlarmyoDbAdapter {

	public static final String KEY_ROWID = "_id";
	public static final String KEY_OPTION = "option_key";
	public static final String KEY_TYPE = "type";
	public static final String KEY_DESCRIPTION = "description";
	public static final String KEY_DESCRIPTION_EN = "description_en";
	public static final String KEY_DESCRIPTION_JP = "description_jp";
	public static final String KEY_DESCRIPTION_CN = "description_cn";
	public static final String KEY_DESCRIPTION_FR = "description_fr";
	public static final String KEY_STATUS = "status";
	public static final String KEY_UPDATE = "iupdate";

	private static final String DATABASE_NAME = "alarmtalksDB";
	private static final String DATABASE_TABLE = "option";
	private static final int DATABASE_VERSION = 1;

	/**
	 * option_key is NOT NULL UNIQUE, which makes an insert fail when it has a null key or a key
	 * that already has a row.
	 */
	private static final String DATABASE_CREATE = "create table " + DATABASE_TABLE + " ("
			+ KEY_ROWID + " integer primary key autoincrement, "
			+ KEY_OPTION + " text not null unique, "
			+ KEY_TYPE + " integer, "
			+ KEY_DESCRIPTION + " text, "
			+ KEY_DESCRIPTION_EN + " text, "
			+ KEY_DESCRIPTION_JP + " text, "
			+ KEY_DESCRIPTION_CN + " text, "
			+ KEY_DESCRIPTION_FR + " text, "
			+ KEY_STATUS + " text, "
			+ KEY_UPDATE + " integer);";

	private final Context mCtx;
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DATABASE_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// A version change drops every stored option and then recreates the empty table.
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			onCreate(db);
		}
	}

	/**
	 * Only stores the context; nothing touches the database until open().
	 */
	public ChicAlarmyoDbAdapter(Context ctx) {
		this.mCtx = ctx;
	}

	public ChicAlarmyoDbAdapter open() {
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		// Before open() there is no helper, so close does nothing.
		if (mDbHelper != null) {
			mDbHelper.close();
		}
	}

	private ContentValues values(Integer type, String description, String description_en,
			String description_jp, String description_cn, String description_fr, String status,
			Integer update) {
		// A null type or update is stored as SQL NULL, and so are null strings.
		ContentValues values = new ContentValues();
		values.put(KEY_TYPE, type);
		values.put(KEY_DESCRIPTION, description);
		values.put(KEY_DESCRIPTION_EN, description_en);
		values.put(KEY_DESCRIPTION_JP, description_jp);
		values.put(KEY_DESCRIPTION_CN, description_cn);
		values.put(KEY_DESCRIPTION_FR, description_fr);
		values.put(KEY_STATUS, status);
		values.put(KEY_UPDATE, update);
		return values;
	}

	/**
	 * Adds the row for key and returns its row id, or -1 when it can't be stored (a null key, or
	 * a key that already has a row).
	 */
	public long createOption(String key, Integer type, String description, String description_en,
			String description_jp, String description_cn, String description_fr, String status,
			Integer update) {
		ContentValues values = values(type, description, description_en, description_jp,
				description_cn, description_fr, status, update);
		values.put(KEY_OPTION, key);
		// SQLiteDatabase.insert reports a constraint failure by returning -1 instead of throwing.
		return mDb.insert(DATABASE_TABLE, null, values);
	}

	/**
	 * Rewrites the row for key; false when there is no such row.
	 */
	public boolean updateOption(String key, Integer type, String description, String description_en,
			String description_jp, String description_cn, String description_fr, String status,
			Integer update) {
		ContentValues values = values(type, description, description_en, description_jp,
				description_cn, description_fr, status, update);
		// Every data column is overwritten, with nulls where nulls are passed, and the key itself
		// is never changed. Because the key is unique, at most one row matches.
		return mDb.update(DATABASE_TABLE, values, KEY_OPTION + "=?", new String[] { key }) > 0;
	}

	/**
	 * Returns the row for key, already moved to it; an empty cursor when there is none.
	 */
	public Cursor fetchOption(String key) {
		Cursor cursor = mDb.query(DATABASE_TABLE, null, KEY_OPTION + "=?", new String[] { key },
				null, null, null);
		// The cursor is returned open for the caller to close. When no row matches, moveToFirst
		// fails and the cursor stays empty.
		cursor.moveToFirst();
		return cursor;
	}

	public Cursor fetchAllOptions() {
		// Returns all columns of all rows in no set order; the caller closes the cursor.
		return mDb.query(DATABASE_TABLE, null, null, null, null, null, null);
	}
}
