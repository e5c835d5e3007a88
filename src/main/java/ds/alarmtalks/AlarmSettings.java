/*
 * Shows the preference screen from R.xml.settings. The preference framework saves each change
 * itself, so no code here reads or writes values.
 */
package ds.alarmtalks;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The alarm list's Settings: the snooze length and what the volume keys do while an alarm rings,
 * kept in the default preferences that AlarmAlert reads.
 */
public class AlarmSettings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
