/*
 * Shows the current weather and a short outlook for the user's place, reads the result aloud, and
 * can close itself after a delay sized to the spoken text. onCreate loads settings from the option
 * table through getFields. getFields fills the shared scratch fields type, description, status and
 * update, and each caller copies out what it needs before the next read; the same fields are also
 * filled before every updateOption write. GetWeather finds coordinates from GPS or the stored city
 * and saves them back to the option rows. It then fetches YahooWeatherInfo data and calls
 * SetCurrentWeather and SetForecastWeather, which fill the views and set wStatusString and
 * wfStatusString; the ChicAlarmyoTTSString builders turn these into the spoken text. Speech goes
 * to TTSService or GoogleTTS depending on the tts_type option, and onPause, onResume,
 * onBackPressed and the delayed finish runnables stop or restart it by checking startServiceOn,
 * isBound and googleStart.
 */
package ds.alarmtalks;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Paint;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;

import java.util.Locale;

/**
 * The activity is launched with the extras App_Integer, App_Name and Finish_Self. App_Integer 0
 * (also the default when the extra is absent) shows the screen without speech in every tts branch.
 * App_Integer 2 is what StartPosition sends, and it is the only value that speaks when the tts
 * type is 2.
 */
public class YahooWeatherActivity extends Activity {
	/**
	 * Opened in onCreate before the first getFields call, and closed by the delayed finish
	 * runnables and by onBackPressed. Every option read and write in this class goes through it,
	 * so nothing may call getFields or updateOption before onCreate opens it.
	 */
	private ChicAlarmyoDbAdapter mDbHelper;
	/**
	 * Key of the option row being read or written. Every getFields or updateOption call overwrites
	 * it first, so its value only means something right after it is assigned.
	 */
	private String mRowId;

	// Option ---------------------------------------
	private String nameString;
	private GoogleTTS googleTTS;
	private String tts_str;
	

	private static final int ACTIVITY_CREATE = 0;
	private static final int ACTIVITY_RESULT = 1;
	private static final int ACTIVITY_RESULT_OK = 1;
	private static final int ACTIVITY_RESULT_CANCELED = 0;
	private static final int AD_ACTIVITY_RESULT = 4; 
	/**
	 * The intent that started this activity. It is also handed back to setResult, so the
	 * ReturnCode and ReturnString extras are added onto the launching intent itself.
	 */
	private Intent intent;
	private int result = -1;
	
	public Activity WeatherAct = this;
	/**
	 * Built in onCreate only in the TTSService branches and null in all other cases. It carries
	 * TTS_Integer 1, TTS_String with the weather text and LANGUAGE, and onResume restarts the
	 * service with the same intent, so the same text is spoken again.
	 */
	private Intent ttsintent;
	private Integer tts_int = 0;
	// option ---------------------------------------------------------------------
	private Integer temperatureType;
	private String category_String;
	private Integer category_Position;
	private String ttsTypeString;
	/**
	 * Chooses the speech engine in onCreate: 0 means TTSService, 1 means GoogleTTS, and 2 means
	 * TTSService only when App_Integer is 2. Any other value leaves the screen silent.
	 */
	private Integer ttsType;
	/**
	 * Copied from the "usage_gps" row. GetWeather takes the GPS branch only when this is 1 and
	 * otherwise works from the stored city coordinates.
	 */
	private Integer gpsOnOff;

	// ---------------------------------------------------------------------
	private LocationHelper location_helper;
	private Geocoder t_Geocoder;
	private GeoPoint t_GeoPoint;
	private EditText edtText;
	private Button btnRead;
	private double mLat;
	private double mLng;
	/**
	 * Coordinates in millionths of a degree. They start as the type and iupdate columns of the
	 * city_name row, and GetWeather may replace them; both being 0 means no position is known, and
	 * GetWeather returns the no-weather text in that case.
	 */
	private int iLat;
	private int iLng;
	
    /**
     * Created inside GetWeather in both branches. t_Weather is then filled from it, and
     * SetCurrentWeather and SetForecastWeather read t_Weather, so both of those must run only
     * after the fetch.
     */
    private YahooWeatherInfo YahooWeather;
    private YahooWeatherInfo.YahooWeatherData t_Weather;
    private String currentWeatherString;
    private String forecastWeatherString;

	private Configuration config;
	private String language_String;
	private Integer language_Position;
	private String language_Type;
	private String resultLang;
	private Locale locale;
	
	 private ChicAlarmyoTTS chicTTS;
	    private TextToSpeech _tts = null;		

	public String address;
	public Integer tempC, tempF;

	// ------------------------------------------------

	// Menu item ids
	private static final int CITY_ID = Menu.FIRST+2;
	private static final int LOCATION_ID = Menu.FIRST+6;
	private static final int BIO_ID = Menu.FIRST+7;
	private static final int EXIT_ID = Menu.FIRST+5;
	private static final int WEATHER_ID = Menu.FIRST+1;
	private static final int CALENDAR_ID = Menu.FIRST+0;
	private static final int OPTION_ID = Menu.FIRST+4;
	private static final int INFORM_ID = Menu.FIRST+3;
	
	
	private long id;
	private ChicAlarmyoTTSString chicAlarmyoTTSString;

	private ConnectionManager connMgr;
    private boolean connStatus;
	private String tStr;
	/**
	 * True while this activity has started TTSService. onBackPressed, onPause and the finish
	 * runnables call stopService only when it is set, onPause clears it, and onResume uses the
	 * cleared value to start the speech again.
	 */
	private Boolean startServiceOn = false;
    /**
     * Holds the return value of bindService. Each unbind is guarded by this flag and resets it, so
     * the connection is released at most once per bind.
     */
    private boolean isBound = false;   
    /**
     * Set when GoogleTTS has been started. onPause stops it and clears the flag, and onResume
     * starts it again only while the flag is clear.
     */
    private boolean googleStart = false;
	/**
	 * Read from the Finish_Self extra. When true, a successful weather text closes the activity
	 * after the speech delay; when false, the screen stays open. The no-weather case closes the
	 * activity either way.
	 */
	private boolean finish_self = false; 
    private String app_name;
	/**
	 * update doubles as the scratch copy of the iupdate column. getFields writes it and
	 * updateOption reads it, alongside type, description and status.
	 */
	private Integer app_int, update;
	/**
	 * languageType is the type column of the language_type row and selects the locale in onCreate.
	 * ttsSpeed is the estimated speaking time in milliseconds per character of the spoken text.
	 */
	private Integer languageType, ttsSpeed;
    public String wStatus;
    private String cityName;
    private String locationName;
    /**
     * These scratch fields mirror one option row. getFields overwrites them with the columns it
     * reads, and every updateOption call passes their current values, including the description_*
     * columns left over from the last read.
     */
    private Integer type;
    private String description;
	private String description_en;
	private String description_jp;
	private String description_cn;
	private String description_fr;
	private String status;
	
	/**
	 * The latitude and longitude in millionths of a degree that GetWeather stores in the type and
	 * iupdate columns of the location rows.
	 */
	private Integer latitudeE6, longitudeE6;
    private double longitude, latitude;
    private LinearLayout mainLinearLayout, linearLayoutWeatherTabbar;
    private TextView locationTextView;
    private TextView highTextView;
    private TextView lowTextView;
    private TextView highTextSymbol;
    private TextView lowTextSymbol;
	private TextView statusTextView;
	private TextView currentTempTextView;
	private TextView humidityTextView;
	private TextView windTextView;
	private TextView day1TextView;
	private TextView day2TextView;
	private TextView day3TextView;
	private TextView day4TextView;
	private TextView day1DegreeTextView;
	private TextView day2DegreeTextView;
	private TextView day3DegreeTextView;
	private TextView day4DegreeTextView;
	private Button weatherButton;
    private Button day1WeatherButton;
    private Button day2WeatherButton;
    private Button day3WeatherButton;
    private Button day4WeatherButton;
    /**
     * Hold the four day slots in screen order so SetForecastWeather can address them by index 0 to
     * 3.
     */
    private TextView[] arrayDayTextView;
	private TextView[] arrayDayDegreeTextView;
	private Button[] arrayDayWeatherButton;
	private Integer birthDateMonth, birthDateYear, birthDateDay;
	private String windConditionString;
	
