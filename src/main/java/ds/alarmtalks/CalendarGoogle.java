/*
 * Shows today's calendar events in a list and speaks a summary of them when the screen is opened
 * on a trigger. onCreate reads the language, name and speech-type options through getFields,
 * stamps today's date on the header and calls setCalendar. setCalendar queries the calendar
 * provider, keeps events that start today, sorts them by hour and minute, fills the list and
 * builds the spoken text. It then hands that text to TTSService or GoogleTTS, and when Finish_Self
 * is set it closes itself after a delay estimated from the text length. Menu handlers launch the
 * app's other screens.
 */
package ds.alarmtalks;

import android.app.Activity;
import android.app.ListActivity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.CalendarContract;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The activity result carries ReturnCode and ReturnString extras written onto the launching
 * intent, so callers can tell success, failure and back-press apart.
 */
public class CalendarGoogle extends ListActivity {
	
	/**
	 * Cursor over the calendar provider rows; setCalendar closes it once all rows are read.
	 */
	private Cursor managedCursor = null;
	
	/**
	 * Backing rows for the SimpleAdapter; each map holds the keys time, place and title.
	 */
	private ArrayList< HashMap<String, Object> > listArray;
	private HashMap<String, Object> listItems;
	private String[] projection;
	
	private LinearLayout linearLayoutCalendarTabbar;
	
	/**
	 * Menu item ids, offset from Menu.FIRST so each one is distinct.
	 */
	private static final int CALENDAR_ID = Menu.FIRST;
	private static final int WEATHER_ID = Menu.FIRST+1;
	private static final int CITY_ID = Menu.FIRST+2;
	private static final int INFORM_ID = Menu.FIRST+3;
	private static final int OPTION_ID = Menu.FIRST+4;
	private static final int EXIT_ID =Menu.FIRST+5;
	private static final int LOCATION_ID = Menu.FIRST+6;
	private static final int BIO_ID = Menu.FIRST+7;
	
	/**
	 * Request codes for startActivityForResult; StartWeather and StartCitySelection both pass
	 * ACTIVITY_RESULT.
	 */
	private static final int ACTIVITY_CREATE = 0;
	private static final int ACTIVITY_RESULT = 1;
	private static final int AD_ACTIVITY_RESULT = 4;
	
	private static final int ACTIVITY_RESULT_OK = 1;
	private static final int ACTIVITY_RESULT_CANCELED = 0;
	
	private Integer mYear;
	private Integer mMonth;
	private Integer mDay;
	private Integer mHour;
	private Integer mMinute;
	private Integer mAM_PM;
	
	private String current_date;
	private Integer current_date_sum;
	private String current_time;
	
	private String sYear;
	private String sMonth;
	private String sDay;
	private String sHour;
	private String sWeek;
	private String sMinute;
	
	private String item_String;
	
	private String TTS_String = "";
	/**
	 * One row per event of today, laid out as [hour, minute, title, location], then sorted into
	 * time order.
	 */
	private String[][] calendarArray;
	private List<String> mItems = new ArrayList<String>();
	/**
	 * Parallel lists filled together in setCalendar, so index i in each one describes the same
	 * event.
	 */
	private List<String> calendar_Items = new ArrayList<String>();
	private List<String> calendar_Hours = new ArrayList<String>();
	private List<String> calendar_Minutes = new ArrayList<String>();
	private List<String> calendar_Titles = new ArrayList<String>();
	private List<String> calendar_Locations = new ArrayList<String>();
	private String calendar_String;
	private ArrayAdapter<String> mArrayAdapter;
	
	private int result = -1;
	private Intent intent;
	private long id;
	
	/**
	 * Per-character delay in milliseconds, set from languageType; setCalendar multiplies it by the
	 * spoken text length to time the self-finish.
	 */
	private Integer tts_int = 0;
	private String tts_str;
	
	private ChicAlarmyoDbAdapter mDbHelper;
	private GoogleTTS googleTTS;
	private ChicAlarmyoTTSString chicAlarmyoTTSString;
	
