/*
 * Shows an alarm wake-up screen over the lock screen with today's date and time, then speaks a
 * greeting built from stored options and the user's birth date. onCreate reads each option row
 * through getFields, which loads shared scratch fields (type, description and its language
 * variants, status, update) that the block after it copies out, so each lookup must be used before
 * the next one. From the birth date it derives a day count, sine-based rhythm values and a place
 * on an 80-year life mapped onto a 24-hour clock. It hands the text built by ChicAlarmyoTTSString
 * to either TTSService or GoogleTTS. Lifecycle callbacks stop and restart that speech through the
 * startServiceOn, googleStart and isBound flags, and when Finish_Self is set the screen closes
 * itself after a delay sized to the text.
 */
package ds.alarmtalks;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Locale;

public class ChicAlarmyoTTSStartPage extends Activity {

	public CalendarGoogle CalActivity ;
	/**
	 * Opened in onCreate and closed on each exit path; every option lookup and write goes through
	 * it.
	 */
	private ChicAlarmyoDbAdapter mDbHelper;	

	private TextView yearText;
	private TextView dateText;
	private TextView weekText;
	private TextView hourText; 
	private TextView minuteText;

	private TextView birthdayCountText; 

	private Button btnRead;	
	private EditText edtText;

	private Button chicCity;
	private Button chicInformation;
	private Button chicTool;

	// current
	public int cYear;
	/**
	 * cMonth is zero-based as Calendar returns it and indexes monthsValue; the other current
	 * values are raw Calendar fields read once in onCreate.
	 */
	public int cMonth;
	public int cDay;
	private int cWeek;
	private int cHour;
	private int cMinute;
	private int cAMPM;

	//add BirthDay
	public int mYear;
	/**
	 * One-based birth month, as getDayCount expects; the zero-based values from the option row and
	 * from Calendar are shifted by one before they are stored here.
	 */
	public int mMonth;		
	public int mDay;
	private int mWeek;

	private String sYear;
	private String sMonth;
	private String sDay;
	private String sWeek;

	private String sHour;
	private String sMinute;

	/**
	 * Set by getLifeTime: the user's age placed on a 24-hour clock, where an 80-year life spans
	 * one whole day.
	 */
	private int myHour;
	private int myMinute;

	private String[] monthsValue;
	private Calendar mCalendar;
	static final int DATE_DIALOG_ID = 0;
	public int SELECT_DATE_ID = 0;

	private String TTS_String = "";
	private String nameString; 
	private String tts_str;

	private Intent intent;
	private Intent ttsintent;

	private long id;
	private String mRowId;
	/**
	 * Scratch values filled by getFields and written out by saveState and StartAD; a missing row
	 * does not clear them, so they hold whatever the last successful lookup left.
	 */
	private Integer type;
	private String description;
	private String description_en;
	private String description_jp;
	private String description_cn;	
	private String description_fr;
	private String status;
	private String ttsTypeString;
	private Integer update;

	// Activity Code
	private static final int ACTIVITY_CREATE = 0;
	private static final int ACTIVITY_RESULT = 1;	
	private static final int AD_ACTIVITY_RESULT = 4;
	private static final int ACTIVITY_RESULT_CANCELED = 0;
	private static final int ACTIVITY_RESULT_OK = 1;

	// setting valiables
	private String language_Type;
	/**
	 * Index 0 to 4 from the language row; it selects the locale, the name column, the speech speed
	 * and the date layout.
	 */
	private Integer languageType;
	/**
	 * Passed to DaysOldString; only 0 or 1 is taken from the option row, and anything else falls
	 * back to 1.
	 */
	private Integer lifeTimeType = 1;
	private Integer bioType = 1;
	private Integer ttsType;
	/**
	 * Milliseconds allowed per character of speech; onCreate multiplies it by the text length to
	 * time the self-finish.
	 */
	private Integer ttsSpeed;
	private String resultLang;

