/*
 * Reads the name and birth date from the Intent and passes the date to the BioView that the layout
 * places first under its root. It then copies that view's yesterday, today and tomorrow arrays
 * into the text views.
 */
package ds.alarmtalks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Biorhythm chart of the person named in the extras, born on Year/Month/Day (Month 0-based, as
 * stored by the personal screen), with each cycle's yesterday, today and tomorrow values below it.
 */
public class ChicAlarmyoBioRhythm extends Activity {

	/**
	 * Rows follow the index k of the BioView arrays: 0 physical, 1 emotional, 2 intellectual. The
	 * columns are yesterday, today and tomorrow.
	 */
	private static final int[][] VALUE_IDS = {
			{R.id.physical_Value1, R.id.physical_Value2, R.id.physical_Value3},
			{R.id.emotional_Value1, R.id.emotional_Value2, R.id.emotional_Value3},
			{R.id.intellectual_Value1, R.id.intellectual_Value2, R.id.intellectual_Value3}};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bio_main);
		Intent intent = getIntent();
		setTitle(intent.getStringExtra("Name"));
		ViewGroup root = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
		BioView bioView = (BioView) root.getChildAt(0);
		int year = intent.getIntExtra("Year", 0);
		// Shifts the 0-based month to 1-based, so a stored 0 reaches setBirthDay as 1.
		int month = intent.getIntExtra("Month", 0) + 1;
		int day = intent.getIntExtra("Day", 1);
		bioView.setBirthDay(year, month, day);
		bioView.getToDayCount(year, month, day);
		for (int k = 0; k < VALUE_IDS.length; k++) {
			((TextView) findViewById(VALUE_IDS[k][0])).setText("" + bioView.mYesterdayParam[k]);
			((TextView) findViewById(VALUE_IDS[k][1])).setText("" + bioView.mTodayParam[k]);
			((TextView) findViewById(VALUE_IDS[k][2])).setText("" + bioView.mTomorrowParam[k]);
		}
	}
}
