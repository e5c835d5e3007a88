/*
 * Shows the alert screen for the alarm passed in the intent extra, first logging the ring time to
 * the option table and reading the alarm_type row to pick a mode. Mode 1 shows only the clock and
 * dismisses itself after 15 seconds, mode 2 adds snooze and dismiss buttons, and any other value
 * dismisses at once. Snooze stores a new alert time, posts a notification that can cancel it and
 * stops the alert service. Dismiss cancels the notification, stops the service and opens whichever
 * calendar, weather and speech pages the option rows enable. Option reads and writes pass values
 * through shared fields such as type and status, so each read must come right before its use.
 */
package ds.alarmtalks;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

/**
 * Alarm alert screen: shows over the lock screen and lets the user
 * snooze or dismiss the alarm.
 */
public class AlarmAlert extends Activity {
    //TTS
	private static final int Start_ACTIVITY_RESULT = 1;
	/**
	 * Request codes given to startActivityForResult when dismiss opens the follow-up pages.
	 */
	private static final int Calendar_ACTIVITY_RESULT = 3;
	private static final int Weather_ACTIVITY_RESULT = 2;
    private static final int ACTIVITY_RESULT=0;
    private static final int ACTIVITY_RESULT_CANCELED = 0;
    private static final int ACTIVITY_RESULT_OK = 1;
	private static final int AD_ACTIVITY_RESULT = 4;
	private ChicAlarmyoDbAdapter mDbHelper;
	/**
	 * Key of the option row being read or written; it is reused and overwritten for every lookup.
	 */
	private String mRowId;


	private Integer calendarChecked;
	private Integer weatherChecked;

	private Alarm mAlarm;



	private NotificationManager nm;
	
	/**
	 * Scratch copies of one option row's columns: getFields fills them and updateOption writes
	 * them, so they hold whatever row was touched last.
	 */
	private Integer type;
	private String description;
	private String description_en;
	private String description_jp;
	private String description_cn;
	private String description_fr;
	private String status;
	private Integer update;

	/**
	 * alarmType comes from the alarm_type row in getAlarmTime and picks the screen mode;
	 * calendarType picks which calendar page opens.
	 */
	private Integer alarmType;
	private Integer calendarType;
	private Integer bioChecked;
	private String alarm_Type;

    private static final String DEFAULT_SNOOZE = "10";
    private static final String DEFAULT_VOLUME_BEHAVIOR = "2";
    /**
     * Parsed from the volume_button_setting preference: 1 makes hardware keys snooze, 2 makes them
     * dismiss, and other values make them do nothing.
     */
    private int mVolumeBehavior;
    // Runs the auto-dismiss of alarm type 1; onDestroy drops it if the user acted first.
    private final Handler mHandler = new Handler();


    
	@Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Title, snooze and dismiss all use this alarm's id and label.
        mAlarm = getIntent().getParcelableExtra("intent.extra.alarm");

        final String vol =
                PreferenceManager.getDefaultSharedPreferences(this).getString("volume_button_setting", DEFAULT_VOLUME_BEHAVIOR);
        // Integer.parseInt throws if the stored preference is not a number.
        mVolumeBehavior = Integer.parseInt(vol);
        mDbHelper = new ChicAlarmyoDbAdapter(this);
        // Opened before getAlarmTime, which reads and writes options; dismiss and onDestroy close
        // it.
        mDbHelper.open();

