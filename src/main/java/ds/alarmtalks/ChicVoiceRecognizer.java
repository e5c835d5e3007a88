/*
 * An Android activity that opens the app's other screens, each by building an Intent whose extras
 * the target reads back by key. Voice search starts the platform speech recognizer with request
 * code 5, and onActivityResult checks the returned phrases against a fixed set of keywords, only
 * logging them. StartPosition reads the current position from a LocationHelper, scales it to
 * integer microdegrees and passes it to the map overlay screen. The private helpers read an option
 * row from mDbHelper into fields and write it back through saveState; they need mDbHelper opened
 * first, which only the method ChicVoiceRecognizer does.
 */
package ds.alarmtalks;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.location.Geocoder;
import android.speech.RecognizerIntent;
import android.util.Log;

import com.google.android.maps.GeoPoint;

import java.util.ArrayList;
import java.util.Locale;

public class ChicVoiceRecognizer extends Activity {
	/**
	 * Base request code 0, also used directly by StartCitySelection.
	 */
	private static final int ACTIVITY_CREATE = 0;
	private static final int ACTIVITY_RESULT = 0;

	/**
	 * Request codes are offsets from ACTIVITY_CREATE, so they stay distinct only while each offset
	 * differs: Start 1, Weather 2, Calendar 3, AD 4, Voice 5. ACTIVITY_RESULT_OK has the same
	 * value as Start_ACTIVITY_RESULT.
	 */
	private static final int ACTIVITY_RESULT_CANCELED = ACTIVITY_CREATE + 0;
	private static final int ACTIVITY_RESULT_OK = ACTIVITY_CREATE + 1;
	private static final int Start_ACTIVITY_RESULT = ACTIVITY_CREATE + 1;
	private static final int Weather_ACTIVITY_RESULT = ACTIVITY_CREATE + 2;
	private static final int Calendar_ACTIVITY_RESULT = ACTIVITY_CREATE + 3;
	private static final int AD_ACTIVITY_RESULT = ACTIVITY_CREATE + 4;
	private static final int Voice_ACTIVITY_RESULT = ACTIVITY_CREATE + 5;
	/**
	 * Scale between degrees and the integer microdegrees that GeoPoint takes; 37.5 degrees becomes
	 * 37500000.
	 */
	public static final double MILLION = 1E6;
	
	private ChicAlarmyoDbAdapter mDbHelper;
	
	private WeatherActivity wa;
	
	private String cityName;
	private String locationName;
	private Geocoder t_Geocoder;

	private String status;

	private Integer gpsOnOff;

	/**
	 * Last position in microdegrees, written by StartPosition.
	 */
	private Integer latitudeE6;
	private Integer longitudeE6;

	private int iLat;
	private int iLng;

	private ConnectionManager connMgr;
	private boolean connStatus;

	private double mLat;
	private double mLng;

	private String address;

	private GeoPoint t_GeoPoint;

	/**
	 * Stays null until StartPosition creates it.
	 */
	private LocationHelper location_helper = null;

	private String mRowId;
	private long id;

	private Integer type;
	private String description;
	private String description_en;
	private String description_jp;
	private String description_cn;
	private String description_fr;
	private Integer update;
	
	@SuppressWarnings("unused")
	private CalendarGoogle cg;

	// DB
	private Integer calendarChecked;
	private Integer bioChecked;
	private Integer weatherChecked;

	// BIORHYTHM
	private String nameString; // 이름
	private Integer birthDateYear; // 생년
	private Integer birthDateMonth; // 생월
	private Integer birthDateDay; // 생일

	// Voice Recognition function
	public String wStatus;
	
	public Integer tempC = 0;


	/**
	 * Creates and opens the database adapter used by getFields, populateFields and saveState.
	 * Because it is a plain method, it runs only when called, so it must be called before those
	 * helpers.
	 */
	public void ChicVoiceRecognizer(){
		mDbHelper = new ChicAlarmyoDbAdapter(this);
		mDbHelper.open();
	}
	
