/*
 * Stores alarms in one SQLite table and serves them through the ContentProvider calls; a uri with
 * a second path segment is narrowed to that row id. where and whereArgs add the id condition and
 * its argument together, so the placeholder and the value stay aligned. Every write notifies the
 * resolver, and query registers its cursor on the same uri, so lists built on these cursors
 * requery after a change.
 */
package ds.alarmtalks;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The alarms: content://ds.alarmtalks/alarm for all of them, .../alarm/ID for one.
 */
public class AlarmProvider extends ContentProvider {

	public static final Uri CONTENT_URI = Uri.parse("content://ds.alarmtalks/alarm");
	public static final String _ID = "_id";
	public static final String HOUR = "hour";
	public static final String MINUTES = "minutes";
	public static final String ENABLED = "enabled";
	public static final String ALARM_TIME = "alarmtime";
	public static final String MESSAGE = "message";
	public static final String DEFAULT_SORT_ORDER = HOUR + ", " + MINUTES + " ASC";

	private static final String TABLE = "alarms";

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, "alarms.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE + " (" + _ID + " INTEGER PRIMARY KEY, " + HOUR
					+ " INTEGER, " + MINUTES + " INTEGER, " + ENABLED + " INTEGER, " + ALARM_TIME
					+ " INTEGER, " + MESSAGE + " TEXT);");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Any version change drops the table and all alarms, then recreates it empty.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE);
			onCreate(db);
		}
	}

	private DatabaseHelper mOpenHelper;

	@Override
	public boolean onCreate() {
		mOpenHelper = new DatabaseHelper(getContext());
		return true;
	}

	/** The selection, narrowed to the row whose id ends the uri (.../alarm/ID). */
	private static String where(Uri uri, String selection) {
		if (uri.getPathSegments().size() < 2) return selection;
		return selection == null ? _ID + "=?" : _ID + "=? AND (" + selection + ")";
	}

	private static String[] whereArgs(Uri uri, String[] selectionArgs) {
		if (uri.getPathSegments().size() < 2) return selectionArgs;
		// The id goes first because where puts _id=? before the caller's selection. For
		// .../alarm/7 with selection enabled=? and args {"1"}, the result is _id=? AND (enabled=?)
		// with {"7", "1"}.
		String[] args = new String[selectionArgs == null ? 1 : selectionArgs.length + 1];
		args[0] = uri.getLastPathSegment();
		if (selectionArgs != null) System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
		return args;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		Cursor c = mOpenHelper.getReadableDatabase().query(TABLE, projection, where(uri, selection),
				whereArgs(uri, selectionArgs), null, null, sortOrder);
		// Ties the cursor to this uri, so the change notices sent by insert, update and delete
		// make an auto-requerying adapter reload.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public String getType(Uri uri) {
		return uri.getPathSegments().size() < 2 ? "vnd.android.cursor.dir/alarms"
				: "vnd.android.cursor.item/alarms";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Using MESSAGE as the null-column hack lets an empty ContentValues still insert a row,
		// with message NULL. The passed uri is not consulted, so rows always go into the one
		// table.
		long rowId = mOpenHelper.getWritableDatabase().insert(TABLE, MESSAGE, values);
		Uri newUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
		getContext().getContentResolver().notifyChange(newUri, null);
		return newUri;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = mOpenHelper.getWritableDatabase().update(TABLE, values, where(uri, selection),
				whereArgs(uri, selectionArgs));
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = mOpenHelper.getWritableDatabase().delete(TABLE, where(uri, selection), whereArgs(uri, selectionArgs));
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}
}
