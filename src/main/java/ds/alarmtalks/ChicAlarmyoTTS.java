/*
 * Reads text aloud with the platform TextToSpeech engine, in the language stored in the options
 * database. onCreate reads the "language_type" row through getFields, then creates an engine whose
 * init listener either speaks the text passed in the "TTS_String" extra, when "TTS_Integer" is 1,
 * or speaks a start phrase. Both paths go through System_TTS, which maps the stored language code
 * to a Locale with fallbacks. The read button speaks the edit box with pitch and rate taken from
 * two seek bars. Pausing stops speech in the shared _tts engine and finishes the activity;
 * destroying it shuts the engine down and closes the database.
 */
package ds.alarmtalks;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnUtteranceCompletedListener;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Toast;

import java.util.Locale;

public class ChicAlarmyoTTS extends Activity implements OnClickListener, TextToSpeech.OnInitListener {

	private long id;

	private EditText edtText;
	private Button btnRead;
	private Button chicTool;
	private Button chicInformation;
	private Button chicCity;
	private SeekBar pitchBar;
	private SeekBar speedBar;

	private TextToSpeech _tts = null;
   
	private Integer tts_int = 0;
	private String tts_str;

	private int MY_DATA_CHECK_CODE = 0;
	private ChicAlarmyoDbAdapter mDbHelper;
	private Integer type;
	private String description;
	private String status;
	private Integer update;
	private String description_en;
	private String description_jp;
	private String description_cn;
	private String description_fr;
	private String mRowId;
	private String language_Type;
	private Integer languageType;
	private String nameString;

	/**
	 * Starts as LANG_MISSING_DATA and is replaced only when System_TTS recognises the language
	 * code, so an unknown code on the first call reports missing data.
	 */
	private int result = TextToSpeech.LANG_MISSING_DATA;
	private String resultLang;

