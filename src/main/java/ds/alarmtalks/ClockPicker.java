/*
 * Shows every face in ChicAlarmClock.CLOCKS in a Gallery, starting at the saved face. On a tap it
 * stores the tapped position as the new face and closes.
 */
package ds.alarmtalks;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;

/**
 * Shows the clock faces; the one tapped is stored as int "face" in the "AlarmClock" preferences.
 */
public class ClockPicker extends Activity implements AdapterView.OnItemClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clockpicker);
		final SharedPreferences prefs = getSharedPreferences("AlarmClock", MODE_PRIVATE);
		Gallery gallery = (Gallery) findViewById(R.id.gallery);
		gallery.setAdapter(new BaseAdapter() {
			public int getCount() {
				return ChicAlarmClock.CLOCKS.length;
			}

			public Object getItem(int position) {
				// Each item is just its position, which is the index into CLOCKS that
				// ChicAlarmClock reads back.
				return position;
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// A fresh view is inflated on every call, and convertView is ignored.
				return LayoutInflater.from(ClockPicker.this).inflate(ChicAlarmClock.CLOCKS[position], parent, false);
			}
		});
		gallery.setSelection(prefs.getInt("face", 0));
		gallery.setOnItemClickListener(this);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// commit() writes before finish(), so the list screen's onResume already sees the new
		// face.
		getSharedPreferences("AlarmClock", MODE_PRIVATE).edit().putInt("face", position).commit();
		finish();
	}
}