	private String mRowId;
	/**
	 * Shared output of getFields; each call overwrites these, so callers copy them right after the
	 * call.
	 */
	private Integer type;
	private String description;
	private String description_en;
	private String description_jp;
	private String description_fr;
	private String description_cn;
	private String status;
	private Integer update;
	
	private String nameString;
	private Integer languageType;
	private String language_Type;
	private String resultLang;
	
	private String ttsTypeString;
	private Integer ttsType;
	
	private Intent ttsintent;
	private Integer ttsSpeed;
	private TextToSpeech _tts= null;
	
	private String app_name;
	private Integer app_int;
	
	/**
	 * True while TTSService has been started by this activity; checked before stopService on
	 * back-press and on the delayed finish.
	 */
	private Boolean startServiceOn = false;
	/**
	 * When true, the activity closes itself after speaking, and back-press leaves stopping the
	 * service to that delayed task.
	 */
	private boolean finish_self=false;
	private TextView dateDisplay;
	
	private String eHour;
	private LinearLayout chicMainSchedule;
	private Button chicTool;
	private Button chicInformation;
	private Button chicCity;

	private EditText edtText;

	private Button btnRead;

	private Integer birthDateYear;
	private Integer birthDateMonth;
	private Integer birthDateDay;
	
	public CalendarGoogle CalActivity;
	public void CalendarGoogle() {
		CalActivity = this;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    // Lets the screen show over the lock screen, dismiss the keyguard, turn the display on and
	    // stay on, so a launch from an alarm is visible without unlocking.
	    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED//for Stay Awake
	             |WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD//for Stay Awake
	             |WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON//for Stay Awake
	             |WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.calendar_main_list);
		
		mListView = (ListView) findViewById(android.R.id.list);
		listArray = new ArrayList< HashMap<String, Object> >();
		mDbHelper = new ChicAlarmyoDbAdapter(this);
		mDbHelper.open();
		googleTTS = new GoogleTTS();
		chicAlarmyoTTSString = new ChicAlarmyoTTSString();
		
		linearLayoutCalendarTabbar = (LinearLayout) findViewById(R.id.linearLayout_Calendar_Tabbar);
		chicMainSchedule = (LinearLayout) findViewById(R.id.chic_main_schedule);
    	chicTool = (Button) findViewById(R.id.chic_tool);
    	chicInformation = (Button) findViewById(R.id.chic_information);
    	chicCity = (Button) findViewById(R.id.chic_city);
    	
		dateDisplay = (TextView) findViewById(R.id.date_display);
		
		// The launching intent is kept because result extras are later written back onto this same
		// object before setResult.
		intent = getIntent();
		// App_Integer defaults to 0 when absent, and setCalendar speaks only when it is above 0.
		app_int = intent.getIntExtra("App_Integer", 0);
		app_name = intent.getStringExtra("App_Name");
		finish_self = intent.getBooleanExtra("Finish_Self", false);
		
		// The three option reads must happen in this order, each copied out at once, because every
		// getFields call replaces the shared type, description and status fields.
		mRowId = "language_type";
		getFields(mRowId);
		languageType = type;
		language_Type = status;
		
		mRowId = "name";
		getFields(mRowId);
		nameString = description;
		
		mRowId = "tts_type";
		getFields(mRowId);
		ttsTypeString = description;	
		ttsType = type;
		
		// Each language code sets the per-character speech delay, for example 160 ms for code 0
		// and 140 ms for code 4; unknown codes fall back to 160.
		if(languageType == 0) {
			linearLayoutCalendarTabbar.setBackgroundResource(R.drawable.white_top_bar);
			ttsSpeed = 160;
		} else if(languageType == 1) {
			linearLayoutCalendarTabbar.setBackgroundResource(R.drawable.white_top_bar);
			ttsSpeed = 200;
		} else if(languageType == 2) {
			linearLayoutCalendarTabbar.setBackgroundResource(R.drawable.white_top_bar);
			ttsSpeed = 200;
		} else if(languageType == 3) {
			linearLayoutCalendarTabbar.setBackgroundResource(R.drawable.white_top_bar);
			ttsSpeed = 210;
		} else if(languageType == 4) {
			linearLayoutCalendarTabbar.setBackgroundResource(R.drawable.white_top_bar);
			ttsSpeed = 140;
		} else {
			linearLayoutCalendarTabbar.setBackgroundResource(R.drawable.white_top_bar);
			ttsSpeed = 160;
		}

