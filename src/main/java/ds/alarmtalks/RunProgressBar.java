/*
 * Shows the progress_main layout as a full screen and does nothing else.
 */
package ds.alarmtalks;

import android.app.Activity;
import android.os.Bundle;

/**
 * A waiting screen: the progress_main layout.
 */
public class RunProgressBar extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.progress_main);
	}
}