	// App valiables
	private Integer app_int;
	private String app_name;
	private Integer tts_int = 0;

	private String current_date;
	private String birth_date;
	private int result = -1;

	private TextToSpeech _tts = null;	
	/**
	 * True while this screen has started TTSService; onPause, onResume and onBackPressed check it
	 * so the service is stopped or started only once each.
	 */
	private Boolean startServiceOn = false;
	/**
	 * True while GoogleTTS speech started by this screen may still be running.
	 */
	private Boolean googleStart = false;
	private boolean finish_self = false;

	// Calculate
	private ChicAlarmyoTTSString chicAlarmyoTTSString;
	private GoogleTTS googleTTS;

	private String today_TTSString = "";
	private String bio_TTSString = "";
	private String daysOld_TTSString = "";
	private String lifeTime_TTSString = "";
	private String currentTime_TTSString = "";

	private static final double mPI = 3.14159;

	/**
	 * Rhythm values for today (V) and tomorrow (N) on 23, 28 and 33 day cycles, each scaled to the
	 * range -100 to 100 and truncated toward zero.
	 */
	private int pV, eV, iV;
	private int pN, eN, iN; 
	private String pVString, eVString, iVString;
    /**
     * Tracks whether bindService succeeded, so unbindService is called only for a live binding and
     * then only once.
     */
    private boolean isBound = false;
    /**
     * Both callbacks are empty; the binding keeps TTSService alive while bound, and this same
     * object must be passed to unbindService.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            // This is called when the connection with the service has been
            // established.
        }

        public void onServiceDisconnected(ComponentName className) {
            // This is called when the connection with the service has been
            // unexpectedly disconnected.
        } 
    };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Lets the alarm screen appear over the lock screen, dismiss the keyguard, and wake the
		// display and keep it on.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.chic_alarmyo_start_tts);

		mDbHelper = new ChicAlarmyoDbAdapter(this);
		mDbHelper.open();	 	
		googleTTS = new GoogleTTS();	

		mCalendar = Calendar.getInstance();
		chicAlarmyoTTSString = new ChicAlarmyoTTSString(); 

		yearText = (TextView)findViewById(R.id.year_Text);
		dateText = (TextView)findViewById(R.id.date_Text);
		weekText = (TextView)findViewById(R.id.week_Text);
		hourText = (TextView)findViewById(R.id.hour_Text);
		minuteText = (TextView)findViewById(R.id.minute_Text);

		birthdayCountText = (TextView)findViewById(R.id.birthday_Text); 
		birthdayBg = (TextView)findViewById(R.id.birthday_bg);
		bornedBg = (TextView)findViewById(R.id.borned_bg);
		wakeupBg = (TextView)findViewById(R.id.wakeup_bg);

		// App Info
		intent = getIntent();
		// An App_Integer of 0, the default, keeps onCreate from starting any speech.
		app_int = intent.getIntExtra("App_Integer" , 0); 
		app_name = intent.getStringExtra("App_Name");
		finish_self = intent.getBooleanExtra("Finish_Self" , false); 
		// A result is set at once, so the caller gets RESULT_OK even if the screen closes by some
		// other path.
		setResult(RESULT_OK, intent);

		// Language
		mRowId = "language_type" ; 
		// The language row supplies the type index and a status string; that string is passed to
		// both speech engines as LANGUAGE.
		getFields(mRowId);
		{
			languageType = type;
			language_Type = status;
			// Switching the resource locale here, before any getString call, makes the later day,
			// month and greeting strings come out in the chosen language.
			setLanguageEnv(languageType);
		}

		// Name 
		mRowId = "name"; 
		getFields(mRowId);
		{ 
			// Each language reads the name from its own description column and sets its own time
			// per character.
			if(languageType == 0){
				nameString = description_en;
				ttsSpeed = 140;
			}else if(languageType == 1){
				nameString = description;
				ttsSpeed = 175;
			}else if(languageType == 2){
				nameString = description_jp;
				ttsSpeed = 175;
			}else if(languageType == 3){
				nameString = description_cn;
				ttsSpeed = 180;
			}else if(languageType == 4) {
				nameString = description_fr;
				ttsSpeed = 140;
			}	
			
		}
		
			
		if(nameString.equals(getString(R.string.chicalarmyo_assistant))){
			nameString = getString(R.string.chicalarmyo_assistant);
		}
		
		
		// Current 
		cYear = mCalendar.get(Calendar.YEAR);
		cMonth = mCalendar.get(Calendar.MONTH);
		cDay = mCalendar.get(Calendar.DAY_OF_MONTH);
		cWeek = mCalendar.get(Calendar.DAY_OF_WEEK);
		cHour = mCalendar.get(Calendar.HOUR_OF_DAY);
		cMinute = mCalendar.get(Calendar.MINUTE);
		cAMPM = mCalendar.get(Calendar.AM_PM); 

		// Indexed by the zero-based Calendar month, so the array needs twelve entries, January
		// first.
		monthsValue = getResources().getStringArray( R.array.months_value );

		// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
		if (cWeek==1) { sWeek = getString(R.string.sunday); } 
		else if (cWeek==2) { sWeek = getString(R.string.monday); }
		else if (cWeek==3) { sWeek = getString(R.string.tuesday); } 
		else if (cWeek==4) { sWeek = getString(R.string.wednesday); }
		else if (cWeek==5) { sWeek = getString(R.string.thursday); } 
		else if (cWeek==6) { sWeek = getString(R.string.friday); }
		else if (cWeek==7) { sWeek = getString(R.string.saturday); }

		sYear = Integer.toString(cYear);
		sMonth = monthsValue[cMonth];
		sDay = Integer.toString(cDay);
		sHour = Integer.toString(cHour);
		sMinute = Integer.toString(cMinute);

		// Zero-pad hour and minute
		if (sHour.equals("0")) { sHour= "00"; } else if (sHour.equals("1")) { sHour = "01"; } 
		else if (sHour.equals("2")) { sHour = "02"; } else if (sHour.equals("3")) { sHour = "03"; }
		else if (sHour.equals("4")) { sHour = "04"; } else if (sHour.equals("5")) { sHour = "05"; }
		else if (sHour.equals("6")) { sHour = "06"; } else if (sHour.equals("7")) { sHour = "07"; }
		else if (sHour.equals("8")) { sHour = "08"; } else if (sHour.equals("9")) { sHour = "09"; }

		if (sMinute.equals("0")) { sMinute= "00"; } else if (sMinute.equals("1")) { sMinute = "01"; } 
		else if (sMinute.equals("2")) { sMinute = "02"; } else if (sMinute.equals("3")) { sMinute = "03"; }
		else if (sMinute.equals("4")) { sMinute = "04"; } else if (sMinute.equals("5")) { sMinute = "05"; }
		else if (sMinute.equals("6")) { sMinute = "06"; } else if (sMinute.equals("7")) { sMinute = "07"; }
		else if (sMinute.equals("8")) { sMinute = "08"; } else if (sMinute.equals("9")) { sMinute = "09"; } 

		setYearAndDateByLanguage(languageType , sYear, sMonth, sDay);
		weekText.setText("("+sWeek+")");
		hourText.setText(sHour);
		minuteText.setText(sMinute); 		

		// Life Time
		mRowId = "life_time"; 
		getFields(mRowId);
		{  
			// The life-time and rhythm rows each accept only 0 or 1.
			if(type == 0 || type == 1){
				lifeTimeType = type;
			}else{
				lifeTimeType = 1;	
			}
		} 

		// Bio
		mRowId = "bio_rhythm" ; 
		getFields(mRowId);
		{ 
			if(type == 0 || type == 1){
				bioType = type;
			}else{
				lifeTimeType = 1;	
			}
		} 

		// Birth Day 
		mRowId = "birth_date_year" ; 
		getFields(mRowId);
		boolean birthDateStored = type != 0;
		{ 
			// A stored year 0 means no birth date is set, and the date falls back to today's
			// values. Once a year is stored, month 0 is January.
			if(type == 0){
				mYear = cYear;
			}else{
				mYear = type;
			}
		}		

		mRowId = "birth_date_month" ; 
		getFields(mRowId);
		{
			if(!birthDateStored){
				// Calendar's month is zero-based; getDayCount takes a 1-based month.
				mMonth = cMonth+1;
			}else{
				mMonth = type+1;
			}
		}		

		mRowId = "birth_date_day" ; 
		getFields(mRowId);
		{
			// A stored day of 0 also falls back to today's day.
			if(type == 0){
				mDay = cDay;
			}
			else{
				mDay = type;
			} 
		}		

		mRowId = "birth_date_week" ; 
		getFields(mRowId);
		{
			if(type == 0){
				mWeek = cWeek;
			}
			else{
				mWeek = type;
			}
		}

		// TTS Type 
		mRowId = "tts_type" ; 
		getFields(mRowId);
		{ 
			// ttsType picks the engine below: 0 and 2 go to TTSService, 1 goes to GoogleTTS.
			ttsTypeString = description;
			ttsType = type ; 
		}

		// Hello Message 
		today_TTSString = chicAlarmyoTTSString.TodayString(languageType, sYear, sMonth, sDay, sWeek);

		// Calculate
		int count = 0;
		// With no stored birth date the date is today, so count is 1 and the days-old and rhythm
		// speech is skipped below.
		count = getDayCount(mYear, mMonth, mDay);
		// Example: for count 23 the physical sine makes one full turn, sin(2 × 3.14159) is about
		// -0.000005, and pV truncates to 0. For count 7 on the 28-day cycle the angle is a quarter
		// turn and eV is 99, because 99.99… truncates down.
		pV = (int) (Math.sin(count / 23.0 * 2.0 * mPI) * 100.0) ;
		eV = (int) (Math.sin(count / 28.0 * 2.0 * mPI) * 100.0) ;
		iV = (int) (Math.sin(count / 33.0 * 2.0 * mPI) * 100.0) ;
		// The same formulas with count+1 give tomorrow's values for the rhythm text.
		pN = (int) (Math.sin((count+1) / 23.0 * 2.0 * mPI) * 100.0) ;
		eN = (int) (Math.sin((count+1) / 28.0 * 2.0 * mPI) * 100.0) ;
		iN = (int) (Math.sin((count+1) / 33.0 * 2.0 * mPI) * 100.0) ;
		Log.d("", count + "|" + pV + "|" + eV +" | "+ iV); 			 

		// The return value goes unused; the call sets myHour and myMinute, which DaysOldString
		// reads next.
		getLifeTime(mYear, mMonth, mDay);

		// Days Old 
		if(count < 100){		
			// A count under 100, including the default of today, shows a prompt to enter a birth
			// date and leaves the days-old and rhythm strings empty.
			Toast.makeText(this, " " + getString(R.string.input_string_birthdate) , Toast.LENGTH_SHORT).show();
		}else{
			daysOld_TTSString = chicAlarmyoTTSString.DaysOldString(languageType, lifeTimeType, count, myHour, myMinute, nameString);

			// Bio-Rhythm 
			if(bioType==1){
				// Rhythm sentences are added only when bioType is 1 and count is at least 100.
				bio_TTSString = chicAlarmyoTTSString.BioString(languageType, pV, eV, iV, pN, eN, iN);			
			}
		}						

		// Text View	
		String sCount = Integer.toString(count);
		birthdayCountText.setText(sCount + " ");

		currentTime_TTSString = chicAlarmyoTTSString.CurrentTimeString(languageType, cHour, cMinute);
		// The segments are joined with newlines; when count is under 100 the empty middle parts
		// just leave blank lines.
		TTS_String = today_TTSString  + "\n" + daysOld_TTSString + "\n"  + bio_TTSString + "\n"  + currentTime_TTSString + "\n" + getString(R.string.wakeup);
		 

		// Speech starts only when App_Integer is positive, and ttsType 2 needs it to be exactly 2.
		// The TTSService branches start and bind the service, in an order that depends on
		// Finish_Self, and set startServiceOn so the later callbacks can stop it.
		if(ttsType == 0 && app_int > 0) {
			if(finish_self){
				ttsintent = new Intent(ChicAlarmyoTTSStartPage.this, TTSService.class);	
				ttsintent.putExtra("TTS_Integer", 1);	
				ttsintent.putExtra("TTS_String", TTS_String);	
				ttsintent.putExtra("LANGUAGE", language_Type );
				startService(ttsintent);
				isBound = getApplicationContext().bindService(ttsintent, mConnection, Context.BIND_AUTO_CREATE);
				startServiceOn = true;
				
			}else{
				ttsintent = new Intent(ChicAlarmyoTTSStartPage.this, TTSService.class);	
				ttsintent.putExtra("TTS_Integer", 1);	
				ttsintent.putExtra("TTS_String", TTS_String);	
				ttsintent.putExtra("LANGUAGE", language_Type );
				isBound = getApplicationContext().bindService(ttsintent, mConnection, Context.BIND_AUTO_CREATE);
				startService(ttsintent);
				startServiceOn = true;
			} 			

		}else if(ttsType == 1 && app_int > 0) { 

			googleTTS.GoogleTTS(ChicAlarmyoTTSStartPage.this, TTS_String, language_Type);
			// Google speech gets thirty more milliseconds per character, which lengthens the
			// self-finish delay computed below.
			ttsSpeed += 30;
			googleStart = true;
			startServiceOn = false;

		}else if(ttsType == 2 && app_int == 2) { 

			ttsintent = new Intent(ChicAlarmyoTTSStartPage.this, TTSService.class);	
			ttsintent.putExtra("TTS_Integer", 1);	
			ttsintent.putExtra("TTS_String", TTS_String);	
			ttsintent.putExtra("LANGUAGE", language_Type );
			isBound = getApplicationContext().bindService(ttsintent, mConnection, Context.BIND_AUTO_CREATE);
			startService(ttsintent);
			startServiceOn = true;

		}

		// Delay in milliseconds is text length times ttsSpeed: 200 characters at 140 give 28000
		// ms, or 34000 ms at the raised Google speed of 170.
		int delay_time = TTS_String.length()*ttsSpeed;  
		if(finish_self){	
			Handler mHandler = new Handler();
			// After the delay the screen reports ReturnCode 1 with RESULT_OK, releases the binding
			// and the service it started, closes the database and finishes.
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {

					intent.putExtra("ReturnCode", 1);
					intent.putExtra("ReturnString", "Activity_Success");
					setResult(RESULT_OK, intent);	

		            if (isBound) {
		                getApplicationContext().unbindService(mConnection);
		                isBound = false;
		            }

					if(startServiceOn){
						stopService(ttsintent);
					}						
					mDbHelper.close();  
					finish();
				}
			}, delay_time);
		}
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

	public void StartCitySelection() {
		Intent i = new Intent(this, CitySelection.class);
		startActivity(i);
	}  

	/**
	 * Counts days from the given date to today, with bMonth 1-based; the +1 makes the date itself
	 * day 1, so today gives 1 and yesterday gives 2.
	 */
	private int getDayCount(int bYear, int bMonth, int bDay){
		// Today
		Calendar calToday = Calendar.getInstance();		
		
		Calendar cal2 = Calendar.getInstance();
		cal2.set(bYear, bMonth-1, bDay); 

		Calendar calBirth = Calendar.getInstance();
		calBirth.set(bYear, bMonth-1, bDay);

		double todayTime = calToday.getTimeInMillis();

		double birthdayTime = calBirth.getTimeInMillis();
		// Both calendars keep the current time of day, so the difference is whole days, give or
		// take a daylight-saving hour that the rounding absorbs.
		double days = (todayTime - birthdayTime) / (double)(24*60*60*1000);

		Integer count = (int)Math.round(days)+1 ; 
		return count;
	}

