package ds.alarmtalks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

/**
 * Biorhythm chart of the person named in the extras, born on Year/Month/Day (Month 0-based, as
 * stored by the personal screen).
 */
public class ChicAlarmyoBioRhythm extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bio_main);
		Intent intent = getIntent();
		setTitle(intent.getStringExtra("Name"));
		BioView bioView = (BioView) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
		bioView.setBirthDay(intent.getIntExtra("Year", 0), intent.getIntExtra("Month", 0) + 1,
				intent.getIntExtra("Day", 1));
	}
}
