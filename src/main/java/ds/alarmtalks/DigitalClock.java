/*
 * Draws the current time into child views found after inflation. While attached it updates on the
 * system's minute ticks and on time or time zone changes, and once setAnimate() is called it also
 * updates on a one-second loop that reposts itself. The receiver is registered on attach and
 * unregistered on detach, which also stops the loop.
 */
package ds.alarmtalks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * The digital clock face: the time in timeDisplay, and of its am and pm labels the current one
 * lit (ampm_on) and the other dimmed (ampm_off); refreshed each minute, or each second once
 * setAnimate() is called.
 */
public class DigitalClock extends LinearLayout {

	private TextView mTimeDisplay;
	private TextView mAm;
	private TextView mPm;
	private boolean mAnimate;

	private final Runnable mTick = new Runnable() {
		public void run() {
			updateTime();
			// Reposts itself while mAnimate is true. Nothing here sets it back to false, so only
			// detaching stops the loop.
			if (mAnimate) postDelayed(this, 1000);
		}
	};

	private final BroadcastReceiver mTimeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			updateTime();
		}
	};

	public DigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// updateTime needs these views, so its first run comes only after they are found.
		mTimeDisplay = (TextView) findViewById(R.id.timeDisplay);
		mAm = (TextView) findViewById(R.id.am);
		mPm = (TextView) findViewById(R.id.pm);
		updateTime();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		getContext().registerReceiver(mTimeReceiver, filter);
		updateTime();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getContext().unregisterReceiver(mTimeReceiver);
		removeCallbacks(mTick);
	}

	public void setAnimate() {
		mAnimate = true;
		// Removing the callback first keeps repeated setAnimate() calls from running two loops.
		removeCallbacks(mTick);
		post(mTick);
	}

	private void updateTime() {
		Calendar now = Calendar.getInstance();
		boolean is24 = DateFormat.is24HourFormat(getContext());
		mTimeDisplay.setText(DateFormat.format(is24 ? "kk:mm" : "h:mm", now));
		boolean pm = now.get(Calendar.AM_PM) == Calendar.PM;
		int on = getResources().getColor(R.color.ampm_on);
		int off = getResources().getColor(R.color.ampm_off);
		// In 24-hour mode both labels are dimmed. At 14:05 in 12-hour mode, pm is true, so am is
		// dimmed and pm is lit.
		mAm.setTextColor(is24 || pm ? off : on);
		mPm.setTextColor(is24 || !pm ? off : on);
	}
}