	/**
	 * Maps days lived onto a 24-hour clock where 80 years fill a whole day: countTotal is the
	 * number of days from today minus 80 years up to today, so minutes = count × 1440 /
	 * countTotal. A 40-year-old gets about 720 minutes, giving myHour 12 and myMinute 0. The
	 * result is stored in myHour and myMinute, and the method returns null.
	 */
	private String getLifeTime(int bYear, int bMonth, int bDay){	 
		int fullTime =80;
		// Today
		Calendar cal = Calendar.getInstance();
		int tYear = cal.get(Calendar.YEAR);
		int tMonth = cal.get(Calendar.MONTH)+1; 
		int tDay = cal.get(Calendar.DAY_OF_MONTH);

		int count = getDayCount(bYear, bMonth, bDay) ;  	 
		int countTotal = getDayCount(tYear-fullTime, tMonth, tDay);  

		Double myTotalMinuteTime  = (double)(count* 24*60) ; 
		Double totalMinuteTime  = (double)(countTotal* 24*60) ; 

		// The extra factor of 1440 makes the ratio come out in minutes of the day rather than as a
		// fraction.
		Double myTotalMinute  = myTotalMinuteTime*24*60 ; 
		Double myTotalTime   = myTotalMinute/totalMinuteTime;

		myHour   = (int) (myTotalTime/60);
		// The minutes left over after whole hours, truncated.
		myMinute = (int) (myTotalTime - (myHour*60)); 
		return null;
	}