	private Button chicCity;
	private Button chicTool;
	private Button chicInformation;

    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature has to be requested before setContentView, so this call must stay ahead
		// of the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// These flags let the screen appear over the lock screen, switch the display on, dismiss
		// the keyguard and keep the screen lit while the weather is shown and spoken.
		this.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
		        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
		        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
		        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.weather_main);
		
		WeatherAct = this;

		 // The adapter must be open before the getFields calls below read option rows.
		 mDbHelper = new ChicAlarmyoDbAdapter(this);
	     mDbHelper.open();

	    	googleTTS = new GoogleTTS();    	    	

		chicAlarmyoTTSString = new ChicAlarmyoTTSString();
		

		// Each getFields call overwrites the shared scratch fields, so every value is copied out
		// before the next call. If a row is absent, the fields keep the previous row's values; for
		// example, a missing "tts_type" row would leave ttsType equal to the usage_gps type.
		mRowId = "name";
		getFields(mRowId);
		nameString = description;
		
		mRowId = "language_type";
		getFields(mRowId);	    	
		languageType = type;
		language_Type = status;
			
		mRowId = "category";
		getFields(mRowId);
		temperatureType = type;
		
		mRowId = "usage_gps";					
		getFields(mRowId);
		gpsOnOff = type;

		mRowId = "tts_type";
		getFields(mRowId);
		ttsTypeString = description;
		ttsType = type;

		// The city_name row holds the city in description, a location label in status, and the
		// latitude and longitude in millionths of a degree in type and iupdate, matching the
		// layout GetWeather writes in its GPS branch.
		mRowId = "city_name";
		getFields(mRowId);
		cityName = description;
		locationName = status;
		latitudeE6 = type;   
		longitudeE6 = update;

		iLat = type;
		iLng = update;
		address = cityName;
		
		// When an extra is absent, the defaults are App_Integer 0, no App_Name and Finish_Self
		// false.
		intent = getIntent();
		app_int = intent.getIntExtra("App_Integer", 0);
		app_name = intent.getStringExtra("App_Name");
		finish_self = intent.getBooleanExtra("Finish_Self", false);
		
		linearLayoutWeatherTabbar = (LinearLayout)findViewById(R.id.LinearLayout_Weather_Tabbar);				
		mainLinearLayout = (LinearLayout)findViewById(R.id.main_LinearLayout);
		locationTextView = (TextView)findViewById(R.id.location_TextView);				
		highTextView = (TextView)findViewById(R.id.high_TextView);				
		lowTextView = (TextView)findViewById(R.id.low_TextView);				
		highTextSymbol = (TextView)findViewById(R.id.high_temp_TextSymbol);
		lowTextSymbol = (TextView)findViewById(R.id.low_temp_TextSymbol);
		statusTextView = (TextView)findViewById(R.id.status_TextView);
		currentTempTextView = (TextView)findViewById(R.id.current_Temp_TextView);
		humidityTextView = (TextView)findViewById(R.id.humidity_TextView);
		windTextView = (TextView)findViewById(R.id.wind_TextView);
		day1TextView  = (TextView)findViewById(R.id.day1_TextView);
		day2TextView  = (TextView)findViewById(R.id.day2_TextView);
		day3TextView  = (TextView)findViewById(R.id.day3_TextView);
		day4TextView  = (TextView)findViewById(R.id.day4_TextView);
		day1DegreeTextView  = (TextView)findViewById(R.id.day1_Degree_TextView);
		day2DegreeTextView  = (TextView)findViewById(R.id.day2_Degree_TextView);
		day3DegreeTextView  = (TextView)findViewById(R.id.day3_Degree_TextView);
        day4DegreeTextView  = (TextView)findViewById(R.id.day4_Degree_TextView);
        
		weatherButton = (Button)findViewById(R.id.weather_Button);
		day1WeatherButton = (Button)findViewById(R.id.day1_Weather_Button);
		day2WeatherButton = (Button)findViewById(R.id.day2_Weather_Button);
		day3WeatherButton = (Button)findViewById(R.id.day3_Weather_Button);
		day4WeatherButton = (Button)findViewById(R.id.day4_Weather_Button);
		
		// The arrays let SetForecastWeather loop over the day slots instead of naming each view.
		arrayDayTextView = new TextView[4];
		arrayDayDegreeTextView = new TextView[4];
		arrayDayWeatherButton = new Button[4];
		
		arrayDayTextView[0] = day1TextView;
		arrayDayTextView[1] = day2TextView;
		arrayDayTextView[2] = day3TextView;
		arrayDayTextView[3] = day4TextView;
		arrayDayDegreeTextView[0] = day1DegreeTextView;
		arrayDayDegreeTextView[1] = day2DegreeTextView;
		arrayDayDegreeTextView[2] = day3DegreeTextView;
		arrayDayDegreeTextView[3] = day4DegreeTextView;
		
		arrayDayWeatherButton[0] = day1WeatherButton;
		arrayDayWeatherButton[1] = day2WeatherButton;
		arrayDayWeatherButton[2] = day3WeatherButton;
		arrayDayWeatherButton[3] = day4WeatherButton;
		
		// languageType 0 to 4 selects English, Korean, Japanese, Chinese or French. Each branch
		// sets the default locale and updates the resource configuration so later getString calls
		// return that language. It also sets the per-character speech time used for the finish
		// delay: 100, 180, 170, 190 or 100 ms.
		if(languageType == 0){
			locale = new Locale("en");
			Locale.setDefault(locale);
			config = new Configuration();
			config.locale = locale;
			getResources().updateConfiguration(config, null);	 
			linearLayoutWeatherTabbar.setBackgroundResource(R.drawable.white_top_bar);
			ttsSpeed = 100;
		}else if(languageType == 1){
			locale = new Locale("ko");
			Locale.setDefault(locale);
			config = new Configuration();
			config.locale = locale;
			getResources().updateConfiguration(config, null);	
			linearLayoutWeatherTabbar.setBackgroundResource(R.drawable.white_top_bar);
			ttsSpeed = 180;
		}else if(languageType == 2){
			locale = new Locale("ja");
			Locale.setDefault(locale);
			config = new Configuration();
			config.locale = locale;
			getResources().updateConfiguration(config, null);	 
			linearLayoutWeatherTabbar.setBackgroundResource(R.drawable.white_top_bar);
			ttsSpeed = 170;
		}else if(languageType == 3){
			locale = new Locale("zh");
			Locale.setDefault(locale);
			config = new Configuration();
			config.locale = locale;
			getResources().updateConfiguration(config, null);	 
			linearLayoutWeatherTabbar.setBackgroundResource(R.drawable.white_top_bar);
			ttsSpeed = 190;
		}else if(languageType == 4){
			locale = new Locale("fr");
			Locale.setDefault(locale);
			config = new Configuration();
			config.locale = locale;
			getResources().updateConfiguration(config, null);	 
			linearLayoutWeatherTabbar.setBackgroundResource(R.drawable.white_top_bar);
			ttsSpeed = 100;
		}

	   locationTextView.setText(cityName);

		// Without a connection, no lookup is attempted: the no-weather string becomes the text and
		// a toast is shown, and the text is still spoken if the tts settings below call for
		// speech.
		connMgr = new ConnectionManager(this);
		connStatus = connMgr.isOnline();
		Log.d("connection Status", ""+connStatus);

		if(connStatus ){
			// Besides returning the text to speak, GetWeather fills the views and rewrites the
			// location option rows, so the screen content depends on this call succeeding.
			tStr = GetWeather(this, cityName, locationName, app_int, gpsOnOff, language_Type);
		}else{
        	tStr = getString(R.string.no_weather_information_string);
        	Toast.makeText(this, getString(R.string.no_weather_information_check), Toast.LENGTH_SHORT).show();
		}

		if(ttsType == 0 && app_int > 0){
			// Both branches start and bind the service; only the order differs. A service that is
			// both started and bound keeps running until it is stopped and unbound, which is why
			// every teardown path unbinds and then stops.
			if(finish_self){
				ttsintent = new Intent(this, TTSService.class);
				ttsintent.putExtra("TTS_Integer", 1);
				ttsintent.putExtra("TTS_String", tStr);
				ttsintent.putExtra("LANGUAGE", language_Type);
				startService(ttsintent);
				isBound = getApplicationContext().bindService(ttsintent, mConnection, Context.BIND_AUTO_CREATE);      // start voice service
				startServiceOn = true;																
			}else{
				ttsintent = new Intent(this, TTSService.class);
				ttsintent.putExtra("TTS_Integer", 1);
				ttsintent.putExtra("TTS_String", tStr);
				ttsintent.putExtra("LANGUAGE", language_Type);
				isBound = getApplicationContext().bindService(ttsintent, mConnection, Context.BIND_AUTO_CREATE);      // start voice service
				startService(ttsintent);
				startServiceOn = true;													
			}
		}else if(ttsType == 1 && app_int > 0){
			// GoogleTTS is driven directly, without the service. The extra 30 ms per character
			// lengthens the finish delay, and clearing startServiceOn keeps the service-stop paths
			// from touching the null ttsintent.
			googleTTS.GoogleTTS(this, tStr, language_Type);		
			ttsSpeed = ttsSpeed + 30; 
			googleStart = true;
			startServiceOn = false;						
		}else if(ttsType == 2 && app_int == 2){
			ttsintent = new Intent(this, TTSService.class);
			ttsintent.putExtra("TTS_Integer", 1);
			ttsintent.putExtra("TTS_String", tStr);
			ttsintent.putExtra("LANGUAGE", language_Type);
			isBound = getApplicationContext().bindService(ttsintent, mConnection, Context.BIND_AUTO_CREATE);      // start voice service
			startService(ttsintent);
			startServiceOn = true;										
		}

		// When the text carries the no-weather string, the activity finishes after 200 ms per
		// character whatever finish_self says. For example, a 40-character message closes after
		// 8,000 ms.
		if(tStr.contains(getString(R.string.no_weather_information_string))){
			int delay_time = tStr.length() * 200;
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {       		       
					// The launching intent is returned with ReturnCode 1 and ReturnString
					// "Activity_Success" under RESULT_OK, the same result the finish_self path
					// reports.
					intent.putExtra("ReturnCode", 1);
					intent.putExtra("ReturnString", "Activity_Success");						
					setResult(Activity.RESULT_OK, intent);
					// The runnable unbinds before stopping, and both steps are guarded, so it
					// works whether or not speech was started.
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
		}else{
			// The delay approximates how long the speech lasts. An English text of 250 characters
			// waits 250 × 100 = 25,000 ms through TTSService, or 250 × 130 = 32,500 ms with
			// GoogleTTS, whose branch added 30 to ttsSpeed.
			int delay_time = tStr.length() * ttsSpeed;

			// Without finish_self, no runnable is posted and the activity stays on screen until
			// the user leaves it.
			if(finish_self){    	       	

				Handler mHandler = new Handler();
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() { 									
						intent.putExtra("ReturnCode", 1);
						intent.putExtra("ReturnString", "Activity_Success");						
						setResult(Activity.RESULT_OK, intent);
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
	}

	private void sendMsg(int delay)
	{
		Handler handler = new Handler();
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, delay);
	}	
 
	/**
	 * Scale between degrees and the integer millionths of a degree used by GeoPoint and the stored
	 * option rows.
	 */
	public static final double MILLION = 1000000;
	/**
	 * Set by SetCurrentWeather and SetForecastWeather and read by the two ChicAlarmyoTTSString
	 * builders in GetWeather. They hold the localized status words that are spoken.
	 */
	public String  wStatusString, wfStatusString;

    /**
     * Returns the full spoken text, or a no-weather string when there is no address, no
     * coordinates or no valid condition code. Along the way it writes the location option rows and
     * fills every weather view. The cityName, locationName, app_int, gpsOnOff and language_Type
     * parameters hide the fields of the same names, while languageType, temperatureType and the
     * coordinate fields are the activity's own.
     */
    public String GetWeather(Context context, String cityName, String locationName, Integer app_int, Integer gpsOnOff, String language_Type)
    {
        // This replaces, for the whole process, the default locale that onCreate chose, before the
        // Geocoder is built with that default.
        Locale.setDefault(Locale.US);
        t_Geocoder = new Geocoder(context, Locale.getDefault());
        
        // GPS branch: takes the position from LocationHelper, records it under five option rows,
        // and names the place after the address it reports.
        if(gpsOnOff == 1){
			location_helper = new LocationHelper(context, languageType);
			location_helper.run();	
			
			 // Degrees are scaled to millionths and truncated by the int cast. For example, a
			 // latitude of 12.5 and a longitude of -3.25 become 12500000 and -3250000.
			 mLat = (double)(location_helper.getLat() * MILLION);
	         mLng = (double)(location_helper.getLng() * MILLION);	
			 iLat = (int)(mLat); 
			 iLng = (int)(mLng);
			 latitudeE6 = iLat;
			 longitudeE6 = iLng;
			 this.address = location_helper.getAddress();

			 // This local copy hides the field. An address containing "No address" returns the
			 // no-weather text before any option row is rewritten, so the stored location stays as
			 // it was.
			 String address = this.address;
             if((address).contains("No address")) {
            	 tStr = getString(R.string.no_weather_information_string);
            	 return tStr;
             }  
             
			 Log.d("Address", ""+address);

			 t_GeoPoint = new GeoPoint(iLat, iLng);			 
			 YahooWeather = new YahooWeatherInfo();

			 // The GPS result overwrites the city_name row with the found address, status "Local"
			 // and the new coordinates, so a later run with GPS off starts from this position.
			 mRowId = "city_name";
			 type = latitudeE6; description = address; 
			 update = longitudeE6; status = "Local";
			 mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
             
			 mRowId = "location_inform";
			 type = iLat; description = address; 
			 status = "Local"; update = iLng; 
			 mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);

             // location_x and location_y keep the coordinate as a decimal string, with iupdate
             // fixed at 1. For example, 12500000 / MILLION is written as "12.5".
             mRowId = "location_x";
             type = latitudeE6; description = String.valueOf(iLat / MILLION); 
			 status = String.valueOf(iLat / MILLION); update = 1; 
			 mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);

			 mRowId = "location_y";
			 type = longitudeE6; description = String.valueOf(iLng / MILLION); 
			 status = String.valueOf(iLng / MILLION); update = 1; 
			 mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);

			 mRowId = "location_name";
			 type = latitudeE6; description = address; 
			 status = address; update = longitudeE6; 
			 mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);

        } else {  
             // The city name is geocoded only when the stored coordinates are both 0. If
             // LocationHelper finds nothing, the no-weather text is returned before any row is
             // written.
             if((iLat == 0 ) && (iLng == 0 ) ){
               location_helper = new LocationHelper(context, languageType);
               LocationHelper.searchLocationByName(context, cityName);
               GeoPoint gp = LocationHelper.searchLocationByName(context, cityName);

               if(gp == null) {
            	   tStr = getString(R.string.no_weather_information_string);
            	   return tStr;
               }
               // GeoPoint already stores millionths of a degree, so no scaling by MILLION is
               // needed here.
               mLat = (double)gp.getLatitudeE6();
	           mLng = (double)gp.getLongitudeE6();

			    iLat = (int)(mLat);
			    iLng = (int)(mLng);
			    latitudeE6 = iLat;   
				longitudeE6 = iLng;
             }	  			 
             // Sets the field that SetCurrentWeather shows in the location view.
             address = cityName;
			 t_GeoPoint = new GeoPoint(iLat, iLng);
			 Log.d("*** Address", ""+address);
			 YahooWeather = new YahooWeatherInfo();

			 // Rewrites the same location rows as the GPS branch except city_name, taking the name
			 // from the stored city instead of an address.
			 mRowId = "location_inform";
			 type = iLat; description = address; 
			 status = "Local"; update = iLng; 
			 mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
             
             mRowId = "location_x";
             type = latitudeE6; description = String.valueOf(iLat / MILLION); 
			 status = String.valueOf(iLat / MILLION); update = 1; 
			 mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);

			 mRowId = "location_y";
			 type = longitudeE6; description = String.valueOf(iLng / MILLION); 
			 status = String.valueOf(iLng / MILLION); update = 1; 
			 mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);

			 mRowId = "location_name";
			 type = latitudeE6; description = cityName; 
			 status = cityName; update = longitudeE6; 
			 mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
        }


        Log.d("* GeoCode = ", ""+iLat + "," + iLng);
        // Both coordinates being 0 can still happen when GPS reports 0,0. Such a position is
        // treated as unknown rather than looked up.
        if((iLat == 0 ) && (iLng == 0 ) ){
        	tStr = getString(R.string.no_weather_information_string);
	         return tStr;
        }

        // The weather lookup takes degrees, so the stored millionths are divided back: 12500000 /
        // MILLION gives 12.5.
        t_Weather = YahooWeather.getYahooWeatherInfo((iLat/MILLION), (iLng/MILLION), temperatureType);
        
        String code = t_Weather.conditioncode;
        // The condition code must be numeric text, because Integer.parseInt throws
        // NumberFormatException on anything else.
        Integer iCode = Integer.parseInt(code);
        // Codes above 99 are treated as no data. A toast appears, the views are left as they were,
        // and a different no-weather resource is returned.
        if( iCode > 99){
   		    tStr = getString(R.string.no_weather_information);
   		    Toast.makeText(this, getString(R.string.no_weather_information), Toast.LENGTH_SHORT).show();
        	return tStr;	
        }
        wStatus = t_Weather.conditiontext;

         Log.d("Weather Status ~~", ""+wStatus);

		// Order matters: these two calls set wStatusString and wfStatusString, which the string
		// builders on the next lines read.
		SetCurrentWeather(languageType, wStatus);
		SetForecastWeather(languageType, wStatus);

	     currentWeatherString = chicAlarmyoTTSString.CurrentYahooWeatherString(this, languageType, t_Weather, wStatusString);
	     forecastWeatherString = chicAlarmyoTTSString.ForecastYahooWeatherString(this, languageType, t_Weather, wfStatusString);

	     iCode = Integer.valueOf(Integer.parseInt(t_Weather.conditioncode));
	        		        
	     if( iCode > 99){
       		tStr = getString(R.string.no_weather_information_string);
       		return tStr;
	     }
	        		        
	     // The spoken text is the current report followed directly by the forecast report, with no
	     // separator added here.
	     tStr = currentWeatherString + forecastWeatherString;


	     Log.d("Weather String ", ""+tStr);
        
        return tStr;
    }

	/**
	 * Fills the location, temperature, humidity, wind and status views from t_Weather and sets
	 * wStatusString for speech. t_Weather must already hold fetched data.
	 */
	public void SetCurrentWeather(Integer languageType, String wStatus){

    	locationTextView.setText(address);
    	
   	 String tempUnit = t_Weather.tempUnit;
   	 String currentTemp = t_Weather.conditiontemp;   	 
   	 String highTemp = t_Weather.forecasthigh1;
   	 String lowTemp = t_Weather.forecastlow1;
     
   	 // The display unit follows temperatureType, and the values are converted only when the unit
   	 // of the data differs. The forecast high and low shown here come from forecasthigh1 and
   	 // forecastlow1.
   	 if(temperatureType == 1){
   		highTextSymbol.setText(getString(R.string.f_temp_symbol));
   		lowTextSymbol.setText(getString(R.string.f_temp_symbol));
   		 if((tempUnit.contains("F")) || (tempUnit.contains("f"))){   			 
   	     	currentTempTextView.setText(currentTemp + getString(R.string.f_temp_symbol));
   	     	highTextView.setText(highTemp);
   	     	lowTextView.setText(lowTemp);   			 
   		 }else{
   	     Integer currentTc = Integer.parseInt(currentTemp);
       	 // Celsius to Fahrenheit, rounded by adding 0.5 and truncating. For example, 21 gives
       	 // 69.8, then (698 + 5) / 10 = 70.3, shown as 70; 20 gives exactly 68.0, then 68.5, shown
       	 // as 68.
       	 double currentTfD = (1.8 * currentTc) + 32;
       	 Integer currentTf = (int)((currentTfD * 10 + 5) / 10);

      	 Integer highTc = Integer.parseInt(highTemp);
      	 double highTfD = (1.8 * highTc) + 32;
      	 Integer highTf = (int)((highTfD * 10 + 5) / 10);
      	 
      	 Integer lowTc = Integer.parseInt(lowTemp);
      	 double lowTfD = (1.8 * lowTc) + 32;
      	 Integer lowTf = (int)((lowTfD * 10 + 5) / 10);
      	 
     	 currentTempTextView.setText(currentTf + getString(R.string.f_temp_symbol));
     	 highTextView.setText(highTf + "");
     	 lowTextView.setText(lowTf + "");        		         		 
   		 }
   	 }else{
   		 highTextSymbol.setText(getString(R.string.c_temp_symbol));
   		lowTextSymbol.setText(getString(R.string.c_temp_symbol));
   		 
    	 if((tempUnit.contains("C")) || (tempUnit.contains("c"))){   			 
 	     	currentTempTextView.setText(currentTemp + getString(R.string.c_temp_symbol));
 	     	highTextView.setText(highTemp);
 	     	lowTextView.setText(lowTemp);   			 
    	 }else{
		     Integer currentTf = Integer.parseInt(currentTemp);
		     // Fahrenheit to Celsius with the same +0.5 and truncation. For example, 50 gives
		     // 10.0, then 10.5, shown as 10. For 20, -6.67 becomes -6.17 and is shown as -6,
		     // because the int cast truncates toward zero.
		     double currentTcD = (currentTf - 32) / 1.8;
		     Integer currentTc = (int)((currentTcD * 10 + 5) / 10);
		
			 Integer highTf = Integer.parseInt(highTemp);
			 double highTcD = (highTf - 32) / 1.8;
			 Integer highTc = (int)((highTcD * 10 + 5) / 10);
			 
			 Integer lowTf = Integer.parseInt(lowTemp);
			 double lowTcD = (lowTf - 32) / 1.8;
			 Integer lowTc = (int)((lowTcD * 10 + 5) / 10);
					 	     
			 currentTempTextView.setText(currentTc + getString(R.string.c_temp_symbol));
			 highTextView.setText(highTc + "");
			 lowTextView.setText(lowTc + "");    		         		 
    	 }
   	 }
   	 
   	 // Humidity is shown as a percentage, and the wind speed is followed by the unit text that
   	 // comes with the data.
   	 humidityTextView.setText(t_Weather.humidity + "%");
   	 windTextView.setText(t_Weather.windSpeed + " " + t_Weather.speedUnit);

         // Match the condition text and the condition code to a status text and icon
         String code = t_Weather.conditioncode;
         Log.d("Weather Condition String ", wStatus + "/" + code);
		 // The status chain takes the first matching branch. Each capitalised resource word is
		 // tested together with its condition codes, and the lowercase word only in the next
		 // branch. The words come from getString, so they match only if the weather text uses the
		 // same wording as the current locale's resources.
		 if((wStatus.contains(getString(R.string.Sunny)))
				 || (code.equals("32")) || (code.equals("33")) 
				 || (code.equals("34")) || (code.equals("36")) ){   		   
       	  statusTextView.setText(getString(R.string.Sunny));
          wStatusString = getString(R.string.Sunny);   	  
      	  weatherButton.setBackgroundResource(R.drawable.weather_sunny);

     	  // Within the sunny branch, a qualifier only swaps the icon and the status text stays
     	  // Sunny. Code 34 with no partially or partly word gets the mostly-sunny icon.
     	  if( (wStatus.contains(getString(R.string.partially)) ) ){
        	  weatherButton.setBackgroundResource(R.drawable.weather_partially_sunny);
     	  }else if((wStatus.contains(getString(R.string.partly))) ){
        	  weatherButton.setBackgroundResource(R.drawable.weather_partially_sunny);
     	  }else if((wStatus.contains(getString(R.string.mostly))) 
     			  || (code.equals("34")) ){
        	  weatherButton.setBackgroundResource(R.drawable.weather_mostly_sunny);
     	  }else if((wStatus.contains(getString(R.string.cloudy))) ){
          	  weatherButton.setBackgroundResource(R.drawable.weather_partially_sunny);
     	  }   	   	  
	    }else if((wStatus.contains(getString(R.string.sunny)))){
    	  statusTextView.setText(getString(R.string.Sunny));
    	  wStatusString = getString(R.string.Sunny);
    	  weatherButton.setBackgroundResource(R.drawable.weather_sunny);

     	  if( (wStatus.contains(getString(R.string.partially)) ) ){
        	  weatherButton.setBackgroundResource(R.drawable.weather_partially_sunny);
     	  }else if((wStatus.contains(getString(R.string.partly))) ){
        	  weatherButton.setBackgroundResource(R.drawable.weather_partially_sunny);
     	  }else if((wStatus.contains(getString(R.string.mostly))) ){
        	  weatherButton.setBackgroundResource(R.drawable.weather_mostly_sunny);
     	  }else if((wStatus.contains(getString(R.string.cloudy))) ){
          	  weatherButton.setBackgroundResource(R.drawable.weather_partially_sunny);
     	  }   	   	  
	    } else if((wStatus.contains(getString(R.string.Clear))) 
	    		|| (code.equals("31")) ){
    	  statusTextView.setText(getString(R.string.Clear));
    	  wStatusString = getString(R.string.Clear);
    	  weatherButton.setBackgroundResource(R.drawable.weather_sunny);
	    }else if((wStatus.contains(getString(R.string.clear)))){
    	  statusTextView.setText(getString(R.string.Clear));
    	  wStatusString = getString(R.string.Clear);
    	  weatherButton.setBackgroundResource(R.drawable.weather_sunny);
         //**** Cloudy	   	  
	    }else if((wStatus.contains(getString(R.string.Cloudy)))
	    		|| (code.equals("26")) || (code.equals("27"))
	    		|| (code.equals("28")) || (code.equals("29"))
	    		|| (code.equals("30")) || (code.equals("44")) ){
    	  statusTextView.setText(getString(R.string.Cloudy));
    	  wStatusString = getString(R.string.Cloudy);     

     	  // Codes 29, 30 and 44 change the displayed and spoken text to "partially Cloudy", in
     	  // addition to the icon. By contrast, a partly word on the next test changes only the
     	  // icon.
     	  if( (wStatus.contains(getString(R.string.partially)) ) 
    			  || (code.equals("29")) || (code.equals("30")) 
    			  || (code.equals("44")) ){
     		  statusTextView.setText(getString(R.string.partially) + " " + getString(R.string.Cloudy));
     		  wStatusString = getString(R.string.partially) + " " + getString(R.string.Cloudy);
        	  weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
     	  }else if((wStatus.contains(getString(R.string.partly))) ){
        	  weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
     	  }else if((wStatus.contains(getString(R.string.mostly))) 
    			  || (code.equals("27")) || (code.equals("28")) ){
     		  statusTextView.setText(getString(R.string.mostly) + " " + getString(R.string.Cloudy));
     		  wStatusString = getString(R.string.mostly) + " " + getString(R.string.Cloudy);
        	  weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
     	  }else{   		   
    		  weatherButton.setBackgroundResource(R.drawable.weather_cloudy);
     	  }   

	    }else if((wStatus.contains(getString(R.string.cloudy)))){
    	  statusTextView.setText(getString(R.string.Cloudy));
    	  wStatusString = getString(R.string.Cloudy);

     	  if( (wStatus.contains(getString(R.string.partially)) )){
        	  weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
     	  }else if((wStatus.contains(getString(R.string.partly))) ){
        	  weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
     	  }else if((wStatus.contains(getString(R.string.mostly))) ){
        	  weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
     	  }else{   		   
    		  weatherButton.setBackgroundResource(R.drawable.weather_cloudy);
     	  }   

	    }else if((wStatus.contains(getString(R.string.Cloud)))){
    	  statusTextView.setText(getString(R.string.Cloud));
    	  wStatusString = getString(R.string.Cloud);

     	  if( (wStatus.contains(getString(R.string.partially)) )){
        	  weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
     	  }else if((wStatus.contains(getString(R.string.partly))) ){
        	  weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
     	  }else if((wStatus.contains(getString(R.string.mostly))) ){
        	  weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
     	  }else{   		   
    		  weatherButton.setBackgroundResource(R.drawable.weather_cloudy);
     	  }   

	    }else if((wStatus.contains(getString(R.string.cloud)))){
    	  statusTextView.setText(getString(R.string.Cloud));
    	  wStatusString = getString(R.string.Cloud);

	      if( (wStatus.contains(getString(R.string.partially)) )){
	    	  weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
	      }else if((wStatus.contains(getString(R.string.partly))) ){
	    	  weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
	      }else if((wStatus.contains(getString(R.string.mostly))) ){
	    	  weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
	      }else{   		   
	    	  weatherButton.setBackgroundResource(R.drawable.weather_cloudy);
	      }       	  
	      
         // ***Storm Light Rain Heavy_Rain   	   	   
	    }else if((wStatus.contains(getString(R.string.Storm))) 
	    		|| (code.equals("0")) || (code.equals("1"))
	    		|| (code.equals("2"))|| (code.equals("3"))
	    		|| (code.equals("23")) ){
   	  statusTextView.setText(getString(R.string.Storm));
   	  wStatusString = getString(R.string.Storm);
   	  weatherButton.setBackgroundResource(R.drawable.weather_storm);
     	  }else if((wStatus.contains(getString(R.string.storm))) ){
       	   statusTextView.setText(getString(R.string.Storm));
       	   wStatusString = getString(R.string.Storm);
       	  weatherButton.setBackgroundResource(R.drawable.weather_storm);
     	  }else if((wStatus.contains(getString(R.string.chance_of_storm))) ){
    	   statusTextView.setText(getString(R.string.chance_of_storm));
    	   wStatusString = getString(R.string.chance_of_storm);
    	  weatherButton.setBackgroundResource(R.drawable.weather_storm);
     	  }else if((wStatus.contains(getString(R.string.Rain))) ){
        	  statusTextView.setText(getString(R.string.Rain));
       	   wStatusString = getString(R.string.Rain);
       	  weatherButton.setBackgroundResource(R.drawable.weather_rain);
     	  }else if((wStatus.contains(getString(R.string.Rain))) ){
       	   statusTextView.setText(getString(R.string.Rain));
       	   wStatusString = getString(R.string.Rain);
       	  weatherButton.setBackgroundResource(R.drawable.weather_rain);
     	  }else if((wStatus.contains(getString(R.string.rain))) ){
       	   statusTextView.setText(getString(R.string.Rain));
       	   wStatusString = getString(R.string.Rain);
       	  weatherButton.setBackgroundResource(R.drawable.weather_rain);
     	  
     	  }else if((wStatus.contains(getString(R.string.Drizzle))) 
     			  || (code.equals("9"))){
        	  statusTextView.setText(getString(R.string.Drizzle));
        	  wStatusString = getString(R.string.Drizzle);
        	  weatherButton.setBackgroundResource(R.drawable.weather_rain);
     	  }else if((wStatus.contains(getString(R.string.drizzle))) ){
        	  statusTextView.setText(getString(R.string.Drizzle));
        	  wStatusString = getString(R.string.Drizzle);
        	  weatherButton.setBackgroundResource(R.drawable.weather_rain);
     	  
     	  }else if((wStatus.contains(getString(R.string.Snow))) 
     			  || (code.equals("6")) || (code.equals("7"))
     			  || (code.equals("13")) || (code.equals("14"))
     			  || (code.equals("15")) || (code.equals("18"))
     			  || (code.equals("16")) || (code.equals("41"))
     			  || (code.equals("46")) ){
         	  statusTextView.setText(getString(R.string.Snow));
             wStatusString = getString(R.string.Snow);

     	  if( (wStatus.contains(getString(R.string.partially)) ) ){
         	  weatherButton.setBackgroundResource(R.drawable.weather_chance_of_snow);
      	  }else if((wStatus.contains(getString(R.string.Flurries))) 
      			  || (code.equals("13"))){
           	  statusTextView.setText(getString(R.string.Flurries));
           	  wStatusString = getString(R.string.Flurries);     	  
           	  weatherButton.setBackgroundResource(R.drawable.weather_flurries);
         	  }else if((wStatus.contains(getString(R.string.flurries))) ){
            	  statusTextView.setText(getString(R.string.Flurries));
            	  wStatusString = getString(R.string.Flurries);     	  
            	  weatherButton.setBackgroundResource(R.drawable.weather_flurries);
          	  }else if((wStatus.contains(getString(R.string.Sleet)))
          			  || (code.equals("6")) || (code.equals("7"))
          			  || (code.equals("18")) ){
            	  statusTextView.setText(getString(R.string.Sleet));
            	  wStatusString = getString(R.string.Sleet);     	  
              	  weatherButton.setBackgroundResource(R.drawable.weather_sleet);
          	  }else if((wStatus.contains(getString(R.string.sleet))) ){
             	  statusTextView.setText(getString(R.string.Sleet));
             	  wStatusString = getString(R.string.Sleet);     	  
               	  weatherButton.setBackgroundResource(R.drawable.weather_sleet);
              }else{   		   
         		  weatherButton.setBackgroundResource(R.drawable.weather_snow);
              }     	  
     	  
     	  }else if((wStatus.contains(getString(R.string.snow))) ){
         	  statusTextView.setText(getString(R.string.Snow));
             wStatusString = getString(R.string.Snow);

     	  if( (wStatus.contains(getString(R.string.partially)) ) ){
         	  weatherButton.setBackgroundResource(R.drawable.weather_chance_of_snow);
      	  }else if((wStatus.contains(getString(R.string.Flurries))) ){
           	  statusTextView.setText(getString(R.string.Flurries));
           	  wStatusString = getString(R.string.Flurries);     	  
           	  weatherButton.setBackgroundResource(R.drawable.weather_flurries);
         	  }else if((wStatus.contains(getString(R.string.flurries))) ){
            	  statusTextView.setText(getString(R.string.Flurries));
            	  wStatusString = getString(R.string.Flurries);     	  
            	  weatherButton.setBackgroundResource(R.drawable.weather_flurries);
          	  }else if((wStatus.contains(getString(R.string.Sleet))) ){
            	  statusTextView.setText(getString(R.string.Sleet));
            	  wStatusString = getString(R.string.Sleet);     	  
              	  weatherButton.setBackgroundResource(R.drawable.weather_sleet);
          	  }else if((wStatus.contains(getString(R.string.sleet))) ){
             	  statusTextView.setText(getString(R.string.Sleet));
             	  wStatusString = getString(R.string.Sleet);     	  
               	  weatherButton.setBackgroundResource(R.drawable.weather_sleet);
              }else{   		   
         		  weatherButton.setBackgroundResource(R.drawable.weather_snow);
              }     	  
     	  
     	  }else if((wStatus.contains(getString(R.string.Fog)))
     			  || (code.equals("20")) ){
          	statusTextView.setText(getString(R.string.Fog));
          	wStatusString = getString(R.string.Fog);
     	  weatherButton.setBackgroundResource(R.drawable.weather_fog);
     	  }else if((wStatus.contains(getString(R.string.fog))) ){
         	statusTextView.setText(getString(R.string.Fog));
         	wStatusString = getString(R.string.Fog);
     	  weatherButton.setBackgroundResource(R.drawable.weather_fog);
     	  
     	  }else if((wStatus.contains(getString(R.string.Ice_Rain))) 
     			  || (code.equals("5")) || (code.equals("10")) ){
          	statusTextView.setText(getString(R.string.Ice_Rain));
          	wStatusString = getString(R.string.Ice_Rain);
          	weatherButton.setBackgroundResource(R.drawable.weather_ice_rain);
     	  }else if((wStatus.contains(getString(R.string.ice_rain))) ){
        	statusTextView.setText(getString(R.string.Ice_Rain));
         	wStatusString = getString(R.string.Ice_Rain);
         	weatherButton.setBackgroundResource(R.drawable.weather_ice_rain);
     	  
     	  }else if((wStatus.contains(getString(R.string.Shower))) 
     			  || (code.equals("11")) || (code.equals("12"))
     			  || (code.equals("40")) ){
             statusTextView.setText(getString(R.string.Shower));
             wStatusString = getString(R.string.Shower);
          	weatherButton.setBackgroundResource(R.drawable.weather_shower);
     	  }else if((wStatus.contains(getString(R.string.shower))) ){
         statusTextView.setText(getString(R.string.Shower));
         wStatusString = getString(R.string.Shower);
          	weatherButton.setBackgroundResource(R.drawable.weather_shower);
     	  
     	  }else if((wStatus.contains(getString(R.string.Haze))) 
     			  || (code.equals("21")) ){
             statusTextView.setText(getString(R.string.Haze));
             wStatusString = getString(R.string.Haze);
          	weatherButton.setBackgroundResource(R.drawable.weather_haze);
     	  }else if((wStatus.contains(getString(R.string.haze))) ){
         statusTextView.setText(getString(R.string.Haze));
         wStatusString = getString(R.string.Haze);
          	weatherButton.setBackgroundResource(R.drawable.weather_haze);
     	  
     	  }else if((wStatus.contains(getString(R.string.Thunderstorm))) 
     			  || (code.equals("4")) || (code.equals("37")) 
     			  || (code.equals("38")) || (code.equals("39")) 
     			  || (code.equals("45")) || (code.equals("47")) ){
         statusTextView.setText(getString(R.string.Thunderstorm));
         wStatusString = getString(R.string.Thunderstorm);
          	weatherButton.setBackgroundResource(R.drawable.weather_thunderstorm);
     	  }else if((wStatus.contains(getString(R.string.thunderstorm))) ){
         statusTextView.setText(getString(R.string.Thunderstorm));
         wStatusString = getString(R.string.Thunderstorm);
          	weatherButton.setBackgroundResource(R.drawable.weather_thunderstorm);
     	  
     	  }else if((wStatus.contains(getString(R.string.Hail)))
     			  || (code.equals("8")) || (code.equals("17"))
     			  || (code.equals("35")) ){
           statusTextView.setText(getString(R.string.Hail));
           wStatusString = getString(R.string.Hail);
          	weatherButton.setBackgroundResource(R.drawable.weather_ice);
     	  }else if((wStatus.contains(getString(R.string.hail))) ){
         statusTextView.setText(getString(R.string.Hail));
         wStatusString = getString(R.string.Hail);
          weatherButton.setBackgroundResource(R.drawable.weather_ice);
     	  
     	  }else if((wStatus.contains(getString(R.string.Smoke)))
     			 || (code.equals("22")) ){
         statusTextView.setText(getString(R.string.Smoke));
         wStatusString = getString(R.string.Smoke);
          	  weatherButton.setBackgroundResource(R.drawable.weather_haze);
     	  }else if((wStatus.contains(getString(R.string.smoke))) ){
           statusTextView.setText(getString(R.string.Smoke));
           wStatusString = getString(R.string.Smoke);
          	weatherButton.setBackgroundResource(R.drawable.weather_haze);
          	
     	  }else if((wStatus.contains(getString(R.string.Dust))) 
     			 || (code.equals("19")) ){
         statusTextView.setText(getString(R.string.Dust));
         wStatusString = getString(R.string.Dust);
          	weatherButton.setBackgroundResource(R.drawable.weather_fog);
     	  }else if((wStatus.contains(getString(R.string.dust))) ){
    		  statusTextView.setText(getString(R.string.Dust));
    		  wStatusString = getString(R.string.Dust);
          	weatherButton.setBackgroundResource(R.drawable.weather_fog);
     	  
     	  
     	  }else if((wStatus.contains(getString(R.string.Mist))) ){
         statusTextView.setText(getString(R.string.Mist));
         wStatusString = getString(R.string.Mist);
          	weatherButton.setBackgroundResource(R.drawable.weather_fog);
     	  }else if((wStatus.contains(getString(R.string.mist))) ){
              statusTextView.setText(getString(R.string.Mist));
              wStatusString = getString(R.string.Mist);
               	weatherButton.setBackgroundResource(R.drawable.weather_fog);

     	  }else if((wStatus.contains(getString(R.string.Heavy_Rain))) ){
         statusTextView.setText(getString(R.string.Heavy_Rain));
         wStatusString = getString(R.string.Heavy_Rain);
          	weatherButton.setBackgroundResource(R.drawable.weather_storm);
     	  }else if((wStatus.contains(getString(R.string.heavy_rain))) ){
         statusTextView.setText(getString(R.string.Heavy_Rain));
         wStatusString = getString(R.string.Heavy_Rain);
          	weatherButton.setBackgroundResource(R.drawable.weather_storm);

          	
     	  }else if((wStatus.contains(getString(R.string.Ice))) 
     			 || (code.equals("25"))){
         statusTextView.setText(getString(R.string.Ice));
         wStatusString = getString(R.string.Ice);
          	weatherButton.setBackgroundResource(R.drawable.weather_ice);
     	  }else if((wStatus.contains(getString(R.string.ice))) ){
         statusTextView.setText(getString(R.string.Ice));
         wStatusString = getString(R.string.Ice);
          weatherButton.setBackgroundResource(R.drawable.weather_ice);

     	  }else{   		   
     		  statusTextView.setTextSize(18);
		      statusTextView.setText(wStatus);
    		 weatherButton.setBackgroundResource(R.drawable.weather_partially_sunny);
          }
        
        
   }
      
   /**
    * Fills the four day slots. Slot 0 shows sunrise and wind chill, slot 3 shows sunset and
    * visibility, and only slots 1 and 2 show forecast days. Index i of each forecast column fills
    * slot i: column 0 is the day name, 1 the condition text, 2 and 3 the temperatures, and 4 the
    * condition code.
    */
   public void SetForecastWeather(Integer languageType, String wStatus){
    	String code, weekString;    	
    	 String tempUnit = t_Weather.tempUnit;
        
          // The sunrise and sunset times are written as button text, so the outer slots show times
          // instead of weather icons.
          arrayDayTextView[0].setText(getString(R.string.sunrise));
          arrayDayTextView[3].setText(getString(R.string.sunset));
          arrayDayWeatherButton[0].setText(t_Weather.sunrise);
          arrayDayWeatherButton[3].setText(t_Weather.sunset);
          
    	  // Wind chill uses the same unit choice and +0.5 rounding as the current temperature. For
    	  // example, a Celsius wind chill of -3 shows as 27ºF.
    	  if(temperatureType == 1){
          	 if((tempUnit.contains("F")) || (tempUnit.contains("f"))){   			 
          		arrayDayDegreeTextView[0].setText(t_Weather.windChill + "ºF");   			 
         	 }else{
        		 Integer windChillTc = Integer.parseInt(t_Weather.windChill);
                 double windChillTfD = (1.8 * windChillTc) + 32;
                 Integer windChillTf = (int)((windChillTfD * 10 + 5) / 10);
                 
            	 arrayDayDegreeTextView[0].setText(windChillTf + "ºF");        		
         	 }        	  
          }else{
         	 if((tempUnit.contains("C")) || (tempUnit.contains("c"))){   			 
         		arrayDayDegreeTextView[0].setText(t_Weather.windChill + "ºC");   			 
        	 }else{
       		     Integer windChillTf = Integer.parseInt(t_Weather.windChill);
                 double windChillTcD = (windChillTf - 32) / 1.8;
                 Integer windChillTc = (int)((windChillTcD * 10 + 5) / 10);
       		 
           	 arrayDayDegreeTextView[0].setText(windChillTc + "ºC");        		
        	 }        	  
          }          

    	  // Visibility is shown as delivered, followed by the distance unit text.
    	  arrayDayDegreeTextView[3].setText(t_Weather.visibility + " "+ t_Weather.distanceUnit);
    	  
    	  // The loop touches only indices 1 and 2, so forecast entries 0 and 3 are never
    	  // displayed.
    	  for(int i=0; i<4; i++){
    		  if((i == 1) || (i == 2)){
    			  // OR-ing in FAKE_BOLD_TEXT_FLAG keeps the existing paint flags and makes the day
    			  // names bold.
    			  arrayDayTextView[i].setPaintFlags(arrayDayTextView[i].getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
    		  	  String week = t_Weather.forecast[0][i];     
    		  	  // English day abbreviations are mapped to localized resources. Any other value
    		  	  // is shown as delivered.
    		  	  if(week.equals("Mon")){    			  
    		  		weekString = getString(R.string.mon);
    		  	  }else if(week.equals("Tue")){    			  
    		  		weekString = getString(R.string.tue);
    		  	  }else if(week.equals("Wed")){    			  
    		  	    weekString = getString(R.string.wed);
    		  	  }else if(week.equals("Thu")){    			  
    		  	    weekString = getString(R.string.thu);
    		  	  }else if(week.equals("Fri")){    			  
    		  		weekString = getString(R.string.fri);
    		  	  }else if(week.equals("Sat")){    			  
    		  	    weekString = getString(R.string.sat);
    		  	  }else if(week.equals("Sun")){    			  
    		  	    weekString = getString(R.string.sun);
    		  	  }else{
    		  	    weekString = t_Weather.forecast[0][i];    			  
    		  	  }
    		  	  arrayDayTextView[i].setText(weekString);  
    		  	  // Temperatures are written as column 2, a slash, then column 3. The code names
    		  	  // these low and high; for example, Celsius 12 and 19 shown in Fahrenheit become
    		  	  // (21.6 + 32 = 53.6, then 54.1) 54 and (34.2 + 32 = 66.2, then 66.7) 66, giving
    		  	  // "54/66ºF".
    		  	  if(temperatureType == 1){
                	  if((tempUnit.contains("F")) || (tempUnit.contains("f"))){   	
                		arrayDayDegreeTextView[i].setText(t_Weather.forecast[2][i] + "/" + t_Weather.forecast[3][i] + "ºF");        		
            		}else{         		
            			Integer highTc = Integer.parseInt(t_Weather.forecast[3][i]);
                        double highTfD = (1.8 * highTc) + 32;
                        Integer highTf = (int)((highTfD * 10 + 5) / 10);
            			                                	
                        Integer lowTc = Integer.parseInt(t_Weather.forecast[2][i]);
                        double lowTfD = (1.8 * lowTc) + 32;
                        Integer lowTf = (int)((lowTfD * 10 + 5) / 10);
                        
                		arrayDayDegreeTextView[i].setText(lowTf + "/" + highTf +"ºF");  
                	  }
          		}else{
         		 if((tempUnit.contains("C")) || (tempUnit.contains("c"))){   	
                		arrayDayDegreeTextView[i].setText(t_Weather.forecast[2][i] + "/" + t_Weather.forecast[3][i] + "ºC");        		
            	 }else{
           		     Integer highTf = Integer.parseInt(t_Weather.forecast[3][i]);
                    double highTcD = (highTf - 32) / 1.8;
                    Integer highTc = (int)((highTcD * 10 + 5) / 10);
           		 
                    Integer lowTf = Integer.parseInt(t_Weather.forecast[2][i]);
                    double lowTcD = (lowTf - 32) / 1.8;
                    Integer lowTc = (int)((lowTcD * 10 + 5) / 10);
    			 
                	arrayDayDegreeTextView[i].setText(lowTc + "/" + highTc + "ºC");        		
                 }        	  
          	} 
    		  	  
                   // Each slot is matched on its own condition text and code with the same
                   // first-match chain as the current weather. Only the icon and wfStatusString
                   // change, so after the loop wfStatusString holds the slot-2 result.
                   String s = t_Weather.forecast[1][i]; 
                   code = t_Weather.forecast[4][i];
                   Log.d("Weather Forecast Condition String ", s + ""); 
              	 if((s.contains(getString(R.string.Sunny)))
                  		 || (code.equals("32")) || (code.equals("33")) 
                  		 || (code.equals("34")) || (code.equals("36")) ){   		   
              		wfStatusString = getString(R.string.Sunny);
              		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_sunny);

           	      if((s.contains(getString(R.string.partially)))){   		   
              		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_sunny);
                    }else if((s.contains(getString(R.string.partly))) ){
                  	  arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_sunny);
                    }else if((s.contains(getString(R.string.cloudy))) ){
                  	  arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_sunny);
                    }else if((s.contains(getString(R.string.mostly))) 
                    		|| (code.equals("34")) ){
                  	  arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_mostly_sunny);
                    }                  
              	 }else if((s.contains(getString(R.string.sunny))) ){
              		wfStatusString = getString(R.string.Sunny);
              		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_sunny);

           	      if((s.contains(getString(R.string.partially)))){   		   
              		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_sunny);
                    }else if((s.contains(getString(R.string.partly))) ){
                  	  arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_sunny);
                    }else if((s.contains(getString(R.string.cloudy))) ){
                  	  arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_sunny);
                    }else if((s.contains(getString(R.string.mostly))) ){
                  	  arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_mostly_sunny);
                    }                  
              	 } else if((s.contains(getString(R.string.Clear))) 
              			 || (code.equals("31")) ){
              		wfStatusString = getString(R.string.Clear);
              		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_sunny);
              	  }else if((s.contains(getString(R.string.clear))) ){
              		wfStatusString = getString(R.string.Clear);
              		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_sunny);
                    //**** Cloudy	             	  
              	 }else if((s.contains(getString(R.string.Cloudy)))
                  		|| (code.equals("26")) || (code.equals("27"))
                  		|| (code.equals("28")) || (code.equals("29"))
                  		|| (code.equals("30")) || (code.equals("44")) ){
                	  	wfStatusString = getString(R.string.Cloudy);
                	  	if( (s.contains(getString(R.string.partially)) )){
                	    	arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_cloudy);
                        }else if( (code.equals("29") || code.equals("30") || code.equals("44") )){
                      	  	arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_cloudy);
                      	  }else if((s.contains(getString(R.string.partly))) ){
                      	  	arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_cloudy);
                      	  }else if((s.contains(getString(R.string.mostly))) 
                      			   || (code.equals("27") || code.equals("28") ) ){
                      		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_cloudy);

                    	   } else{   		   
                    		   arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_cloudy);
                    	   }   
              	  }else if((s.contains(getString(R.string.cloudy)))){
              		wfStatusString = getString(R.string.Cloudy);
                	if( (s.contains(getString(R.string.partially)) )){
                  	  arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_cloudy);
                	}else if((s.contains(getString(R.string.partly))) ){
                	  arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_cloudy);
                	}else if((s.contains(getString(R.string.mostly))) ){
                	  arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_cloudy);
                	}else{   		   
                    		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_cloudy);
                	}       	  
              	  }else if((s.contains(getString(R.string.Cloud)))){
              		wfStatusString = getString(R.string.Cloud);
                	if( (s.contains(getString(R.string.partially)) )){
                  	  arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_cloudy);
                	}else if((s.contains(getString(R.string.partly))) ){
                	  arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_cloudy);
                	}else if((s.contains(getString(R.string.mostly))) ){
                	  arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_cloudy);
                	}else{   		   
                    		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_cloudy);
                	}       	  
                  	}else if((s.contains(getString(R.string.cloud)))){
                  		wfStatusString = getString(R.string.Cloud);

                	      if( (s.contains(getString(R.string.partially)) )){
                	      	arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_cloudy);
                	      }else if((s.contains(getString(R.string.partly))) ){
                	      	arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_cloudy);
                	      }else if((s.contains(getString(R.string.mostly))) ){
                	      	arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_cloudy);
                	      }else{   		   
                	    	  	arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_cloudy);
                	      }       	  
                	      
                             // ***Storm Light Rain Heavy_Rain   	      		
                  	}else if((s.contains(getString(R.string.Storm)))
                  			 || (code.equals("0")) || (code.equals("1"))
                  			|| (code.equals("2")) || (code.equals("3"))
                  			 || (code.equals("23")) ){
                 		wfStatusString = getString(R.string.Storm);
                 		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_storm);
                 	  }else if((s.contains(getString(R.string.storm))) ){
                 		wfStatusString = getString(R.string.Storm);
                 		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_storm);
                   	  }else if((s.contains(getString(R.string.chance_of_storm))) ){
                   		wfStatusString = getString(R.string.chance_of_storm);
                   		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_storm);
                   	  }else if((s.contains(getString(R.string.Rain)))){
                 		wfStatusString = getString(R.string.Rain);
                 		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_rain);
                   	  }else if((s.contains(getString(R.string.rain))) ){
                 		wfStatusString = getString(R.string.rain);
                 		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_rain);
                   	  
                   	 }else if((s.contains(getString(R.string.Drizzle))) 
                   			|| (code.equals("9"))){
                 	  wfStatusString = getString(R.string.Drizzle);
                 	  arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_rain);
                   	  }else if((s.contains(getString(R.string.drizzle))) ){
                   		wfStatusString = getString(R.string.Drizzle);
                         arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_rain);
                   	  
                   	  }else if((s.contains(getString(R.string.Snow)))
                   			|| (code.equals("6")) || (code.equals("7"))
                   			 || (code.equals("13")) || (code.equals("14"))
                   			 || (code.equals("15")) || (code.equals("18"))
                   			 || (code.equals("16")) || (code.equals("41"))
                   			 || (code.equals("46")) ){
                 		wfStatusString = getString(R.string.Snow);

                   	  // Unlike the current-weather chain, this one tests the lowercase sleet word
                   	  // before the flurries word, and codes 6, 7 and 18 come last. The spoken word
                   	  // may come from either the capitalised or the lowercase resource depending
                   	  // on the branch.
                   	  if( (s.contains(getString(R.string.partially)) ) ){
                  		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_chance_of_snow);
                        }else if( (s.contains(getString(R.string.Flurries)) ) 
                       			|| (code.equals("13")) ){
                         	wfStatusString = getString(R.string.Flurries);     	  
                     		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_flurries);
                       	 }else if((s.contains(getString(R.string.sleet)))){
                      		wfStatusString = getString(R.string.Sleet);     	  
                      		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_sleet);
                       	 }else if( (s.contains(getString(R.string.flurries))) ){
                         	wfStatusString = getString(R.string.flurries);     	  
                         	arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_flurries);
                       	 }else if( (s.contains(getString(R.string.Sleet)) ) 
                       			 || (code.equals("6")) || (code.equals("7"))
                       			 || (code.equals("18"))){
                      		wfStatusString = getString(R.string.Sleet);     	  
                      		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_sleet);
                       	 }else{   		   
                       		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_snow);
                       	 }
                         	   
                  	}else if((s.contains(getString(R.string.snow))) ){
                 		wfStatusString = getString(R.string.snow);

                   	  if( (s.contains(getString(R.string.partially)) ) ){
                  		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_chance_of_snow);
                        }else if( (s.contains(getString(R.string.Flurries)) ) ){
                         	wfStatusString = getString(R.string.Flurries);     	  
                     		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_flurries);
                       	 }else if( (s.contains(getString(R.string.Sleet)) ) ){
                      		wfStatusString = getString(R.string.sleet);     	  
                      		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_sleet);
                       	 }else if( (s.contains(getString(R.string.flurries))) ){
                         	wfStatusString = getString(R.string.flurries);     	  
                         	arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_flurries);
                       	 }else if((s.contains(getString(R.string.sleet)))){
                      		wfStatusString = getString(R.string.sleet);     	  
                      		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_sleet);
                       	 }else{   		   
                       		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_snow);
                       	 }
                         	   
                  	}else if((s.contains(getString(R.string.Fog)))
                  			 || (code.equals("20")) ){
                 		wfStatusString = getString(R.string.fog);
                 		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_fog);
                  	}else if((s.contains(getString(R.string.fog))) ){
                      	wfStatusString = getString(R.string.fog);
                      	arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_fog);
                   	  
                  	}else if((s.contains(getString(R.string.Ice_Rain)))
                  			|| (code.equals("5") ) || (code.equals("10"))){
                 		wfStatusString = getString(R.string.ice_rain);
                 		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_ice_rain);
                  	}else if((s.contains(getString(R.string.ice_rain))) ){
                      	wfStatusString = getString(R.string.ice_rain);
                      	arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_ice_rain);
                   	  
                   	 }else if((s.contains(getString(R.string.Shower)))
                   			 || (code.equals("11"))
                   			 || (code.equals("12")) || (code.equals("40")) ){
                 		wfStatusString = getString(R.string.shower);
                 		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_shower);
                  	}else if((s.contains(getString(R.string.shower)) ) ){
                  		wfStatusString = getString(R.string.shower);
                  		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_shower);
                   	  
                  	}else if((s.contains(getString(R.string.Haze))) 
                  			 || (code.equals("21")) ){
                 		wfStatusString = getString(R.string.haze);
                 		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_haze);
                   	}else if((s.contains(getString(R.string.haze))) ){
                      	wfStatusString = getString(R.string.haze);
                      	arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_haze);
                      	
                   	 }else if((s.contains(getString(R.string.Thunderstorm)))
                   			 || (code.equals("4")) || (code.equals("37")) 
                   			 || (code.equals("38"))|| (code.equals("39")) 
                   			 || (code.equals("45")) || (code.equals("47")) ){
                 		wfStatusString = getString(R.string.thunderstorm);
                 		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_thunderstorm);
                   	  }else if((s.contains(getString(R.string.thunderstorm))) ){
                      	wfStatusString = getString(R.string.thunderstorm);
                      	arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_thunderstorm);
                   	  
                   	}else if((s.contains(getString(R.string.Hail)))
                   			|| (code.equals("8")) || (code.equals("17"))
                   			 || (code.equals("35"))){
                 		wfStatusString = getString(R.string.hail);
                 		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_ice);
                   	}else if((s.contains(getString(R.string.hail)) ) ){
                    	wfStatusString = getString(R.string.hail);
                    	arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_ice);
                      	
                   	}else if((s.contains(getString(R.string.Smoke)))
                   			 || (code.equals("22")) ){
                 		wfStatusString = getString(R.string.smoke);
                 		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_haze);
                   	}else if((s.contains(getString(R.string.smoke)) ) ){
                    	wfStatusString = getString(R.string.smoke);
                    	arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_haze);
                      	   
                   	}else if((s.contains(getString(R.string.Dust)))
                   			 || (code.equals("19")) ){
                 		wfStatusString = getString(R.string.dust);
                 		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_fog);
                   	}else if((s.contains(getString(R.string.dust))) ){
                    	wfStatusString = getString(R.string.dust);
                    	arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_fog);
                    	  
                   	 }else if((s.contains(getString(R.string.Mist))) ){
                     	wfStatusString = getString(R.string.mist);
                     	arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_fog);
                   	 }else if((s.contains(getString(R.string.mist))) ){
                     	wfStatusString = getString(R.string.mist);
                     	arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_fog);
                   	  
                   	  }else if((s.contains(getString(R.string.Heavy_Rain))) ){
                     	wfStatusString = getString(R.string.heavy_rain);
                     	arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_storm);
                  	  }else if((s.contains(getString(R.string.heavy_rain))) ){
                    	  wfStatusString = getString(R.string.heavy_rain);
                    	  arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_storm);

                         	
                  	  }else if((s.contains(getString(R.string.Ice))) 
                  			 || (code.equals("25")) ){
                 		wfStatusString = getString(R.string.ice);
                 		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_ice);
                  	  }else if((s.contains(getString(R.string.ice))) ){
                      	wfStatusString = getString(R.string.ice);
                 		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_ice);

                  	  }else{   		   
                  		// With no match, the raw condition text becomes the spoken forecast word,
                  		// together with the partially-sunny icon.
                  		wfStatusString = s;
                  		arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_sunny);
                        }  
    		  }
    	  }
          
          
   }
    
    /**
     * Both callbacks are empty. Binding only ties the service to the application context, and
     * isBound tracks whether a matching unbind is still needed.
     */
    private ServiceConnection mConnection = new ServiceConnection() {   	    

       @Override
       public void onServiceConnected(ComponentName className, IBinder service) {             
 
       }
		
		@Override
		public void onServiceDisconnected(ComponentName name) {}
    };      
    
	/**
	 * Reads the option row keyed by mRowId into the scratch fields type, description, the four
	 * description_* columns, status and update (from iupdate). A null key or an empty cursor
	 * leaves all of them unchanged, so callers then see the previous row's values.
	 */
	private void getFields(String mRowId){
		
		Cursor note;

		if(mRowId != null){
		    note = mDbHelper.fetchOption(mRowId);
		    // The activity manages the cursor's lifecycle, so it is not closed here.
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
    

    /**
     * Leaving with back returns RESULT_CANCELED with ReturnCode 0 and "BackPressed". It then stops
     * service speech and closes the database before finishing; GoogleTTS is stopped in the onPause
     * that follows.
     */
    @Override
	public void onBackPressed() {
        intent.putExtra("ReturnCode", 0);
		intent.putExtra("ReturnString", "BackPressed");						
		setResult(Activity.RESULT_CANCELED, intent);		

		if(app_int > 0){ 
		}
		
		Log.d("TTS Start onBackPressed", ""+startServiceOn);	
		// Only service speech is stopped here. The unbind comes before stopService, matching the
		// other teardown paths.
		if(startServiceOn){
			if (isBound) {
				getApplicationContext().unbindService(mConnection);
				isBound = false;
			} 												
			stopService(ttsintent);
		}
		
		mDbHelper.close();
		finish();
		
	}

    /**
     * Stops speech whenever the activity leaves the foreground, through service or GoogleTTS.
     */
    @Override
	protected void onPause() {
    	super.onPause();
    	
    	Log.d("TTS Start onPause", ""+startServiceOn); 
		if(startServiceOn){
			Log.d("TTS Stop ---- onPause", ""+startServiceOn); 
			if (isBound) {
				getApplicationContext().unbindService(mConnection);
				isBound = false;
			} 												
			stopService(ttsintent);
			// Clearing the flag marks that the service was stopped here, which lets onResume
			// restart it.
			startServiceOn = false;
		}
    	if(ttsType == 1 && googleStart){
    	    googleTTS.Stop();
    	    googleStart = false;
    	}

	}

    @Override
	protected void onResume() {
		super.onResume();

			
		Log.d("TTS Start onResume ", ""+startServiceOn);
		// Only what onCreate spoke is spoken again: it built no ttsintent otherwise, and App_Integer
		// 0 means nothing is spoken.
		if(!startServiceOn && ttsType != 1 && ttsintent != null){
			isBound = getApplicationContext().bindService(ttsintent, mConnection, Context.BIND_AUTO_CREATE);      // start voice service
			startService(ttsintent);
			startServiceOn = true;
	    }
		// GoogleTTS is restarted with the stored text only if onPause stopped it and the activity
		// was opened to speak. Each restart adds another 30 ms to ttsSpeed.
		if(ttsType == 1 && !googleStart && app_int > 0){
			googleTTS.GoogleTTS(this, tStr, language_Type);		
			ttsSpeed = ttsSpeed + 30; 
			googleStart = true;
			startServiceOn = false;					
		}
	}	
    
    
	 /**
	  * With tts type 1, GoogleTTS is stopped even if onPause already stopped it.
	  */
	 @Override
	 protected void onDestroy(){
	  super.onDestroy();
	  Log.d("tag1_weather", "onDestroy");   	
	  	if(ttsType == 1){
	        googleTTS.Stop();
	    }else if(ttsType == 0){    	    	
	        if(finish_self){    	    	

	        }    	    					 	
	    
	    }  

	     finish(); 
	 }



	    /**
	     * All five items use order 0, so they appear in the order they are added. Only the option
	     * item gets an icon.
	     */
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
	
		
	    /**
	     * The menu is cleared and rebuilt on every open, so it always matches what
	     * onCreateOptionsMenu adds.
	     */
	    @Override
	    public boolean onMenuOpened(int featureId, Menu menu) {
	    	menu.clear();
	    	onCreateOptionsMenu(menu);
	    	return super.onMenuOpened(featureId, menu);
	    }
	    
		@Override
		public boolean onMenuItemSelected(int featureId, MenuItem item) {
			
			boolean result = true;
			
			switch (item.getItemId()) {
			
            case CALENDAR_ID: {		
                StartCalendar();
            	break;
            }
            
            case WEATHER_ID: {		
                StartWeather();
            	break;
            }

            case CITY_ID: {		
                StartCitySelection();
            	break;
            }
            
            case LOCATION_ID: {		
                StartPosition();
            	break;
            }

            case BIO_ID: {		
                StartBIO();
            	break;
            }

            case OPTION_ID: {		
                StartTool();
            	break;
            }

            case INFORM_ID: {		
                StartHelp();
            	break;
            }
            // This ends the whole application process, not just this activity.
            case EXIT_ID: {		
            	android.os.Process.killProcess(android.os.Process.myPid());
            	finish();
            	break;
            }

            // Unknown ids fall through to the platform handler, and its return value is passed on.
            default:
				result = super.onMenuItemSelected(featureId, item);
			}
			
			return result;
		}		
 	   	
		
	/**
	 * Records preview type "RB" before reading the stored birth date, then opens
	 * ChicAlarmyoBioRhythm with the name and date. The write also passes the description_* values
	 * left over from the last getFields call.
	 */
	public void StartBIO(){	
		
		mRowId = "preview_type";
		type = 1;
		description = "RB"; status = "RB"; 
		update = 1;
		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
		
		// Each birth-date part is read through getFields, so a missing row leaves the part equal
		// to the previous read, which is the preview_type value 1 written just above.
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
		// CLEAR_TOP with SINGLE_TOP reuses an existing bio rhythm activity in the task instead of
		// stacking another copy on top of it.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		i.putExtra("Name", nameString);
		i.putExtra("Year", birthDateYear);
		i.putExtra("Month", birthDateMonth);
		i.putExtra("Day", birthDateDay);

		i.putExtra("Finish_Self", false);
		startActivity(i);				
	}
	
	public void StartTool(){	
		// Opens the options screen with no extras.
		Intent i = new Intent(this, Option.class);
		startActivity(i);				
	}

	public void StartHelp(){	
		Intent i = new Intent(this, ChicAlarmyoInfo.class);
		// The "no" value of AppInit is passed to the info screen.
		i.putExtra("AppInit", "no");
		startActivity(i);				
	}

	public void StartTTS(){	
		Intent i = new Intent(this, ChicAlarmyoTTS.class);
		startActivity(i);				
	}
	
	/**
	 * Reopens this weather screen with App_Integer 1, so it speaks when the tts type is 0 or 1 and
	 * stays open. NO_HISTORY keeps it out of the back stack once the user leaves it.
	 */
	public void StartWeather(){			
		Intent i = new Intent(this, YahooWeatherActivity.class);
		i.putExtra("App_Integer", 1);
		i.putExtra("App_Name", "Weather");
		i.putExtra("Finish_Self", false);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivityForResult(i, ACTIVITY_RESULT);				
	}

	public void StartCalendar(){	
		// NO_HISTORY drops the calendar screen from the back stack when it is left.
		Intent i = new Intent(this, CalendarGoogle.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivity(i);				
	}
	
	/**
	 * App_Integer 2 is the one value that also speaks when the tts type is 2. Finish_Self is not
	 * sent, so the screen stays open.
	 */
	public void StartPosition(){	

		Intent i = new Intent(this, YahooWeatherActivity.class);
		i.putExtra("App_Integer", 2);
		i.putExtra("App_Name", "Address");
		startActivity(i);				

	}
	
	public void StartCitySelection(){	
		// City selection is opened for a result under request code ACTIVITY_RESULT, with the same
		// extras StartWeather uses.
		Intent i = new Intent(this, CitySelection.class);
		i.putExtra("App_Integer", 1);
		i.putExtra("App_Name", "Weather");
		i.putExtra("Finish_Self", false);
		startActivityForResult(i, ACTIVITY_RESULT);				
		
	}
	public void StartAD(){	
		// Writes type 1 with description and status "B" to the "act" option row through the
		// scratch fields.
		mRowId = "act";
		type = 1;
		description = "B"; status = "B"; 
		update = 1;
		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);

		Intent i = new Intent(this, ChicAlarmyoAD.class);
		i.putExtra("App_Integer", 1);
		i.putExtra("App_Name", "ChicAlarmyoAD");
		i.putExtra("Finish_Self", true);
	}

	public void StartInMobiAD(){	
		Intent i = new Intent(this, InMobiAdActivity.class);
	}

}
