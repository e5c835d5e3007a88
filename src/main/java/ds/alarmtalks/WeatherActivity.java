/*
 * Shows the current weather and a four-day forecast for either a stored city or the device's GPS
 * position, and can read a weather summary aloud through TTSService or a GoogleTTS helper.
 * onCreate loads settings rows through getFields, which writes into shared scratch fields that
 * each caller copies at once, then applies the stored UI locale. It then calls GetWeather, which
 * fetches the data, writes location rows back to the database and builds the spoken text tStr.
 * SetCurrentWeather and SetForecastWeather then fill the views from the t_Weather and f_Weather
 * that GetWeather left behind. A delayed Runnable sized to tStr's length can close the screen;
 * onPause, onResume, onBackPressed and onDestroy stop or restart speech, and the options menu
 * opens other screens.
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

import java.util.ArrayList;
import java.util.Locale;

public class WeatherActivity extends Activity {
	
	/**
	 * Request code passed to startActivityForResult by StartWeather and StartCitySelection.
	 */
	private static final 	int			ACTIVITY_RESULT			= 1;
	/**
	 * Passed as the result code to setResult in onBackPressed; it has the same value as
	 * Activity.RESULT_CANCELED.
	 */
	private static final 	int			ACTIVITY_RESULT_CANCELED	= 0;
	/**
	 * Stored in the "ReturnCode" extra by the auto-close Runnables, while the result code they
	 * pass to setResult is RESULT_OK.
	 */
	private static final 	int			ACTIVITY_RESULT_OK		= 1;
	
	/**
	 * Menu item ids. onCreateOptionsMenu adds only five of these eight ids as items, while
	 * onMenuItemSelected has a case for all eight.
	 */
	private static final 	int			WEATHER_ID				= Menu.FIRST+1;
	private static final 	int			CALENDAR_ID 			= Menu.FIRST + 0;
	private static final 	int			CITY_ID 				= Menu.FIRST+2;
	private static final 	int			BIO_ID 					= Menu.FIRST+7;
	private static final 	int			LOCATION_ID 			= Menu.FIRST+6;
	
	private static final 	int			EXIT_ID 				= Menu.FIRST+5;
	private static final 	int			INFORM_ID 				= Menu.FIRST+3;
	private static final 	int			OPTION_ID 				= Menu.FIRST+4;
	
	/**
	 * Scale between degrees and the microdegree integers that GeoPoint takes; for example 37.5665
	 * degrees becomes 37566500.
	 */
	public static final 	double 		MILLION 				= 1e6;
	
	private LocationHelper 				location_helper;
	
	private ChicAlarmyoTTSString 		chicAlarmyoTTSString; 
	
	/**
	 * Text that is spoken and whose character count sets the auto-close delay; it ends up as
	 * either the no-information string or the current-plus-forecast summary.
	 */
	private 	String tStr;
	
	
	private ChicAlarmyoTTS 				chicTTS;
	private Intent 						ttsintent;
	private Intent 						intent;
	private String 						ttsTypeString;
	private String 						tts_str;
	private ChicAlarmyo 				chic_Alarmyo;
	
	
	private String 						nameString;
	
	private String 						language_String;
	private Integer 					language_Position;
	
	private String 						category_String;
	private Integer 					category_Position;
	private Integer 					ttsVoice_Position;
	private String 						ttsVoice_String;
	
	private String 						calendar_String;
	
	private Integer 					calendar_Position;
	
	private String 						language_Type; 
	private String 						cityName;
	private String 						locationName;
	/**
	 * Loaded from the city_name row's type and update columns in microdegrees, and overwritten
	 * from the GPS fix when GPS is on.
	 */
	private Integer 					latitudeE6;
	private Integer 					longitudeE6;
	/**
	 * Same microdegree values as latitudeE6/longitudeE6; these two are what the GeoPoint and the
	 * location_* rows are built from.
	 */
	private int 						iLat;
	private int 						iLng;
	/**
	 * Shown in locationTextView; on the GPS path it holds the resolved address, otherwise the
	 * stored city name.
	 */
	public  String						address;
	/**
	 * Set by GetWeather to the current condition text, then overwritten by SetForecastWeather with
	 * each forecast day's condition in turn.
	 */
	public  String						wStatus;
	
	
	/**
	 * Key of the option row read by getFields or written by updateOption; it is reassigned before
	 * every call.
	 */
	private String 						mRowId;
	/**
	 * UI language chosen in onCreate: 0 English, 1 Korean, 2 Japanese, 3 Chinese, 4 French. The
	 * temperature code treats forecast highs and lows as Fahrenheit when it is 0 and as Celsius
	 * otherwise.
	 */
	private Integer 					languageType; 
	private Integer 					ttsType;
	/**
	 * 1 shows Fahrenheit; any other value shows Celsius.
	 */
	private Integer 					temperatureType;
	/**
	 * 1 makes GetWeather take the position from LocationHelper instead of the stored city.
	 */
	private Integer 					gpsOnOff;
	private ChicAlarmyoDbAdapter 		mDbHelper;
	
	/**
	 * Scratch fields: getFields fills them from one row and updateOption writes them back. The
	 * next getFields call overwrites them, so callers copy what they need right away.
	 */
	private Integer 					type;
	private String 						description;
	private String 						description_en;
	private String 						description_jp;
	private String 						description_cn;
	private String 						description_fr;
	private String 						status;
	private Integer 					update;
	
	/**
	 * From the "App_Integer" extra, defaulting to 0. 0 means nothing is spoken; ttsType 2 speaks
	 * only when this is 2.
	 */
	private Integer 					app_int;
	private String 						app_name;
	
	private Integer 					birthDateYear;
	private Integer 					birthDateMonth;
	private Integer 					birthDateDay;
	
	/**
	 * Milliseconds per character of tStr used for the auto-close delay; set per language in
	 * onCreate.
	 */
	private Integer 					ttsSpeed;
	
	private TextToSpeech 				_tts = null;
	private int 						result=-1;
	
	private Button 						btnRead;
	private EditText 					edtText;
	private Integer 					tts_int=0;
	
	/**
	 * True while this activity has started TTSService and not yet stopped it; onPause clears it so
	 * onResume knows to start speech again.
	 */
	private Boolean 					startServiceOn= false; 
	/**
	 * Result of bindService. It guards unbindService, which throws IllegalArgumentException for a
	 * connection that is not bound.
	 */
	private boolean 					isBound =  false;
	
	private WeatherCurrent 				gtw;
	private WeatherForecast 			gfw;
	private GoogleTTS 					googleTTS;
	/**
	 * True while GoogleTTS is speaking, so onPause stops it only once and onResume restarts it
	 * only after a stop.
	 */
	private boolean 					googleStart= false;
	/**
	 * From the "Finish_Self" extra. When true and data was found, the screen closes itself once
	 * the speech delay has passed.
	 */
	private boolean 					finish_self= false;
	
	
	private ConnectionManager connMgr;
	private boolean connStatus;
	
	/**
	 * Forecast days from GetWeather. Each entry's high and low strings are parsed as integers when
	 * a unit conversion is needed.
	 */
	private ArrayList<WeatherForecastData> f_Weather;	
	private	WeatherCurrentData t_Weather;	
	private GeoPoint t_GeoPoint;	
	private	Geocoder t_Geocoder;	
	
	private String currentWeatherString;
	private String forecastWeatherString;
	
	private		Locale			locale;
	private		Configuration 	config;
	
	
	private String 				windConditionString;	
	private double 				mLat;	
	private double 				mLng;
	private double 				latitude;
	private double 				longitude;
	
	public Activity WeatherAct=this;
	
	/**
	 * Current temperature in both units, set only when GetWeather got a current state other than
	 * "Not".
	 */
	public Integer tempC;
	public Integer tempF;
	
	/**
	 * Four view slots per forecast day, filled in onCreate and indexed by the forecast position in
	 * SetForecastWeather.
	 */
	private TextView[] arrayDayTextView;
	private TextView[] arrayDayDegreeTextView;
	private Button[] arrayDayWeatherButton;
	

	/**
	 * Reads the settings, applies the language, fetches weather, starts speech for the requested
	 * engine, fills the views and may schedule an automatic close. The speech and close steps need
	 * tStr, so GetWeather or the offline message must come first.
	 */
	@Override	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature has to come before setContentView, or Android throws. The window
		// flags let the screen show and wake up over the lock screen.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
				WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				);
		
		setContentView(R.layout.weather_main);
		
		WeatherAct=this;
		
		// The adapter stays open for the whole screen and is closed in the auto-close Runnables,
		// onBackPressed and onDestroy.
		mDbHelper = new ChicAlarmyoDbAdapter(this);
		mDbHelper.open();
		
		googleTTS = new GoogleTTS();		
		chicAlarmyoTTSString = new ChicAlarmyoTTSString();		
		
		// Each getFields call replaces the shared scratch fields, so every value is copied into
		// its own field before the next key is read.
		mRowId = "name";
		getFields(mRowId);
		nameString = description;
		
		// The row's status string is the language code later passed to GetWeather and to the
		// speech engines.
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
		
		// In the city_name row, description is the city, status is the location name, and type and
		// update are latitude and longitude in microdegrees.
		mRowId = "city_name";
		getFields(mRowId);
		cityName = description;
		locationName = status;
		latitudeE6 = type;
		longitudeE6 = update;
		
		iLat = type;
		iLng = update;
		
		// A missing "App_Integer" extra gives 0, which turns off every speech branch below. A
		// missing "Finish_Self" gives false, so the screen stays open.
		intent = getIntent();
		app_int = intent.getIntExtra("App_Integer", 0);
		app_name = intent.getStringExtra("App_Name");
		finish_self = intent.getBooleanExtra("Finish_Self", false);
		
		mainLinearLayout = (LinearLayout) findViewById(R.id.main_LinearLayout);
		linearLayoutWeatherTabbar = (LinearLayout) findViewById(R.id.LinearLayout_Weather_Tabbar);
		
		locationTextView = (TextView) findViewById(R.id.location_TextView);
		highTextView = (TextView) findViewById(R.id.high_TextView);
		lowTextView = (TextView) findViewById(R.id.low_TextView);
		highTextSymbol = (TextView) findViewById(R.id.high_temp_TextSymbol);
		lowTextSymbol = (TextView) findViewById(R.id.low_temp_TextSymbol);
		statusTextView = (TextView) findViewById(R.id.status_TextView);
		currentTempTextView = (TextView) findViewById(R.id.current_Temp_TextView);
		humidityTextView = (TextView) findViewById(R.id.humidity_TextView);
		windTextView = (TextView) findViewById(R.id.wind_TextView);
		day1TextView = (TextView) findViewById(R.id.day1_TextView);
		day2TextView = (TextView) findViewById(R.id.day2_TextView);
		day3TextView = (TextView) findViewById(R.id.day3_TextView);
		day4TextView = (TextView) findViewById(R.id.day4_TextView);
		day1DegreeTextView = (TextView) findViewById(R.id.day1_Degree_TextView); 
		day2DegreeTextView = (TextView) findViewById(R.id.day2_Degree_TextView); 
		day3DegreeTextView = (TextView) findViewById(R.id.day3_Degree_TextView); 
		day4DegreeTextView = (TextView) findViewById(R.id.day4_Degree_TextView); 
		
		weatherButton =  (Button) findViewById(R.id.weather_Button); 
		day1WeatherButton = (Button) findViewById(R.id.day1_Weather_Button); 
		day2WeatherButton = (Button) findViewById(R.id.day2_Weather_Button); 
		day3WeatherButton = (Button) findViewById(R.id.day3_Weather_Button); 
		day4WeatherButton = (Button) findViewById(R.id.day4_Weather_Button); 
		
		// Arrays let SetForecastWeather reach each day's views by index instead of through the
		// separate fields.
		arrayDayTextView = new TextView[4];
		arrayDayDegreeTextView = new TextView[4];
		arrayDayWeatherButton = new Button[4];

		arrayDayTextView[0] =day1TextView; 
		arrayDayTextView[1] =day2TextView; 
		arrayDayTextView[2] =day3TextView; 
		arrayDayTextView[3] =day4TextView; 
		
		arrayDayDegreeTextView[0] = day1DegreeTextView; 
		arrayDayDegreeTextView[1] = day2DegreeTextView; 
		arrayDayDegreeTextView[2] = day3DegreeTextView; 
		arrayDayDegreeTextView[3] = day4DegreeTextView;
		
		arrayDayWeatherButton[0] =day1WeatherButton; 
		arrayDayWeatherButton[1] =day2WeatherButton; 
		arrayDayWeatherButton[2] =day3WeatherButton; 
		arrayDayWeatherButton[3] =day4WeatherButton; 
		
		String language = new String();
		
		// Apply the stored UI language and pick the speech pacing used for the auto-close delay
		if(languageType==0){
			language = "en";
			locale = new Locale(language);
			Locale.setDefault(locale);
			config = new Configuration();
			config.locale = locale;
			// Updating the resource configuration makes later getString calls return text in this
			// language, including the condition keywords that SetCurrentWeather matches.
			getResources().updateConfiguration(config, null); 	
			linearLayoutWeatherTabbar.setBackgroundResource(R.drawable.white_top_bar);
			
			// Worked example: a 150-character English summary gives 150 × 80 = 12000 ms before the
			// screen closes.
			ttsSpeed = 80;
			
		}else if(languageType==1){
			language = "ko";
			locale = new Locale(language);
			Locale.setDefault(locale);
			config = new Configuration();
			config.locale = locale;
			getResources().updateConfiguration(config, null); 	
			linearLayoutWeatherTabbar.setBackgroundResource(R.drawable.white_top_bar);
			
			// Korean, Japanese and Chinese get longer per-character delays than English and
			// French.
			ttsSpeed = 170;
			
		}else if(languageType==2){
			language = "ja";
			locale = new Locale(language);
			Locale.setDefault(locale);
			config = new Configuration();
			config.locale = locale;
			getResources().updateConfiguration(config, null); 			
			linearLayoutWeatherTabbar.setBackgroundResource(R.drawable.white_top_bar);
			
			ttsSpeed = 170;
			
		}else if(languageType==3){
			language = "zh";
			locale = new Locale(language);
			Locale.setDefault(locale);
			config = new Configuration();
			config.locale = locale;
			getResources().updateConfiguration(config, null); 			
			linearLayoutWeatherTabbar.setBackgroundResource(R.drawable.white_top_bar);
			
			ttsSpeed = 190;
			
		}else if(languageType==4){
			language = "fr";
			locale = new Locale(language);
			Locale.setDefault(locale);
			config = new Configuration();
			config.locale = locale;
			getResources().updateConfiguration(config, null); 			
			linearLayoutWeatherTabbar.setBackgroundResource(R.drawable.white_top_bar);
			
			ttsSpeed = 80;
			
		}
		
		
		// When offline, GetWeather is skipped and tStr is set to the no-information string, so the
		// close branch below handles the screen.
		connMgr = new ConnectionManager(this);
		connStatus = connMgr.isOnline();
		android.util.Log.d("connection Status", "" + connStatus);
		
		
		if(connStatus){
		tStr = GetWeather(this, cityName, locationName, app_int, gpsOnOff,
				language_Type);
		
		}else{			
			tStr  = getString(R.string.no_weather_information_string);
			Toast.makeText(this, getString(R.string.no_weather_information_check), Toast.LENGTH_SHORT).show();
			
		}
		
		// ttsType 0 and 2 use TTSService, and 2 speaks only for App_Integer 2, which StartPosition
		// sends. ttsType 1 uses GoogleTTS and adds 30 ms per character to the delay.
		if(ttsType==0 && app_int>0){
			if(finish_self){										
				// TTSService receives the text in "TTS_String", the language code in "LANGUAGE"
				// and "TTS_Integer" set to 1.
				ttsintent = new Intent(this, TTSService.class);
				ttsintent.putExtra("TTS_Integer", 1);
				ttsintent.putExtra("TTS_String", tStr);
				ttsintent.putExtra("LANGUAGE", language_Type);					
				startService(ttsintent); 		
				// Binding goes through the application context, and every unbindService in this
				// class uses that same context; the two must match.
				isBound 	 = getApplicationContext().bindService(ttsintent, mConnection,	Context.BIND_AUTO_CREATE);	
				startServiceOn = true;							
			}else{						
				ttsintent = new Intent(this, TTSService.class);
				ttsintent.putExtra("TTS_Integer", 1);
				ttsintent.putExtra("TTS_String", tStr);	
				ttsintent.putExtra("LANGUAGE", language_Type);					
				isBound 	 = getApplicationContext().bindService(ttsintent, mConnection,	Context.BIND_AUTO_CREATE);	
				startService(ttsintent); 		
				startServiceOn = true;									
			}				
		}else if(ttsType==1 && app_int>0){						
			googleTTS.GoogleTTS(this, tStr, language_Type);
			// For English this gives 80 + 30 = 110 ms per character.
			ttsSpeed = ttsSpeed+30;			
			googleStart = true;
			startServiceOn = false;	
		}else if(ttsType==2 && app_int==2){
			ttsintent = new Intent(this, TTSService.class);
			ttsintent.putExtra("TTS_Integer", 1);
			ttsintent.putExtra("TTS_String", tStr);	
			ttsintent.putExtra("LANGUAGE", language_Type);		
			isBound 	 = getApplicationContext().bindService(ttsintent, mConnection,	Context.BIND_AUTO_CREATE);	
			startService(ttsintent); 		
			startServiceOn = true;									
		}
		

		// The no-information path always closes the screen, whatever Finish_Self says, and never
		// fills the views, since t_Weather and f_Weather may not exist. For example, a
		// 40-character message closes after 40 × 200 = 8000 ms.
		if(tStr.contains(getString(R.string.no_weather_information_string))){				
			int delay_time=tStr.length()*200;
			Handler mHandler = new Handler();						
			mHandler.postDelayed(new Runnable() {			
				public void run() {
					// The caller gets RESULT_OK plus "ReturnCode" and "ReturnString" extras on the
					// same intent that started this screen.
					intent.putExtra("ReturnCode", ACTIVITY_RESULT_OK);
					intent.putExtra("ReturnString", "Activity_Success");					                  
					setResult(RESULT_OK, intent);
					// The service is unbound before it is stopped, because a service that is both
					// started and bound keeps running until it is stopped and every binding is
					// released.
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
			}, delay_time); //1000=1 second
			
		}else{
			
			// This branch runs only when GetWeather built a real summary, which it does only when
			// the forecast list has at least one entry. That is why the get(0) calls in
			// SetCurrentWeather can rely on it.
			SetCurrentWeather(languageType, wStatus, tempC, tempF);
			SetForecastWeather(f_Weather);
			
			// Worked example: 200 characters in Korean gives 200 × 170 = 34000 ms. Without
			// Finish_Self nothing is scheduled and the screen stays until the user leaves it.
			int delay_time=tStr.length()*ttsSpeed;					
			
			if(finish_self){					
					Handler mHandler = new Handler();						
					mHandler.postDelayed(new Runnable() {			
						public void run() {
							intent.putExtra("ReturnCode", ACTIVITY_RESULT_OK);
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
					}, delay_time); //1000=1 second
				}
				
		}							
	}		
	
	
	/**
	 * Queues an empty message with code 0 on a new Handler for the current thread's looper,
	 * delayed by flag milliseconds. removeMessages only affects messages already queued on that
	 * same new Handler.
	 */
	private void sendMsg(int flag) {
		Handler handler = new Handler();
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, flag);
	}
	
		
	/**
	 * Works out the location, fetches current and forecast weather, saves the location rows, and
	 * returns either the spoken summary or the no-information string. It also sets t_Weather,
	 * f_Weather, wStatus, tempC/tempF and address, which the display methods read afterwards.
	 */
	public String GetWeather(Context context, String cityName,
			String locationName, Integer app_int, Integer gpsOnOff, String language_Type) {
		
		// Setting the default locale to US here means the Geocoder below is built with the US
		// locale; the resource language set in onCreate stays in effect.
		Locale.setDefault(Locale.US);			
		
		
		t_Geocoder = new Geocoder(context, Locale.getDefault());			
		
		if(gpsOnOff==1){
			location_helper = new LocationHelper(context, languageType);
			// run is called directly on this thread and the fix is read straight after. The int
			// cast drops digits past the sixth decimal place, so 37.5665 gives 37566500.
			location_helper.run();
			iLat = (int) (location_helper.getLat() * MILLION);
			iLng = (int) (location_helper.getLng() * MILLION);
			
			latitudeE6 = iLat;
			longitudeE6 = iLng;
			
			address = location_helper.getAddress();
			// The parameter is replaced with the resolved address, so the weather classes and the
			// saved rows receive the address instead of the stored city.
			cityName = address;
			
			// When no address is found, the method returns early without fetching weather or
			// writing any rows; t_Weather and f_Weather keep whatever they held before.
			if (address.contains("No address")) {						
				
				tStr = getString(R.string.no_weather_information_string);
				
				return tStr;
				
			} else {
				android.util.Log.d("Address", "" + address);
				t_GeoPoint = new GeoPoint(iLat, iLng);
				gtw = new WeatherCurrent(t_Geocoder, t_GeoPoint, cityName,locationName, gpsOnOff, language_Type);
				gfw = new WeatherForecast(t_Geocoder, t_GeoPoint, cityName,locationName, gpsOnOff, language_Type);
				
				// Saves the GPS fix in five rows: city_name (marked "Local"), location_inform,
				// location_x, location_y and location_name. The description_en/jp/cn/fr arguments
				// still hold the city_name row's values from the last getFields call in onCreate,
				// so those columns are written back unchanged.
				mRowId = "city_name";
				type = latitudeE6;
				description = cityName;
				status =  "Local";
				update = longitudeE6;
				mDbHelper.updateOption(mRowId, type, description,
						description_en, description_jp, description_cn,
						description_fr, status, update);
				
				
				mRowId = "location_inform";
				type = iLat;
				description = address;
				status =  "Local";
				update = iLng;
				mDbHelper.updateOption(mRowId, type, description,
						description_en, description_jp, description_cn,
						description_fr, status, update);
				
				
				
				mRowId = "location_x";
				type = latitudeE6;
				// Converts microdegrees back to a decimal-degree string; 37566500 becomes
				// "37.5665".
				description = String.valueOf((double) iLat/1000000);
				status =  String.valueOf((double) iLat/1000000);
				update = 1;
				mDbHelper.updateOption(mRowId, type, description,
						description_en, description_jp, description_cn,
						description_fr, status, update);
				
				mRowId = "location_y";
				type = longitudeE6;
				description = String.valueOf((double) iLng/1000000);
				status =  String.valueOf((double) iLng/1000000);
				update = 1;
				mDbHelper.updateOption(mRowId, type, description,
						description_en, description_jp, description_cn,
						description_fr, status, update);
				
				
				mRowId = "location_name";
				type = latitudeE6;
				description = cityName;
				status = cityName;
				update = longitudeE6;
				mDbHelper.updateOption(mRowId, type, description,
						description_en, description_jp, description_cn,
						description_fr, status, update);
					
			}
				
		}else{	
			
	
			// Without GPS, the stored city name is used as the address and the stored microdegree
			// coordinates make the GeoPoint. The city_name row is not rewritten on this path.
			address = cityName;
			
			t_GeoPoint = new GeoPoint(iLat, iLng);
			android.util.Log.d("*** Address", "" + address);
			
			// These constructors take no Geocoder; the GeoPoint is still passed to
			// getCurrentWeather and getForecastWeather below.
			gtw = new WeatherCurrent(cityName,locationName, gpsOnOff, language_Type);
			gfw = new WeatherForecast(cityName,locationName, gpsOnOff, language_Type);
			
			mRowId = "location_inform";
			type = iLat;
			description = address;
			status =  "Local";
			update = iLng;
			mDbHelper.updateOption(mRowId, type,
					description, description_en, description_jp,
					description_cn, description_fr, status, update);
			
			
			mRowId = "location_x";
			type = latitudeE6;
			description = String.valueOf((double) iLat/1000000);
			status =  String.valueOf((double) iLat/1000000);
			update = 1;
			mDbHelper.updateOption(mRowId, type, description,
					description_en, description_jp, description_cn,
					description_fr, status, update);
			
			mRowId = "location_y";
			type = longitudeE6;
			description = String.valueOf((double) iLng/1000000);
			status =  String.valueOf((double) iLng/1000000);
			update = 1;
			mDbHelper.updateOption(mRowId, type, description,
					description_en, description_jp, description_cn,
					description_fr, status, update);
			
			
			mRowId = "location_name";
			type = latitudeE6;
			description = cityName;
			status = cityName;
			update = longitudeE6;
			mDbHelper.updateOption(mRowId, type, description,
					description_en, description_jp, description_cn,
					description_fr, status, update);
				
		}
						
		// Both paths reach this point with both weather objects built, because the no-address
		// return is the only way to skip building them.
		t_Weather = gtw.getCurrentWeather(t_GeoPoint, cityName,locationName, gpsOnOff, language_Type,latitudeE6, longitudeE6);
		// After trimming, the exact string "Not" marks that no current weather was returned.
		wStatus = t_Weather.getCurrentState().trim();
		
		android.util.Log.d("Weather Status ~~", "" + wStatus);
		
		
		if (wStatus.equals("Not")) {

			wStatus = getString(R.string.no_weather_information);
			tStr = getString(R.string.no_weather_information_string);
			
		} else {
			tempC = t_Weather.getTempC();
			
			tempF = t_Weather.getTempF();
			
			// The forecast is fetched only when current data exists, so on the "Not" path
			// f_Weather keeps whatever it held before.
			f_Weather = gfw.getForecastWeather(t_GeoPoint, cityName,locationName, gpsOnOff, language_Type,latitudeE6, longitudeE6);
		
			
			// The spoken text is the current-weather sentence followed by the forecast sentence;
			// both are built for the numeric language type.
			currentWeatherString =  chicAlarmyoTTSString.CurrentWeatherString(this, languageType, 
					t_Weather, f_Weather);
			
			forecastWeatherString =  chicAlarmyoTTSString.ForecastWeatherString(this, languageType, 
					f_Weather);
			
			int size = f_Weather.size();	
			android.util.Log.d("Forecasting Weather Size", "" + size );								

			// An empty forecast list gives the no-information string, which sends onCreate to its
			// close branch instead of the display methods.
			if(size>0){
				tStr = 	currentWeatherString +
						forecastWeatherString;		
				
				android.util.Log.d("Weather String ", "" + tStr);	
			}	
			else{						
				
				tStr = getString(R.string.no_weather_information_string);
			}			
		}		
		return  tStr;	
	}	
	
	
	/**
	 * Both callbacks are empty, so the IBinder is never used. The object exists to be passed to
	 * bindService and later to unbindService, which needs this same instance.
	 */
	private ServiceConnection mConnection = new ServiceConnection(){        
		public void onServiceConnected(ComponentName className, IBinder service) {        
			
		}        
		public void onServiceDisconnected(ComponentName className) {               
			
		}};
		
		
		/**
		 * View references looked up in onCreate after setContentView; they are null before that.
		 */
		private LinearLayout mainLinearLayout;
		
		private	LinearLayout	linearLayoutWeatherTabbar;
		
		private 	TextView locationTextView;
		private 	TextView highTextView;
		private 	TextView lowTextView;
		private 	TextView highTextSymbol;
		private 	TextView lowTextSymbol;
		private 	TextView statusTextView;
		private 	TextView currentTempTextView;
		private 	TextView humidityTextView;
		private 	TextView windTextView;
		
		private 	TextView day1TextView;
		private 	TextView day2TextView;
		private 	TextView day3TextView;
		private 	TextView day4TextView;
		
		private 	TextView day1DegreeTextView;
		private 	TextView day2DegreeTextView;
		private 	TextView day3DegreeTextView;
		private 	TextView day4DegreeTextView;
		
		private Button weatherButton;
		private Button day1WeatherButton;
		private Button day2WeatherButton;
		private Button day3WeatherButton;
		private Button day4WeatherButton;
		
		

		
		/**
		 * Fills the header from address, t_Weather and the first forecast entry, so GetWeather
		 * must have produced a non-empty f_Weather. The parameters languageType and wStatus hide
		 * the fields of the same names.
		 */
		public void SetCurrentWeather(Integer languageType, 
				String wStatus, Integer tempC, Integer tempF){	
			
			locationTextView.setText(address);	
			
			
			// Forecast highs and lows are converted only when their unit, Fahrenheit for language
			// 0 and Celsius otherwise, differs from the display unit. The current temperature
			// comes from t_Weather already in both units.
			if(temperatureType==1){
				
				currentTempTextView.setText(tempF+this.getString(R.string.f_temp_symbol));
				
				highTextSymbol.setText(this.getString(R.string.f_temp_symbol));
				lowTextSymbol.setText(this.getString(R.string.f_temp_symbol));
				
				
				if(languageType==0){
					highTextView.setText(f_Weather.get(0).high);	
					lowTextView.setText(f_Weather.get(0).low);			
				}else{
					// Adding 5 to ten times the value and then truncating rounds to the nearest
					// degree; for example 23 °C gives 73.4, then (734 + 5) / 10 = 73.9, then 73. A
					// high or low that is not a plain integer string makes parseInt throw
					// NumberFormatException.
					Integer highTc = Integer.parseInt(f_Weather.get(0).high);					
					Double highTfD = highTc*1.8+32;	
					Integer highTf = (int)((10*highTfD+5)/10);
					
					Integer lowTc = Integer.parseInt(f_Weather.get(0).low);
					Double lowTfD = lowTc*1.8+32;		
					Integer lowTf = (int)((10*lowTfD+5)/10);
					
					highTextView.setText(""+highTf);	
					lowTextView.setText(""+lowTf);					
				}
				
			}else{				
				currentTempTextView.setText(tempC+this.getString(R.string.c_temp_symbol));	
				
				highTextSymbol.setText(this.getString(R.string.c_temp_symbol));
				lowTextSymbol.setText(this.getString(R.string.c_temp_symbol));
				
				if(languageType==0){
					// Fahrenheit to Celsius with the same rounding step: 75 °F gives 23.89, then
					// (238.9 + 5) / 10 = 24.39, then 24. The int cast truncates toward zero.
					Integer highTf = Integer.parseInt(f_Weather.get(0).high);					
					Double highTcD = (highTf-32)/1.8;	
					Integer highTc = (int)((10*highTcD+5)/10);
					
					Integer lowTf = Integer.parseInt(f_Weather.get(0).low);
					Double lowTcD = (lowTf-32)/1.8;		
					Integer lowTc = (int)((10*lowTcD+5)/10);
					
					highTextView.setText(""+highTc);	
					lowTextView.setText(""+lowTc);			
				}else{
					highTextView.setText(f_Weather.get(0).high);	
					lowTextView.setText(f_Weather.get(0).low);			
				}				
			}
			
			humidityTextView.setText(t_Weather.getHumidity());
			windTextView.setText(t_Weather.getWindCondition());
			
			
			android.util.Log.d("Weather Condition String ", ""+ wStatus);

			
			// Picks the status label and icon with an ordered chain of substring tests against
			// localized keywords, capitalized and lower-case. The first match wins, so moving a
			// branch changes which label a status with several keywords gets. Inside a branch,
			// qualifier words only refine the icon.
			if(wStatus.contains(getString(R.string.Sunny))){
				
				statusTextView.setText(getString(R.string.Sunny));
				weatherButton.setBackgroundResource(R.drawable.weather_sunny);
				
				// Within the sunny branches, a partially, partly or cloudy qualifier gives the
				// partially-sunny icon and mostly gives the mostly-sunny icon; with no qualifier
				// the plain sunny icon set just above stays.
				if(wStatus.contains(getString(R.string.partially))){
					weatherButton.setBackgroundResource(R.drawable.weather_partially_sunny);
				}else if(wStatus.contains(getString(R.string.partly))){
					weatherButton.setBackgroundResource(R.drawable.weather_partially_sunny);
				}else if(wStatus.contains(getString(R.string.mostly))){
					weatherButton.setBackgroundResource(R.drawable.weather_mostly_sunny);
				}else if(wStatus.contains(getString(R.string.cloudy))){
					weatherButton.setBackgroundResource(R.drawable.weather_partially_sunny);
				}
			}else if(wStatus.contains(getString(R.string.sunny))){
				
				statusTextView.setText(getString(R.string.Sunny));
				weatherButton.setBackgroundResource(R.drawable.weather_sunny);
				
				if(wStatus.contains(getString(R.string.partially))){
					weatherButton.setBackgroundResource(R.drawable.weather_partially_sunny);
				}else if(wStatus.contains(getString(R.string.partly))){
					weatherButton.setBackgroundResource(R.drawable.weather_partially_sunny);
				}else if(wStatus.contains(getString(R.string.mostly))){
					weatherButton.setBackgroundResource(R.drawable.weather_mostly_sunny);
				}else if(wStatus.contains(getString(R.string.cloudy))){
					weatherButton.setBackgroundResource(R.drawable.weather_partially_sunny);
				}
			}else if(wStatus.contains(getString(R.string.Clear))){
				statusTextView.setText(getString(R.string.Clear));
				weatherButton.setBackgroundResource(R.drawable.weather_sunny);
			}else if(wStatus.contains(getString(R.string.clear))){
				statusTextView.setText(getString(R.string.Clear));
				weatherButton.setBackgroundResource(R.drawable.weather_sunny);
			}else if(wStatus.contains(getString(R.string.Cloudy))){
				// Every cloud branch sets the label first and then picks the partially-cloudy icon
				// for any qualifier, or the full cloudy icon when there is none.
				statusTextView.setText(getString(R.string.Cloudy));
				
				if(wStatus.contains(getString(R.string.partially))){
					weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
				}else if(wStatus.contains(getString(R.string.partly))){
					weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
				}else if(wStatus.contains(getString(R.string.mostly))){
					weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
				}else{
					weatherButton.setBackgroundResource(R.drawable.weather_cloudy);
				}
			}else if(wStatus.contains(getString(R.string.cloudy))){
				statusTextView.setText(getString(R.string.Cloudy));
				
				if(wStatus.contains(getString(R.string.partially))){
					weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
				}else if(wStatus.contains(getString(R.string.partly))){
					weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
				}else if(wStatus.contains(getString(R.string.mostly))){
					weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
				}else{
					weatherButton.setBackgroundResource(R.drawable.weather_cloudy);
				}
			}else if(wStatus.contains(getString(R.string.Cloud))){
				statusTextView.setText(getString(R.string.Cloud));
				
				if(wStatus.contains(getString(R.string.partially))){
					weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
				}else if(wStatus.contains(getString(R.string.partly))){
					weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
				}else if(wStatus.contains(getString(R.string.mostly))){
					weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
				}else{
					weatherButton.setBackgroundResource(R.drawable.weather_cloudy);
				}
			}else if(wStatus.contains(getString(R.string.cloud))){
				statusTextView.setText(getString(R.string.Cloud));
				if(wStatus.contains(getString(R.string.partially))){
					weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
				}else if(wStatus.contains(getString(R.string.partly))){
					weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
				}else if(wStatus.contains(getString(R.string.mostly))){
					weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
				}else{
					weatherButton.setBackgroundResource(R.drawable.weather_cloudy);
				}
			}else if(wStatus.contains(getString(R.string.Storm))){
				statusTextView.setText(getString(R.string.Storm));
				weatherButton.setBackgroundResource(R.drawable.weather_storm);		
			}else 	if(wStatus.contains(getString(R.string.storm))){
				statusTextView.setText(getString(R.string.Storm));
				weatherButton.setBackgroundResource(R.drawable.weather_storm);		
			}else 	if(wStatus.contains(getString(R.string.chance_of_storm))){
				statusTextView.setText(getString(R.string.chance_of_storm));
				weatherButton.setBackgroundResource(R.drawable.weather_storm);		
			}else 	if(wStatus.contains(getString(R.string.Rain))){
				statusTextView.setText(getString(R.string.Rain));
				weatherButton.setBackgroundResource(R.drawable.weather_rain);
			}else 	if(wStatus.contains(getString(R.string.Rain))){
				statusTextView.setText(getString(R.string.Rain));
				weatherButton.setBackgroundResource(R.drawable.weather_rain);
			}else 	if(wStatus.contains(getString(R.string.rain))){
				statusTextView.setText(getString(R.string.Rain));
				weatherButton.setBackgroundResource(R.drawable.weather_rain);
			}else 	if(wStatus.contains(getString(R.string.Drizzle))){
				statusTextView.setText(getString(R.string.Drizzle));
				weatherButton.setBackgroundResource(R.drawable.weather_rain);
			}else 	if(wStatus.contains(getString(R.string.drizzle))){
				statusTextView.setText(getString(R.string.Drizzle));
				weatherButton.setBackgroundResource(R.drawable.weather_rain);
			}else 	if(wStatus.contains(getString(R.string.Snow))){
				statusTextView.setText(getString(R.string.Snow));
				// Inside the snow branches, a flurries or sleet keyword replaces the "Snow" label
				// as well as the icon.
				if(wStatus.contains(getString(R.string.partially))){
					weatherButton.setBackgroundResource(R.drawable.weather_chance_of_snow);
				}else if(wStatus.contains(getString(R.string.Flurries))){
					statusTextView.setText(getString(R.string.Flurries));
					weatherButton.setBackgroundResource(R.drawable.weather_flurries);
				}else if(wStatus.contains(getString(R.string.flurries))){
					statusTextView.setText(getString(R.string.Flurries));
					weatherButton.setBackgroundResource(R.drawable.weather_flurries);
				}else if(wStatus.contains(getString(R.string.Sleet))){
					statusTextView.setText(getString(R.string.Sleet));
					weatherButton.setBackgroundResource(R.drawable.weather_sleet);
				}else if(wStatus.contains(getString(R.string.sleet))){
					statusTextView.setText(getString(R.string.Sleet));
					weatherButton.setBackgroundResource(R.drawable.weather_sleet);
				}else{
					weatherButton.setBackgroundResource(R.drawable.weather_snow);
				}
			}else 	if(wStatus.contains(getString(R.string.snow))){
				statusTextView.setText(getString(R.string.Snow));
				if(wStatus.contains(getString(R.string.partially))){
					weatherButton.setBackgroundResource(R.drawable.weather_chance_of_snow);
				}else if(wStatus.contains(getString(R.string.Flurries))){
					statusTextView.setText(getString(R.string.Flurries));
					weatherButton.setBackgroundResource(R.drawable.weather_flurries);
				}else if(wStatus.contains(getString(R.string.flurries))){
					statusTextView.setText(getString(R.string.Flurries));
					weatherButton.setBackgroundResource(R.drawable.weather_flurries);
				}else if(wStatus.contains(getString(R.string.Sleet))){
					statusTextView.setText(getString(R.string.Sleet));
					weatherButton.setBackgroundResource(R.drawable.weather_sleet);
				}else if(wStatus.contains(getString(R.string.sleet))){
					statusTextView.setText(getString(R.string.Sleet));
					weatherButton.setBackgroundResource(R.drawable.weather_sleet);
				}else{
					weatherButton.setBackgroundResource(R.drawable.weather_snow);
				}
			}else 	if(wStatus.contains(getString(R.string.Fog))){
				statusTextView.setText(getString(R.string.Fog));
				weatherButton.setBackgroundResource(R.drawable.weather_fog);
			}else 	if(wStatus.contains(getString(R.string.fog))){
				statusTextView.setText(getString(R.string.Fog));
				weatherButton.setBackgroundResource(R.drawable.weather_fog);
			}else 	if(wStatus.contains(getString(R.string.Ice_Rain))){
				statusTextView.setText(getString(R.string.Ice_Rain));
				weatherButton.setBackgroundResource(R.drawable.weather_ice_rain);
			}else 	if(wStatus.contains(getString(R.string.ice_rain))){
				statusTextView.setText(getString(R.string.Ice_Rain));
				weatherButton.setBackgroundResource(R.drawable.weather_ice_rain);
			}else 	if(wStatus.contains(getString(R.string.Shower))){
				statusTextView.setText(getString(R.string.Shower));
				weatherButton.setBackgroundResource(R.drawable.weather_shower);
			}else 	if(wStatus.contains(getString(R.string.shower))){
				statusTextView.setText(getString(R.string.Shower));
				weatherButton.setBackgroundResource(R.drawable.weather_shower);
			}else 	if(wStatus.contains(getString(R.string.Haze))){
				statusTextView.setText(getString(R.string.Haze));
				weatherButton.setBackgroundResource(R.drawable.weather_haze);
			}else 	if(wStatus.contains(getString(R.string.haze))){
				statusTextView.setText(getString(R.string.Haze));
				weatherButton.setBackgroundResource(R.drawable.weather_haze);
			}else 	if(wStatus.contains(getString(R.string.Thunderstorm))){
				statusTextView.setText(getString(R.string.Thunderstorm));
				weatherButton.setBackgroundResource(R.drawable.weather_thunderstorm);
			}else 	if(wStatus.contains(getString(R.string.thunderstorm))){
				statusTextView.setText(getString(R.string.Thunderstorm));
				weatherButton.setBackgroundResource(R.drawable.weather_thunderstorm);
			}else 	if(wStatus.contains(getString(R.string.Hail))){
				statusTextView.setText(getString(R.string.Hail));
				weatherButton.setBackgroundResource(R.drawable.weather_ice);
			}else 	if(wStatus.contains(getString(R.string.hail))){
				statusTextView.setText(getString(R.string.Hail));
				weatherButton.setBackgroundResource(R.drawable.weather_ice);
			}else 	if(wStatus.contains(getString(R.string.Smoke))){
				statusTextView.setText(getString(R.string.Smoke));
				weatherButton.setBackgroundResource(R.drawable.weather_haze);
			}else 	if(wStatus.contains(getString(R.string.smoke))){
				statusTextView.setText(getString(R.string.Smoke));
				weatherButton.setBackgroundResource(R.drawable.weather_haze);
			}else 	if(wStatus.contains(getString(R.string.Dust))){
				statusTextView.setText(getString(R.string.Dust));
				weatherButton.setBackgroundResource(R.drawable.weather_fog);
			}else 	if(wStatus.contains(getString(R.string.dust))){
				statusTextView.setText(getString(R.string.Dust));
				weatherButton.setBackgroundResource(R.drawable.weather_fog);
			}else 	if(wStatus.contains(getString(R.string.Mist))){
				statusTextView.setText(getString(R.string.Mist));
				weatherButton.setBackgroundResource(R.drawable.weather_fog);
			}else 	if(wStatus.contains(getString(R.string.mist))){
				statusTextView.setText(getString(R.string.Mist));
				weatherButton.setBackgroundResource(R.drawable.weather_fog);
			}else 	if(wStatus.contains(getString(R.string.Heavy_Rain))){
				statusTextView.setText(getString(R.string.Heavy_Rain));
				weatherButton.setBackgroundResource(R.drawable.weather_storm);
			}else 	if(wStatus.contains(getString(R.string.heavy_rain))){
				statusTextView.setText(getString(R.string.Heavy_Rain));
				weatherButton.setBackgroundResource(R.drawable.weather_storm);
			}else 	if(wStatus.contains(getString(R.string.Ice))){
				statusTextView.setText(getString(R.string.Ice));
				weatherButton.setBackgroundResource(R.drawable.weather_ice);
			}else 	if(wStatus.contains(getString(R.string.ice))){
				statusTextView.setText(getString(R.string.Ice));
				weatherButton.setBackgroundResource(R.drawable.weather_ice);
			}else{
				// A status that matches no keyword is shown as-is in 18sp text with the
				// partially-sunny icon.
				statusTextView.setTextSize(18);
				statusTextView.setText(wStatus);
				weatherButton.setBackgroundResource(R.drawable.weather_partially_sunny);		
			}	
			
		} 
	
	/**
	 * Fills one day slot per forecast entry, using the entry's index as the slot, so the list must
	 * have at most four entries. It reuses the shared wStatus field, which afterwards holds the
	 * last day's condition.
	 */
	public void SetForecastWeather(	ArrayList<WeatherForecastData> f_Weather){
		
		int size = f_Weather.size();
		
		
		for(int i=0; i<size; i++){
			
			// ORing the fake-bold flag keeps the paint flags the view already has.
			arrayDayTextView[i].setPaintFlags(arrayDayTextView[i].getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
			arrayDayTextView[i].setText(f_Weather.get(i).dayOfWeek);			
			
			if(temperatureType==1){
				
											
				if(languageType==0){
					
					// Language 0 forecasts are already in Fahrenheit and are shown as "high/low"
					// followed by the º character and F.
					arrayDayDegreeTextView[i].setText(f_Weather.get(i).high	+ "/"+ f_Weather.get(i).low	+ "\u00baF");
					
				}else{					
					// Same rounding as in SetCurrentWeather: 10 °C gives 50.0, then (500 + 5) / 10
					// = 50.5, then 50.
					Integer highTc = Integer.parseInt(f_Weather.get(i).high);					
					Double highTfD = highTc*1.8+32;	
					Integer highTf = (int)((10*highTfD+5)/10);
					
					Integer lowTc = Integer.parseInt(f_Weather.get(i).low);
					Double lowTfD = lowTc*1.8+32;		
					Integer lowTf = (int)((10*lowTfD+5)/10);	
					
					arrayDayDegreeTextView[i].setText(highTf	+ "/"+ lowTf	+ "\u00baF");
				}																				
			}else{
				if(languageType==0){
					// For example, 68 °F gives 20.0, then (200 + 5) / 10 = 20.5, then 20.
					Integer highTf = Integer.parseInt(f_Weather.get(i).high);					
					Double highTcD = (highTf-32)/1.8;	
					Integer highTc = (int)((10*highTcD+5)/10);
					
					Integer lowTf = Integer.parseInt(f_Weather.get(i).low);
					Double lowTcD = (lowTf-32)/1.8;		
					Integer lowTc = (int)((10*lowTcD+5)/10);
					
					arrayDayDegreeTextView[i].setText(highTc	+ "/"+ lowTc	+ "\u00baC");	
				}else{
					arrayDayDegreeTextView[i].setText(f_Weather.get(i).high	+ "/"+ f_Weather.get(i).low	+ "\u00baC");
					
				}
			}	
			
			// Each day's condition goes through the same keyword chain as the header, but only the
			// icon changes here.
			wStatus = f_Weather.get(i).condition;
			
			android.util.Log.d("Weather Forecast Condition String ", ""+ wStatus);

			
			// Unlike the header, the cloudy qualifier is tested before mostly here, so a sunny
			// status containing both gets the partially-sunny icon.
			if(wStatus.contains(getString(R.string.Sunny))){
				arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_sunny);
				
				if(wStatus.contains(getString(R.string.partially))){
					arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_sunny);
				}else if(wStatus.contains(getString(R.string.partly))){
					arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_sunny);
				}else if(wStatus.contains(getString(R.string.cloudy))){
					arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_sunny);
				}else if(wStatus.contains(getString(R.string.mostly))){
					arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_mostly_sunny);
				}
				
			}else if(wStatus.contains(getString(R.string.sunny))){
				
				arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_sunny);
				if(wStatus.contains(getString(R.string.partially))){
					arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_sunny);
				}else if(wStatus.contains(getString(R.string.partly))){
					arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_sunny);
				}else if(wStatus.contains(getString(R.string.cloudy))){
					arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_sunny);
				}else if(wStatus.contains(getString(R.string.mostly))){
					arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_mostly_sunny);
				}
			}else if(wStatus.contains(getString(R.string.Clear))){				
				arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_sunny);
			}else if(wStatus.contains(getString(R.string.clear))){				
				arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_sunny);
			}else if(wStatus.contains(getString(R.string.Cloudy))){				
				
				// In the capitalized cloudy branch there is no mostly test, so a mostly-cloudy
				// status gets the full cloudy icon here.
				if(wStatus.contains(getString(R.string.partially))){
					arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_cloudy);
				}else if(wStatus.contains(getString(R.string.partly))){
					arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_cloudy);
				}else {
					arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_cloudy);
				}
			}else if(wStatus.contains(getString(R.string.cloudy))){
				
				if(wStatus.contains(getString(R.string.partially))){
					arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_cloudy);
				}else if(wStatus.contains(getString(R.string.partly))){
					arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_cloudy);
				}else if(wStatus.contains(getString(R.string.mostly))){
					arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_cloudy);
				}else{
					arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_cloudy);
				}
			}else if(wStatus.contains(getString(R.string.Cloud))){
				
				if(wStatus.contains(getString(R.string.partially))){
					arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_cloudy);
				}else if(wStatus.contains(getString(R.string.partly))){
					arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_cloudy);
				}else if(wStatus.contains(getString(R.string.mostly))){
					arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_cloudy);
				}else{
					arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_cloudy);
				}
			}else if(wStatus.contains(getString(R.string.cloud))){
				if(wStatus.contains(getString(R.string.partially))){					
					arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_cloudy);
				}else if(wStatus.contains(getString(R.string.partly))){
					arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_cloudy);
				}else if(wStatus.contains(getString(R.string.mostly))){
					arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_cloudy);
				}else{
					arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_cloudy);
				}
				
			}else if(wStatus.contains(getString(R.string.Storm))){				
				arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_storm);		
			}else 	if(wStatus.contains(getString(R.string.storm))){				
				arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_storm);		
			}else 	if(wStatus.contains(getString(R.string.chance_of_storm))){				
				arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_storm);		
			}else 	if(wStatus.contains(getString(R.string.Rain))){				
				arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_rain);
			}else 	if(wStatus.contains(getString(R.string.rain))){				
				arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_rain);
			}else 	if(wStatus.contains(getString(R.string.Drizzle))){				
				arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_rain);
			}else 	if(wStatus.contains(getString(R.string.drizzle))){				
				arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_rain);
			}else 	if(wStatus.contains(getString(R.string.Snow))){				
				// The snow branches test the capitalized flurries and sleet keywords before the
				// lower-case ones; each leads to the same icon.
				if(wStatus.contains(getString(R.string.partially))){
					arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_chance_of_snow);
				}else 	if(wStatus.contains(getString(R.string.Flurries))){				
					arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_flurries);
				}else 	if(wStatus.contains(getString(R.string.Sleet))){
					arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_sleet);
				}else 	if(wStatus.contains(getString(R.string.flurries))){				
					arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_flurries);
				}else 	if(wStatus.contains(getString(R.string.sleet))){
					arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_sleet);
				}else{
					arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_snow);
				}
			}else 	if(wStatus.contains(getString(R.string.snow))){
				if(wStatus.contains(getString(R.string.partially))){
					arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_chance_of_snow);
				}else if(wStatus.contains(getString(R.string.Flurries))){				
					arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_flurries);
				}else if(wStatus.contains(getString(R.string.Sleet))){
					arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_sleet);
				}else if(wStatus.contains(getString(R.string.flurries))){				
					arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_flurries);
				}else if(wStatus.contains(getString(R.string.sleet))){
					arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_sleet);
				}else{
					arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_snow);
				}
			}else 	if(wStatus.contains(getString(R.string.Fog))){				
				arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_fog);
			}else 	if(wStatus.contains(getString(R.string.fog))){				
				arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_fog);
			}else 	if(wStatus.contains(getString(R.string.Ice_Rain))){				
				arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_ice_rain);
			}else 	if(wStatus.contains(getString(R.string.ice_rain))){				
				arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_ice_rain);
			}else 	if(wStatus.contains(getString(R.string.Shower))){				
				arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_shower);
			}else 	if(wStatus.contains(getString(R.string.shower))){				
				arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_shower);
			}else 	if(wStatus.contains(getString(R.string.Haze))){				
				arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_haze);
			}else 	if(wStatus.contains(getString(R.string.haze))){				
				arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_haze);
			}else 	if(wStatus.contains(getString(R.string.Thunderstorm))){				
				arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_thunderstorm);
			}else 	if(wStatus.contains(getString(R.string.thunderstorm))){				
				arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_thunderstorm);
			}else 	if(wStatus.contains(getString(R.string.Hail))){				
				arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_ice);
			}else 	if(wStatus.contains(getString(R.string.hail))){				
				arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_ice);
			}else 	if(wStatus.contains(getString(R.string.Smoke))){				
				arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_haze);
			}else 	if(wStatus.contains(getString(R.string.smoke))){				
				arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_haze);
			}else 	if(wStatus.contains(getString(R.string.Dust))){				
				arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_fog);
			}else 	if(wStatus.contains(getString(R.string.dust))){				
				arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_fog);
			}else 	if(wStatus.contains(getString(R.string.Mist))){				
				arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_fog);
			}else 	if(wStatus.contains(getString(R.string.mist))){				
				arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_fog);
			}else 	if(wStatus.contains(getString(R.string.Heavy_Rain))){				
				arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_storm);
			}else 	if(wStatus.contains(getString(R.string.heavy_rain))){				
				arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_storm);
			}else 	if(wStatus.contains(getString(R.string.Ice))){				
				arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_ice);
			}else 	if(wStatus.contains(getString(R.string.ice))){				
				arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_ice);
			}else{
				// A day whose condition matches no keyword gets the partially-sunny icon.
				arrayDayWeatherButton[i].setBackgroundResource(R.drawable.weather_partially_sunny);		
			}				
		}		
	}
	
	/**
	 * Reads one option row by key into type, description, the four description_* fields, status
	 * and update (from column "iupdate"). A null key or a query with no rows leaves all of them
	 * unchanged, so callers then see the previous row's values.
	 */
	private void getFields(String mRowId) {
		if (mRowId != null) {
			Cursor note = mDbHelper.fetchOption(mRowId);
			// Handing the cursor to the activity ties its deactivation and closing to the activity
			// lifecycle.
			startManagingCursor(note);
			
			if(note.getCount()>0){
			type = note.getInt(note
					.getColumnIndexOrThrow("type"));
			description = note
					.getString(note
							.getColumnIndexOrThrow("description"));
			description_en = note
					.getString(note
							.getColumnIndexOrThrow("description_en"));
			description_jp = note
					.getString(note
							.getColumnIndexOrThrow("description_jp"));
			description_cn = note
					.getString(note
							.getColumnIndexOrThrow("description_cn"));
			description_fr = note
					.getString(note
							.getColumnIndexOrThrow("description_fr"));
			status = note
					.getString(note
							.getColumnIndexOrThrow("status"));
			update = note
					.getInt(note
							.getColumnIndexOrThrow("iupdate"));
			
			}
		}
	}
	
	/**
	 * Sets result code 0 with "ReturnCode" and "ReturnString" extras, stops TTSService if it was
	 * started, closes the database and finishes. GoogleTTS is not stopped here; the onPause that
	 * follows finish stops it.
	 */
	@Override
	public void onBackPressed(){
		intent.putExtra("ReturnCode", Activity.RESULT_CANCELED);
		intent.putExtra("ReturnString", "BackPressed");		
		setResult(ACTIVITY_RESULT_CANCELED, intent);
				
		android.util.Log.d("TTS Start onBackPressed", "" + startServiceOn);			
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
	 * Speech stops whenever the screen leaves the foreground. Clearing startServiceOn and
	 * googleStart is what lets onResume start it again from the beginning.
	 */
	@Override
	protected void onPause() {
		super.onPause();	
		android.util.Log.d("TTS Start onPause", "" + startServiceOn);	
		
		if(startServiceOn){
			android.util.Log.d("TTS Stop ---- onPause", "" + startServiceOn);				
			
			if (isBound) {                	
    			getApplicationContext().unbindService(mConnection);                	
		    	isBound = false;                
            }
			stopService(ttsintent);									
				
			startServiceOn = false;	
		}
		if(ttsType==1 && googleStart){			
			googleTTS.Stop();					
			googleStart=false;
		}				
	}		
	
	/**
	 * Restarts TTSService with the same intent, and so the same text, after onPause stopped it.
	 * When onCreate started the service, startServiceOn is already true on the first resume, so
	 * nothing starts twice. A null ttsintent means no service speech was ever requested, for
	 * example App_Integer 0 or ttsType 2 with App_Integer 1.
	 */
	@Override
	protected void onResume() {
		super.onResume();		
		android.util.Log.d("TTS Start onResume ", "" + startServiceOn);
		
		if(!startServiceOn){
			if(ttsType==1 || ttsintent == null){		
			}else{
				isBound 	 = getApplicationContext().bindService(ttsintent, mConnection,	Context.BIND_AUTO_CREATE);
				startService(ttsintent); 		
				startServiceOn = true;	
			}
		}
		

		// App_Integer 0 means nothing is spoken, as in onCreate.
		if(ttsType==1 && !googleStart && app_int > 0){						
			// On first resume after onCreate, googleStart is already true, so GoogleTTS speaks
			// again only after onPause has stopped it.
			googleTTS.GoogleTTS(this, tStr,language_Type);
			ttsSpeed = ttsSpeed+30;
			googleStart = true;
			startServiceOn = false;					
		}
		
	}
	
	/**
	 * Closes the database and stops GoogleTTS for ttsType 1. Stopping TTSService is left to
	 * onPause and onBackPressed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		android.util.Log.d("tag1_weather", "onDestroy");	
		mDbHelper.close();

		if(ttsType==1){		
			googleTTS.Stop();
		}
		finish();
	}
	
	
	/**
	 * Adds five items (city, location, bio, options, info) in insertion order, since they all have
	 * order 0; only the options item has an icon.
	 */
	@Override	
	public boolean onCreateOptionsMenu(Menu menu) {		
		super.onCreateOptionsMenu(menu);		
		
		menu.add(0, CITY_ID, 0,
				R.string.menu_city);	
		
		menu.add(0, LOCATION_ID, 0,		
				R.string.menu_location);
		
		menu.add(0, BIO_ID, 0,
				R.string.menu_bio);
		
		menu.add(0, OPTION_ID, 0,		
				R.string.menu_option).setIcon(R.drawable.settings_48);		
		
		menu.add(0, INFORM_ID, 0,		
				R.string.menu_inform);						
		return true;		
	}	
	
	
	/**
	 * Clears and rebuilds the menu each time it opens, so the item titles are read from resources
	 * again.
	 */
	@Override	
	public boolean onMenuOpened(int featureId, Menu menu) {		  		
		menu.clear();  
		onCreateOptionsMenu(menu);  
		return super.onMenuOpened(featureId, menu);	
	}	
		
	/**
	 * Dispatches by item id. Unknown ids go to the superclass, and every handled id returns true.
	 * Exit kills this process.
	 */
	@Override	
	public boolean onMenuItemSelected(int featureId, MenuItem item) {		
		
		boolean returnValue = true;		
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
		case LOCATION_ID:				
			StartPosition();					
			break;	
		case BIO_ID:				
			StartBIO();					
			break;	
					
		case OPTION_ID:				
			StartTool();					
			break;										
			
		case INFORM_ID:		
			StartHelp();				
			break;								
			
		case EXIT_ID:			
			
			android.os.Process.killProcess(android.os.Process.myPid());		
			finish();			
			break;		
		default:							
			returnValue = super.onMenuItemSelected(featureId, item);			
			break;		
		}		
		return returnValue;	
	}	
		
	/**
	 * Marks preview_type as "RB", then reads the birth year, month and day rows and opens the bio
	 * rhythm screen with the stored name. If a birth row is missing, getFields leaves type as it
	 * was, so the previous value is passed on.
	 */
	public void StartBIO(){
		
		mRowId = "preview_type";
		type = 1;
		description = "RB";
		status = "RB";
		update = 1;
		mDbHelper.updateOption(mRowId, type,
				description, description_en, description_jp,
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
		
		Intent i = new Intent(this, ChicAlarmyoBioRhythm.class);	
		
		// CLEAR_TOP with SINGLE_TOP reuses an existing bio rhythm instance in the task, removing
		// the activities above it, instead of stacking a new one.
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
		Intent i = new Intent(this, Option.class);		
		startActivity(i);		
	}		
	
	public void StartHelp(){		
		Intent i = new Intent(this, ChicAlarmyoInfo.class);		
		
		i.putExtra("AppInit", "no");
		
		startActivity(i);		
	}			
	
	public void StartTTS(){		
		Intent i = new Intent(this, ChicAlarmyoTTS.class);		
		startActivity(i);		
	}		
		
	/**
	 * Opens a new instance of this screen with App_Integer 1 and no self-close. NO_HISTORY keeps
	 * it off the back stack once the user leaves it.
	 */
	public void StartWeather(){		
		Intent i = new Intent(this, WeatherActivity.class);						
	
		i.putExtra("App_Integer", 1);		 		
		i.putExtra("App_Name", "Weather");		
		i.putExtra("Finish_Self", false);	
		
		i.addFlags(android.content.Intent.FLAG_ACTIVITY_NO_HISTORY);
		
		startActivityForResult(i, ACTIVITY_RESULT);
	}	
	
	public void StartCalendar(){		
		Intent j = new Intent(this, CalendarGoogle.class);	
		
		j.addFlags(android.content.Intent.FLAG_ACTIVITY_NO_HISTORY);		
		
		startActivity(j);		
	}	
	
	/**
	 * App_Integer 2 is the only value that lets ttsType 2 speak. No Finish_Self extra is sent, so
	 * the new instance stays open.
	 */
	public void StartPosition() {		
		
		Intent i = new Intent(this, WeatherActivity.class);
		i.putExtra("App_Integer", 2);		
		i.putExtra("App_Name", "Address");
		startActivity(i);	
	}	
	
	/**
	 * Opens city selection with request code 1 and the same extras that StartWeather sends to this
	 * screen.
	 */
	public void StartCitySelection() {		
		
		Intent i = new Intent(this, CitySelection.class);
		
		i.putExtra("App_Integer", 1);		
		i.putExtra("App_Name", "Weather");
		i.putExtra("Finish_Self", false);
		
		startActivityForResult(i,ACTIVITY_RESULT);
	}	
	
	public void StartAD(){
		
		// Writes the act row with type 1 and status "B". The description_* columns get whatever
		// the last getFields call left in the scratch fields.
		mRowId = "act";
		type = 1;
		description = "B";
		status = "B";
		update = 1;
		mDbHelper.updateOption(mRowId, type,
				description, description_en, description_jp,
				description_cn, description_fr, status, update);
		
		Intent i = new Intent(this, ChicAlarmyoAD.class);
				
		i.putExtra("App_Integer", 1);		 		
		i.putExtra("App_Name", "ChicAlarmyoAD");		
		i.putExtra("Finish_Self", true);
	} 
	
	public void StartInMobiAD(){	
		
		Intent i = new Intent(this, InMobiAdActivity.class);
	} 

}