	/**
	 * Sets the process default locale and the resource locale for language types 0 to 4 (en, ko,
	 * ja, zh, fr); any other value changes nothing.
	 */
	private void setLanguageEnv(Integer languageType) {
		if(languageType==0){			
			Locale mLocale = new Locale("en");
			Locale.setDefault(mLocale);
			Configuration config = getBaseContext().getResources().getConfiguration();
			// English edits the existing configuration, and only when its locale differs; the
			// other languages replace it with a fresh Configuration that holds just the locale.
			if(!config.locale.equals(mLocale)) {
				config.locale = mLocale;
				getBaseContext().getResources().updateConfiguration(config , null);
			}

		}else if(languageType==1) {
			Locale locale = new Locale("ko");
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getResources().updateConfiguration(config,null);

		}else if(languageType==2) {
			Locale locale = new Locale("ja");
			Locale.setDefault(locale); 
			Configuration config = new Configuration();
			config.locale = locale;
			getResources().updateConfiguration(config,null);

		}else if(languageType==3) {
			Locale locale = new Locale("zh");
			Locale.setDefault(locale); 
			Configuration config = new Configuration();
			config.locale = locale;
			getResources().updateConfiguration(config,null);

		}else if(languageType==4) {
			Locale locale = new Locale("fr");
			Locale.setDefault(locale); 
			Configuration config = new Configuration();
			config.locale = locale;
			getResources().updateConfiguration(config,null);
		}
	}
	