        // Window features must be requested before setContentView, which the layout methods call
        // next.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        // Sets alarmType as a side effect, so it must run before the branch below.
        getAlarmTime();
        if (alarmType == 1) {
        	
        	updateLayoutForAuto();

            // After 15000 ms, that is 15 s, the auto alarm dismisses itself with killed set to
            // true.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                	dismiss(true);
                }
            }, 15000);
        	
        }else if (alarmType == 2){
        	
            updateLayout();

        }else{
        	// Unknown modes finish straight away; the receiver below is still registered, and
        	// onDestroy unregisters it.
        	dismiss(true);
        }
  
        // Register to get the alarm killed intent.
        IntentFilter filter = new IntentFilter("alarm_killed");
        registerReceiver(mReceiver, filter);
    }
    
    /**
     * Needs the alertTitle view, so it only works after a layout has been set.
     */
    private void setTitle() {
        String label = mAlarm.getLabelOrDefault(this);
        TextView title = (TextView) findViewById(R.id.alertTitle);
        title.setText(label);
    }

    protected View inflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.alarm_alert, null);
    }

    private void updateLayout() {

        LayoutInflater inflater = LayoutInflater.from(this);

        setContentView(inflateView(inflater));

        /* Inflate the selected clock face, falling back to the first one */
        int face = getSharedPreferences("AlarmClock", MODE_PRIVATE).getInt("face", 0);
        // Guards against a stale preference index; if the array holds three layouts, a stored face
        // of 5 falls back to 0.
        if (face < 0 || face >= ChicAlarmClock.CLOCKS.length) {
            face = 0;
        }
        ViewGroup clockView = (ViewGroup) findViewById(R.id.clockView);
        inflater.inflate(ChicAlarmClock.CLOCKS[face], clockView);
        View clockLayout = findViewById(R.id.clock);
        if (clockLayout instanceof DigitalClock) {
            ((DigitalClock) clockLayout).setAnimate();
        }

        /* snooze behavior: pop a snooze confirmation view, kick alarm
           manager. */
        Button snooze = (Button) findViewById(R.id.snooze);
        // Gives the snooze button the initial focus.
        snooze.requestFocus();
        snooze.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                snooze();
            }
        });

        /* dismiss button: close notification */
        findViewById(R.id.dismiss).setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                dismiss(false);
            }
        });

        /* Set the title from the passed in alarm */
        setTitle();
    }
    /**
     * Same clock and title as updateLayout but with no button listeners; this mode ends through
     * the 15-second timer or the hardware keys.
     */
    private void updateLayoutForAuto() {

        LayoutInflater inflater = LayoutInflater.from(this);

        setContentView(inflateView(inflater));

        /* Inflate the selected clock face, falling back to the first one */
        int face = getSharedPreferences("AlarmClock", MODE_PRIVATE).getInt("face", 0);
        if (face < 0 || face >= ChicAlarmClock.CLOCKS.length) {
            face = 0;
        }
        ViewGroup clockView = (ViewGroup) findViewById(R.id.clockView);
        inflater.inflate(ChicAlarmClock.CLOCKS[face], clockView);
        View clockLayout = findViewById(R.id.clock);
        if (clockLayout instanceof DigitalClock) {
            ((DigitalClock) clockLayout).setAnimate();
        }

        /* Set the title from the passed in alarm */
        setTitle();
    }

    // Attempt to snooze this alert.
    private void snooze() {

        final String snooze =
        		PreferenceManager.getDefaultSharedPreferences(this)
                .getString("snooze_duration", DEFAULT_SNOOZE);
        int snoozeMinutes = Integer.parseInt(snooze);

        // With the default of 10 minutes, the alert is stored for now plus 600000 ms.
        final long snoozeTime = System.currentTimeMillis()
                + (1000 * 60 * snoozeMinutes);
        Alarms.saveSnoozeAlert(AlarmAlert.this, mAlarm.id,
                snoozeTime);

        // Get the display time for the snooze and update the notification.
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(snoozeTime);

        // Append (snoozed) to the label.
        String label = mAlarm.getLabelOrDefault(this);
        // Formats the snooze label resource with the alarm's label.
        label = getString(R.string.alarm_notify_snooze_label, label);

        // Notify the user that the alarm has been snoozed.
        Intent cancelSnooze = new Intent(this, AlarmReceiver.class);
        cancelSnooze.setAction("cancel_snooze");
        cancelSnooze.putExtra("alarm_id", mAlarm.id);
        // The alarm id is the request code, so each alarm gets its own cancel broadcast rather
        // than sharing one.
        PendingIntent broadcast =
                PendingIntent.getBroadcast(this, mAlarm.id, cancelSnooze, 0);
        NotificationManager nm = getNotificationManager();
        Notification n = new Notification(R.drawable.stat_notify_alarm,
                label, 0);
        n.setLatestEventInfo(this, label,
                getString(R.string.alarm_notify_snooze_text,
                        Alarms.formatTime(this, c)), broadcast);
        // Clearing the notification from the shade sends the same cancel_snooze broadcast as
        // tapping it.
        n.deleteIntent = broadcast;
        n.flags |= Notification.FLAG_AUTO_CANCEL;
        // The notification id is the alarm id, which dismiss later uses to cancel it.
        nm.notify(mAlarm.id, n);

        String displayTime = getString(R.string.alarm_alert_snooze_set,
                snoozeMinutes);

        // Display the snooze minutes in a toast.
        Toast.makeText(AlarmAlert.this, displayTime, Toast.LENGTH_LONG).show();
        // Stops the ringing service before the screen closes.
        stopService(new Intent("ds.alarmtalks.ALARM_ALERT"));
        finish();
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
    }

    // Dismiss the alarm.
    private void dismiss(boolean killed) {
    	// killed only reflects the caller: buttons and keys pass false, while the timer and
    	// unknown modes pass true. Both branches run the same steps.
    	if(!killed){
            nm = getNotificationManager();
            nm.cancel(mAlarm.id);
            stopService(new Intent("ds.alarmtalks.ALARM_ALERT"));
            
        	
    		// calendarType must be read first because StartAlarmCalendar branches on it.
    		mRowId = "calendar_type";
    		getFields(mRowId);
    		calendarType = type;

        	StartInMobiAD();
        	
    		mRowId = "usage_calendar";
    		getFields(mRowId);
    		calendarChecked = type;
            // If a row is missing, getFields leaves type from the previous read, so the flag
            // inherits that value.
            if (calendarChecked == 1){
            	StartAlarmCalendar();
            }
    		mRowId = "usage_weather";
    		getFields(mRowId);
    		weatherChecked = type;
            if (weatherChecked == 1){
            	StartAlarmWeather();
            }
        	
        	// Pages start in the order calendar, weather, speech, and each receives the
        	// Finish_Self extra.
        	StartAlarmTTSStart();
                
    	}else{
    		// The alarm has been killed, cancel the notification
            
            nm = getNotificationManager();
            nm.cancel(mAlarm.id);
            stopService(new Intent("ds.alarmtalks.ALARM_ALERT"));
            
        	
    		mRowId = "calendar_type";
    		getFields(mRowId);
    		calendarType = type;

        	StartInMobiAD();
        	
    		mRowId = "usage_calendar";
    		getFields(mRowId);
    		calendarChecked = type;
            if (calendarChecked == 1){
            	StartAlarmCalendar();
            }
    		mRowId = "usage_weather";
    		getFields(mRowId);
    		weatherChecked = type;
            if (weatherChecked == 1){
            	StartAlarmWeather();
            }
        	
        	StartAlarmTTSStart();
    		
    	}
    	// Closed here and again in onDestroy.
    	mDbHelper.close();
        finish();
    }
    
    /**
     * Started with NEW_TASK so it runs outside this alert screen, which finishes right after.
     */
    public void StartAlarmTTSStart(){	//TTSStart起動
    	Intent i = new Intent(this, ChicAlarmyoTTSStartPage.class);
    	i.putExtra("App_Integer", 2);
    	i.putExtra("App_Name", "Alarm TTSStart");
    	i.putExtra("Finish_Self", true);
    	i.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                );
    	startActivityForResult(i, Start_ACTIVITY_RESULT);
    }
    
    public void StartAlarmWeather(){
    	Intent i = new Intent(this, YahooWeatherActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing weather screen and clears anything
        // above it, instead of stacking another copy.
        i.addFlags(
        		Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                );
    	i.putExtra("App_Integer", 2);
    	i.putExtra("App_Name", "Alarm Weather");
    	i.putExtra("Finish_Self", true);
    	startActivityForResult(i, Weather_ACTIVITY_RESULT);
    }
    public void StartAlarmCalendar(){
    	// A value of 1 opens the to-do page; any other value opens CalendarGoogle. calendarType
    	// must already be set, or intValue throws.
    	if(calendarType.intValue() == 1){
        	Intent i = new Intent(this, CalendarThingsToDo.class);
        	i.putExtra("App_Integer", 2);
        	i.putExtra("App_Name", "Calendar");
        	i.putExtra("Finish_Self", true);
        	startActivityForResult(i, Calendar_ACTIVITY_RESULT);
    	}else{
        	Intent i = new Intent(this, CalendarGoogle.class);
        	i.putExtra("App_Integer", 2);
        	i.putExtra("App_Name", "Calendar");
        	i.putExtra("Finish_Self", true);
        	startActivityForResult(i, Calendar_ACTIVITY_RESULT);
    	}
    }

    /**
     * Writes the act row with type 1 and status A, as getAlarmTime does, then builds an intent for
     * the ad page with the usual extras.
     */
    public void StartAlarmAD(){
    	
    	mRowId = "act";
    	type = 1;
		description = "A";
		status = "A";
		update = 1;
		
    	// The description_* fields go out as the last getFields left them.
    	mDbHelper.updateOption(mRowId,type, description, description_en, description_jp,description_cn, description_fr, status, update);
        Intent i = new Intent(this, ChicAlarmyoAD.class);
    	i.putExtra("App_Integer", 2);
    	i.putExtra("App_Name", "ChicAlarmyoAD");
    	i.putExtra("Finish_Self", true);
    
    }
    public void StartInMobiAD(){
        Intent i = new Intent(this, InMobiAdActivity.class);
    	i.putExtra("App_Integer", 2);
    	i.putExtra("App_Name", "ChicAlarmyoAD");
    	i.putExtra("Finish_Self", true);

    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A new alarm for this running screen replaces mAlarm, so later snooze and dismiss act on
        // its id.
        mAlarm = intent.getParcelableExtra("intent.extra.alarm");
        setTitle();
    }


     @Override
    protected void onStop() {
        super.onStop();
   }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        mDbHelper.close();
        unregisterReceiver(mReceiver);
        
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean up = event.getAction() == KeyEvent.ACTION_UP;
        switch (event.getKeyCode()) {
            // Volume, camera and focus keys snooze or dismiss the alarm
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_CAMERA:
            case KeyEvent.KEYCODE_FOCUS:
                // Only respond to the keyup event so that we don't eat the long-press event
                if (up) {
                    switch (mVolumeBehavior) {
                        case 1:
                            snooze();
                            break;

                        case 2:
                            dismiss(false);
                            break;

                        default:
                            break;
                    }
                }
                // Returning true for both key down and key up consumes these keys, so they never
                // reach the default volume or camera handling.
                return true;
             
            default:
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    private void getAlarmTime(){

		//タイムスタンプ処理開始
		Calendar ct = Calendar.getInstance();
		int mHour = ct.get(Calendar.HOUR_OF_DAY);
		int mMinute = ct.get(Calendar.MINUTE);
		ct.get(Calendar.AM_PM);
		String sHour = Integer.toString(mHour);
		String sMinute = Integer.toString(mMinute);
		// Minutes are not zero-padded, so 7:05 is stored as 7:5.
		String current_time = sHour+":"+sMinute;
		


		mRowId = "call_time";
		type = 1;
		description = current_time;
		status = current_time;
		update = 1;
    	// The description_* fields are null here until some row has been read.
    	mDbHelper.updateOption(mRowId, type, description, description_en, description_jp,description_cn, description_fr, status, update);
		
		
    	mRowId = "act";
    	type = 1;
		description = "A";
		status = "A";
		update = 1;
    	mDbHelper.updateOption(mRowId, type, description, description_en, description_jp,description_cn, description_fr, status, update);
    	
    	mRowId = "alarm_type";
		getFields(mRowId);
		// If the alarm_type row is missing, type keeps the 1 set above, so the alert runs in auto
		// mode.
		alarmType = type;
		alarm_Type = status;
    }


    
    /**
     * Compares the id in the alarm_killed broadcast with the shown alarm's id.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Alarm alarm = intent.getParcelableExtra("intent.extra.alarm");
            // Nothing to do if the alarm that fired is not the mAlarm.
            if (mAlarm.id != alarm.id)   return;
            
    }
    };
    
    /**
     * Copies one option row into the scratch fields; when no row matches, every field keeps its
     * earlier value. startManagingCursor ties the cursor to this activity's lifecycle.
     */
    private void getFields(String mRowId) {
        if (mRowId != null) {
            Cursor note = mDbHelper.fetchOption(mRowId);
            startManagingCursor(note);

            if(note.getCount() > 0){
                type = note.getInt(note.getColumnIndexOrThrow("type"));
                description = note.getString(note.getColumnIndexOrThrow("description"));
                description_en = note.getString(note.getColumnIndexOrThrow("description_en"));
                description_jp = note.getString(note.getColumnIndexOrThrow("description_jp"));
                description_cn = note.getString(note.getColumnIndexOrThrow("description_cn"));
                description_fr = note.getString(note.getColumnIndexOrThrow("description_fr"));
                status = note.getString(note.getColumnIndexOrThrow("status"));
                update = note.getInt(note.getColumnIndexOrThrow("iupdate"));
            }
        }
    }    
}