		final Calendar c = Calendar.getInstance();
      	mYear = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so sMonth adds 1 for display while mMonth stays zero-based
		// to match Date.getMonth in setCalendar.
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		mHour = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);
		mAM_PM = c.get(Calendar.AM_PM);
		
		sYear = Integer.toString(mYear);
		sMonth = Integer.toString(mMonth+1);
		sDay = Integer.toString(mDay);
		
		current_date = chicAlarmyoTTSString.TodayText(this, languageType, sYear, sMonth, sDay, sWeek);
		dateDisplay.setText(current_date);
		
		setCalendar(this, mYear, mMonth, mDay, mHour, mMinute);
		
	}
	
	/**
	 * Reads every event row, keeps those whose start falls on cYear, cMonth and cDay, and fills
	 * the list. It also builds TTS_String and starts speech according to ttsType and app_int,
	 * then, if finish_self is set, schedules the result and shutdown.
	 */
	public void setCalendar(Context context, Integer cYear, Integer cMonth, Integer cDay, Integer cHour, Integer cMinute){
			ContentResolver cr = getContentResolver();
			Log.d("cr", "===>" +cr);
			Uri calendars = null;
			
			// Picks the provider address by platform level: the old calendar authority up to
			// ECLAIR_MR1, CalendarContract from ICE_CREAM_SANDWICH, and com.android.calendar
			// between them. All three branches request the same five columns.
			if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
				calendars = Uri.parse("content://calendar/calendars");
				projection = new String[] { "calendar_id","title", "eventLocation", "dtstart", "dtend" };

			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			    calendars = CalendarContract.Events.CONTENT_URI;
			    projection = new String[] { "calendar_id", "title", "eventLocation", "dtstart", "dtend" };

			} else {
				calendars = Uri.parse("content://com.android.calendar/events");
			    projection = new String[] { "calendar_id", "title", "eventLocation", "dtstart", "dtend" };

			}
			try {
				managedCursor = getContentResolver().query(calendars,projection,null,null,null);
					
				// An empty provider sets a cancelled result and requests finish; moveToFirst then
				// returns false, so no list adapter is set.
				if(managedCursor.getCount() < 1) { 
					intent.putExtra("ReturnCode", 0);
					intent.putExtra("ReturnString", "Activity_Failed");
					setResult(Activity.RESULT_CANCELED, intent);
					finish();
				}			
				if (managedCursor.moveToFirst()) {
					int[] calendar_id = new int[managedCursor.getCount()];		
		            String[] title = new String[managedCursor.getCount()];
		            String[] eventLocation = new String[managedCursor.getCount()];
		            Long[] ls = new Long[managedCursor.getCount()];
		            Long[] ls1 = new Long[managedCursor.getCount()];           
		            // The loop runs count times and advances with moveToNext at the end, so rows
		            // with a null title are skipped but still consumed.
		            for (int i = 0; i < title.length; i++) {
		            	calendar_id[i] = managedCursor.getInt(0);
		                title[i] = managedCursor.getString(1);
		                eventLocation[i] = managedCursor.getString(2);
		                Date dt_start = new Date( managedCursor.getLong(3));
		                Date dt_end = new Date( managedCursor.getInt(4));
		    
		                if (title[i] != null) {
		                	String s = title[i] +" | "+ eventLocation[i] + " | " + dt_start;
		                	// Date.getYear counts from 1900, so 1900 is added before comparing
		                	// with Calendar.YEAR; getMonth is zero-based like cMonth.
		                	Integer dt_Year = dt_start.getYear();
		                	dt_Year = dt_Year + 1900;
		                	Integer dt_Month = dt_start.getMonth();
		                	Integer dt_Day = dt_start.getDate();
		                	Integer dt_Hour = dt_start.getHours();
		                	Integer dt_Minute = dt_start.getMinutes();	                	
		                	if(cYear.equals(dt_Year) && cMonth.equals(dt_Month) && cDay.equals(dt_Day) ) {
		                		calendar_String =  title[i] +" | "+ eventLocation[i] + " | " + dt_start;
		                		// Blank or whitespace-only locations are stored as null, so the
		                		// list row and the spoken summary get no place text.
		                		if(eventLocation[i] != null && eventLocation[i].trim().equals("") == false && eventLocation[i].equals(" ") == false ) {
		                			calendar_Items.add(calendar_String);
		                			calendar_Hours.add(dt_Hour.toString()); 
		                			calendar_Minutes.add(dt_Minute.toString());
		                			calendar_Titles.add(title[i]);
		                			calendar_Locations.add(eventLocation[i]);
		                		} else {
		                			calendar_Items.add(calendar_String);
		                			calendar_Hours.add(dt_Hour.toString()); 
		                			calendar_Minutes.add(dt_Minute.toString());
		                			calendar_Titles.add(title[i]);
		                			calendar_Locations.add(null);
		                		}
		                	}
		                }
		                managedCursor.moveToNext();
		            }
		            managedCursor.close();
		            
		            
					int sbsize = calendar_Titles.size(); 
					
					if (sbsize > 0) {
						
						chicMainSchedule.setBackgroundResource(R.drawable.chic_schedule_bg);
						calendarArray = new String[sbsize][4];
						for(int i = 0; i < calendar_Titles.size(); i++) {
							calendarArray[i][0] = calendar_Hours.get(i);
							calendarArray[i][1] = calendar_Minutes.get(i);
							calendarArray[i][2] = calendar_Titles.get(i);
							calendarArray[i][3] = calendar_Locations.get(i);
						}
						// sort by secondary key
						Arrays.sort(calendarArray, new Comparator<String[]>() {
							@Override
							public int compare(String[] entry1, String[] entry2) {
								// Compared as integers, not strings, so "10" sorts after "9".
								Integer time1 = Integer.valueOf(entry1[1]);
								Integer time2 = Integer.valueOf(entry2[1]);
								return time1.compareTo(time2);
							}
						});
						
						Arrays.sort(calendarArray, new Comparator<String[]>() {
							@Override
							public int compare(String[] entry1, String[] entry2) {
								Integer time1 = Integer.valueOf(entry1[0]);
								Integer time2 = Integer.valueOf(entry2[0]);
								return time1.compareTo(time2);
							}
						});
						
						for(int i = 0; i < calendar_Titles.size(); i++) {
							Log.d("array = ", calendarArray[i][0] + " " + calendarArray[i][1]+ " " + calendarArray[i][2]);
							listItems = new HashMap<String, Object>();
							String hourSetting = TimeReSetting(calendarArray[i][0]);
							String minuteSetting = TimeReSetting(calendarArray[i][1]);							
							// Language codes 0 and 4 show times as "08 : 05"; the others append
							// the hour_string and minute_string resources after each number.
							if(languageType == 0 || languageType == 4) {
								listItems.put("time", hourSetting + " : " + minuteSetting);						
							} else {
								listItems.put("time", hourSetting + getString(R.string.hour_string) + minuteSetting + getString(R.string.minute_string));			
							}
							listItems.put("place", calendarArray[i][3]); 
							listItems.put("title", calendarArray[i][2]); 
							listArray.add(listItems);
						}
					} else {
						// With no events today, a single row carries the no_schedule text and the
						// background switches to the empty-schedule image.
						item_String = getString(R.string.no_schedule);
						listItems = new HashMap<String, Object>();
						listItems.put("time", ""); 
						listItems.put("place", ""); 
						listItems.put("title", item_String);
						listArray.add(listItems);
						
						chicMainSchedule.setBackgroundResource(R.drawable.chic_no_schedule_bg);
					}
					
					SimpleAdapter listAdapter = new SimpleAdapter(this, listArray, R.layout.calendar_main_row, new String[] {"time" , "place", "title"}, 
							new int[] {R.id.schedule_time_text, R.id.schedule_place_text, R.id.schedule_title_text});
					setListAdapter(listAdapter);
				}
	            // Built from the sorted array, so the spoken order matches the list order.
	            TTS_String = chicAlarmyoTTSString.CurrentScheduleString(this, languageType, calendar_Titles, calendarArray, nameString);
			} catch(Exception e) {
				Toast.makeText(this, getString(R.string.calendar_check_string), Toast.LENGTH_SHORT).show();	
				TTS_String = getString(R.string.calendar_check_string);
				intent.putExtra("ReturnCode", 0);
				intent.putExtra("ReturnString", "Activity_Failed");
				setResult(Activity.RESULT_CANCELED, intent);
				finish();
			}
				
			// ttsType 0 uses TTSService for any positive App_Integer; the service receives the
			// text, TTS_Integer 1 and the language status string, and is both bound and started.
			if(ttsType == 0 && app_int > 0) {
				
				if(finish_self == true) {
					ttsintent = new Intent(this, TTSService.class);
					ttsintent.putExtra("TTS_Integer", 1);
					ttsintent.putExtra("TTS_String", TTS_String);
					ttsintent.putExtra("LANGUAGE", language_Type);
					isBound = getApplicationContext().bindService(ttsintent, mConnection, Context.BIND_AUTO_CREATE);
					startService(ttsintent);
					startServiceOn = true;
				} else {
					ttsintent = new Intent(this, TTSService.class);
					ttsintent.putExtra("TTS_Integer", 1);
					ttsintent.putExtra("TTS_String", TTS_String);
					ttsintent.putExtra("LANGUAGE", language_Type);
					isBound = getApplicationContext().bindService(ttsintent, mConnection, Context.BIND_AUTO_CREATE);
					startService(ttsintent);
					startServiceOn = true;
				}
			} 
			
			// ttsType 1 speaks through GoogleTTS and adds 30 ms per character to the delay, so a
			// 50-character text at speed 160 waits 50 × 190 = 9500 ms.
			if(ttsType == 1 && app_int > 0) { 
				googleTTS.GoogleTTS(this, TTS_String, language_Type);
				ttsSpeed += 30;
				startServiceOn = false;
			}
			
			// ttsType 2 speaks only when launched with App_Integer 2.
			if(ttsType == 2 && app_int == 2) {
				
				ttsintent = new Intent(this, TTSService.class);
				ttsintent.putExtra("TTS_Integer", 1);
				ttsintent.putExtra("TTS_String", TTS_String);
				ttsintent.putExtra("LANGUAGE", language_Type);
				isBound = getApplicationContext().bindService(ttsintent, mConnection, Context.BIND_AUTO_CREATE);
				startService(ttsintent);
				startServiceOn = true;
				
			}
			
			// Estimated speaking time in milliseconds, for example 40 characters × 200 ms = 8000
			// ms.
			int delay_time = TTS_String.length() * ttsSpeed;
			
			Log.d("delay_time = ", delay_time+"");
			Log.d("delay_time * 180 = ", (delay_time*180)+"");
		
			
			if(finish_self == true) {
				Handler mHandler = new Handler();
				// After the estimated speaking time, reports RESULT_OK with Activity_Success,
				// unbinds and stops TTSService if this activity set them up, closes the database
				// and finishes.
				mHandler.postDelayed(new Runnable() {
	            	public void run() {
						intent.putExtra("ReturnCode", 1);
						intent.putExtra("ReturnString", "Activity_Success");
						setResult(RESULT_OK, intent);
		            	if(isBound) { 
		            		getApplicationContext().unbindService(mConnection);
		            	}
		            	if(startServiceOn) {
		            		stopService(ttsintent);
		            	}
		    			mDbHelper.close();	
						finish();
					}
				}, delay_time);
			}
	}
				

	ListView mListView;
	
	/**
	 * Left-pads a single digit "0" to "9" with a zero, so "7" becomes "07"; any other string, such
	 * as "12", is returned unchanged.
	 */
	private String TimeReSetting(String timeString) {
		
		String returnString = timeString;
		
		if(timeString.equals("0"))  returnString = "00";
		else if(timeString.equals("1"))  returnString = "01";
		else if(timeString.equals("2"))  returnString = "02";
		else if(timeString.equals("3"))  returnString = "03";
		else if(timeString.equals("4"))  returnString = "04";
		else if(timeString.equals("5"))  returnString = "05";
		else if(timeString.equals("6"))  returnString = "06";
		else if(timeString.equals("7"))  returnString = "07";
		else if(timeString.equals("8"))  returnString = "08";
		else if(timeString.equals("9"))  returnString = "09";
		
		return returnString;
	}
	
	/**
	 * Loads one option row by key from the database into the shared type, description,
	 * translations, status and update fields. A null key or an empty result leaves the previous
	 * values in place. startManagingCursor ties the cursor to this activity's lifecycle.
	 */
	private void getFields(String mRowId) {
		if (mRowId != null) { 
			Cursor note = mDbHelper.fetchOption(mRowId);
			startManagingCursor(note);
			
			if(note.getCount() > 0 ) {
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
	
	@Override
	protected void onPause() {

		super.onPause();

		try {
			if (_tts != null) {
				Log.d("tag1", "onPause");
			}

		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (_tts == null) {
			Log.d("tag1", "onResume");
		}

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		Log.d("tag1_Calendar", "onDestroy");
		
		// GoogleTTS is stopped for ttsType 1; otherwise the local TextToSpeech instance, if any,
		// is shut down when ttsType is not 0 or the activity was self-finishing.
		if(ttsType == 1) {
			googleTTS.Stop();
		} else if(ttsType != 0 || finish_self) {
	        try {
				if (_tts != null) {
					_tts.shutdown();
					_tts = null;
				}
			} catch (Exception e) {

			}
		}
		finish();
	}
	
	/**
	 * Both callbacks are empty; the connection object serves only as the handle passed to
	 * bindService and later to unbindService.
	 */
	private ServiceConnection mConnection = new ServiceConnection() {

		public void onServiceConnected(ComponentName className, IBinder service) {
			
		}

		public void onServiceDisconnected(ComponentName className) {
			
		}
	};
	
	private boolean isBound = false;
	
	@Override
	public void onBackPressed() {
		
    	// Back-press ends with a cancelled result tagged BackPressed so the caller can tell it
    	// from a failure.
    	intent.putExtra("ReturnCode", 0);
		intent.putExtra("ReturnString", "BackPressed");
		setResult(Activity.RESULT_CANCELED, intent);
		
		if(app_int != 2) {
			//	start AD
			StartInMobiAD();
		}
		
		// Only the non-self-finishing case stops the service here; with finish_self the delayed
		// task in setCalendar does it.
		if(startServiceOn == true) {
			if(finish_self == false) {
				if(isBound) { 
					getApplicationContext().unbindService(mConnection);
				}			
				stopService(ttsintent);
				startServiceOn = false;
			}
		}
		
		mDbHelper.close();
		finish();
	}
	
	//	Menu
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        
        menu.add(0, CITY_ID, 0, R.string.menu_city);
        menu.add(0, LOCATION_ID, 0, R.string.menu_location);
        menu.add(0, BIO_ID, 0, R.string.menu_bio);
        
        MenuItem mTool = menu.add(0,OPTION_ID , 0, R.string.menu_option);
        mTool.setIcon(R.drawable.settings_48);
        menu.add(0, INFORM_ID, 0, R.string.menu_inform);
        
        return true;
	}
	
	/**
	 * Clears and rebuilds the menu every time it opens, so items are never duplicated.
	 */
	public boolean onMenuOpened(int featureId, Menu menu) {
		   menu.clear();
		   onCreateOptionsMenu(menu);
		   return super.onMenuOpened(featureId, menu);
	}

	//Menu 
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
		case CALENDAR_ID:
			
			StartCalendar();
			
			break;
		case WEATHER_ID:
			
			StartWeather();
			
			break;
		case CITY_ID:
			
			StartCitySelection();
			
			break;
		case INFORM_ID:

			StartHelp();

			break;
		case OPTION_ID:

			StartTool();
			
			break;	
		case EXIT_ID:
			
			android.os.Process.killProcess(android.os.Process.myPid());
			finish();
			
			break;
		case LOCATION_ID:
			
			StartPosition();
			
			break;
		case BIO_ID:
	        
			StartBIO();
			
			break;
		default:
			handled = super.onMenuItemSelected(featureId, item);
			break;
		}
		return handled;
	}
	
	/**
	 * Marks preview_type as RB in the options table, then reads the stored birth year, month and
	 * day and opens the biorhythm screen with them. The translated descriptions written here are
	 * whatever the last getFields call left.
	 */
	public void StartBIO() {
		
     	mRowId = "preview_type";
    	type = 1;
    	description = "RB";
    	status = "RB";
    	update = 1;
    	mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, 
   				description_cn, description_fr, status, update);
    	mRowId = "birth_date_year";
    	getFields(mRowId);
    	birthDateYear = type;
    	mRowId = "birth_date_month";
    	getFields(mRowId);
    	birthDateMonth = type;
    	mRowId = "birth_date_day";
    	getFields(mRowId);
    	birthDateDay = type;
    	
    	final Intent i = new Intent(this, ChicAlarmyoBioRhythm.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing biorhythm screen in the task instead of
        // stacking a new one.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    	i.putExtra("Name", nameString);
    	i.putExtra("Year", birthDateYear);
    	i.putExtra("Month", birthDateMonth);
    	i.putExtra("Day", birthDateDay);
    	i.putExtra("Finish_Self", false);
    	startActivity(i);

	}
	
	public void StartTool() {
		
		Intent i = new Intent(this, Option.class);
		startActivity(i);
		
	}
	
	public void StartHelp() {

		Intent i = new Intent(this, ChicAlarmyoInfo.class);
		i.putExtra("AppInit", "no");
		startActivity(i);
	}
	
	public void StartTTS() {
		
		Intent i = new Intent(this, ChicAlarmyoTTS.class);
		startActivity(i);
		
	}
	
    /**
     * Opens the weather screen in mode 1 (App_Integer 1), the same activity that StartPosition
     * opens in mode 2 for the address.
     */
    public void StartWeather() {
    	
	   	Intent i = new Intent(this, WeatherActivity.class);
	   	i.putExtra("App_Integer", 1);
	   	i.putExtra("App_Name", "Weather");
	   	startActivityForResult(i, ACTIVITY_RESULT);
    	
    }
    
    public void StartCalendar() {
    	
	   	Intent i = new Intent(this, CalendarGoogle.class);
	   	startActivity(i);
    }
    
    public void StartPosition() {
    	
	   	Intent i = new Intent(this, WeatherActivity.class);
	   	i.putExtra("App_Integer", 2);
	   	i.putExtra("App_Name", "Address");
	   	startActivity(i);
    }

    public void StartCitySelection() {
    	
    	Intent i = new Intent(this, CitySelection.class);
    	startActivityForResult(i, ACTIVITY_RESULT);
    
    }
    
	public void StartAD() {
		
     	// Records the act option as B in the options table, reusing the translated descriptions
     	// from the last getFields call.
     	mRowId = "act";
    	type = 1;
    	description = "B";
    	status = "B";
    	update = 1;
    	mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, 
		description_cn, description_fr, status, update);
    	
    	final Intent i = new Intent(this, ChicAlarmyoAD.class);
    	i.putExtra("App_Integer", 1);
    	i.putExtra("App_Name", "ChicAlarmyoAD");
    	i.putExtra("Finish_Self", true);
    	
	}
	
	public void StartInMobiAD() {
		
		final Intent n = new Intent(this, InMobiAdActivity.class);
    	
	}

}
