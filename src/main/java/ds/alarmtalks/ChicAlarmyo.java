/*
 * Runs the app's main screen. It reads each setting row from the option database into shared
 * scratch fields through getFields, applies the stored language to the locale and to the button
 * images, and shows the user's name, city, clock face and current weather. Weather comes from
 * YahooWeatherInfo for microdegree coordinates, which are taken from a stored row or geocoded from
 * the city name by GetWeather; SetWeather turns the condition text and code into a status word, an
 * icon and a temperature. Buttons, menu items and spoken commands all lead to Start methods,
 * several of which record a preview_type or act row before starting another screen. The TTS start
 * page, weather and calendar screens form a chain driven by startActivityForResult and continued
 * in onActivityResult according to the usage_weather and usage_calendar flags. onResume rereads
 * the settings that other screens change; the database is closed in onStop and reopened in
 * onRestart, so database calls must fall between those two.
 */
package ds.alarmtalks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.inmobi.androidsdk.IMAdInterstitial;
import com.inmobi.androidsdk.IMAdRequest;
import com.inmobi.androidsdk.IMAdView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Settings are cached in fields and reread from the database in onCreate and onResume. View
 * references are found once in onCreate and reused by every click handler and by SetWeather.
 */
public class ChicAlarmyo extends Activity {

	private EditText nameInput;
	private Button nameSave;
	private Button chicHelp;
	private Button chicHelp0;
	private Button chicAlarmClock;
	private Button chicAllTTS;
	public Button chicWeather;
	private Button chicCalendar;
	private Button chicTTS;
	private Button chicCity0;
	private Button chicGPS;
	private Button chicMic;
	private Button chicPosition;

	private static final int ACTIVITY_CREATE = 0;
	private static final int OPTION_ID = 5;
	private static final int INFORM_ID = 4;
	private static final int EXIT_ID = 6;
	private static final int BACKKEY_TIMEOUT = 2;
	/**
	 * type, description, the language description fields, status and update form one shared
	 * record. getFields overwrites them with the row it reads, and the Start methods fill them
	 * before calling updateOption, so a caller must copy out what it needs before the next read or
	 * write.
	 */
	private Integer type;
	private TextView nameDisplay;
	private String status;
	private long id;
	private String description;
	private String description_en;
	private String description_jp;
	private String description_cn;
	private String description_fr;
	private String language_Type;
	private Integer languageType;
	private String isADVersion;
	private String ad_type;
	private String ad_url;
	private String ad_image;
	private String ad_text;
	private String ad_mp3;
	private String adUrl;
	private String requestUrl;
	private String serial_number;
	private String osVersion;
	private String oldOsVersion;
	private WeatherActivity wa;
	private Button weatherButton;
	private ConnectionManager connMgr;
	private ServerInfoData serverInfoData;
	public String wStatus;
	public String wStatusString;
	private String cityName;
	private String locationName;
	private Intent intent;
	/**
	 * Coordinates in microdegrees (degrees times MILLION), taken from the type and iupdate columns
	 * of the city_name or location_inform row.
	 */
	private Integer latitudeE6;
	private Integer longitudeE6;
	/**
	 * 1 when the usage_gps row selects the location_inform row, 0 when the stored city_name row is
	 * used; StartGPS flips it and writes it back.
	 */
	private Integer gpsOnOff;
	private GeoPoint t_GeoPoint;
	private Geocoder t_Geocoder;
	private LocationHelper location_helper;
	private ChicWebServerData chicWebServerData;
	private Integer update;
	/**
	 * Scale between degrees and the E6 integers, e.g. 37.5 degrees is stored as 37500000.
	 */
	public static final double MILLION = 1E6;
	private Locale locale;

	private String address;
	/**
	 * Flags from the usage_weather and usage_calendar rows; a value of 1 lets onActivityResult
	 * continue the chain to the weather or calendar screen.
	 */
	private Integer weatherChecked;
	private Integer calendarChecked;
	private Integer bioChecked;
	private Integer birthDateYear;
	private Integer birthDateMonth;
	private Integer birthDateDay;
	private Configuration config;
	/**
	 * From the calendar_type row: 1 opens CalendarThingsToDo, any other value opens
	 * CalendarGoogle.
	 */
	private Integer calendarType;
	/**
	 * Menu item ids matched in onMenuItemSelected; each must differ from the others so the switch
	 * can tell the items apart.
	 */
	private static final int CALENDAR_ID = 1;
	private static final int WEATHER_ID = 2;
	private static final int CITY_ID = 3;
	private static final int AD_ID = 9;
	private static final int TTS_ID = 8;
	private static final int LOCATION_ID = 7;
	private static final int BIO_ID = 10;
	private static final int ACTIVITY_RESULT = 0;
	private static final int ACTIVITY_RESULT_OK = 1;
	private static final int ACTIVITY_RESULT_CANCELED = 0;

	/**
	 * Request codes passed to startActivityForResult and tested in onActivityResult. The language
	 * and city screens use ACTIVITY_CREATE (0), which no branch there matches.
	 */
	private static final int Start_ACTIVITY_RESULT = 1;
	private static final int Weather_ACTIVITY_RESULT = 2;
	private static final int Calendar_ACTIVITY_RESULT = 3;
	private static final int AD_ACTIVITY_RESULT = 4;
	private Button chicPersonal;
	private Button chicInformation;
	private Button chicTool;
	private Button chicTool0;
	private Button chicCity;
	private boolean connStatus;
	/**
	 * From the category row: 1 shows Fahrenheit, any other value shows Celsius.
	 */
	private Integer temperatureType;
	private static final int MILLIS_IN_SEC = 1000;
	
	private GetADImage getADImage;
	public TextView chicTemperature;
	public TextView chicLocation;
	/**
	 * mLat and mLng are double intermediates; iLat and iLng are the E6 coordinates every weather
	 * query uses. Both being 0 means no location is known, which makes GetWeather geocode the city
	 * name.
	 */
	private double mLat;
	private double mLng;
	private int iLat;
	private int iLng;
	private LayoutInflater mFactory;
	private static final String TAG = "BackKeyEventActivity";
	private static final int MSG_TIMER_EXPIRED = 1;
	/**
	 * True between a first back press and either a second press or the timer message ten seconds
	 * later.
	 */
	private boolean mIsBackKeyPressed = false;
	private SharedPreferences mPrefs;
	/**
	 * show_clock decides whether the clock area is visible at creation; face stores the index into
	 * CLOCKS that onResume applies.
	 */
	private static final String PREFERENCES = "AlarmClock";
	private static final String PREF_SHOW_CLOCK = "show_clock";
	private static final String PREF_CLOCK_FACE = "face";
	/**
	 * Clock layouts indexed by mFace. Index 4 gets the wide, short placement in inflateClock;
	 * every other index gets the square one.
	 */
	static final int[] CLOCKS = {

		R.layout.clock_droids,
		R.layout.clock_basic_bw,
		R.layout.clock_googly,
		R.layout.clock_droid2,
		R.layout.small_digital_clock,
	};
	private Intent ttsintent;
	private CalendarGoogle cg;
	private SystemInfo systemInfo;
	private boolean returnGetWeather;
	private static final int Voice_ACTIVITY_RESULT = 5;
	private Cursor mCursor;
	private YahooWeatherInfo YahooWeather;
	private YahooWeatherInfo.YahooWeatherData t_Weather;

	private String nameString;
	private String mRowId;

	private ChicAlarmyoDBInit chicAlarmyoDBInit;
	private ChicAlarmyoDbAdapter mDbHelper;
	/**
	 * Last temperatures in each unit. SetWeather's parameters carry the same names and shadow
	 * these fields, so its conversions change only the local copies used for the text it writes.
	 */
	public Integer tempC = 0;
	public Integer tempF = 0;
	private ListView mAlarmsList;
	private boolean micStatus = false;
	/**
	 * AM and PM texts for the default locale, written into the clock face's am and pm views when
	 * that face has them.
	 */
	private String mAm;
	private String mPm;
	private ViewGroup mClockLayout;
	private View mClock = null;
	/**
	 * -1 until onResume reads the face preference, so the first onResume inflates a clock unless
	 * the stored face is also -1.
	 */
	private int mFace = -1;
	public static IMAdRequest mAdRequest;
	public static IMAdInterstitial mIMAdInterstitial;
	private IMAdView mIMAdView;
	/**
	 * Time of the first back press, compared against the second press in onBackPressed.
	 */
	private long mCurrTimeInMillis = 0;