	/**
	 * Lays out the date in each language's word order and picks matching background images for the
	 * three labels; English and French show bare numbers, while the other three append year, month
	 * and day suffixes from resources.
	 */
	private void setYearAndDateByLanguage(Integer languageType, String sYear, String sMonth, String sDay){
		if(languageType==0){ 			
			yearText.setText(sYear); 		
			dateText.setText(sMonth+" "+sDay + ","); 	
			birthdayBg.setBackgroundResource(R.drawable.e_days_old);
			bornedBg.setBackgroundResource(R.drawable.e_borned);
			wakeupBg.setBackgroundResource(R.drawable.e_wake_up);

		}else if(languageType==1) {
			yearText.setText(sYear + getString(R.string.year_string)); 		
			dateText.setText(sMonth + getString(R.string.month_string) + "  " + sDay + getString(R.string.day_string)); 
			birthdayBg.setBackgroundResource(R.drawable.k_day);
			bornedBg.setBackgroundResource(R.drawable.k_borned);
			wakeupBg.setBackgroundResource(R.drawable.k_wake_up);

		}else if(languageType==2) {
			yearText.setText(sYear + getString(R.string.year_string)); 		
			dateText.setText(sMonth + getString(R.string.month_string) + "  " + sDay + getString(R.string.day_string)); 
			birthdayBg.setBackgroundResource(R.drawable.j_day);
			bornedBg.setBackgroundResource(R.drawable.j_borned);
			wakeupBg.setBackgroundResource(R.drawable.j_wake_up);

		}else if(languageType==3) {
			yearText.setText(sYear + getString(R.string.year_string)); 		
			dateText.setText(sMonth + getString(R.string.month_string) + "  " + sDay + getString(R.string.day_string)); 
			birthdayBg.setBackgroundResource(R.drawable.c_day);
			bornedBg.setBackgroundResource(R.drawable.c_borned);
			wakeupBg.setBackgroundResource(R.drawable.c_wake_up);

		}else if(languageType==4) {
			yearText.setText(sYear); 		
			dateText.setText(sDay + " "+ sMonth +", "); 
			birthdayBg.setBackgroundResource(R.drawable.f_days);
			bornedBg.setBackgroundResource(R.drawable.f_borned);
			wakeupBg.setBackgroundResource(R.drawable.f_wake_up);
		}		 
	} 

