/*
 * Shows today's entries from an external to-do content provider as a list sorted by time, can read
 * a summary aloud, and can close itself after an estimated speaking time. onCreate loads the
 * language, name and speech-type options from the local options database through getFields, checks
 * that the provider's package is installed and recent enough, computes today's date key and then
 * calls setCalendar. setCalendar queries the matching rows and parses each row's date and time
 * text with setDate and setTime into the shared mYear..mMinute fields. It then sorts the rows by
 * hour and minute, fills the list adapter, builds TTS_String, and starts TTSService or GoogleTTS
 * according to the stored speech type and the App_Integer extra. The caller's result is set on the
 * launching intent in several places: canceled on failure or Back, OK when the self-finish timer
 * fires, while menu actions open related screens and some write options back to the database.
 */
package ds.alarmtalks;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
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
import java.util.HashMap;
import java.util.List;

/**
 * A ListActivity, so the schedule rows go into the built-in list view with id android.R.id.list;
 * most state lives in fields shared by onCreate, setCalendar, the two parsers and the exit paths.
 */
public class CalendarThingsToDo extends ListActivity  {
	
	public CalendarThingsToDo CalActivity;
	
	private static final int ACTIVITY_CREATE = 0;
	/**
	 * Request code passed by StartWeather and StartCitySelection to startActivityForResult.
	 */
	private static final int ACTIVITY_RESULT = 1;
	private static final int ACTIVITY_RESULT_CANCELED = 0;
	private static final int ACTIVITY_RESULT_OK = 1;
    /**
     * Menu item ids are numbered up from Menu.FIRST; onCreateOptionsMenu adds the CITY, LOCATION,
     * BIO, OPTION and INFORM items.
     */
    private static final int CALENDAR_ID = Menu.FIRST;
    private static final int WEATHER_ID = Menu.FIRST + 1;
    private static final int CITY_ID = Menu.FIRST + 2;
    private static final int INFORM_ID = Menu.FIRST + 3;
    private static final int OPTION_ID = Menu.FIRST + 4;
    private static final int EXIT_ID = Menu.FIRST + 5;
    private static final int LOCATION_ID = Menu.FIRST + 6;
    private static final int BIO_ID = Menu.FIRST + 7;
    private static final int AD_ACTIVITY_RESULT = 4;
    
    /**
     * Package probed in onCreate and also used to build the market link; CHECK_APP_NAME is only
     * compared with the installed app's label, and that comparison just logs.
     */
    private static final String CHECK_PACKAGE_NAME = "dspackage.thingstodo";
    private static final String CHECK_APP_NAME = "ThingsToDo";

    private Cursor managedCursor;
	private LinearLayout chicMainSchedule;
	private TextView dateDisplay;
	private String current_date;
	private Integer current_date_sum;
	private String current_time;
	private Button chicTool;
	private Button chicInformation;
	private Button chicCity;
	/**
	 * Milliseconds allowed per character of TTS_String when estimating how long speech lasts; it
	 * is chosen from languageType in onCreate and raised by 30 when GoogleTTS speaks.
	 */
	private Integer ttsSpeed;
	private String resultLang;

	private Intent ttsintent;
	private Button btnRead;
	
    private LinearLayout linearLayoutCalendarTabbar;
	private String language_Type;

    private long id;
    private String status;
    private String nameString;
    private String ttsTypeString;
    private Integer ttsType;
    private String description_en;
    private String description_jp;
    private String description_cn;
    private String description_fr;
    private Integer update;
    private String eHour;
    private String sHour;
    private String sMinute;
    private String tts_str;
    private String sDay;
    private String sWeek;
    private String sMonth;
    private String sYear;

	/**
	 * One row per kept schedule entry: [0] hour, [1] minute, [2] title, [3] location or null; it
	 * stays null when no titled entry matched today.
	 */
	private String[][] calendarArray;
	private Integer birthDateDay;
	private Integer birthDateYear;
	private Integer birthDateMonth;
	/**
	 * Backing data for the SimpleAdapter; each map supplies the time, place and title keys that
	 * are bound to the three text views of the row layout.
	 */
	private ArrayList<HashMap<String, Object>> listArray;
    private ArrayAdapter<String> mArrayAdapter;
	private Integer app_int;
	private String app_name;
	private HashMap<String, Object> listItems;
	
    ListView mListView;  

	private ChicAlarmyoTTSString chicAlarmyoTTSString;
    private GoogleTTS googleTTS;
	private Integer tts_int;
	private TextToSpeech _tts;
	
    /**
     * Set to true once setCalendar has started TTSService; the exit paths call stopService only
     * when it is set.
     */
    private Boolean startServiceOn;
	private EditText edtText;
	/**
	 * From the Finish_Self extra: when true, setCalendar schedules success and finish after the
	 * estimated speech time, and onBackPressed leaves stopping the service to that timer.
	 */
	private boolean finish_self;
	
	private int result;