	private void sendMsg(int d) {

		Handler handler = new Handler();
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, d);
	}

	/**
	 * Routes returning screens by request code. A successful return from the TTS start page
	 * continues with the weather screen if weatherChecked is 1, else with the calendar screen if
	 * calendarChecked is 1; a successful return from the weather screen starts the calendar screen
	 * when calendarChecked is 1. Voice results are matched against spoken keywords.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == Start_ACTIVITY_RESULT) {
			if (resultCode == Activity.RESULT_OK) {
				int returnCode = data.getIntExtra("ReturnCode",
						ACTIVITY_RESULT_OK);
				String returnString = data
						.getStringExtra("ReturnString");

				// Example: weatherChecked 0 and calendarChecked 1 skip the weather step and open
				// the calendar directly. Both flags are reread in onResume, so changes made in the
				// options screen apply to the next run of the chain.
				if (weatherChecked == 1) {
					StartAlarmWeather();
				} else {
					if (calendarChecked == 1) {
						StartAlarmCalendar();
					} else {
						StartInMobiAD();

					}
				}
			} else if (resultCode == Activity.RESULT_CANCELED) {
				// A screen left with back sets no result intent.
				int returnCode = data == null ? ACTIVITY_RESULT_CANCELED : data.getIntExtra("ReturnCode",
						ACTIVITY_RESULT_CANCELED);
				String returnString = data == null ? null : data
						.getStringExtra("ReturnString");
				StartInMobiAD();
			}

		}
		// Second step of the chain; StartAlarmWeather launched it with this request code.
		if (requestCode == Weather_ACTIVITY_RESULT) {
			if (resultCode == Activity.RESULT_OK) {
				int returnCode = data.getIntExtra("ReturnCode",
						ACTIVITY_RESULT_OK);
				String returnString = data
						.getStringExtra("ReturnString");

				// Calendar follows weather only when enabled, and it receives its own request code
				// so its return lands in the next block.
				if (calendarChecked == 1) {
					StartAlarmCalendar();

				}

			} else if (resultCode == Activity.RESULT_CANCELED) {
				// A screen left with back sets no result intent.
				int returnCode = data == null ? ACTIVITY_RESULT_CANCELED : data.getIntExtra("ReturnCode",
						ACTIVITY_RESULT_CANCELED);
				String returnString = data == null ? null : data
						.getStringExtra("ReturnString");

			}

		}

		// The calendar is the last step; nothing is started after it returns.
		if (requestCode == Calendar_ACTIVITY_RESULT) {
			if (resultCode == Activity.RESULT_OK) {
				int returnCode = data.getIntExtra("ReturnCode",
						ACTIVITY_RESULT_OK);
				String returnString = data
						.getStringExtra("ReturnString");

			} else if (resultCode == Activity.RESULT_CANCELED) {
				int returnCode = data == null ? ACTIVITY_RESULT_CANCELED : data.getIntExtra("ReturnCode",
						ACTIVITY_RESULT_CANCELED);
				String returnString = data == null ? null : data
						.getStringExtra("Return_String");

			}

		}

		// Only an OK result from the recognizer reaches the keyword matching. Every other request
		// code or result falls to the else at the end, which restores the idle microphone image.
		if (requestCode == Voice_ACTIVITY_RESULT && resultCode == Activity.RESULT_OK) {

			ArrayList<String> matches = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

			// A recognizer that returns no match list leaves matching here, with the microphone
			// image reset.
			if (matches == null) {

				chicMic.setBackgroundResource(R.drawable.chic_mic);
				return;

			}

			// Each match is shown as a toast and tested against the keywords in branch order; the
			// first contained keyword wins, so earlier branches take priority. For example, a
			// phrase holding both the weather word and the alarm word opens the weather screen.
			// StartVoice asks for one result, but the loop handles every item returned.
			for (String voiceItem : matches) {

				Toast.makeText(ChicAlarmyo.this, voiceItem, Toast.LENGTH_SHORT).show();

				// Keywords come from string resources, so the spoken words must match the language
				// of the resources currently in use.
				if (voiceItem.contains(getString(R.string.voice_weather))
						|| voiceItem
								.contains(getString(R.string.voice_forecast))) {
					micStatus = false;
					StartWeather();

				} else if (voiceItem
						.contains(getString(R.string.voice_schedule))
						|| voiceItem
								.contains(getString(R.string.voice_calendar))) {

					micStatus = false;
					StartCalendar();
				} else if (voiceItem
						.contains(getString(R.string.voice_alarm))) {
					micStatus = false;
					StartChicAlarm();

				} else if (voiceItem.contains(getString(R.string.voice_all))
						|| voiceItem.contains(getString(R.string.voice_listen))) {
					micStatus = false;
					StartAlarmTTSStart();

				} else if (voiceItem
						.contains(getString(R.string.voice_guide))
						|| voiceItem
								.contains(getString(R.string.voice_information))) {
					micStatus = false;
					StartInformation();
				} else if (voiceItem
						.contains(getString(R.string.voice_personal))) {
					StartPersonal();

				} else if (voiceItem.contains(getString(R.string.voice_tts))) {
					StartTTS();
				} else if (voiceItem.contains(getString(R.string.voice_bio))
						|| voiceItem
								.contains(getString(R.string.voice_rhythm))) {
					micStatus = false;
					StartBIO();
				} else if (voiceItem
						.equals(getString(R.string.voice_tool))
						|| voiceItem
								.equals(getString(R.string.voice_set)) || voiceItem.equals(getString(R.string.voice_select))) {
					// The tool, set and select words are compared with equals, so the whole spoken
					// phrase must be exactly that word, unlike the contains tests in the other
					// branches.
					micStatus = false;
					StartTool();
				} else if (voiceItem.contains(getString(R.string.voice_ad))) {
					StartAD();
				} else if (voiceItem.contains(getString(R.string.voice_location))) {
					micStatus = false;
					StartPosition();
				} else if (voiceItem.contains(getString(R.string.voice_city))) {
					micStatus = false;
					StartCitySelection();
				} else if (voiceItem.contains(getString(R.string.voice_clock))) {
					StartClockSelection();
					micStatus = false;
				} else if (voiceItem.contains(getString(R.string.voice_gps))) {
					micStatus = false;
					StartGPS();
				} else if (voiceItem.contains(getString(R.string.voice_finish))
						|| voiceItem.contains(getString(R.string.voice_exit))) {
					micStatus = false;
					finish();
				} else {

					// No keyword matched, so recognition starts again with the repeat prompt; the
					// user can keep retrying until a command matches or the recognizer is
					// cancelled.
					ReStartVoice();

				}
			}

		}

		else {
			// Restores the idle microphone image after any result that is not a successful voice
			// result.
			chicMic.setBackgroundResource(R.drawable.chic_mic);
		}

		super.onActivityResult(requestCode, resultCode, data);

	}
	
	/**
	 * Starts free-form speech recognition in the chosen language and asks for one result, which
	 * comes back to onActivityResult under Voice_ACTIVITY_RESULT. locale is set only by onCreate's
	 * branches for languageType 0 to 4; for other values it stays null, and toString here would
	 * throw.
	 */
	public void StartVoice() {

		micStatus = true;
		chicMic.setBackgroundResource(R.drawable.chic_mic_on);

		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
				getString(R.string.voice_search));
		intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale.toString());
		startActivityForResult(intent, Voice_ACTIVITY_RESULT);

	}
	
	/**
	 * Same request as StartVoice but with the repeat prompt. onActivityResult calls it when a
	 * phrase matched no command.
	 */
	public void ReStartVoice() {

		micStatus = true;
		chicMic.setBackgroundResource(R.drawable.chic_mic_on);

		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
				getString(R.string.voice_repeat));
		intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale.toString());
		startActivityForResult(intent, Voice_ACTIVITY_RESULT);

	}

	/**
	 * Receives the message posted by startTimer and clears the back-press flag. A later single
	 * press then only warns again instead of closing the screen.
	 */
	private Handler mTimerHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case MSG_TIMER_EXPIRED: {

				mIsBackKeyPressed = false;
			}

				break;
			}
		}
	};



	/**
	 * Order matters here: the database is opened before the first getFields, views are found
	 * before the language branches set their images, the city row is read before the weather
	 * query, and updateLayout runs before setClockVisibility uses mClockLayout.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.chic_alarmyo_main);

		// Every getFields and updateOption call depends on this open adapter; onStop closes it and
		// onRestart reopens it.
		mDbHelper = new ChicAlarmyoDbAdapter(this);
		mDbHelper.open();
		wa = new WeatherActivity();
		cg = new CalendarGoogle();

		intent = getIntent();

		chicTool = (Button) findViewById(R.id.chic_tool);
		chicInformation = (Button) findViewById(R.id.chic_information);
		chicPersonal = (Button) findViewById(R.id.chic_personal);
		chicCity = (Button) findViewById(R.id.chic_city);
		weatherButton = (Button) findViewById(R.id.chic_weather0);
		chicAlarmClock = (Button) findViewById(R.id.chic_alarmclock);
		chicAllTTS = (Button) findViewById(R.id.chic_all_tts);

		chicWeather = (Button) findViewById(R.id.chic_weather);
		chicCalendar = (Button) findViewById(R.id.chic_calendar);
		chicTemperature = (TextView) findViewById(R.id.chic_temperature);
		chicLocation = (TextView) findViewById(R.id.chic_location);
		chicGPS = (Button) findViewById(R.id.chic_gps);
		chicMic = (Button) findViewById(R.id.chic_mic);

		chicPersonal.setBackgroundResource(R.drawable.tab1_off);
		chicInformation.setBackgroundResource(R.drawable.tab2_off);
		chicTool.setBackgroundResource(R.drawable.tab3_off);

		nameDisplay = (TextView) findViewById(R.id.name_display);
		// Each getFields call fills the shared record, so each value is copied out right after its
		// call; here the status column gives the ad-version flag.
		mRowId = "is_adversion";
		getFields(mRowId);
		isADVersion = status;

		// In the language_type row, type holds the language index and status holds the code sent
		// to TTSService as LANGUAGE.
		mRowId = "language_type";
		getFields(mRowId);
		languageType = type;
		language_Type = status;

		// Index 0 to 4 selects en, ko, ja, zh or fr. Each branch sets the default locale and the
		// resource configuration, then swaps the four main buttons to images in that language. Any
		// other index leaves locale null and keeps the images from the layout.
		if (languageType == 0) {

			locale = new Locale("en"); // Desired language
			Locale.setDefault(locale);

			// English edits the current configuration and updates it only when the locale differs.
			// The other languages apply a fresh Configuration that holds only the locale.
			config = getBaseContext().getResources()
					.getConfiguration();

			if (!config.locale.equals(locale)) {
				config.locale = locale;
				getBaseContext().getResources().updateConfiguration(config,
						null);
			}

			chicAlarmClock.setBackgroundResource(R.drawable.e_alarm_setting);
			chicAllTTS.setBackgroundResource(R.drawable.e_listen_all);
			chicWeather.setBackgroundResource(R.drawable.e_listen_weather);
			chicCalendar.setBackgroundResource(R.drawable.e_listen_schedule);

		} else if (languageType == 1) {

			locale = new Locale("ko"); // Desired language
			Locale.setDefault(locale);

			// The new Configuration carries only the locale, so resources resolve in that language
			// from here on.
			config = new Configuration();
			config.locale = locale;
			getResources().updateConfiguration(config, null);

			chicAlarmClock.setBackgroundResource(R.drawable.k_alarm_setting);
			chicAllTTS.setBackgroundResource(R.drawable.k_listen_all);
			chicWeather.setBackgroundResource(R.drawable.k_listen_weather);
			chicCalendar.setBackgroundResource(R.drawable.k_listen_schedule);

		} else if (languageType == 2) {

			locale = new Locale("ja"); // Desired language
			Locale.setDefault(locale);

			config = new Configuration();
			config.locale = locale;
			getResources().updateConfiguration(config, null);

			chicAlarmClock.setBackgroundResource(R.drawable.j_alarm_setting);
			chicAllTTS.setBackgroundResource(R.drawable.j_listen_all);
			chicWeather.setBackgroundResource(R.drawable.j_listen_weather);
			chicCalendar.setBackgroundResource(R.drawable.j_listen_schedule);

		} else if (languageType == 3) {

			locale = new Locale("zh"); // Desired language
			Locale.setDefault(locale);

			config = new Configuration();
			config.locale = locale;
			getResources().updateConfiguration(config, null);

			chicAlarmClock.setBackgroundResource(R.drawable.c_alarm_setting);
			chicAllTTS.setBackgroundResource(R.drawable.c_listen_all);
			chicWeather.setBackgroundResource(R.drawable.c_listen_weather);
			chicCalendar.setBackgroundResource(R.drawable.c_listen_schedule);

		} else if (languageType == 4) {

			locale = new Locale("fr"); // Desired language
			Locale.setDefault(locale);

			config = new Configuration();
			config.locale = locale;
			getResources().updateConfiguration(config, null);

			chicAlarmClock.setBackgroundResource(R.drawable.f_alarm_setting);
			chicAllTTS.setBackgroundResource(R.drawable.f_listen_all);
			chicWeather.setBackgroundResource(R.drawable.f_listen_weather);
			chicCalendar.setBackgroundResource(R.drawable.f_listen_schedule);

		}

		mRowId = "calendar_type";
		getFields(mRowId);
		calendarType = type;

		// The category row's type is the temperature unit read by SetWeather.
		mRowId = "category";
		getFields(mRowId);
		temperatureType = type;

		mRowId = "name";
		getFields(mRowId);
		nameString = description;
		nameDisplay.setText(nameString);

		mRowId = "birth_date_year";
		getFields(mRowId);
		birthDateYear = type;

		// No birth year together with an empty name means the personal data was never entered, so
		// a toast asks for it.
		if (birthDateYear == 0 && nameString.equals("")){

			Toast.makeText(ChicAlarmyo.this,
					getString(R.string.basic_inform_input), Toast.LENGTH_SHORT).show();
			
			Intent ttsintent = new Intent(ChicAlarmyo.this,
					TTSService.class);
			ttsintent.putExtra("TTS_Integer", 1);
			ttsintent.putExtra("TTS_String", getString(R.string.basic_inform_input));
			ttsintent.putExtra("LANGUAGE", language_Type);

		}
		
		mRowId = "birth_date_month";
		getFields(mRowId);
		birthDateMonth = type;

		mRowId = "birth_date_day";
		getFields(mRowId);
		birthDateDay = type;

		mRowId = "usage_gps";
		getFields(mRowId);
		gpsOnOff = type;

		// The city_name row packs the city into description and the E6 latitude and longitude into
		// type and iupdate. iLat and iLng are not set from it here, so they stay 0 and the first
		// GetWeather below geocodes cityName instead.
		mRowId = "city_name";
		getFields(mRowId);
		cityName = description;
		locationName = status;
		latitudeE6 = type;
		longitudeE6 = update;
		address = cityName;
		locationName = cityName;
		chicLocation.setText(cityName);

		mRowId = "usage_weather";
		getFields(mRowId);
		weatherChecked = type;

		mRowId = "usage_calendar";
		getFields(mRowId);
		calendarChecked = type;


		// Read after Locale.setDefault above, so the AM and PM texts follow the chosen language.
		String[] ampm = new DateFormatSymbols().getAmPmStrings();
		mAm = ampm[0];
		mPm = ampm[1];

		mFactory = LayoutInflater.from(this);
		mPrefs = getSharedPreferences(PREFERENCES, MODE_PRIVATE);


		mCursor = Alarms.getAlarmsCursor(getContentResolver());
		// Finds the clock container before its visibility is set. The clock is shown when the
		// preference has never been saved.
		updateLayout();
		setClockVisibility(mPrefs.getBoolean(PREF_SHOW_CLOCK, true));
		
		if (gpsOnOff == 1) {

			chicGPS.setBackgroundResource(R.drawable.satellite_on);

		} else {

			chicGPS.setBackgroundResource(R.drawable.satellite_off);
		}

		// The Wi-Fi isAvailable result is discarded; only isConnected decides. A connection over
		// either Wi-Fi or mobile counts as online.
		ConnectivityManager connect = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = connect.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		ni.isAvailable();
		boolean isWifiConn = ni.isConnected();
		// A device without a mobile radio has no mobile network info.
		ni = connect.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean isMobileConn = ni != null && ni.isAvailable() && ni.isConnected();

		// Offline path: the temperatures and coordinates are zeroed, the no-weather message is
		// shown and spoken through TTSService in the stored language, and SetWeather still
		// repaints the weather area.
		if (!isWifiConn && !isMobileConn) {

			wStatus = getString(R.string.no_weather_information);
			tempC = 0;
			tempF = 0;
			iLat = 0;
			iLng = 0;

			Toast.makeText(ChicAlarmyo.this,
					getString(R.string.no_weather_information_check), Toast.LENGTH_SHORT)
					.show();

			SetWeather(wStatus, tempC, tempF);

			Intent ttsintent = new Intent(ChicAlarmyo.this,
					TTSService.class);
			ttsintent.putExtra("TTS_Integer", 1);
			ttsintent.putExtra("TTS_String", getString(R.string.no_weather_information_string));
			ttsintent.putExtra("LANGUAGE", language_Type);
			startService(ttsintent);
		
		} else {

			// Because iLat and iLng are still 0 at this point, GetWeather geocodes cityName first.
			// It returns false when no point is found or when the condition code is above 99.
			returnGetWeather = GetWeather(ChicAlarmyo.this, cityName);

			if (returnGetWeather) {

				SetWeather(wStatus, tempC, tempF);
			
			} else {

				// The fallback resets the status and temperatures but still calls SetWeather,
				// which runs its own query and shows the no-weather text itself if the code is
				// above 99.
				wStatus = getString(R.string.no_weather_information);
				tempC = 0;
				tempF = 0;
				Toast.makeText(ChicAlarmyo.this,
						getString(R.string.no_weather_information_check),
						Toast.LENGTH_SHORT).show();

				SetWeather(wStatus, tempC, tempF);
			}
		}

		if (isADVersion.equals("yes")) {
		}

		// Each tab switches to its pressed image before opening its screen; onResume puts all
		// three back to the off images when this screen returns.
		chicInformation.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View arg0) {

				Button chicInformation = (Button) arg0;
				chicInformation.setBackgroundResource(R.drawable.tab21_on);
				StartInformation();

			}

		});

		chicPersonal.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View arg0) {

				Button chicPersonal = (Button) arg0;
				chicPersonal.setBackgroundResource(R.drawable.tab11_on);
				StartPersonal();

			}

		});

		chicAlarmClock.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View arg0) {

				StartChicAlarm();

			}

		});




		chicTool.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View arg0) {

				Button chicTool = (Button) arg0;
				chicTool.setBackgroundResource(R.drawable.tab31_on);
				StartTool();

			}

		});

		chicMic.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View arg0) {

				Button chicMic = (Button) arg0;
				micStatus = true;

				chicMic.setBackgroundResource(R.drawable.chic_mic_on);
				StartVoice();
			}

		});

		chicAllTTS.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View arg0) {

				StartAlarmTTSStart();
			}

		});

		// startActivity returns at once, so the weather refetch and repaint below run on this
		// screen right after the weather screen is launched.
		weatherButton.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View arg0) {

				StartWeather();
				GetWeather(ChicAlarmyo.this, cityName);
				SetWeather(wStatus, tempC, tempF);

			}

		});

		chicWeather.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View arg0) {

				StartWeather();

			}

		});

		chicCalendar.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View arg0) {

				StartCalendar();

			}

		});


		
		chicGPS.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View arg0) {

				StartGPS();

			}

		});

		// chicCity opens the language selection, while tapping the location text opens the city
		// selection. Both results are picked up when onResume rereads the rows.
		chicCity.setOnClickListener(new Button.OnClickListener() {

			public void onClick(View arg0) {

				StartLanguageSelection();

			}

		});
		
		chicLocation.setOnClickListener(new TextView.OnClickListener() {

			public void onClick(View arg0) {

				StartCitySelection();

			}

		});
		

	}

	/**
	 * Rebinds the clock container and reinflates the current face. mFace must already hold a valid
	 * index, or the CLOCKS lookup in inflateClock throws.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		updateLayout();
		inflateClock();
	}

	/**
	 * ClockPicker is started in a new task. Since startActivity does not wait, the inflateClock
	 * here redraws the current face; a newly picked face is applied by onResume when this screen
	 * comes back.
	 */
	private void StartClockSelection() {

		Intent intent = new Intent(ChicAlarmyo.this, ClockPicker.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		inflateClock();

	}

	/**
	 * Finds the clock container and makes a tap on it open ClockPicker, the same way
	 * StartClockSelection does.
	 */
	private void updateLayout() {
		mClockLayout = (ViewGroup) findViewById(R.id.clock_LinearLayout);

		mClockLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ChicAlarmyo.this,
						ClockPicker.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				inflateClock();
			}
		});
	}

	/**
	 * Replaces the clock view inside mClockLayout with CLOCKS[mFace] and sizes the container to
	 * match. mFace must be between 0 and 4.
	 */
	protected void inflateClock() {
		if (mClock != null)
			mClockLayout.removeView(mClock);

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		// Inflating with a parent attaches the new view to mClockLayout directly, so the old one
		// must be removed first to avoid two clocks.
		LayoutInflater.from(this).inflate(CLOCKS[mFace], mClockLayout);

		// The face at index 4 gets a 250 by 100 pixel box on a grey background, 50 above the
		// bottom and 20 from the left. Every other face gets a 230 by 230 box with margins of 10
		// and no background. Both are placed at the bottom and centered horizontally.
		if (mFace == 4) {

			RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(
					250, 100);

			parms.bottomMargin = 50;
			parms.leftMargin = 20;
			parms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			parms.addRule(RelativeLayout.CENTER_HORIZONTAL);

			mClockLayout.setBackgroundColor(Color.rgb(100, 100, 100));
			mClockLayout.setLayoutParams(parms);

		} else {

			RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(
					230, 230);

			parms.leftMargin = 10;
			parms.bottomMargin = 10;
			parms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			parms.addRule(RelativeLayout.CENTER_HORIZONTAL);
			mClockLayout.setBackgroundColor(0);
			mClockLayout.setLayoutParams(parms);

		}

		// Keeps the new view so the next call can remove it. A face layout without a view of this
		// id leaves mClock null, and the next call then removes nothing.
		mClock = findViewById(R.id.clock);

		TextView am = (TextView) findViewById(R.id.am);
		TextView pm = (TextView) findViewById(R.id.pm);

		// Only faces that contain am and pm views get the locale texts; the null checks let the
		// other faces inflate without them.
		if (am != null)
			am.setText(mAm);
		if (pm != null)
			pm.setText(mPm);

	}

	private boolean getClockVisibility() {
		return mClockLayout.getVisibility() == View.VISIBLE;
	}

	private void setClockVisibility(boolean visible) {
		mClockLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void saveClockVisibility() {
		mPrefs.edit().putBoolean(PREF_SHOW_CLOCK, getClockVisibility())
				.commit();
	}

	/**
	 * AppInit "no" is passed to the information screen on every launch from this screen.
	 */
	public void StartInformation() {

		Intent i = new Intent(this, ChicAlarmyoInfo.class);
		i.putExtra("AppInit", "no");
		startActivity(i);
	}

	public void StartPersonal() {

		Intent i = new Intent(this, ChicAlarmyoPersonal.class);
		i.putExtra("AppInit", "no");
		startActivity(i);
	}

	public void StartChicAlarm() {

		Intent i = new Intent(this, ChicAlarmClock.class);
		startActivity(i);
	}

	public void StartTool() {

		Intent i = new Intent(this, Option.class);
		startActivity(i);
	}

	/**
	 * Opens the same screen with the same extra as StartInformation; the menu's inform item
	 * reaches it.
	 */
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
	 * Records preview_type as RB, then opens the biorhythm screen with the name and birth date
	 * cached by the last onCreate or onResume. The shared record is overwritten here, so any value
	 * read earlier by getFields must already have been copied out.
	 */
	public void StartBIO() {

		mRowId = "preview_type";
		type = 1;
		description = "RB";
		status = "RB";
		update = 1;
		// description_en through description_fr are passed as the last getFields call left them;
		// only type, description, status and update are set for this write.
		mDbHelper.updateOption(mRowId, type, description, description_en,
				description_jp, description_cn, description_fr, status, update);

		// Start the BIO Page Class
		Intent i = new Intent(this, ChicAlarmyoBioRhythm.class);
		// With CLEAR_TOP and SINGLE_TOP, an existing biorhythm screen in the task is brought
		// forward and the screens above it are removed, instead of stacking a second copy.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		i.putExtra("Name", nameString);
		i.putExtra("Year", birthDateYear);
		i.putExtra("Month", birthDateMonth);
		i.putExtra("Day", birthDateDay);
		i.putExtra("Finish_Self", false);
		startActivity(i);

	}

	/**
	 * Records preview_type as RA, then starts the TTS start page for a result so that
	 * onActivityResult can chain the weather and calendar screens. The launches whose results
	 * drive that chain pass App_Integer 2 with Finish_Self true; the direct launches pass 1 with
	 * false.
	 */
	public void StartAlarmTTSStart() {

		mRowId = "preview_type";
		type = 1;
		description = "RA";
		status = "RA";
		update = 1;
		mDbHelper.updateOption(mRowId, type, description, description_en,
				description_jp, description_cn, description_fr, status, update);

		// Start the TTS Start Page Class
		Intent i = new Intent(this, ChicAlarmyoTTSStartPage.class);
		i.putExtra("App_Integer", 2);
		i.putExtra("App_Name", "ChicAlarmyoTTSStart");
		i.putExtra("Finish_Self", true);
		startActivityForResult(i, Start_ACTIVITY_RESULT);
	}

	/**
	 * Records act as B, then opens the ad screen as a direct launch with App_Integer 1.
	 */
	public void StartAD() {

		mRowId = "act";
		type = 1;
		description = "B";
		status = "B";
		update = 1;
		mDbHelper.updateOption(mRowId, type, description, description_en,
				description_jp, description_cn, description_fr, status, update);

		// Start the AD Page Class
		Intent i = new Intent(this, ChicAlarmyoAD.class);
		i.putExtra("App_Integer", 1);
		i.putExtra("App_Name", "ChicAlarmyoAD");
		i.putExtra("Finish_Self", false);
		startActivity(i);

	}

	public void StartAlarmAD() {

		mRowId = "act";
		type = 1;
		description = "A";
		status = "A";
		update = 1;
		mDbHelper.updateOption(mRowId, type, description, description_en,
				description_jp, description_cn, description_fr, status, update);

		Intent i = new Intent(this, ChicAlarmyoAD.class);
		i.putExtra("App_Integer", 2);
		i.putExtra("App_Name", "ChicAlarmyoAD");
		i.putExtra("Finish_Self", true);

	}

	public void StartInMobiAD() {

		Intent i = new Intent(this, InMobiAdActivity.class);
	}

	public void StartBrand() {

		mRowId = "ad_url";
		getFields(mRowId);
		ad_url = status;

		serverInfoData = chicWebServerData.StartResponse(this);
		Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri
				.parse(ad_url));
		startActivity(intent);

	}

	/**
	 * Records preview_type as RW, then opens the weather screen as a direct launch. NO_HISTORY
	 * drops that screen from the back stack as soon as the user leaves it.
	 */
	public void StartWeather() {

		mRowId = "preview_type";
		type = 1;
		description = "RW";
		status = "RW";
		update = 1;
		mDbHelper.updateOption(mRowId, type, description, description_en,
				description_jp, description_cn, description_fr, status, update);

		// Start the Weather Page Class
		Intent i = new Intent(this, YahooWeatherActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		i.putExtra("App_Integer", 1);
		i.putExtra("App_Name", "Weather");
		i.putExtra("Finish_Self", false);
		startActivity(i);

	}

	/**
	 * Chain step started from onActivityResult; its return comes back under
	 * Weather_ACTIVITY_RESULT, where the calendar step may follow.
	 */
	public void StartAlarmWeather() {

		// Start the Weather Page Class
		Intent i = new Intent(this, YahooWeatherActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		i.putExtra("App_Integer", 2);
		i.putExtra("App_Name", "Alarm Weather");
		i.putExtra("Finish_Self", true);
		startActivityForResult(i, Weather_ACTIVITY_RESULT);

	}

	/**
	 * Records preview_type as RC, then opens the calendar screen chosen by calendarType as a
	 * direct launch.
	 */
	public void StartCalendar() {

		mRowId = "preview_type";
		type = 1;
		description = "RC";
		status = "RC";
		update = 1;
		mDbHelper.updateOption(mRowId, type, description, description_en,
				description_jp, description_cn, description_fr, status, update);

		if (calendarType == 1) {

			Intent i = new Intent(this, CalendarThingsToDo.class);
			i.putExtra("App_Integer", 1);
			i.putExtra("App_Name", "Calendar");
			i.putExtra("Finish_Self", false);
			startActivity(i);

		} else {

			Intent i = new Intent(this, CalendarGoogle.class);
			i.putExtra("App_Integer", 1);
			i.putExtra("App_Name", "Calendar");
			i.putExtra("Finish_Self", false);
			startActivity(i);

		}

	}

	/**
	 * Chain step with the same calendar choice as StartCalendar; its return lands under
	 * Calendar_ACTIVITY_RESULT, which ends the chain.
	 */
	public void StartAlarmCalendar() {

		if (calendarType == 1) {

			Intent i = new Intent(this, CalendarThingsToDo.class);
			i.putExtra("App_Integer", 2);
			i.putExtra("App_Name", "Calendar");
			i.putExtra("Finish_Self", true);
			startActivityForResult(i, Calendar_ACTIVITY_RESULT);

		} else {

			Intent i = new Intent(this, CalendarGoogle.class);
			i.putExtra("App_Integer", 2);
			i.putExtra("App_Name", "Calendar");
			i.putExtra("Finish_Self", true);
			startActivityForResult(i, Calendar_ACTIVITY_RESULT);

		}

	}

	/**
	 * Switches the default locale to US before geocoding; it stays so until onResume applies the
	 * stored language again. It then reads the coordinates and address from LocationHelper after
	 * run() returns, stores them as E6 values, and opens the overlay screen with them under the
	 * keys Latitide and Longitide. Setting iLat and iLng here means the next GetWeather uses this
	 * point rather than geocoding.
	 */
	public void StartPosition() {

		// Start the Position Page Class

		Locale.setDefault(Locale.US);
		t_Geocoder = new Geocoder(getBaseContext(), Locale.getDefault());
		location_helper = new LocationHelper(getBaseContext(), languageType);
		
		location_helper.run();

		// Degrees to E6: 37.5665 times MILLION is 37566500.0, and the int cast truncates toward
		// zero, so -122.4194 becomes -122419400.
		mLat = location_helper.getLat() * MILLION;
		mLng = location_helper.getLng() * MILLION;

		iLat = (int) mLat;
		iLng = (int) mLng;
		latitudeE6 = iLat;
		longitudeE6 = iLng;
		address = location_helper.getAddress();

		t_GeoPoint = new GeoPoint(iLat, iLng);

		Intent ip = new Intent(this, ChicAlarmyoOverlayLocation.class);
		ip.putExtra("Latitide", iLat);
		ip.putExtra("Longitide", iLng);
		ip.putExtra("Address", address);
		startActivity(ip);
	}

	/**
	 * Uses request code ACTIVITY_CREATE, which onActivityResult does not match; the chosen
	 * language reaches this screen through onResume rereading language_type.
	 */
	public void StartLanguageSelection() {

		// Start the LanguageSelection Page Class
		Intent i = new Intent(this, LanguageSelection.class);
		startActivityForResult(i, ACTIVITY_CREATE);

	}

	public void StartCitySelection() {

		// Start the CitySelection Page Class
		Intent i = new Intent(this, CitySelection.class);
		startActivityForResult(i, ACTIVITY_CREATE);

	}

	/**
	 * Toggles between the two location rows. The current usage_gps value decides which row becomes
	 * active; its city and E6 coordinates are loaded into the fields and into iLat and iLng, the
	 * opposite flag is written back, and the satellite image is updated. The weather is then
	 * fetched for the loaded point and repainted only when the fetch succeeds.
	 */
	public void StartGPS() {

		mRowId = "usage_gps";
		getFields(mRowId);
		gpsOnOff = type;

		// The coordinates are copied out of type and update before those fields are reused to
		// write the usage_gps row; reversing the order would store the flag values as coordinates.
		if (gpsOnOff == 0) {

			mRowId = "location_inform";
			getFields(mRowId);
			cityName = description;
			locationName = status;
			latitudeE6 = type;
			longitudeE6 = update;
			iLat = type;
			iLng = update;

			address = cityName;
			gpsOnOff = 1; // USE
			mRowId = "usage_gps";
			type = gpsOnOff; // USE
			description = "사용";
			status = "Update";
			update = 1;
			mDbHelper.updateOption(mRowId, type, description, description_en,
					description_jp, description_cn, description_fr, status,
					update);

			chicGPS.setBackgroundResource(R.drawable.satellite_on);

		} else {

			mRowId = "city_name";
			getFields(mRowId);
			cityName = description;
			locationName = status;
			latitudeE6 = type;
			longitudeE6 = update;
			iLat = type;
			iLng = update;

			gpsOnOff = 0; // NOT USE
			mRowId = "usage_gps";
			type = gpsOnOff; // NOT USE
			description = "미 사용";
			status = "Update";
			update = 1;
			mDbHelper.updateOption(mRowId, type, description, description_en,
					description_jp, description_cn, description_fr, status,
					update);

			chicGPS.setBackgroundResource(R.drawable.satellite_off);

		}

		// iLat and iLng come from the loaded row, so GetWeather geocodes cityName only when that
		// row holds 0,0.
		boolean returnB = GetWeather(ChicAlarmyo.this, cityName);

		if (returnB) {

			SetWeather(wStatus, tempC, tempF);

		}
	}

	/**
	 * Loads one option row by key into the shared record: type, description, the four language
	 * descriptions, status, and update from the iupdate column. A null key or an empty cursor
	 * leaves every field unchanged, so the caller then sees the values of the previous row it
	 * read.
	 */
	private void getFields(String mRowId) {

		if (mRowId != null) {

			Cursor note = mDbHelper.fetchOption(mRowId);
			// A managed cursor follows the activity lifecycle, which releases it together with the
			// activity.
			startManagingCursor(note);

			if (note.getCount() > 0) {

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
				update = note.getInt(note
						.getColumnIndexOrThrow("iupdate"));


			}
		}

	}

	private void populateFields(String mRowId) {
		if (mRowId != null) {
			Cursor note = mDbHelper.fetchOption(mRowId);
			startManagingCursor(note);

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
			update = note.getInt(note
					.getColumnIndexOrThrow("iupdate"));

			saveState(mRowId);

		}
	}

	private void saveState(String mRowId) {

		if (mRowId == null) {
			mDbHelper.createOption(mRowId, type, description,
					description_en, description_jp, description_cn,
					description_fr, status, update);
		} else {

			mDbHelper.updateOption(mRowId, type, description, description_en,
					description_jp, description_cn, description_fr, status,
					update);
		}

	}

	/**
	 * Runs its own YahooWeatherInfo query for iLat and iLng in the chosen unit, separate from the
	 * query in GetWeather. A condition code above 99 shows the no-weather text with a default
	 * icon. Otherwise it converts the current temperature into the display unit, chooses a status
	 * word and icon from the condition text and code, and writes "status (temperature unit)" in
	 * bold.
	 */
	public void SetWeather(String wStatus, Integer tempC, Integer tempF) {

		YahooWeather = new YahooWeatherInfo();
		// E6 back to degrees: 37566500 divided by 1E6 is 37.5665. With iLat and iLng both 0, the
		// query is made for the point 0,0.
		t_Weather = YahooWeather.getYahooWeatherInfo(iLat / (double) MILLION,
				iLng / (double) MILLION, temperatureType);

		String code = t_Weather.conditioncode;
		// The condition code must be numeric text, since parseInt throws on anything else, null
		// included.
		Integer iCode = Integer.parseInt(code);

		// Any code above 99 is handled as no data; 0 to 99 continue into the condition matching
		// below.
		if (iCode > 99) {

			String string = getString(R.string.no_weather_information);
			

			Toast.makeText(ChicAlarmyo.this,
					getString(R.string.no_weather_information),
					Toast.LENGTH_SHORT).show();

			chicTemperature.setText(string);
			wStatusString = string;
			weatherButton.setBackgroundResource(R.drawable.weather_partially_sunny);

		} else {

			String conditiontext = t_Weather.conditiontext;
			String tempUnit = t_Weather.tempUnit;
			String currentTemp = t_Weather.conditiontemp;
			String forecasthigh1 = t_Weather.forecasthigh1;
			String forecastlow1 = t_Weather.forecastlow1;

			if (temperatureType == 1) {

				if (tempUnit.contains("F") || tempUnit.contains("f")) {
					tempF = Integer.parseInt(currentTemp);
					} else {

					// Celsius to Fahrenheit with rounding by adding half before the int cast: 21 C
					// gives 21 times 1.8 plus 32, which is 69.8, then (698 + 5) / 10 = 70.3, shown
					// as 70. Only the unit that will be displayed is computed.
					Integer currentTc = Integer.parseInt(currentTemp);
					double currentTfD = currentTc * 1.8 + 32;
					Integer currentTf = (int) ((currentTfD * 10 + 5) / 10);
					tempF = currentTf;

				}

			} else {

				if (tempUnit.contains("C") || tempUnit.contains("c")) {
					tempC = Integer.parseInt(currentTemp);
				} else {

					// Fahrenheit to Celsius with the same rounding: 70 F gives 38 / 1.8, about
					// 21.11, then (211.1 + 5) / 10 = 21.61, shown as 21.
					Integer currentTf = Integer.parseInt(currentTemp);
					double currentTcD = (currentTf - 32) / 1.8;
					Integer currentTc = (int) ((currentTcD * 10 + 5) / 10);
					tempC = currentTc;

				}

			}

			chicLocation.setText(cityName);

			// Groups are tested in order, and the first whose localized word appears in
			// conditiontext or whose code is listed wins. Capitalized and lowercase resource
			// strings are tried in separate branches because contains is case-sensitive. Inner
			// checks refine the icon: for code 34 with none of the qualifier words in the text,
			// the status is Sunny and the last inner test selects the partially sunny icon.
			if (conditiontext.contains(getString(R.string.Sunny)) || code.equals("32") || code.equals("33") || code.equals("34") || code.equals("36")) {

				wStatusString = getString(R.string.Sunny);
				weatherButton.setBackgroundResource(R.drawable.weather_sunny);

				if (conditiontext.contains(getString(R.string.partially))) {
					weatherButton.setBackgroundResource(R.drawable.weather_partially_sunny);
				} else if (conditiontext.contains(getString(R.string.partly))) {
					weatherButton.setBackgroundResource(R.drawable.weather_partially_sunny);
				} else if (conditiontext.contains(getString(R.string.mostly))) {
					weatherButton.setBackgroundResource(R.drawable.weather_mostly_sunny);
				} else if (conditiontext.contains(getString(R.string.cloudy)) || code.equals("34")) {
					weatherButton.setBackgroundResource(R.drawable.weather_partially_sunny);
				}

			} else if (conditiontext.contains(getString(R.string.sunny))) {

				wStatusString = getString(R.string.Sunny);
				weatherButton.setBackgroundResource(R.drawable.weather_sunny);

				if (conditiontext.contains(getString(R.string.partially))) {
					weatherButton.setBackgroundResource(R.drawable.weather_partially_sunny);
				} else if (conditiontext.contains(getString(R.string.partly))) {
					weatherButton.setBackgroundResource(R.drawable.weather_partially_sunny);
				} else if (conditiontext.contains(getString(R.string.mostly))) {
					weatherButton.setBackgroundResource(R.drawable.weather_mostly_sunny);
				} else if (conditiontext.contains(getString(R.string.cloudy))) {
					weatherButton.setBackgroundResource(R.drawable.weather_partially_sunny);
				}

			} else if (conditiontext.contains(getString(R.string.Clear)) || code.equals("31")) {

				wStatusString = getString(R.string.Clear);
				weatherButton.setBackgroundResource(R.drawable.weather_sunny);

			} else if (conditiontext.contains(getString(R.string.clear))) {

				wStatusString = getString(R.string.Clear);
				weatherButton.setBackgroundResource(R.drawable.weather_sunny);

			} else if (conditiontext.contains(getString(R.string.Cloudy)) || code.equals("26") || code.equals("27") || code.equals("28") || code.equals("29") || code.equals("30") || code.equals("44")) {

				wStatusString = getString(R.string.Cloudy);

				// Codes 29, 30 and 44 build the status from the partially and Cloudy strings;
				// codes 27 and 28 build it from mostly and Cloudy. For example, code 28 with plain
				// text fails the first two tests and reaches the mostly branch, giving "mostly
				// Cloudy" with the partially cloudy icon.
				if (conditiontext.contains(getString(R.string.partially)) || code.equals("29")||code.equals("30")||code.equals("44")) {
					wStatusString = getString(R.string.partially) + " "
							+ getString(R.string.Cloudy);
					weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
				} else if (conditiontext.contains(getString(R.string.partly))) {
					weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
				} else if (conditiontext.contains(getString(R.string.mostly)) || code.equals("27") || code.equals("28")) {
					wStatusString = getString(R.string.mostly) + " "
							+ getString(R.string.Cloudy);
					weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
				} else {
					weatherButton.setBackgroundResource(R.drawable.weather_cloudy);
				}

			} else if (conditiontext.contains(getString(R.string.cloudy))) {
				
				wStatusString = getString(R.string.Cloudy);

				if (conditiontext.contains(getString(R.string.partially))) {
					weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
				} else if (conditiontext.contains(getString(R.string.partly))) {
					weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
				} else if (conditiontext.contains(getString(R.string.mostly))) {
					weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
				} else {
					weatherButton.setBackgroundResource(R.drawable.weather_cloudy);
				}

			} else if (conditiontext.contains(getString(R.string.Cloud))) {
				
				wStatusString = getString(R.string.Cloud);

				if (conditiontext.contains(getString(R.string.partially))) {
					weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
				} else if (conditiontext.contains(getString(R.string.partly))) {
					weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
				} else if (conditiontext.contains(getString(R.string.mostly))) {
					weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
				} else {
					weatherButton.setBackgroundResource(R.drawable.weather_cloudy);
				}

			} else if (conditiontext.contains(getString(R.string.cloud))) {

				wStatusString = getString(R.string.Cloud);

				if (conditiontext.contains(getString(R.string.partially))) {
					weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
				} else if (conditiontext.contains(getString(R.string.partly))) {
					weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
				} else if (conditiontext.contains(getString(R.string.mostly))) {
					weatherButton.setBackgroundResource(R.drawable.weather_partially_cloudy);
				} else {
					weatherButton.setBackgroundResource(R.drawable.weather_cloudy);
				}

			} else if (conditiontext.contains(getString(R.string.Storm)) || code.equals("0") || code.equals("1") || code.equals("2") || code.equals("3") || code.equals("23")) {

				wStatusString = getString(R.string.Storm);
				weatherButton.setBackgroundResource(R.drawable.weather_storm);

			} else if (conditiontext.contains(getString(R.string.storm))) {

				wStatusString = getString(R.string.Storm);
				weatherButton.setBackgroundResource(R.drawable.weather_storm);

			} else if (conditiontext.contains(getString(R.string.chance_of_storm))) {

				wStatusString = getString(R.string.chance_of_storm);
				weatherButton.setBackgroundResource(R.drawable.weather_storm);

			} else if (conditiontext.contains(getString(R.string.Rain))) {
				
				wStatusString = getString(R.string.Rain);
				weatherButton.setBackgroundResource(R.drawable.weather_rain);

			} else if (conditiontext.contains(getString(R.string.Rain))) {
				
				wStatusString = getString(R.string.Rain);
				weatherButton.setBackgroundResource(R.drawable.weather_rain);


			} else if (conditiontext.contains(getString(R.string.rain))) {
				
				wStatusString = getString(R.string.Rain);
				weatherButton.setBackgroundResource(R.drawable.weather_rain);


			} else if (conditiontext.contains(getString(R.string.Drizzle)) || code.equals("9")) {
				
				wStatusString = getString(R.string.Drizzle);
				weatherButton.setBackgroundResource(R.drawable.weather_rain);

			} else if (conditiontext.contains(getString(R.string.drizzle))) {

				wStatusString = getString(R.string.Drizzle);
				weatherButton.setBackgroundResource(R.drawable.weather_rain);

			} else if (conditiontext.contains(getString(R.string.Snow)) || code.equals("6") || code.equals("7") || code.equals("13") || code.equals("14") || code.equals("15") || code.equals("18") || code.equals("16") || code.equals("41") || code.equals("46")) {

				// Inside the snow group, the partially word is tested first, then flurries (or
				// code 13), then sleet (or codes 6, 7 and 18); anything else keeps the Snow status
				// with the plain snow icon.
				wStatusString = getString(R.string.Snow);

				if (conditiontext.contains(getString(R.string.partially))) {
					weatherButton.setBackgroundResource(R.drawable.weather_chance_of_snow);
				} else if (conditiontext.contains(getString(R.string.Flurries)) || code.equals("13")) {
					wStatusString = getString(R.string.Flurries);
					weatherButton.setBackgroundResource(R.drawable.weather_flurries);
				} else if (conditiontext.contains(getString(R.string.flurries))) {
					wStatusString = getString(R.string.Flurries);
					weatherButton.setBackgroundResource(R.drawable.weather_flurries);
				} else if (conditiontext.contains(getString(R.string.Sleet)) || code.equals("6") || code.equals("7") || code.equals("18")) {
					wStatusString = getString(R.string.Sleet);
					weatherButton.setBackgroundResource(R.drawable.weather_sleet);
				} else if (conditiontext.contains(getString(R.string.sleet))) {
					wStatusString = getString(R.string.Sleet);
					weatherButton.setBackgroundResource(R.drawable.weather_sleet);
				} else {

					weatherButton.setBackgroundResource(R.drawable.weather_snow);
				}

			} else if (conditiontext.contains(getString(R.string.snow))) {
				
				wStatusString = getString(R.string.Snow);

				if (conditiontext.contains(getString(R.string.partially))) {
					weatherButton.setBackgroundResource(R.drawable.weather_chance_of_snow);
				} else if (conditiontext.contains(getString(R.string.Flurries))) {
					wStatusString = getString(R.string.Flurries);
					weatherButton.setBackgroundResource(R.drawable.weather_flurries);
				} else if (conditiontext.contains(getString(R.string.flurries))) {
					wStatusString = getString(R.string.Flurries);
					weatherButton.setBackgroundResource(R.drawable.weather_flurries);
				} else if (conditiontext.contains(getString(R.string.Sleet))) {
					wStatusString = getString(R.string.Sleet);
					weatherButton.setBackgroundResource(R.drawable.weather_sleet);
				} else if (conditiontext.contains(getString(R.string.sleet))) {
					wStatusString = getString(R.string.Sleet);
					weatherButton.setBackgroundResource(R.drawable.weather_sleet);
				} else {

					weatherButton.setBackgroundResource(R.drawable.weather_snow);
				}

			} else if (conditiontext.contains(getString(R.string.Fog)) || code.equals("20")) {
				
				wStatusString = getString(R.string.Fog);
				weatherButton.setBackgroundResource(R.drawable.weather_fog);

			} else if (conditiontext.contains(getString(R.string.fog))) {
				
				wStatusString = getString(R.string.Fog);
				weatherButton.setBackgroundResource(R.drawable.weather_fog);

			} else if (conditiontext.contains(getString(R.string.Ice_Rain)) || code.equals("5") || code.equals("10")) {
				
				wStatusString = getString(R.string.Ice_Rain);
				weatherButton.setBackgroundResource(R.drawable.weather_ice_rain);

			} else if (conditiontext.contains(getString(R.string.ice_rain))) {
				
				wStatusString = getString(R.string.Ice_Rain);
				weatherButton.setBackgroundResource(R.drawable.weather_ice_rain);


			} else if (conditiontext.contains(getString(R.string.Shower)) || code.equals("11") || code.equals("12") || code.equals("40")) {
				
				wStatusString = getString(R.string.Shower);
				weatherButton.setBackgroundResource(R.drawable.weather_shower);


			} else if (conditiontext.contains(getString(R.string.shower))) {
				
				wStatusString = getString(R.string.Shower);
				weatherButton.setBackgroundResource(R.drawable.weather_shower);

			} else if (conditiontext.contains(getString(R.string.Haze)) || code.equals("21")) {
				
				wStatusString = getString(R.string.Haze);
				weatherButton.setBackgroundResource(R.drawable.weather_haze);

			} else if (conditiontext.contains(getString(R.string.haze))) {
				
				wStatusString = getString(R.string.Haze);
				weatherButton.setBackgroundResource(R.drawable.weather_haze);

			} else if (conditiontext.contains(getString(R.string.Thunderstorm))|| code.equals("4") || code.equals("37") || code.equals("38") || code.equals("39") || code.equals("45") || code.equals("47")) {
				
				wStatusString = getString(R.string.Thunderstorm);
				weatherButton.setBackgroundResource(R.drawable.weather_thunderstorm);

			} else if (conditiontext.contains(getString(R.string.thunderstorm))) {

				wStatusString = getString(R.string.Thunderstorm);
				weatherButton.setBackgroundResource(R.drawable.weather_thunderstorm);

			} else if (conditiontext.contains(getString(R.string.Hail))|| code.equals("8") || code.equals("17") || code.equals("35")) {

				wStatusString = getString(R.string.Hail);
				weatherButton.setBackgroundResource(R.drawable.weather_ice);

			} else if (conditiontext.contains(getString(R.string.hail))) {
				
				wStatusString = getString(R.string.Hail);
				weatherButton.setBackgroundResource(R.drawable.weather_ice);

			} else if (conditiontext.contains(getString(R.string.Smoke)) || code.equals("22")) {
				
				wStatusString = getString(R.string.Smoke);
				weatherButton.setBackgroundResource(R.drawable.weather_haze);

			} else if (conditiontext.contains(getString(R.string.smoke))) {
				
				wStatusString = getString(R.string.Smoke);
				weatherButton.setBackgroundResource(R.drawable.weather_haze);

			} else if (conditiontext.contains(getString(R.string.Dust)) || code.equals("19")) {
				
				wStatusString = getString(R.string.Dust);
				weatherButton.setBackgroundResource(R.drawable.weather_fog);

			} else if (conditiontext.contains(getString(R.string.dust))) {
				
				wStatusString = getString(R.string.Dust);
				weatherButton.setBackgroundResource(R.drawable.weather_fog);


			} else if (conditiontext.contains(getString(R.string.Mist))) {
				
				wStatusString = getString(R.string.Mist);
				weatherButton.setBackgroundResource(R.drawable.weather_fog);

			} else if (conditiontext.contains(getString(R.string.mist))) {
				
				wStatusString = getString(R.string.Mist);
				weatherButton.setBackgroundResource(R.drawable.weather_fog);

			} else if (conditiontext.contains(getString(R.string.Heavy_Rain))) {
				
				wStatusString = getString(R.string.Heavy_Rain);
				weatherButton.setBackgroundResource(R.drawable.weather_storm);

			} else if (conditiontext.contains(getString(R.string.heavy_rain))) {
				
				wStatusString = getString(R.string.Heavy_Rain);
				weatherButton.setBackgroundResource(R.drawable.weather_storm);

			} else if (conditiontext.contains(getString(R.string.Ice)) || code.equals("25")) {
				
				wStatusString = getString(R.string.Ice);
				weatherButton.setBackgroundResource(R.drawable.weather_ice);

			} else if (conditiontext.contains(getString(R.string.ice))) {
				
				wStatusString = getString(R.string.Ice);
				weatherButton.setBackgroundResource(R.drawable.weather_ice);

			} else {

				// Text that matches no group is shown as received, with the partially sunny icon.
				wStatusString = conditiontext;
				weatherButton.setBackgroundResource(R.drawable.weather_partially_sunny);
			}

			// OR-ing the bold flag into the existing flags keeps any other paint flags already set
			// on the view.
			chicTemperature.setPaintFlags(chicTemperature.getPaintFlags()| Paint.FAKE_BOLD_TEXT_FLAG);

			// Example with temperatureType 1: a Sunny condition at 70 shows the Sunny text
			// followed by "(70" and the Fahrenheit symbol resource, then ")".
			if (temperatureType == 1) {

				chicTemperature.setText(wStatusString + " (" + tempF + getString(R.string.f_temp_symbol) + ")");

			} else {

				chicTemperature.setText(wStatusString + " (" + tempC + getString(R.string.c_temp_symbol) + ")");


			}
		}
	}

	/**
	 * Returns true when the current point yields a condition code from 0 to 99. When iLat and iLng
	 * are both 0, it first geocodes cityName and stores the E6 result in iLat, iLng, latitudeE6
	 * and longitudeE6, so later calls reuse that point. It returns false when geocoding gives
	 * null, when the point is still 0,0, or when the code is above 99, in which case wStatus gets
	 * the no-weather text and a toast is shown. The fetched data is replaced later by SetWeather's
	 * own query.
	 */
	public boolean GetWeather(Context context, String cityName) {

		YahooWeather = new YahooWeatherInfo();

		if (iLat == 0 && iLng == 0) {

			location_helper = new LocationHelper(context, languageType);

			GeoPoint gp = LocationHelper.searchLocationByName(context, cityName);

			if(gp==null){
				
				return false;
			}
			// The GeoPoint already holds E6 integers, so no scaling by MILLION is needed here,
			// unlike in StartPosition.
			mLat = gp.getLatitudeE6();
			mLng = gp.getLongitudeE6();

			iLat = (int) mLat;
			iLng = (int) mLng;
			latitudeE6 = iLat;
			longitudeE6 = iLng;

		}

		// A geocoded point of exactly 0,0 is treated the same as no location.
		if (iLat == 0 && iLng == 0) {

			return false;

		} else {

			t_Weather = YahooWeather.getYahooWeatherInfo(iLat
					/ (double) MILLION, iLng / (double) MILLION, temperatureType);

			String code = t_Weather.conditioncode;
			Integer iCode = Integer.parseInt(code);

			if (iCode > 99) {

				wStatus = getString(R.string.no_weather_information);

				Toast.makeText(ChicAlarmyo.this,
						getString(R.string.no_weather_information),
						Toast.LENGTH_SHORT).show();
				return false;

			} else {

				return true;
			}
		}

	}


	/**
	 * Adds six items: city, location, bio, options with an icon, inform, and exit with an icon.
	 * Their ids are the constants matched in onMenuItemSelected.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		super.onCreateOptionsMenu(menu);

		menu.add(0, CITY_ID, 0, R.string.menu_city);
		menu.add(0, LOCATION_ID, 0, R.string.menu_location);
		menu.add(0, BIO_ID, 0, R.string.menu_bio);
		menu.add(0, OPTION_ID, 0, R.string.menu_option).setIcon(
				R.drawable.settings_48);

		menu.add(0, INFORM_ID, 0, R.string.menu_inform);
		menu.add(0, EXIT_ID, 0, R.string.menu_exit).setIcon(
				R.drawable.stop_48);

		return true;
	}

	/**
	 * The menu is cleared and rebuilt each time it opens, so its titles come from resources in the
	 * locale applied most recently.
	 */
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {

		menu.clear();
		onCreateOptionsMenu(menu);

		return super.onMenuOpened(featureId, menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Dispatches menu ids to the same Start methods the buttons and voice commands use.
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		switch (item.getItemId()) {

		case WEATHER_ID:
			StartWeather();
			return true;

		case CITY_ID:
			StartCitySelection();
			return true;

		case CALENDAR_ID:
			StartCalendar();
			return true;

		case LOCATION_ID:
			StartPosition();
			return true;

		case TTS_ID:
			StartTTS();
			return true;
		case BIO_ID:
			StartBIO();
			return true;
		case AD_ID:
			StartAD();
			return true;

		case OPTION_ID:
			StartTool();
			return true;

		case INFORM_ID:
			StartHelp();
			return true;

		// Exit ends the app's whole process instead of finishing this activity, so no cleanup that
		// depends on onStop or onDestroy should be assumed to run.
		case EXIT_ID:
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
			return true;

		}

		return super.onMenuItemSelected(featureId, item);
	}

	/**
	 * Runs whenever the screen becomes visible again, including after the recognizer closes, so
	 * the microphone always returns to its idle image.
	 */
	@Override
	protected void onStart() {
		super.onStart();

		chicMic.setBackgroundResource(R.drawable.chic_mic);
		micStatus = false;

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	/**
	 * Rereads every setting that other screens can change and applies it again: language,
	 * temperature unit, GPS choice and location, weather, name, birth date, chain flags, calendar
	 * type and clock face. It also runs right after onCreate, so the weather query is repeated on
	 * first start.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		if (isADVersion.equals("yes")) {

		}

		mRowId = "language_type";
		getFields(mRowId);
		languageType = type;
		language_Type = status;

		if (languageType == 0) {

			// The Locale and Configuration variables in these branches are locals that shadow the
			// locale and config fields, so StartVoice keeps using the language set in onCreate.
			Locale mLocale = new Locale("en"); // Desired language
			Locale.setDefault(mLocale);

			Configuration config = getBaseContext().getResources()
					.getConfiguration();

			if (!config.locale.equals(mLocale)) {
				config.locale = mLocale;
				getBaseContext().getResources().updateConfiguration(config,
						null);
			}

			chicAlarmClock.setBackgroundResource(R.drawable.e_alarm_setting);
			chicAllTTS.setBackgroundResource(R.drawable.e_listen_all);
			chicWeather.setBackgroundResource(R.drawable.e_listen_weather);
			chicCalendar.setBackgroundResource(R.drawable.e_listen_schedule);

		} else if (languageType == 1) {

			Locale locale = new Locale("ko"); // Desired language
			Locale.setDefault(locale);

			Configuration config = new Configuration();
			config.locale = locale;
			getResources().updateConfiguration(config, null);

			chicAlarmClock.setBackgroundResource(R.drawable.k_alarm_setting);
			chicAllTTS.setBackgroundResource(R.drawable.k_listen_all);
			chicWeather.setBackgroundResource(R.drawable.k_listen_weather);
			chicCalendar.setBackgroundResource(R.drawable.k_listen_schedule);

		} else if (languageType == 2) {

			Locale locale = new Locale("ja"); // Desired language
			Locale.setDefault(locale);

			Configuration config = new Configuration();
			config.locale = locale;
			getResources().updateConfiguration(config, null);

			chicAlarmClock.setBackgroundResource(R.drawable.j_alarm_setting);
			chicAllTTS.setBackgroundResource(R.drawable.j_listen_all);
			chicWeather.setBackgroundResource(R.drawable.j_listen_weather);
			chicCalendar.setBackgroundResource(R.drawable.j_listen_schedule);

		} else if (languageType == 3) {

			Locale locale = new Locale("zh"); // Desired language
			Locale.setDefault(locale);

			Configuration config = new Configuration();
			config.locale = locale;
			getResources().updateConfiguration(config, null);

			chicAlarmClock.setBackgroundResource(R.drawable.c_alarm_setting);
			chicAllTTS.setBackgroundResource(R.drawable.c_listen_all);
			chicWeather.setBackgroundResource(R.drawable.c_listen_weather);
			chicCalendar.setBackgroundResource(R.drawable.c_listen_schedule);

		} else if (languageType == 4) {

			Locale locale = new Locale("fr"); // Desired language
			Locale.setDefault(locale);

			Configuration config = new Configuration();
			config.locale = locale;
			getResources().updateConfiguration(config, null);

			chicAlarmClock.setBackgroundResource(R.drawable.f_alarm_setting);
			chicAllTTS.setBackgroundResource(R.drawable.f_listen_all);
			chicWeather.setBackgroundResource(R.drawable.f_listen_weather);
			chicCalendar.setBackgroundResource(R.drawable.f_listen_schedule);

		}

		mRowId = "category";
		getFields(mRowId);
		temperatureType = type;

		mRowId = "usage_gps";
		getFields(mRowId);
		gpsOnOff = type;

		// GPS off loads the city_name row and GPS on loads location_inform. iLat and iLng are set
		// from the stored coordinates, so GetWeather geocodes only when that row holds 0,0.
		if (gpsOnOff == 0) {

			mRowId = "city_name";
			getFields(mRowId);
			cityName = description;
			locationName = status;
			latitudeE6 = type;
			longitudeE6 = update;
			iLat = type;
			iLng = update;
			address = cityName;
			locationName = cityName;
			chicLocation.setText(cityName);

			chicGPS.setBackgroundResource(R.drawable.satellite_off);

		} else {

			mRowId = "location_inform";
			getFields(mRowId);
			cityName = description;
			locationName = status;
			latitudeE6 = type;
			longitudeE6 = update;
			iLat = type;
			iLng = update;
			address = cityName;
			chicLocation.setText(cityName);

			chicGPS.setBackgroundResource(R.drawable.satellite_on);

		}

		ConnectivityManager connect = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo ni = connect.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		ni.isAvailable();
		boolean isWifiConn = ni.isConnected();
		// A device without a mobile radio has no mobile network info.
		ni = connect.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		boolean isMobileConn = ni != null && ni.isAvailable() && ni.isConnected();

		// Same connectivity test as in onCreate, but the offline case here shows no toast and
		// speaks nothing.
		if (!isWifiConn && !isMobileConn) {

			wStatus = getString(R.string.no_weather_information);
			tempC = 0;
			tempF = 0;
			iLat = 0;
			iLng = 0;

			SetWeather(wStatus, tempC, tempF);

		} else {

			// SetWeather runs whether or not GetWeather succeeds; it makes its own query and shows
			// the no-weather text itself when the code is above 99.
			GetWeather(ChicAlarmyo.this, cityName);
			SetWeather(wStatus, tempC, tempF);
		
		}

		mRowId = "name";
		getFields(mRowId);
		nameString = description;
		nameDisplay.setText(nameString);

		mRowId = "birth_date_year";
		getFields(mRowId);
		birthDateYear = type;

		mRowId = "birth_date_month";
		getFields(mRowId);
		birthDateMonth = type;

		mRowId = "birth_date_day";
		getFields(mRowId);
		birthDateDay = type;

		// The options screen may have changed what "listen all" and the schedule button use.
		mRowId = "usage_weather";
		getFields(mRowId);
		weatherChecked = type;

		mRowId = "usage_calendar";
		getFields(mRowId);
		calendarChecked = type;

		mRowId = "calendar_type";
		getFields(mRowId);
		calendarType = type;

		// The face defaults to 0 when no preference was saved. An index outside the range falls
		// back to 0, and the clock is reinflated only when the face has changed, e.g. mFace -1 and
		// a stored face of 2 give mFace 2 and one inflateClock call.
		final int face = mPrefs.getInt(PREF_CLOCK_FACE, 0);


		if (mFace != face) {
			if (face >= 0 && face < ChicAlarmClock.CLOCKS.length) {
				mFace = face;
			} else {
				mFace = 0;
			}
			inflateClock();
		}

		// Puts the three tabs back to their off images after a tab screen returns.
		chicPersonal.setBackgroundResource(R.drawable.tab1_off);
		chicInformation.setBackgroundResource(R.drawable.tab2_off);
		chicTool.setBackgroundResource(R.drawable.tab3_off);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	// Back must be pressed twice within 10 seconds to close the app
	@Override
	public void onBackPressed() {

		// A first press records the time, warns by toast and by speech, and arms the ten-second
		// timer. A second press clears the flag and closes the screen if it comes within 10000 ms
		// of the first, e.g. a first press at 0 and a second at 8000 ms. If the timer has already
		// cleared the flag, the press counts as a new first press.
		if (!mIsBackKeyPressed) {

			mIsBackKeyPressed = true;
			mCurrTimeInMillis = Calendar.getInstance().getTimeInMillis();

			Toast.makeText(ChicAlarmyo.this, getString(R.string.close_text), Toast.LENGTH_SHORT).show();

			ttsintent = new Intent(ChicAlarmyo.this, TTSService.class);
			ttsintent.putExtra("TTS_Integer", 1);
			ttsintent.putExtra("TTS_String", getString(R.string.close_text));
			ttsintent.putExtra("LANGUAGE", language_Type);
			startService(ttsintent);

			startTimer();

		} else {

			mIsBackKeyPressed = false;
			long currentTime = Calendar.getInstance().getTimeInMillis();

			// MILLIS_IN_SEC times 10 equals the delay used in startTimer, so both the timer and
			// this check use the same window.
			if (currentTime <= mCurrTimeInMillis + MILLIS_IN_SEC * 10) {

				// Stops the TTS service that was started to speak the close warning on the first
				// press.
				stopService(ttsintent);

				mDbHelper.close();
				finish();
				finish();
			}
		}

	}

	/**
	 * Posts the expiry message 10000 ms ahead on mTimerHandler, which clears the back-press flag
	 * when it arrives.
	 */
	private void startTimer() {

		mTimerHandler.sendEmptyMessageDelayed(MSG_TIMER_EXPIRED, 10000);
	}

	/**
	 * While the database is closed, no getFields or updateOption call may run. onRestart reopens
	 * it before onStart and onResume read the settings again.
	 */
	@Override
	protected void onStop() {
		
		super.onStop();
		// DataBase 닫기
		mDbHelper.close();

	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// 닫았던 DataBase 다시 열기
		mDbHelper.open();

	}

	private void refresh() {

	}
	

}