	/**
	 * Label views whose backgrounds setYearAndDateByLanguage swaps per language; onCreate looks
	 * them up before it calls that method.
	 */
	private TextView birthdayBg;
	private TextView bornedBg;
	private TextView wakeupBg;

	/**
	 * Stops any speech when the screen leaves the foreground; TTSService is unbound before it is
	 * stopped, and the flags are cleared so onResume can start it again.
	 */
	@Override
	protected void onPause() {

		super.onPause(); 
		Log.d("TTS Start onPause", "" + startServiceOn);
		if(startServiceOn) {
			Log.d("TTS Stop ---- onPause", ""+startServiceOn);
            if (isBound) {
                getApplicationContext().unbindService(mConnection);
                isBound = false;
            }			
			stopService(ttsintent);
			startServiceOn = false;
		}
		// googleStart is cleared so Google speech is stopped once and can be restarted by
		// onResume.
		if(ttsType == 1 && googleStart){
			googleTTS.Stop();
			googleStart = false; 
		} 
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("TTS Start onResume ", "" + startServiceOn);
		// onResume also runs right after onCreate. startServiceOn and googleStart, set there, keep
		// speech from starting a second time.
		// ttsintent is built only where onCreate spoke; otherwise there is nothing to restart.
		if(!startServiceOn && ttsType != 1 && ttsintent != null){			
            isBound = getApplicationContext().bindService(ttsintent, mConnection, Context.BIND_AUTO_CREATE);
			startService(ttsintent);
			startServiceOn = true;
		}		
		// App_Integer 0 means nothing is spoken, as in onCreate.
		if(ttsType == 1 && !googleStart && app_int > 0){
			googleTTS.GoogleTTS(ChicAlarmyoTTSStartPage.this, TTS_String, language_Type);
			ttsSpeed += 30;
			googleStart = true;
			startServiceOn = false;
		}
	}  