	private static final int ACTIVITY_CREATE=0;
	/**
	 * Request code matched in onActivityResult for the result of a voice-data check.
	 */
	private static final int REQ_TTS_STATUS_CHECK = 1; // TTS
   
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tts_main);

		mDbHelper = new ChicAlarmyoDbAdapter(this);
		mDbHelper.open();

		edtText = (EditText)findViewById(R.id.tts_input);
		btnRead = (Button)findViewById(R.id.tts_run);
		btnRead.setOnClickListener(this);
      
	    chicTool = (Button)this.findViewById(R.id.chic_tool);
		chicInformation = (Button)this.findViewById(R.id.chic_information);
		chicCity = (Button)this.findViewById(R.id.chic_city);
		
		pitchBar = (SeekBar)findViewById(R.id.pitch_Bar);
		speedBar = (SeekBar)findViewById(R.id.speech_Rate_Bar);

		mRowId = "language_type";
		getFields(mRowId);
		languageType = type;
		language_Type = status;

		Intent intent = getIntent(); 
		// TTS_Integer defaults to 0 when absent, which selects the start-phrase branch.
		tts_int = intent.getIntExtra("TTS_Integer",0);
		tts_str = intent.getStringExtra("TTS_String");
		
		// Incoming text is spoken only when the engine initialised successfully, but it is put in
		// the edit box either way so the user can replay it.
		if (tts_int == 1) {
			_tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
				@Override 
				public void onInit(int status) { 
					if (status == TextToSpeech.SUCCESS) {
						System_TTS(tts_str);
					}
					edtText.setText(tts_str);
				} 
			});
		} else {
			_tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
				@Override 
				public void onInit(int status) { 
					if (status == TextToSpeech.SUCCESS) { 
						tts_str = "TTS Start";
					} 
					System_TTS(tts_str);
				} 
			});
		}
		
		chicTool.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				StartTool();
			}
		});

		chicInformation.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				StartHelp();
			}
		});
	      
	    chicCity.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				StartCitySelection();
			}
		});
	}
   
	public void StartTool() {
		Intent i = new Intent(this, Option.class); 
		startActivity(i);
	}
   
	public void StartHelp() {
		Intent i = new Intent(this, ChicAlarmyoInfo.class); 
		startActivity(i);
	}
   
	public void StartCitySelection() {
		Intent i = new Intent(this, CitySelection.class); 
		startActivity(i);
	}
      
	public void onClick(View v) {
		if (v.getId() == R.id.tts_run) {
			// Progress is divided by 100, so 100 gives normal pitch or rate 1.0 and 50 halves it.
			// Both settings apply to this utterance and later ones.
			float pitchValue = pitchBar.getProgress()/100f;
			float speechRateValue = speedBar.getProgress()/100f;
			_tts.setPitch(pitchValue);
			_tts.setSpeechRate(speechRateValue);

			if (_tts!=null) { 
				Log.d("tag1", "onClick. tts is not null");
				String s = edtText.getText().toString(); 
				// QUEUE_FLUSH drops anything still being spoken before starting this text.
				_tts.speak(s, TextToSpeech.QUEUE_FLUSH, null);
			} else {
				Log.d("tag1", "onClick. tts is null");
			}
		}
	}
   
    public void System_TTS(String s) {

		if (_tts!=null) { 
			Log.d("tag1", "TTS System Start....");

			// language_Type is the status column of the language row, with codes "ko", "en", "cn",
			// "jp" and "fr". setLanguage returns a negative code on failure, which triggers the
			// next fallback, and resultLang names the last locale tried.
			if (language_Type.equals("ko")) {
				Locale mlocal = _tts.getLanguage();
				Log.d("currentLang", mlocal+"");

				// 기본적인 현재 시스템 언어를 체크하며 설정하고, 실패시 KOREA, KOREA의 경우 실패시 KOREAN으로 재설정요청
				if(mlocal!=null) {
					// Keeps the engine's current locale when its text contains "KOR"; otherwise it
					// tries Locale.KOREA and then the language-only Locale.KOREAN.
					if (mlocal.toString().contains("KOR")) {
						result = _tts.setLanguage(mlocal);
					} else {
						result = _tts.setLanguage(Locale.KOREA);
						if (result  < 0) {
							result = _tts.setLanguage(Locale.KOREAN);
							resultLang = "KOREAN";
						}
					}
				} else {
					result = _tts.setLanguage(Locale.KOREA);
					if (result < 0) {
						result = _tts.setLanguage(Locale.KOREAN);
						resultLang = "KOREAN";
					}
				}
			} else if (language_Type.equals("en")) { // for English language
				// Tries the language-only English locale first, then US, then UK.
				result = _tts.setLanguage(Locale.ENGLISH);
				resultLang = "ENGLISH";
				if (result < 0) {
					result = _tts.setLanguage(Locale.US);
					resultLang = "US";
					if (result < 0) {
						result = _tts.setLanguage(Locale.UK);
						resultLang = "UK";
					}
				}
			} else if (language_Type.equals("cn")) { // for Chinese language
				result = _tts.setLanguage(Locale.CHINA);
				resultLang = "CHINA";
				if (result < 0) {
					result = _tts.setLanguage(Locale.CHINESE);
					resultLang = "CHINESE";
				}
			} else if (language_Type.equals("jp")) { // for Japanese language
				result = _tts.setLanguage(Locale.JAPAN);
				resultLang = "JAPAN";
			} else if (language_Type.equals("fr")) { // for French language
				result = _tts.setLanguage(Locale.FRANCE);
				resultLang = "FRANCE";
				if (result < 0) {
					result = _tts.setLanguage(Locale.FRENCH);
					resultLang = "FRENCH";
				}
			} 

			// On missing data or an unsupported language, the message is shown and also spoken,
			// and the requested text is not read. On success the rate is reset to 1.0, overriding
			// any seek bar value set earlier.
			if (result == TextToSpeech.LANG_MISSING_DATA) {
				Toast.makeText(this, getString(R.string.tts_lang_missing_data), Toast.LENGTH_LONG).show();
				String strTTSLang = getString(R.string.tts_lang_missing_data);
				_tts.speak(strTTSLang, TextToSpeech.QUEUE_FLUSH, null);
				Log.d("Locale Fail ", ""+strTTSLang);
			} else if (result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Toast.makeText(this, getString(R.string.tts_not_support), Toast.LENGTH_LONG).show();
				String strTTSNotSupport = getString(R.string.tts_not_support);
				_tts.speak(strTTSNotSupport, TextToSpeech.QUEUE_FLUSH, null);
				Log.d("Locale Fail ", ""+strTTSNotSupport);
			} else {
				_tts.setSpeechRate((float)1.0);
				_tts.speak(s, TextToSpeech.QUEUE_FLUSH, null);
			}

		} else {
			Log.d("tag1", "onClick. tts is null");      
		}
    }
   
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// BAD_DATA and MISSING_VOLUME have no break, so they fall through and, like MISSING_DATA,
		// open the system activity that installs TTS voice data. Only PASS creates an engine, with
		// this activity as its init listener.
		if (requestCode == REQ_TTS_STATUS_CHECK) {
			switch (resultCode) {
				case TextToSpeech.Engine.CHECK_VOICE_DATA_PASS:
					_tts = new TextToSpeech(this, this);
					Log.d("TTS TAG","tts engine is instance");
					break;

				case TextToSpeech.Engine.CHECK_VOICE_DATA_BAD_DATA:
					Log.d("TTS TAG","CHECK_VOICE_DATA_BAD_DAT");
				case TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_VOLUME:
					Log.d("TTS TAG","CHECK_VOICE_DATA_MISSING_VOLUME");
				case TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_DATA:
					Log.d("TTS TAG","CHECK_VOICE_DATA_MISSING_DATA");
					Intent dataIntent = new Intent();
					dataIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
					startActivity(dataIntent);
					break;

				case TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL:
					Log.d("TTS TAG","TTS engine checked fail");
					break;

				default:
					Log.d("TTS TAG","Got a failure. TTS apparently not available");
			}
		}
	}

	/**
	 * Init callback for engines created with this activity as listener, in onActivityResult and
	 * onResume. If Locale.KOREA lacks data it tries Locale.KOREAN. When that succeeds, it
	 * registers a listener that finishes the activity once an utterance whose id contains "ok"
	 * completes.
	 */
	public void onInit(int status) {
	     
		if (status == TextToSpeech.SUCCESS) {
			int result = _tts.setLanguage(Locale.KOREA);

			if (result == TextToSpeech.LANG_MISSING_DATA) {
				int resultKR = _tts.setLanguage(Locale.KOREAN);
				if (resultKR == TextToSpeech.LANG_MISSING_DATA) {
					Toast.makeText(this, getString(R.string.tts_lang_missing_data), Toast.LENGTH_SHORT).show();
				} else {

					_tts.setOnUtteranceCompletedListener(new OnUtteranceCompletedListener() {
						@Override
						public void onUtteranceCompleted(String uttId) {
							if (uttId.indexOf("ok") != -1) {
								finish();
							}
						}
					});
				}

				if (resultKR == TextToSpeech.LANG_MISSING_DATA) {
					Toast.makeText(this, getString(R.string.tts_lang_missing_data), Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			Toast.makeText(this, getString(R.string.tts_not_support), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Same loader as in the splash: copies each column of the option row into the shared fields
	 * and leaves them unchanged when the row is missing.
	 */
	private void getFields(String mRowId) { 
		if (mRowId != null) {
			Cursor note = mDbHelper.fetchOption(mRowId);
			startManagingCursor(note);
			if (note.getCount() > 0) {
				type = note.getInt(note.getColumnIndexOrThrow("type"));
				description  = note.getString(note.getColumnIndexOrThrow("description"));
				description_en  = note.getString(note.getColumnIndexOrThrow("description_en"));
				description_jp = note.getString(note.getColumnIndexOrThrow("description_jp"));
				description_cn = note.getString(note.getColumnIndexOrThrow("description_cn"));
				description_fr = note.getString(note.getColumnIndexOrThrow("description_fr"));
				status  = note.getString(note.getColumnIndexOrThrow("status"));
				update = note.getInt(note.getColumnIndexOrThrow("iupdate"));
			}
		}
	}

	/**
	 * Stopping speech and finishing here means that leaving the screen ends it. Exceptions from
	 * the engine are ignored so that finish still runs.
	 */
	protected void onPause() {
		super.onPause();
		try {
			if (_tts != null) {
				Log.d("tag1 TTS", "onPause");
				_tts.stop();
			}
		} catch(Exception e) {}
		finish();
	}
   
	protected void onResume() {
		super.onResume();
		// Builds an engine only when none exists, using the application context, and relies on
		// onInit to set its language.
		if (_tts == null) {
			Log.d("tag1 TTS", "onResume");
			_tts = new TextToSpeech(getApplicationContext(), this);
		}
	}
   
	protected void onDestroy() {
		super.onDestroy();

		try {
			if (_tts != null) {
				Log.d("tag1 TTS", "onDestroy");
				// shutdown releases the engine's resources, and clearing the field makes the later
				// null checks skip it.
				_tts.shutdown();
				_tts = null;
			}
		} catch(Exception e) {}
		mDbHelper.close();  
	}
   
}
