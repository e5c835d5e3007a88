/*
 * Lists every alarm from a managed, auto-requerying cursor, so any write through Alarms, whose
 * provider sends a change notice, redraws the list with no further code. Tapping a row's button,
 * the time picker and the long-press menu all go through Alarms, which also rearms the pending
 * alert. onResume reinflates the clock face chosen in ClockPicker above the list each time the
 * screen returns.
 */
package ds.alarmtalks;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * The alarm list: each alarm's time and label, tapped on or off by its button; the menu adds an
 * alarm at a chosen time or opens the alarm settings, a long press enables/disables or deletes
 * one. The chosen clock face is shown above the list.
 */
public class ChicAlarmClock extends Activity {

	/** The clock faces, in the order of the "face" preference; the same as ChicAlarmyo.CLOCKS. */
	static final int[] CLOCKS = ChicAlarmyo.CLOCKS;

	private ListView mAlarmsList;
	private Cursor mCursor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alarm_clock);
		mCursor = Alarms.getAlarmsCursor(getContentResolver());
		// From here the activity deactivates, requeries and closes the cursor along with its own
		// lifecycle.
		startManagingCursor(mCursor);
		mAlarmsList = (ListView) findViewById(R.id.alarms_list);
		mAlarmsList.setAdapter(new AlarmTimeAdapter(this, mCursor));
		registerForContextMenu(mAlarmsList);
	}

	@Override
	protected void onResume() {
		super.onResume();
		int face = getSharedPreferences("AlarmClock", MODE_PRIVATE).getInt("face", 0);
		// A stored face outside CLOCKS falls back to the first one instead of failing on the array
		// index.
		if (face < 0 || face >= CLOCKS.length) face = 0;
		ViewGroup clockLayout = (ViewGroup) findViewById(R.id.clock_layout);
		// The layout is cleared first so the new face replaces the old one instead of stacking
		// beside it.
		clockLayout.removeAllViews();
		LayoutInflater.from(this).inflate(CLOCKS[face], clockLayout);
	}

	private class AlarmTimeAdapter extends CursorAdapter {
		AlarmTimeAdapter(Context context, Cursor cursor) {
			super(context, cursor, true);
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			return LayoutInflater.from(context).inflate(R.layout.alarm_time, parent, false);
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			final Alarm alarm = new Alarm(cursor);
			// Only hour and minute matter here. formatTime shows just the time, so today's date
			// left in the Calendar has no effect.
			Calendar c = Calendar.getInstance();
			c.set(Calendar.HOUR_OF_DAY, alarm.hour);
			c.set(Calendar.MINUTE, alarm.minutes);
			((TextView) view.findViewById(R.id.timeDisplay)).setText(Alarms.formatTime(context, c));
			((TextView) view.findViewById(R.id.daysOfWeek)).setText(alarm.getLabelOrDefault(context));
			ImageView button = (ImageView) view.findViewById(R.id.alarmButton);
			button.setImageResource(alarm.enabled ? R.drawable.alarm_on : R.drawable.alarm_off);
			// The listener keeps the Alarm read at bind time and flips its enabled flag. The
			// change notice that follows rebinds the row with fresh data.
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Alarms.enableAlarm(ChicAlarmClock.this, alarm.id, !alarm.enabled);
				}
			});
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, R.id.menu_add_alarm, 0, R.string.add_alarm);
		menu.add(0, R.id.menu_settings, 0, R.string.settings);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_add_alarm) {
			Calendar now = Calendar.getInstance();
			// The picker opens at the current time in the device's 12/24-hour mode, and an alarm
			// is added only when a time is set.
			new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
				public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
					Alarms.addAlarm(ChicAlarmClock.this, hourOfDay, minute);
				}
			}, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE),
					android.text.format.DateFormat.is24HourFormat(this)).show();
			return true;
		}
		if (item.getItemId() == R.id.menu_settings) {
			startActivity(new Intent(this, AlarmSettings.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		// For a CursorAdapter, getItem returns the cursor moved to the pressed position, so the
		// Alarm reads that row.
		Cursor c = (Cursor) mAlarmsList.getAdapter().getItem(((AdapterContextMenuInfo) menuInfo).position);
		Alarm alarm = new Alarm(c);
		menu.setHeaderTitle(alarm.getLabelOrDefault(this));
		menu.add(0, R.id.enable_alarm, 0, alarm.enabled ? R.string.disable_alarm : R.string.enable_alarm);
		menu.add(0, R.id.delete_alarm, 0, R.string.delete_alarm);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// A CursorAdapter's item id is the row's _id column, so this value is the alarm id.
		int id = (int) ((AdapterContextMenuInfo) item.getMenuInfo()).id;
		if (item.getItemId() == R.id.enable_alarm) {
			Alarm alarm = Alarms.getAlarm(getContentResolver(), id);
			// The enabled state is read again from the provider instead of from the list row.
			Alarms.enableAlarm(this, id, !alarm.enabled);
			return true;
		}
		if (item.getItemId() == R.id.delete_alarm) {
			Alarms.deleteAlarm(this, id);
			return true;
		}
		return super.onContextItemSelected(item);
	}
}