	/**
	 * Stops Google speech for ttsType 1 and closes the database; TTSService needs no handling here
	 * because onPause, which runs first, has already stopped it.
	 */
	@Override
	protected void onDestroy() { 
		super.onDestroy();  
		if(ttsType == 1 ){
			googleTTS.Stop(); 
		}else if(ttsType == 0 && finish_self){
		} 	
		setResult(RESULT_OK, intent);	
		mDbHelper.close();      
	}

	/**
	 * Reports ReturnCode 0 with RESULT_CANCELED to the caller, then stops TTSService if this
	 * screen started it, closes the database and finishes.
	 */
	public void onBackPressed(){

		intent.putExtra("ReturnCode", 0);
		intent.putExtra("ReturnString", "BackPressed");
		setResult(RESULT_CANCELED, intent);	
 

		if(app_int > 0){
		} 

		if(startServiceOn) {
            if (isBound) {
                getApplicationContext().unbindService(mConnection);
                isBound = false;
            }			
			stopService(ttsintent);
			startServiceOn = false;
		} 

		mDbHelper.close();			
		finish();			 
	}

	public void StartChicAlarm() {
		Intent i = new Intent(ChicAlarmyoTTSStartPage.this, ChicAlarmClock.class); 
		startActivity(i);        
	}