	/**
	 * An ordinary method, not a constructor, so CalActivity stays null until something calls it.
	 */
	public void CalendarGoogle() {
		CalActivity = this;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
		// 타이틀바 제거
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 잠금 화면 위에 표시, 화면 켜기 및 유지
		getWindow().addFlags( WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        
        // The layout must contain a view with android.R.id.list, as ListActivity requires, plus
        // the tab bar, schedule panel, buttons and date text looked up below.
        setContentView(R.layout.calendar_main_list);  

        mListView = (ListView) findViewById(android.R.id.list);
        
        listArray = new ArrayList<HashMap<String, Object>>();
        // The options database stays open while the activity runs and is closed by the finish
        // timer or by onBackPressed; getFields and the menu actions depend on it.
        mDbHelper = new ChicAlarmyoDbAdapter(this);
        mDbHelper.open();
        
        googleTTS = new GoogleTTS();
        startServiceOn=false;

        tts_int = 0;
        _tts = null;
        result = -1;
        
    	chicAlarmyoTTSString = new ChicAlarmyoTTSString();

		linearLayoutCalendarTabbar = (LinearLayout) findViewById(R.id.linearLayout_Calendar_Tabbar);

        chicMainSchedule = (LinearLayout) findViewById(R.id.chic_main_schedule);
        
        chicTool = (Button) findViewById(R.id.chic_tool);
        chicInformation = (Button) findViewById(R.id.chic_information);
        chicCity = (Button) findViewById(R.id.chic_city);

        dateDisplay = (TextView) findViewById(R.id.date_display);
        
        // The launching intent is kept because the result extras and setResult calls write back
        // onto this same object.
        intent = getIntent();
        app_int = intent.getIntExtra("App_Integer", 0);
        app_name = intent.getStringExtra("App_Name");
        finish_self = intent.getBooleanExtra("Finish_Self", false);

        // getFields writes the shared type, description and status fields, so each value is copied
        // out right after its own lookup, before the next key overwrites them; for language_type
        // the integer picks layout and speed, and the status string is handed to the speech
        // engines.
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

		// Every branch sets the same tab-bar background, so only the per-character speech time
		// differs: 200 ms for languageType 1 or 2, 210 ms for 3, and 160 ms for 0, 4 or any other
		// value.
		if(languageType==0) {
			linearLayoutCalendarTabbar.setBackgroundResource(R.drawable.white_top_bar);
			ttsSpeed = 160;
		} else if(languageType==1) {
			linearLayoutCalendarTabbar.setBackgroundResource(R.drawable.white_top_bar);
			ttsSpeed = 200;
		} else if(languageType==2) {
			linearLayoutCalendarTabbar.setBackgroundResource(R.drawable.white_top_bar);
			ttsSpeed = 200;
		} else if(languageType==3) {
			linearLayoutCalendarTabbar.setBackgroundResource(R.drawable.white_top_bar);
			ttsSpeed = 210;
		} else if(languageType==4) {
			linearLayoutCalendarTabbar.setBackgroundResource(R.drawable.white_top_bar);
			ttsSpeed = 160;
		}
		else {
			linearLayoutCalendarTabbar.setBackgroundResource(R.drawable.white_top_bar);
			ttsSpeed = 160;
		}
        
	     // Probes for the provider app: a missing package jumps to the catch block and an old one
	     // gets an update prompt; in both cases setCalendar still runs after the try block.
	     try {
	         String strPackage = CHECK_PACKAGE_NAME;
	         PackageManager pm = getPackageManager();
	         PackageInfo pi = pm.getPackageInfo(strPackage.trim(), PackageManager.GET_META_DATA);

	         ApplicationInfo appInfo = pi.applicationInfo;
	         Integer piVersionCode = pi.versionCode;
	         String piVersionName = pi.versionName;
	         
	         Log.d("Package", "패키지가 설치 되어 있습니다.");
	         String appId = (String) appInfo.loadLabel(pm);
	         Log.d("Package", appInfo + "/ " + appId + "/ " + piVersionCode + "/ " + piVersionName);
	         // The label check only logs and does not change the flow.
	         if(appId.equals(CHECK_APP_NAME)) {
	         	Log.d("Package", "APP ID 가 동일 합니다.");
	         } else {
	         	Log.e("Package", "APP ID 가 동일 하지 않습니다.");
	         }

	         // Version codes below 10 get a toast and an update dialog whose confirm button opens
	         // the market page for the package; the cancel button just closes the dialog.
	         if(piVersionCode<10) {
	         	Log.e("Package", "version Code = " + piVersionCode);
				Toast.makeText(this, getString(R.string.thingstodo_check_string) + " [Version = " + piVersionName + "] should be 1.1.0 or more.", Toast.LENGTH_LONG).show();
		        TTS_String = getString(R.string.thingstodo_check_string);
			    // 버전이 낮을 시 market 연결하여 업데이트 페이지로 연결
				new AlertDialog.Builder(this)
				.setTitle(getString(R.string.thingstodo_update_title))
				.setMessage(getString(R.string.thingstodo_update_msg))
				.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent marketLaunch = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + CHECK_PACKAGE_NAME));
						// NO_HISTORY keeps the market screen out of the back stack once the user
						// leaves it.
						marketLaunch.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				        startActivity(marketLaunch);
					}
				})
				.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	         }
	     }
	     catch (PackageManager.NameNotFoundException e) {
	         // With the provider package absent, the caller is told the activity failed through
	         // RESULT_CANCELED and the Activity_Failed extra, and an install dialog is offered.
	         Log.e("Package", "패키지가 설치 되어 있지 않습니다.");
			 Toast.makeText(this, getString(R.string.calendar_check_string), Toast.LENGTH_SHORT).show();
			 intent.putExtra("ReturnCode", 0);
			 intent.putExtra("ReturnString", "Activity_Failed");
			 setResult(RESULT_CANCELED, intent);

			 Toast.makeText(this, getString(R.string.thingstodo_check_string), Toast.LENGTH_LONG).show();
		     TTS_String = getString(R.string.thingstodo_check_string);

			 // 설치되어 있지 않을 시 market 연결하여 설치 페이지로 연결
			 new AlertDialog.Builder(this)
			 .setTitle(getString(R.string.thingstodo_install_title))
			 .setMessage(getString(R.string.thingstodo_install_msg))
			 .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Intent marketLaunch = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + CHECK_PACKAGE_NAME));
					marketLaunch.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			        startActivity(marketLaunch);
				}
			})
			 .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			}).show();
		 }
		
        // Today's date and time are read here; setDate and setTime later overwrite these same
        // mYear..mMinute fields while parsing each schedule row.
        Calendar c = Calendar.getInstance();  
        mYear = c.get(Calendar.YEAR);  
        mMonth = c.get(Calendar.MONTH);  
        mDay = c.get(Calendar.DAY_OF_MONTH);  
        mHour = c.get(Calendar.HOUR_OF_DAY);  
        mMinute = c.get(Calendar.MINUTE);  
        mAM_PM = c.get(Calendar.AM_PM);

        sYear = Integer.toString(mYear);
        // Calendar.MONTH is zero-based, so the text passed to TodayText adds one; for example,
        // April gives mMonth 3 and sMonth "4".
        sMonth = Integer.toString(mMonth+1);
        sDay = Integer.toString(mDay);

        current_date = chicAlarmyoTTSString.TodayText(this, languageType, sYear, sMonth, sDay, sWeek);
    	// Date key for the provider query, keeping the zero-based month: 15 April 2024 gives
    	// 2024*10000 + 3*100 + 15 = 20240315, and only rows whose start_date_sum equals that
    	// number are returned.
    	current_date_sum = mYear*10000 + mMonth*100 + mDay;
        dateDisplay.setText(current_date);
        
		// Must run after the option loads above, since setCalendar reads languageType, nameString,
		// ttsType, app_int, finish_self and ttsSpeed.
		setCalendar(mYear, mMonth, mDay, mHour, mMinute);
    }
	
	// setCalendar with Condition 기능
	public void setCalendar(Integer cYear, Integer cMonth, Integer cDay, Integer cHour, Integer cMinute) {
    	ContentResolver cr = getContentResolver();
    	Log.d("cr", "===>" + cr);
    	Uri calendars = Uri.parse("content://dspackage.thingstodo.ThingsToDoProvider/ThingsToDo");

    	// Column order matters: the loop below reads values by position, from 0 for _id through 12
    	// for done_status.
    	String[] projection = new String[] {
    	        "_id",
    	        "title",
    	        "place",
    	        "attendee",
    	        "body",
    	        "start_date",
    	        "start_time",
    	        "end_date",
    	        "end_time",
    	        "priority",
    	        "category",
    	        "start_date_sum",
    	        "done_status"
    	    };
    	
		try {  
            // The selection concatenates the date key into the SQL text and passes no arguments
            // and no sort order; ordering happens later in memory.
            managedCursor = getContentResolver().query(  
                            calendars,   // Uri  
                            projection, // projection  
                            "start_date_sum = "+current_date_sum, // selection
                            null, // selectionArgs
                            null);		// sortOrder
            
			//Set data for current date
			if(managedCursor.getCount()<1) {
				// With no rows for today, a single placeholder row with empty time and place is
				// shown, and the speech text is built from the still-empty title list.
				item_String = getString(R.string.no_schedule);
            	listItems = new HashMap<String, Object>();
            	listItems.put("time", "");
            	listItems.put("place", "");
            	listItems.put("title", item_String);
                listArray.add(listItems);
                chicMainSchedule.setBackgroundResource(R.drawable.chic_no_schedule_bg);
                SimpleAdapter listAdapter = new SimpleAdapter(this, listArray, R.layout.calendar_main_row,
                        new String[] {"time", "place", "title"},
                        new int[] {R.id.schedule_time_text, R.id.schedule_place_text, R.id.schedule_title_text});
        		setListAdapter(listAdapter);

                TTS_String = chicAlarmyoTTSString.CurrentScheduleString(this, languageType, calendar_Titles, calendarArray, nameString);
			}
			
			// moveToFirst is false for an empty cursor, so this branch and the placeholder branch
			// above never both fill the list.
			if (managedCursor.moveToFirst()){

				// The arrays are sized from the row count; the loop reads the current row by
				// column position and advances with moveToNext at its end.
				int[] calendar_id = new int[managedCursor.getCount()];
				String[] title = new String[managedCursor.getCount()]; 
				String[] eventLocation = new String[managedCursor.getCount()]; 
				String[] attendee = new String[managedCursor.getCount()]; 
				String[] description = new String[managedCursor.getCount()];
				String[] dtstart = new String[managedCursor.getCount()];
				String[] tmstart = new String[managedCursor.getCount()];
				String[] dtend = new String[managedCursor.getCount()];
				String[] tmend = new String[managedCursor.getCount()];
				int[] priority = new int[managedCursor.getCount()];
				int[] category = new int[managedCursor.getCount()];
				int[] startdatesum = new int[managedCursor.getCount()];
				int[] doneStatus = new int[managedCursor.getCount()];

                for(int i = 0; i < title.length; i++) {
                	calendar_id[i] = managedCursor.getInt(0);  
                	Log.i("Calendar", "ID : " + calendar_id[i]);
                	title[i] = managedCursor.getString(1);  
                	Log.i("Calendar", "title : " + title[i]);
                	eventLocation[i] = managedCursor.getString(2);  
                	Log.i("Calendar", "eventLocation : " + eventLocation[i]);
                	attendee[i] = managedCursor.getString(3);
                	description[i] = managedCursor.getString(4);
                	dtstart[i] = managedCursor.getString(5);  
                	tmstart[i] = managedCursor.getString(6);  
                	dtend[i] = managedCursor.getString(7);  
                	tmend[i] = managedCursor.getString(8);  
                	Log.i("Calendar", "dtstart : " + dtstart[i]);
                	priority[i] = managedCursor.getInt(9);
                	category[i] = managedCursor.getInt(10);
                	startdatesum[i] = managedCursor.getInt(11);
                	doneStatus[i] = managedCursor.getInt(12);
                	
                	// Rows without a title are read but add nothing to the list or the speech.
                	if(title[i]!=null) {
                		String schedule_description = title[i]+" | "+ eventLocation[i]+" | "+dtstart;  
						// setDate and setTime leave a field unchanged when the text does not match
						// a known form, so an unparsed row keeps the previous row's values or
						// onCreate's clock reading; a bad number inside a recognised form throws
						// and sends the whole method to the catch block.
						setDate(dtstart[i]);
						setTime(tmstart[i]);
						Integer dt_Year = mYear;
						Integer dt_Month = mMonth+1;
						Integer dt_Day = mDay;
						Integer dt_Hour = mHour;
						Integer dt_Minute = mMinute;

						// == unboxes current_date_sum and compares values, repeating the query's
						// date-key filter for each row.
						if(current_date_sum == startdatesum[i]) {
		                	// A location counts only when it is non-blank after trimming;
		                	// otherwise null is stored, so the place column stays empty and the
		                	// speech builder receives null.
		                	if(eventLocation[i]!=null && !eventLocation[i].trim().equals("") && !eventLocation[i].equals(" ")) {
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

				// Cursor Close
				managedCursor.close();

				// sbsize counts the titles kept for today; calendarArray gets exactly that many
				// rows, copied index by index from the four parallel lists.
				int sbsize = calendar_Titles.size();
				Log.d("sbsize", ""+sbsize);
				if(sbsize>0) {
					chicMainSchedule.setBackgroundResource(R.drawable.chic_schedule_bg);
					calendarArray = new String [sbsize][4]; 
				
					for(int i=0; i < calendar_Titles.size(); i++) {
						calendarArray[i][0] = calendar_Hours.get(i);
						calendarArray[i][1] = calendar_Minutes.get(i);
						calendarArray[i][2] = calendar_Titles.get(i);
						calendarArray[i][3] = calendar_Locations.get(i);
					}

					// 분 기준 정렬 후 시 기준으로 다시 정렬 (안정 정렬)
					Arrays.sort(calendarArray, new Comparator<String[]>() {
					    public int compare(String[] entry1, String[] entry2) {
	                        final Integer time1 = Integer.valueOf(entry1[1]);
	                        final Integer time2 = Integer.valueOf(entry2[1]);
						    return time1.compareTo(time2);
					    }
					});
				

					// Compares parsed integers, so hour "10" follows "9" rather than falling into
					// string order.
					Arrays.sort(calendarArray, new Comparator<String[]>() {
					    public int compare(String[] entry1, String[] entry2) {
	                        final Integer time1 = Integer.valueOf(entry1[0]);
	                        final Integer time2 = Integer.valueOf(entry2[0]);
						    return time1.compareTo(time2);
					    }
					});

	        		for(int i=0; i<calendar_Titles.size(); i++) {
	        			Log.d("array = ", calendarArray[i][0]+" "+calendarArray[i][1]+" "+calendarArray[i][2]);
		            	listItems = new HashMap<String, Object>();
		            	
		            	// TimeReSetting pads single digits, so hour "8" and minute "5" show as 08
		            	// : 05 for languageType 0 or 4, and with the localized hour and minute
		            	// suffixes for any other language.
		            	String hourSetting = TimeReSetting(calendarArray[i][0]);
		               	String minuteSetting = TimeReSetting(calendarArray[i][1]);

		            	if(languageType==0 || languageType==4) {
		                	listItems.put("time", hourSetting+" : "+minuteSetting);
		            	} else {
		            		listItems.put("time", (hourSetting+getString(R.string.hour_string)+minuteSetting+getString(R.string.minute_string)));
		            	}
		            	
	                	listItems.put("place", calendarArray[i][3]);
		            	listItems.put("title", calendarArray[i][2]);
		                listArray.add(listItems);
	        		}
				} else { 
					// Rows existed but none had a title, so the same placeholder as the empty case
					// is shown.
					item_String = getString(R.string.no_schedule);
	            	listItems = new HashMap<String, Object>();
	            	listItems.put("time", "");
	            	listItems.put("place", "");
	            	listItems.put("title", item_String);
	                listArray.add(listItems);
					chicMainSchedule.setBackgroundResource(R.drawable.chic_no_schedule_bg);
				}
				
	            SimpleAdapter listAdapter = new SimpleAdapter(this, listArray, R.layout.calendar_main_row, 
	                    new String[] {"time", "place", "title"}, 
	                    new int[] {R.id.schedule_time_text, R.id.schedule_place_text, R.id.schedule_title_text});
		        setListAdapter(listAdapter);
		        
		        // Built after sorting, so the speech builder receives the sorted calendarArray
		        // together with the title list and the stored name.
		        TTS_String = chicAlarmyoTTSString.CurrentScheduleString(this, languageType, calendar_Titles, calendarArray, nameString);
			}
		}
			
		catch (Exception e) {   
			// Any exception from the query or the parsing lands here, including a null cursor
			// failing on getCount: the caller gets RESULT_CANCELED with Activity_Failed, and the
			// calendar warning becomes the text to speak.
			Toast.makeText(this, getString(R.string.calendar_check_string), Toast.LENGTH_SHORT).show();
			intent.putExtra("ReturnCode", 0);
			intent.putExtra("ReturnString", "Activity_Failed");
			setResult(RESULT_CANCELED, intent);
	        TTS_String = getString(R.string.calendar_check_string);
		}
		
		// TTSService로 읽기
		if(ttsType==0 && app_int>0) {

			// Speech starts only when App_Integer is positive; with the service engine, both
			// finish_self branches bind and start TTSService the same way, passing the text and
			// the language status string. Binding goes through the application context, so every
			// unbind below uses that context too.
			if(finish_self) {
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
		
		// Google TTS
		if(ttsType==1 && app_int>0) {
			// GoogleTTS speaks directly rather than through the service, so startServiceOn stays
			// false and 30 ms per character is added to the finish delay.
			googleTTS.GoogleTTS(this, TTS_String, language_Type);
			ttsSpeed = ttsSpeed.intValue() + 30;
			startServiceOn = false;
		}
		
		// TTSService로 읽기
		if(ttsType==2 && app_int==2) {
			// Speech type 2 uses the service only when App_Integer is exactly 2.
			ttsintent = new Intent(this, TTSService.class);
	      	ttsintent.putExtra("TTS_Integer", 1);
	      	ttsintent.putExtra("TTS_String", TTS_String);
	      	ttsintent.putExtra("LANGUAGE", language_Type);
	      	isBound = getApplicationContext().bindService(ttsintent, mConnection, Context.BIND_AUTO_CREATE);
	      	startService(ttsintent);
	      	startServiceOn = true;
		}
		
		// Estimated speaking time in milliseconds, found as characters times ttsSpeed: 50
		// characters at 160 ms give 8000 ms, or 9500 ms with GoogleTTS's extra 30.
		int delay_time = TTS_String.length()*ttsSpeed;
		Log.d("delay_time = ", delay_time + "");
		Log.d("delay_time * 180 = ", (delay_time*180) + "");
		// Only self-finishing launches close automatically; the runnable reports success, releases
		// the binding and the service, closes the database and finishes.
		if(finish_self) {
            Handler mHandler = new Handler();
            
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    intent.putExtra("ReturnCode", 1);
                    intent.putExtra("ReturnString", "Activity_Success");
                    setResult(RESULT_OK, intent);
                    // Unbinding and stopping are gated by the flags set when speech started,
                    // because unbinding a connection that was never bound throws.
                    if(isBound) {
                    	getApplicationContext().unbindService(mConnection);
                    }
                    if(startServiceOn==true) {
                    	stopService(ttsintent);
                    }
                    mDbHelper.close();
                    finish();
                }
            }, delay_time);
		}
    }

	/**
	 * Left-pads the strings "0" to "9" to two digits, so "7" becomes "07"; any other string, such
	 * as "12" or "07", is returned unchanged.
	 */
	private String TimeReSetting(String timeString) {
		String returnString = "";
    	if(timeString.equals("0")) {
    		returnString = "00";
    	} else if(timeString.equals("1")) {
    		returnString = "01";
    	} else if(timeString.equals("2")) {
    		returnString = "02";
    	} else if(timeString.equals("3")) {
    		returnString = "03";
    	} else if(timeString.equals("4")) {
    		returnString = "04";
    	} else if(timeString.equals("5")) {
    		returnString = "05";
    	} else if(timeString.equals("6")) {
    		returnString = "06";
    	} else if(timeString.equals("7")) {
    		returnString = "07";
    	} else if(timeString.equals("8")) {
    		returnString = "08";
    	} else if(timeString.equals("9")) {
    		returnString = "09";
    	} else {
        	returnString = timeString;
    	}
		return returnString;
	}

	/**
	 * Both callbacks are empty; the connection object gives bindService and unbindService a shared
	 * handle, and isBound records whether the bind request succeeded.
	 */
	private ServiceConnection mConnection = new ServiceConnection() {

		public void onServiceConnected(ComponentName className, 
										IBinder service) {
	     }

		public void onServiceDisconnected(ComponentName className) {
		}
	};
	
    private Intent intent;
	private boolean isBound;
	/**
	 * Value 0 or 4 selects the colon time format; the value also picks ttsSpeed and is passed to
	 * the text builders.
	 */
	private Integer languageType;

	private Integer mDay;
    private Integer mMonth;
    private Integer mYear;
    private Integer mHour;
    private Integer mMinute;
    private String item_String;
    private Integer mAM_PM;

	private List<String> mItems = new ArrayList<String>();
	/**
	 * Parallel lists, one entry per kept row; index i in each list describes the same entry until
	 * the lists are copied into calendarArray.
	 */
	private List<String> calendar_Items = new ArrayList<String>();
	private List<String> calendar_Hours = new ArrayList<String>();
	private List<String> calendar_Minutes = new ArrayList<String>();
	private List<String> calendar_Titles = new ArrayList<String>();
	private List<String> calendar_Locations = new ArrayList<String>();
	private String calendar_String;
	/**
	 * Starts empty; every path through setCalendar assigns it before its length feeds the finish
	 * delay.
	 */
	private String TTS_String = "";

	private ChicAlarmyoDbAdapter mDbHelper;
    private String mRowId;
    /**
     * Scratch fields written by getFields and by StartBIO and StartAD before updateOption; callers
     * copy the values out at once because the next lookup overwrites them.
     */
    private Integer type;
    private String description;
    
	/**
	 * Loads one option row by key into the shared scratch fields. When no row exists nothing is
	 * assigned, so the fields keep the previous lookup's values: a missing name row would leave
	 * nameString holding the language_type row's description. startManagingCursor ties the
	 * cursor's lifetime to this activity.
	 */
	private void getFields(String mRowId) {  
		if (mRowId != null) {  
			Cursor note = mDbHelper.fetchOption(mRowId);  
			startManagingCursor(note);  
			if (note.getCount() > 0) {
	        	type = note.getInt(
	        			note.getColumnIndexOrThrow("type"));
	        	description = note.getString(
	        			note.getColumnIndexOrThrow("description"));
	        	description_en = note.getString(
	        			note.getColumnIndexOrThrow("description_en"));
	        	description_jp = note.getString(
	        			note.getColumnIndexOrThrow("description_jp"));
	        	description_cn = note.getString(
	        			note.getColumnIndexOrThrow("description_cn"));
	        	description_fr = note.getString(
	        			note.getColumnIndexOrThrow("description_fr"));
	        	status = note.getString(
	        			note.getColumnIndexOrThrow("status"));
	        	update = note.getInt(
	        			note.getColumnIndexOrThrow("iupdate"));
			}
		}  
	} 

	/**
	 * Only logs; speech started through the service or GoogleTTS keeps running.
	 */
	protected void onPause() {
		super.onPause();
		try {
			if ( _tts != null) {
			    Log.d("tag1","onPause");
			}
		} catch(Exception e) {
		
		}
	}

	protected void onResume() {
	    super.onResume();
	    if( _tts == null ) {
				    Log.d("tag1","onResume");
			    }
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d("tag1_Calendar","onDestroy");
		
		// ttsType 1 stops GoogleTTS playback; ttsType 0 without finish_self does nothing here,
		// leaving the service to onBackPressed; any other case shuts down _tts if one exists.
		if(ttsType==1) {
			googleTTS.Stop();
		} else if(ttsType==0 && !finish_self) {

		} else {
			 try {
	            if( _tts != null){
	                _tts.shutdown();
	                _tts = null;
	            }
	        } catch (Exception e) {

	        } 
		}
		finish();
	}
	
	/**
	 * Reports a canceled result tagged BackPressed. The service is stopped here only for launches
	 * that do not finish themselves, since self-finishing launches leave that to the delayed
	 * runnable in setCalendar.
	 */
	public void onBackPressed() {
		
		intent.putExtra("ReturnCode", 0);
		intent.putExtra("ReturnString", "BackPressed");
		setResult(RESULT_CANCELED, intent);
		
		// Called for every launch mode except App_Integer 2.
		if(app_int != 2) {
			StartInMobiAD();		
		}
		
		if(startServiceOn==true && !finish_self) {
		    if(isBound) {
			  	getApplicationContext().unbindService(mConnection);
			}
			stopService(ttsintent);
			startServiceOn = false;
		}

		// Closes the options database, so nothing may call getFields or updateOption after this.
		mDbHelper.close();
    	finish();
	}

    @Override  
    public boolean onCreateOptionsMenu(Menu menu) {  
        super.onCreateOptionsMenu(menu);  
        menu.add(0, CITY_ID, 0, R.string.menu_city);
        menu.add(0, LOCATION_ID, 0, R.string.menu_location);
    	menu.add(0, BIO_ID, 0, R.string.menu_bio);
        menu.add(0, OPTION_ID, 0, R.string.menu_option).setIcon(R.drawable.settings_48);
        menu.add(0, INFORM_ID, 0, R.string.menu_inform);
        return true;  
    }
    
    //옵션메뉴가 열릴 때마다 동적으로 옵션메뉴를 구성할 수 있다  
    @Override  
    public boolean onMenuOpened(int featureId, Menu menu) {  
            // Rebuilds the menu from scratch each time it opens, so the items never appear twice.
            menu.clear();  
            onCreateOptionsMenu(menu);  
            return super.onMenuOpened(featureId, menu);  
    }  
    
    //옵션메뉴가 선택되었을 때 
    @Override  
    public boolean onMenuItemSelected(int featureId, MenuItem item) {  
    	// Each handled id returns true, and unknown ids go to the superclass; EXIT_ID kills the
    	// whole process.
    	boolean return_value;  
        switch(item.getItemId()) {  
        case CALENDAR_ID:
        	StartCalendar();
        	return_value = true;  
            break;
        case WEATHER_ID:  
        	StartWeather();
            return_value = true;  
            break; 
        case CITY_ID:  
        	StartCitySelection();
            return_value = true;  
            break; 
        case BIO_ID:
        	StartBIO();
            return_value = true;  
            break;
        case LOCATION_ID:
        	StartPosition();
            return_value = true;  
            break;
        case OPTION_ID:  
        	StartTool();
            return_value = true;  
            break;  
        case INFORM_ID:  
        	StartHelp();
            return_value = true;  
            break;
        case EXIT_ID:
           	android.os.Process.killProcess(android.os.Process.myPid());
        	finish();
        	return_value = true;  
            break;
        default:  
            return_value = super.onMenuItemSelected(featureId, item);  
            break;  
        }  
        return return_value;  
    }
	
    /**
     * Stores preview_type as RB, then reads the three birth-date options, taking each value from
     * the type field before the next getFields call overwrites it. It then opens the biorhythm
     * screen with CLEAR_TOP and SINGLE_TOP, so an instance already in the task is brought forward
     * instead of being stacked again. The description_* values written back are whatever the last
     * getFields call loaded.
     */
    public void StartBIO() {
    	mRowId = "preview_type";
    	type = 1;
    	description = "RB";
    	status = "RB";
    	update = 1;
    	mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
    	mRowId = "birth_date_year";
    	 getFields(mRowId);
    	birthDateYear = type;
    	mRowId = "birth_date_month";
    	 getFields(mRowId);
    	 birthDateMonth = type;
    	mRowId = "birth_date_day";
    	 getFields(mRowId);
    	 birthDateDay = type;
    	 
		Intent i = new Intent(this, ChicAlarmyoBioRhythm.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		i.putExtra("Name",nameString);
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
	 * Opens WeatherActivity with App_Integer 1 and App_Name Weather and expects a result under
	 * ACTIVITY_RESULT; StartPosition opens the same activity with 2 and Address and expects no
	 * result.
	 */
	public void StartWeather() {
		Intent i = new Intent(this, WeatherActivity.class);
		i.putExtra("App_Integer", 1);
		i.putExtra("App_Name", "Weather");
		startActivityForResult(i, ACTIVITY_RESULT);
	}

	/**
	 * Starts a new copy of this activity without extras, so App_Integer defaults to 0 and
	 * Finish_Self to false: no speech starts and no timer closes it.
	 */
	public void StartCalendar() {
		Intent i = new Intent(this, CalendarThingsToDo.class);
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

	/**
	 * Writes the act option as B through the shared scratch fields, then builds an intent for the
	 * ad screen with self-finishing extras.
	 */
	public void StartAD() {
    	mRowId = "act";
    	type = 1;
    	description = "B";
    	status = "B";
    	update = 1;
    	mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
		Intent i = new Intent(this, ChicAlarmyoAD.class);
		i.putExtra("App_Integer", 1);
		i.putExtra("App_Name", "ChicAlarmyoAD");
		i.putExtra("Finish_Self", true);
	}

	public void StartInMobiAD() {
		Intent i = new Intent(this, InMobiAdActivity.class);
	}

	/**
	 * Parses a row's start-date text into mYear, mMonth (zero-based) and mDay. Strings shorter
	 * than 12 characters are ignored, so "Mar 5, 2024" (11 characters) leaves the fields as they
	 * were, while "Mar 15, 2024" yields month 2, day 15 and year 2024.
	 */
	@SuppressWarnings("static-access")
	private void setDate(String dateString) {
    	if(dateString.length()>=12) {
        	if(dateString.contains(",")) {
    	    	String[] dateFormatString;
    	    	String monthFormatString;
    	    	String dayFormatString;
    	    	String yearFormatString;
	            // Expects three space-separated tokens; the day token loses its last character,
	            // the comma, before parsing, and an unknown month abbreviation leaves mMonth
	            // unchanged.
	            dateFormatString = dateString.split(" ");
	        	monthFormatString = dateFormatString[0].trim().toString();
	        	// Set Month for input
			    if(monthFormatString.equals("Jan")) {
			    	mMonth = 0;
			    } else if(monthFormatString.equals("Feb")) {
			    	mMonth = 1;
			    } else if(monthFormatString.equals("Mar")) {
			    	mMonth = 2;
				} else if(monthFormatString.equals("Apr")) {
					mMonth = 3;
				} else if(monthFormatString.equals("May")) {
					mMonth = 4;
				} else if(monthFormatString.equals("Jun")) {
					mMonth = 5;
				} else if(monthFormatString.equals("Jul")) {
					mMonth = 6;
				} else if(monthFormatString.equals("Aug")) {
					mMonth = 7;
				} else if(monthFormatString.equals("Sep")) {
					mMonth = 8;
				} else if(monthFormatString.equals("Oct")) {
					mMonth = 9;
				} else if(monthFormatString.equals("Nov")) {
					mMonth = 10;
				} else if(monthFormatString.equals("Dec")) {
					mMonth = 11;
				}
			    // End of setting month
		    	dayFormatString = dateFormatString[1];
	            dayFormatString = dayFormatString.substring(0, dayFormatString.length()-1);
	            mDay = Integer.parseInt(dayFormatString);
		    	yearFormatString = dateFormatString[2];
	            mYear = Integer.parseInt(yearFormatString);
    	} else if(dateString.contains("년")) {
	    		// Korean form, e.g. "2024년 3월 15일": the year and day tokens lose their last
	    		// character and the middle token is matched whole, giving 2024, 2 and 15; an
	    		// unmatched month leaves mMonth unchanged.
	    		int indexNum = 0;
	    		
	    	    String[] dateFormatString;
	    	    String monthFormatString;
	    	    String yearFormatString;
	    	    String dayFormatString;  	    	
				int yearLength;
				int dayLength;
				
	            dateFormatString = dateString.split(" ");
	            yearLength = dateFormatString[indexNum].length();
	            yearFormatString = dateFormatString[indexNum].substring(0, yearLength-1);
	            mYear = Integer.parseInt(yearFormatString);
	            
	            dayLength = dateFormatString[indexNum+2].length();
	            dayFormatString = dateFormatString[indexNum+2].substring(0, dayLength-1);
	            mDay = Integer.parseInt(dayFormatString);
		        monthFormatString = dateFormatString[indexNum+1].trim().toString();
	            
			    if(monthFormatString.equals("1월")) {
			    	mMonth = 0;
			    } else if(monthFormatString.equals("2월")) {
			    	mMonth = 1;
			    } else if(monthFormatString.equals("3월")) {
			    	mMonth = 2;
			    } else if(monthFormatString.equals("4월")) {
			    	mMonth = 3;
			    } else if(monthFormatString.equals("5월")) {
			    	mMonth = 4;
			    } else if(monthFormatString.equals("6월")) {
			    	mMonth = 5;
			    } else if(monthFormatString.equals("7월")) {
			    	mMonth = 6;
			    } else if(monthFormatString.equals("8월")) {
			    	mMonth = 7;
			    } else if(monthFormatString.equals("9월")) {
			    	mMonth = 8;
			    } else if(monthFormatString.equals("10월")) {
			    	mMonth = 9;
			    } else if(monthFormatString.equals("11월")) {
			    	mMonth = 10;
			    } else if(monthFormatString.equals("12월")) {
			    	mMonth = 11;
			    }
			    
	            Log.d("Date", mYear + "년 " + mMonth + "1월 " + mDay + "일");
		    } else if(dateString.contains("年")) {
	    		// Same layout with 年, 月 and 日, e.g. "2024年 3月 15日". Months may use Arabic digits
	    		// or Chinese numerals such as 三月, and both map to the same zero-based index. The
	    		// tokens must be separated by spaces, because the split is on a single space.
	    		int indexNum = 0;
	    		
    	    	String[] dateFormatString;
    	    	String monthFormatString;
    	    	String dayFormatString;
    	    	String yearFormatString;
				int yearLength;
				int dayLength;
				
	            dateFormatString = dateString.split(" ");
	            yearLength = dateFormatString[indexNum].length();
	            yearFormatString = dateFormatString[indexNum].substring(0, yearLength-1);
	            mYear = Integer.parseInt(yearFormatString);

	            dayLength = dateFormatString[indexNum+2].length();
	            dayFormatString = dateFormatString[indexNum+2].substring(0, dayLength-1);
	            mDay = Integer.parseInt(dayFormatString);

	            monthFormatString = dateFormatString[indexNum+1].trim().toString();
	            
			    if(monthFormatString.equals("1月")) {
			    	mMonth = 0;
			    } else if(monthFormatString.equals("2月")) {
			    	mMonth = 1;
			    } else if(monthFormatString.equals("3月")) {
			    	mMonth = 2;
			    } else if(monthFormatString.equals("4月")) {
			    	mMonth = 3;
			    } else if(monthFormatString.equals("5月")) {
			    	mMonth = 4;
			    } else if(monthFormatString.equals("6月")) {
			    	mMonth = 5;
			    } else if(monthFormatString.equals("7月")) {
			    	mMonth = 6;
			    } else if(monthFormatString.equals("8月")) {
			    	mMonth = 7;
			    } else if(monthFormatString.equals("9月")) {
			    	mMonth = 8;
			    } else if(monthFormatString.equals("10月")) {
			    	mMonth = 9;
			    } else if(monthFormatString.equals("11月")) {
			    	mMonth = 10;
			    } else if(monthFormatString.equals("12月")) {
			    	mMonth = 11;
			    } else if(monthFormatString.equals("一月")) {
			    	mMonth = 0;
			    } else if(monthFormatString.equals("二月")) {
			    	mMonth = 1;
			    } else if(monthFormatString.equals("三月")) {
			    	mMonth = 2;
			    } else if(monthFormatString.equals("四月")) {
			    	mMonth = 3;
			    } else if(monthFormatString.equals("五月")) {
			    	mMonth = 4;
			    } else if(monthFormatString.equals("六月")) {
			    	mMonth = 5;
			    } else if(monthFormatString.equals("七月")) {
			    	mMonth = 6;
			    } else if(monthFormatString.equals("八月")) {
			    	mMonth = 7;
			    } else if(monthFormatString.equals("九月")) {
			    	mMonth = 8;
			    } else if(monthFormatString.equals("十月")) {
			    	mMonth = 9;
			    } else if(monthFormatString.equals("十一月")) {
			    	mMonth = 10;
			    } else if(monthFormatString.equals("十二月")) {
			    	mMonth = 11;
			    }
			    
	            Log.d("Date", mYear + "年 " + mMonth + "1月 " + mDay + "日");
        	}
    	}
	}

	/**
	 * Parses "marker H:MM" into a 24-hour mHour and mMinute. Afternoon markers add 12 only below
	 * 12, so "PM 3:05" gives 15:05 and "PM 12:30" stays 12:30; morning markers keep the hour, so
	 * "AM 12:10" stays 12. Text shorter than 6 characters changes nothing, and an unknown marker
	 * keeps the parsed hour without touching mAM_PM.
	 */
	private void setTime(String timeString) {
    	if(timeString.length()>=6) {
    		// "AM 10:00" 형식: 오전/오후 구분 후 시:분
            String[] timeFormatString1;
            timeFormatString1 = timeString.split(" ");
        	String ampmFormatString = timeFormatString1[0].trim().toString();

            String[] timeFormatString;
            String hourFormatString;
            String minuteFormatString;
            // A missing space or colon makes the index lookups throw, and setCalendar's catch
            // turns that into the failure result.
            timeFormatString = timeFormatString1[1].split(":");
            
            hourFormatString = timeFormatString[0];
            mHour = Integer.parseInt(hourFormatString);
            minuteFormatString = timeFormatString[1];
            mMinute = Integer.parseInt(minuteFormatString);

            if(ampmFormatString.equals("AM")) {
		    	mAM_PM = 0;
		    } else if(ampmFormatString.equals("PM")) {
		    	mAM_PM = 1;
		    	if(mHour<12) {
		    		mHour = mHour + 12;
		    	}
		    } else if(ampmFormatString.equals("오전")) {
		    	mAM_PM = 0;
		    } else if(ampmFormatString.equals("오후")) {
		    	mAM_PM = 1;
		    	if(mHour<12) {
		    		mHour = mHour + 12;
		    	}
		    } else if(ampmFormatString.equals("午前")) {
		    	mAM_PM = 0;
		    } else if(ampmFormatString.equals("午後")) {
		    	mAM_PM = 1;
		    	if(mHour<12) {
		    		mHour = mHour + 12;
		    	}
		    } else if(ampmFormatString.equals("上午")) {
		    	mAM_PM = 0;
		    } else if(ampmFormatString.equals("下午")) {
		    	mAM_PM = 1;
		    	if(mHour<12) {
		    		mHour = mHour + 12;
		    	}
		    }
        }
			
	}
}