	/**
	 * Asks the platform recognizer for one free-form result in the current default locale. Request
	 * code 5 equals Voice_ACTIVITY_RESULT, the only code onActivityResult inspects.
	 */
	public void find_voice() {
	    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
	    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
	    intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "시크알람요 음성 검색");
	    intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
	    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toString());
	    startActivityForResult(intent, 5);
	}

	    @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        // Only a successful voice result is examined. Every other request code, including
	        // Start, Weather, Calendar, AD and 0, falls through to super.
	        if (requestCode == Voice_ACTIVITY_RESULT && resultCode == RESULT_OK) {
	            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
	            if (matches == null)
	                return;

	            // A branch is taken when the recognized phrase occurs inside the keyword, so a
	            // whole keyword or any part of it, even one syllable, matches. The first matching
	            // keyword wins, and every branch only logs.
	            for (String wWord : matches) {
	                Log.d("matches = ", wWord + " | ");
	                if("날씨".contains(wWord)) {
	                	Log.d(" ", wWord + " | ");
	                } else if("일정".contains(wWord)) {
	                	Log.d(" ", wWord + " | ");
	                } else if("알람".contains(wWord)) {
	                	Log.d(" ", wWord + " | ");
	                } else if("설정".contains(wWord)) {
	                	Log.d(" ", wWord + " | ");
	                } else if("전체 듣기".contains(wWord)) {
	                	Log.d(" ", wWord + " | ");
	                } else if("전체듣기".contains(wWord)) {
	                	Log.d(" ", wWord + " | ");
	                } else if("사용안내".contains(wWord)) {
	                	Log.d(" ", wWord + " | ");
	                } else if("개인정보".contains(wWord)) {
	                	Log.d(" ", wWord + " | ");
	                }
	            }
	        }

	        // Always forwarded to super, whether or not the code was handled above.
	        super.onActivityResult(requestCode, resultCode, data);
	    }
	
	
	// Open ChicAlarmyoInfo
	public void StartInformation() {
		Intent i = new Intent(this, ChicAlarmyoInfo.class);
		startActivity(i);
	}

	public void StartPersonal() {
		Intent i = new Intent(this, ChicAlarmyoPersonal.class);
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
	
	
	
	public void StartHelp() {
		Intent i = new Intent(this, ChicAlarmyoInfo.class);
		startActivity(i);
	}

	public void StartTTS() {

		Intent i = new Intent(this, ChicAlarmyoTTS.class);
		startActivity(i);
	}

	// 생체리듬
	public void StartBIO() {
		Intent i = new Intent(this, ChicAlarmyoBioRhythm.class);

		// With SINGLE_TOP, CLEAR_TOP brings back an instance already on the back stack and
		// delivers this Intent to it instead of creating a new one.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Start the BIO_Rhythm with the Birthdate Form
		i.putExtra("Name", nameString);
		i.putExtra("Year", birthDateYear);
		i.putExtra("Month", birthDateMonth);
		i.putExtra("Day", birthDateDay);
		i.putExtra("Finish_Self", false);

		startActivity(i);
	}

	// Open ChicAlarmyoTTSStartPage
	public void StartAlarmTTSStart() {
		Intent i = new Intent(this, ChicAlarmyoTTSStartPage.class);

		i.putExtra("App_Integer", 2);
		i.putExtra("App_Name", "ChicAlarmyoTTSStart");
		i.putExtra("Finish_Self", true);
		// Each Alarm variant starts its screen with startActivityForResult and Finish_Self true,
		// while each plain variant uses startActivity and false. Results for these codes reach
		// onActivityResult but are only passed to super.
		startActivityForResult(i, Start_ACTIVITY_RESULT);
	}

	public void StartAD() {
		Intent i = new Intent(this, ChicAlarmyoAD.class);

		i.putExtra("App_Integer", 1);
		i.putExtra("App_Name", "ChicAlarmyoAD");
		i.putExtra("Finish_Self", false);
		startActivity(i);
	}

	public void StartAlarmAD() {

		Intent i = new Intent(this, ChicAlarmyoAD.class);

		i.putExtra("App_Integer", 2);
		i.putExtra("App_Name", "ChicAlarmyoAD");
		i.putExtra("Finish_Self", true);

		startActivityForResult(i, AD_ACTIVITY_RESULT);

	}

	public void StartWeather() {
		Intent i = new Intent(this, WeatherActivity.class);

		// NO_HISTORY keeps the weather screen off the back stack once the user leaves it.
		i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

		i.putExtra("App_Integer", 1);
		i.putExtra("App_Name", "Weather");
		i.putExtra("Finish_Self", false);

		startActivity(i);
	}

	public void StartAlarmWeather() {
		Intent i = new Intent(this, WeatherActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		i.putExtra("App_Integer", 1);
		i.putExtra("App_Name", "Alarm Weather");
		i.putExtra("Finish_Self", true);
		startActivityForResult(i, Weather_ACTIVITY_RESULT);
	}

	public void StartCalendar() {

		Intent i = new Intent(this, CalendarGoogle.class);

		i.putExtra("App_Integer", 2);
		i.putExtra("App_Name", "Calendar");
		i.putExtra("Finish_Self", false);

		startActivity(i);

	}

	public void StartAlarmCalendar() {
		Intent i = new Intent(this, CalendarGoogle.class);

		i.putExtra("App_Integer", 2);
		i.putExtra("App_Name", "Alarm Calendar");
		i.putExtra("Finish_Self", true);
		startActivityForResult(i, Calendar_ACTIVITY_RESULT);
	}

	public void StartPosition() {
		// Opens the overlay with the current location

		// Geocoder
		Locale.setDefault(Locale.US);
		t_Geocoder = new Geocoder(getBaseContext(), Locale.getDefault());

		location_helper = new LocationHelper(getBaseContext(), -1);
		// Called directly, run executes on this thread before the getters below read the position.
		location_helper.run();

		// 현재 위치 부르는 파트
		mLat = location_helper.getLat() * MILLION;
		mLng = location_helper.getLng() * MILLION;

		// The cast truncates toward zero and drops anything below one microdegree: 0.0000015
		// degrees scales to about 1.5 and is stored as 1.
		iLat = (int) mLat;
		iLng = (int) mLng;

		this.latitudeE6 = iLat;
		this.longitudeE6 = iLng;

		Log.d("Lat = ", iLat + "");
		Log.d("Lng = ", iLng + "");

		address = location_helper.getAddress();

		// The GeoPoint is kept only in a field; the overlay receives the raw integers instead.
		t_GeoPoint = new GeoPoint(iLat, iLng);

		Intent ip = new Intent(this, ChicAlarmyoOverlayLocation.class);

		// The overlay screen must read these keys with exactly these spellings.
		ip.putExtra("Latitide", iLat);
		ip.putExtra("Longitide", iLng);
		ip.putExtra("Address", address);

		startActivity(ip);
	}
	
	public void StartCitySelection() {
		Intent i = new Intent(this, CitySelection.class);

		// Uses request code 0, so its result goes to onActivityResult and is only passed to super.
		startActivityForResult(i, ACTIVITY_CREATE);
	}
	
	// DB - fetch, populate, save fields
	private void getFields(String mRowId) {
		// Loads the option row with this id into the fields. The fields stay unchanged when the id
		// is null or the query returns no rows.
		if (mRowId != null) {
			Cursor note = mDbHelper.fetchOption(mRowId);
			// startManagingCursor ties the cursor's lifecycle to this activity, which is why it is
			// not closed here.
			startManagingCursor(note);

			if (note.getCount() > 0) {

				type = note.getInt(note.getColumnIndexOrThrow("type"));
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
				status = note.getString(note.getColumnIndexOrThrow("status"));
				update = note.getInt(
						note.getColumnIndexOrThrow("iupdate"));

			}
		}
	}

	/**
	 * Reads the same columns as getFields, but without the row-count check, and then writes them
	 * straight back. Because mRowId is non-null at this point, saveState always takes the update
	 * branch.
	 */
	private void populateFields(String mRowId) {
		if (mRowId != null) {
			Cursor note = mDbHelper.fetchOption(mRowId);
			startManagingCursor(note);
			type = note.getInt(note.getColumnIndexOrThrow("type"));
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
			status = note.getString(note.getColumnIndexOrThrow("status"));
			update = note.getInt(
					note.getColumnIndexOrThrow("iupdate"));

			saveState(mRowId);
		}
	}

	private void saveState(String mRowId) {

		// A null id selects createOption, which receives that null id. Any other id updates the
		// existing row with the current field values.
		if (mRowId == null) {
			mDbHelper.createOption(mRowId, type, description, description_en, description_jp,
					description_cn, description_fr, status, update);
		} else {
			// updateOption takes its columns in the same order as createOption.
			mDbHelper.updateOption(mRowId, type, description, description_en, description_jp,
					description_cn, description_fr, status, update);
		}
	}


}