	public void StartClose() {  

		mDbHelper.close();			
		finish();  
	}

	/**
	 * Writes the option row act with type 1, description and status B, and update 1, then opens
	 * the ad screen for a result under AD_ACTIVITY_RESULT. The language-specific descriptions
	 * written back are whatever the last getFields call loaded.
	 */
	public void StartAD() {  
		mRowId = "act";
		type = 1;
		description = "B";
		status = "B";
		update = 1;
		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);

		Intent i = new Intent(ChicAlarmyoTTSStartPage.this, ChicAlarmyoAD.class);    
		i.putExtra("App_Integer", 1);
		i.putExtra("App_Name", "ChicAlarmyoAD");
		i.putExtra("Finish_Self", true);
		startActivityForResult(i,AD_ACTIVITY_RESULT);       
	}

	public void StartInMobiAD() {  
		Intent i = new Intent(ChicAlarmyoTTSStartPage.this, InMobiAdActivity.class);    
		startActivityForResult(i,AD_ACTIVITY_RESULT); 
	} 

	/**
	 * month is the zero-based Calendar month.
	 */
	private void setDate(int year, int month, int day) {
		mCalendar.set(year, month, day);
	}
	 
	/**
	 * Reads one option row by key into the shared scratch fields. The activity manages the
	 * cursor's lifecycle through startManagingCursor.
	 */
	private void getFields(String mRowId) {
		if(mRowId != null) {
			Cursor note = mDbHelper.fetchOption(mRowId);
			startManagingCursor(note);
			// An empty cursor assigns nothing, so callers see the values the previous row left.
			if(note.getCount()>0){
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

	/**
	 * Does the same read as getFields but without the empty-cursor check, and writes the row
	 * straight back through saveState.
	 */
	private void populateFields(String mRowId) {
		if (mRowId != null) {
			Cursor note = mDbHelper.fetchOption(mRowId);
			startManagingCursor(note);
			type = note.getInt(note.getColumnIndexOrThrow("type"));
			description = note.getString(note.getColumnIndexOrThrow("description"));
			description_en = note.getString(note.getColumnIndexOrThrow("description_en"));
			description_jp = note.getString(note.getColumnIndexOrThrow("description_jp"));
			description_cn = note.getString(note.getColumnIndexOrThrow("description_cn"));
			description_fr = note.getString(note.getColumnIndexOrThrow("description_fr"));
			status = note.getString(note.getColumnIndexOrThrow("status"));
			update = note.getInt(note.getColumnIndexOrThrow("iupdate"));

			saveState(mRowId);
		}
	}

	/**
	 * A null key creates a new row; any other key updates the existing one.
	 */
	private void saveState(String mRowId) {
		if (mRowId==null) {
			mDbHelper.createOption(mRowId, type, description , description_en, description_jp, description_cn, description_fr, status, update);
		}
		else {
			mDbHelper.updateOption(mRowId, type, description , description_en, description_jp, description_cn, description_fr, status, update);
		}
	}

}
