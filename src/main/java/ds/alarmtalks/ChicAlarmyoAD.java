/*
 * Shows a full-screen advertisement over the lock screen, then speaks its text or plays its MP3.
 * It first reads option rows from the local database through getFields, which writes shared row
 * fields that each caller copies right away. In ad mode it asks the server for the ad when online
 * and falls back to a spoken warning when offline. It then picks one of three speech paths or MP3
 * playback, and can close itself on a timer. StartClose and onDestroy stop whichever path onCreate
 * chose, using the same ad_type, ttsType and finish_self tests.
 */
package ds.alarmtalks;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The activity is also the init listener for the engine that onResume creates.
 */
public class ChicAlarmyoAD extends Activity implements TextToSpeech.OnInitListener{


	private static final int ACTIVITY_CREATE = 0;
	private static final int ACTIVITY_RESULT = 1;

	private static final int ACTIVITY_RESULT_CANCELED = 0;
	private static final int ACTIVITY_RESULT_OK = 1;

	private String requestUrl;

	private ConnectionManager connMgr;
	private boolean connStatus;

	private String TTS_String;
    private String adUrl;

	/**
	 * Opened in onCreate before any getFields call. StartClose, onBackPressed, the delayed finish
	 * tasks and onDestroy in ad mode close it.
	 */
	private ChicAlarmyoDbAdapter mDbHelper;

	private Mp3TTS mp3TTS;
	private GetADImage getADImage;
	private GoogleTTS googleTTS;
	private ChicWebServerData chicWebServerData;
	private ServerInfoData serverInfoData;
	private ArrayList<ServerInfoData> serverInfoDataArray;

	private EditText  edtText;
	private Button    btnRead;

	private Integer ttsType;
	private Integer languageType;
	private String  ttsTypeString;
	private String tts_str;

	/**
	 * Every getFields call overwrites these row fields, so a caller must copy what it needs before
	 * the next call.
	 */
	private long id;
	private Integer type;
	private String mRowId;
	private String description;
	private String description_en;
	private String description_jp;
	private String description_cn;
	private String description_fr;
	private String status;
	private Integer update;

	private String isADVersion;
	private String language_Type;
	private String ad_image;
	private String ad_type;
	private String ad_text;
	private String ad_mp3;
	private String ad_url;
	private String app_name;
	private Bitmap adbm;

	private RelativeLayout chicADBG;
	private Button chicADHomeButton;
	private Button chicADBrandButton;
	private Button chicADRedoButton;
	private Button chicInformation;
	private Button chicPersonal;
	private Button chicTool;
	private Button closeButton;

	static final int DATE_DIALOG_ID=0;

	public int SELECT_DATE_ID=0;
	private Integer tts_int = 0;

	/**
	 * Set by TTS_Speech or onResume, and set back to null after shutdown so onResume builds a
	 * fresh engine.
	 */
	private TextToSpeech _tts = null;

	private Intent ttsintent;
	private Intent intent;

	/**
	 * From the Finish_Self extra. When true, the activity sets its result and finishes on a timer,
	 * and speech type 0 runs in-process instead of through TTSService.
	 */
	private boolean finish_self = false;

	/**
	 * From the App_Integer extra, default 0. A value of 2 selects StartUserRead and is the only
	 * value that enables speech type 2; 0 disables every text speech path.
	 */
	private Integer app_int = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// NOTITLE, 잠금 화면 위에 표시하고 화면을 켜 둔다
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().addFlags(
	    		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
	    		| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
	    		| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
	    		| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
	    
		// Comes after requestWindowFeature, because Android rejects a window feature that is
		// requested once content is set.
		setContentView(R.layout.chic_alarmyo_ad);

		mDbHelper = new ChicAlarmyoDbAdapter(this);
		mDbHelper.open();

		googleTTS = new GoogleTTS();
		chicWebServerData = new ChicWebServerData();
		serverInfoData = new ServerInfoData();
		mp3TTS = new Mp3TTS();
		getADImage = new GetADImage();

		// 메시지 획득(Return)
		intent = getIntent();
		app_int = intent.getIntExtra("App_Integer",0);
		app_name = intent.getStringExtra("App_Name");
		finish_self = intent.getBooleanExtra("Finish_Self",false);

		mRowId = "is_adversion";
		// The is_adversion row's status is copied into isADVersion before the next getFields call
		// replaces status.
		getFields(mRowId);
		isADVersion = status;

		// Only the exact, case-sensitive "yes" enters ad mode.
		if (isADVersion.equals("yes")) {
			// TTS_TYPE Read
			// TTS 서비스(0) / GOOGLE TTS(1) / SYSTEM TTS(2) 
			mRowId = "tts_type";
			getFields(mRowId);
			ttsTypeString  =description;
			// ttsType is the numeric type column, while ttsTypeString keeps the row's description.
			ttsType = type;

			// LANGUAGE_TYPE Read
			mRowId = "language_type";
			getFields(mRowId);
			languageType = type;
			// language_Type is the row's status text and is passed to GoogleTTS.
			language_Type = status;

			chicADBG = (RelativeLayout) findViewById(R.id.ad_bg);
			chicADHomeButton = (Button) findViewById(R.id.ad_Home_Button);
			chicADBrandButton = (Button)findViewById(R.id.ad_Brand_Button);
			chicADRedoButton = (Button)findViewById(R.id.ad_Redo);
			closeButton = (Button)findViewById(R.id.close_Button);
			chicTool = (Button)findViewById(R.id.chic_tool);
			chicInformation = (Button)findViewById(R.id.chic_information);
			chicPersonal = (Button)findViewById(R.id.chic_personal);
			
			ImageView adImg = new ImageView(this);

		    // 인터넷 접속 상태 확인
		    connMgr = new ConnectionManager(this);
		    connStatus = connMgr.isOnline();
		   
		    // 인터넷 접속이 가능한 상태이면 광고 정보 조회
		    if( connStatus ){
		    	// A value of 2 uses StartUserRead and any other value uses StartPreview; either
		    	// result feeds the ad_ getters below.
		    	if (app_int == 2) {
		    		serverInfoData = chicWebServerData.StartUserRead(this);
		    	}
		    	else{
		    		serverInfoData = chicWebServerData.StartPreview(this);
		    	}
		    	
		    	// 광고 이미지 파일명
		    	ad_image = serverInfoData.getAD_image();
		    	
		    	// 광고 TYPE
		    	ad_type = serverInfoData.getAD_type();

		    	// 광고 TTS 문장 / MP3 FILE
		    	ad_text = serverInfoData.getAD_text();
		    	ad_mp3 = serverInfoData.getAD_mp3();
		    	
		    	// 광고 이미지 BG에 적용
		    	ad_url = serverInfoData.getAD_url();
		    	// When no bitmap comes back, the layout's own background stays.
		    	adbm = getADImage.GetADImage(ad_image);
		    	if (adbm != null) {
			    	Drawable drawableBG = new BitmapDrawable(adbm);
			    	chicADBG.setBackgroundDrawable(drawableBG);
		    	}

		    } else {  // 인터넷이 연결 되지 않은 상태
		    	Toast.makeText(this, "%%% 서버 접속 환경 (3G/WiFi/LTE등)을 점검하시기 바랍니다. %%%", Toast.LENGTH_SHORT).show();

		    	// Forcing "text" sends the warning below through the normal speech branch; ad_url
		    	// stays null, which StartBrand checks.
		    	ad_type = "text";
		    	ad_text = "서버 접속 환경을 점검하시기 바랍니다.";
		    }

			// 광고 TYPE에 따라 TTS 또는 MP3 재생
		    if ( ad_type != null ) {
				// The check ignores case, and any other non-null type, not only "mp3", takes the
				// MP3 branch.
				if (ad_type.equalsIgnoreCase("text")) {
					TTS_String = ad_text;

					// Each speech path has its own app_int rule: types 0 and 1 need app_int above
					// 0, type 2 needs exactly 2. For example, ttsType 2 with app_int 1 speaks
					// nothing, yet the timed finish below still runs.
					if ( (ttsType == 0) && (app_int > 0) ) {
						if(finish_self) {
							TTS_Speech(1,TTS_String);
						} else {
							// ttsintent is kept so that StartClose and onDestroy can stop this
							// service later.
							ttsintent = new Intent(this, TTSService.class);
							ttsintent.putExtra("TTS_Integer",1);
							ttsintent.putExtra("TTS_String",TTS_String);
							startService(ttsintent);	
						}

					}

					if ( (ttsType == 1) && (app_int > 0) ) {
						googleTTS.GoogleTTS(this, TTS_String, language_Type);
					}

					if ( (ttsType == 2) && (app_int == 2) ) {
						TTS_Speech(1, TTS_String);
					}

					// Allows 200 ms per character, so a 30-character ad closes after 6000 ms;
					// empty text gives a delay of 0.
					int delay_time = TTS_String.length() * 200;
					if (finish_self) {
						Handler mHandler = new Handler();
						mHandler.postDelayed(new Runnable()
					    {
					        public void run()
					        {
					        	// Writes the success code into the launching intent and sends it
					        	// back as RESULT_OK before finishing.
					        	intent.putExtra("ReturnCode",1);
					        	intent.putExtra("ReturnString","Activity_Success");
					        	setResult(RESULT_OK, intent);

								mDbHelper.close();
					        	finish();						        	   
					        }
					    },delay_time);
					}
				} else {
					mp3TTS.Mp3TTS(ad_mp3);
					// MP3 ads always get a fixed 30 seconds, whatever the clip length.
					int delay_time = 30000;
					if (finish_self) {
						Handler mHandler = new Handler();
						mHandler.postDelayed(new Runnable()
					    {
					        public void run()
					        {
					        	intent.putExtra("ReturnCode",1);
					        	intent.putExtra("ReturnString","Activity_Success");
					        	setResult(RESULT_OK, intent);

								mDbHelper.close();
					        	finish();						        	   
					        }
					    },delay_time);
					}
				}
		
			}
		    		    
			// Home and close both end in StartClose, which stops playback before finishing.
			chicADHomeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					StartClose();
			    }
			});

			chicADBrandButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					StartBrand();
			    }
			});

			chicADRedoButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					StartRedo();
			    }
			});

			closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					StartClose();
			    }
			});
			
			chicInformation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					StartInformation();
			    }
			});

			chicPersonal.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					StartPersonal();
			    }
			});
	
			chicTool.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					StartTool();
			    }
			});

			mDbHelper.open();
		} else {
			// 광고 버전이 아니면 바로 종료
			mDbHelper.open();
			// onDestroy's teardown is guarded by isADVersion, so leaving here skips playback
			// shutdown and closing the database.
			finish();
		}
	}
	
	public void StartTool() {
		Intent i = new Intent(this, Option.class);
		startActivity(i);
	}

	public void StartInformation() {
		Intent i = new Intent(this, ChicAlarmyoInfo.class);
		startActivity(i);
	}

	public void StartPersonal() {
		Intent i = new Intent(this, ChicAlarmyoPersonal.class);
		// AppInit "no" is passed to the personal screen with this request.
		i.putExtra("AppInit","no");
		startActivity(i);
	}

	
	public void StartBrand() {
		Log.d("ADURL = ", ""+ ad_url);
		// The StartResponse result replaces serverInfoData, but ad_url is still the value read in
		// onCreate. The activity finishes whether or not a page opens.
		serverInfoData = chicWebServerData.StartResponse(this);
        // Offline at start no link was read, and there is no page to open.
        if (ad_url != null) {
        	Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(ad_url));
        	startActivity(intent);
        }
        finish();
	}

	// 광고 음성 다시 재생
	public void StartRedo() {
		// Putting the literal first means a null ad_type does not throw and falls to the MP3
		// branch. Text replay always uses the in-process engine, whatever ttsType is, and
		// TTS_Speech replaces _tts.
		if ("text".equalsIgnoreCase(ad_type)) {
			TTS_String = ad_text;
			TTS_Speech(1, TTS_String);
		} else {
			mp3TTS.Mp3TTS(ad_mp3);
		}
	}
	
	/**
	 * Loads the option row named by mRowId into the shared fields. A null key leaves them
	 * unchanged. startManagingCursor ties the cursor's lifetime to the activity.
	 */
	private void getFields(String mRowId) {
		if (mRowId != null) {	
			Cursor note = mDbHelper.fetchOption(mRowId);
			startManagingCursor(note);

			type = note.getInt(note.getColumnIndexOrThrow("type"));
			description = note.getString(note.getColumnIndexOrThrow("description"));
			description_en  = note.getString(note.getColumnIndexOrThrow("description_en"));
			description_jp  = note.getString(note.getColumnIndexOrThrow("description_jp"));
			description_cn  = note.getString(note.getColumnIndexOrThrow("description_cn"));
			description_fr  = note.getString(note.getColumnIndexOrThrow("description_fr"));
			status = note.getString(note.getColumnIndexOrThrow("status"));	
			update = note.getInt(note.getColumnIndexOrThrow("iupdate"));	
		}
	}

	/**
	 * Does the same read as getFields, then writes the row straight back through saveState.
	 */
	private void populateFields(String mRowId) {
		if (mRowId != null) {	
			Cursor note = mDbHelper.fetchOption(mRowId);
			startManagingCursor(note);

			type = note.getInt(note.getColumnIndexOrThrow("type"));
			description = note.getString(note.getColumnIndexOrThrow("description"));
			description_en  = note.getString(note.getColumnIndexOrThrow("description_en"));
			description_jp  = note.getString(note.getColumnIndexOrThrow("description_jp"));
			description_cn  = note.getString(note.getColumnIndexOrThrow("description_cn"));
			description_fr  = note.getString(note.getColumnIndexOrThrow("description_fr"));
			status = note.getString(note.getColumnIndexOrThrow("status"));	
			update = note.getInt(note.getColumnIndexOrThrow("iupdate"));	
				
			saveState(mRowId);
		}
	}
	
	/**
	 * A null key creates a row and any other key updates it; through populateFields the key is
	 * never null, so only the update branch runs.
	 */
	private void saveState(String mRowId) {

		if (mRowId == null) {
			mDbHelper.createOption(mRowId, type, description,description_en,description_jp,description_cn,description_fr, status, update);

		} else {
			mDbHelper.updateOption(mRowId, type, description, description_en,description_jp,description_cn,description_fr, status, update);
		}			
	}

		// TTS 만들기 ........................................
		private  void TTS_Speech(int tts_int, final String tts_str) {
			
			// Both branches build the same engine, so tts_int does not change behaviour. Speech
			// waits for onInit, and if the engine fails to start nothing is spoken.
			if (tts_int == 1) {
				_tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
					@Override
					public void onInit(int status) {
						if (status == TextToSpeech.SUCCESS) {
							System_TTS(tts_str);
						}
					}
				});

			} else {
				_tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
					@Override
					public void onInit(int status) {
						if (status == TextToSpeech.SUCCESS) {
							System_TTS(tts_str);
						}
					}
				});

			}
			
		}

		/**
		 * Tries KOREA, then KOREAN if language data is missing. The text is spoken only when the
		 * first attempt is not LANG_MISSING_DATA, so a successful KOREAN fallback speaks nothing.
		 */
		public void System_TTS1(String s) {
			if (_tts != null) {
				Log.d("tag1", "TTS System Start....");
				int result = _tts.setLanguage(Locale.KOREA);
				if (result == TextToSpeech.LANG_MISSING_DATA) {
					result = _tts.setLanguage(Locale.KOREAN);
					if (result == TextToSpeech.LANG_MISSING_DATA) {
						Toast.makeText(this, 
								"언어설정파일이 설치 되지 않았습니다. 휴대폰 설정에서 설치해 주세요", Toast.LENGTH_SHORT).show();
						_tts.speak("언어설정파일이 설치 되지 않았습니다. 휴대폰 설정에서 설치해 주세요", TextToSpeech.QUEUE_FLUSH, null);
					}
				}
				else {
					_tts.setSpeechRate(1.0f);
					_tts.speak(s, TextToSpeech.QUEUE_FLUSH, null);
				}
			}
			else {
				Log.d("tag1", "onClick. tts is null");
			}
		}
		
		public void System_TTS(String s) {
			if (_tts != null) {
				Log.d("tag1", "TTS System Start....");

				Locale currentLang = _tts.getLanguage();
				Log.d("currentLang", ""+ currentLang);
				int result;

				// Keeps the engine's current locale when its string contains "KOR"; otherwise it
				// tries KOREA, then KOREAN.
				if(currentLang.toString().contains("KOR")){
					result = _tts.setLanguage(currentLang);
				} else {
						result = _tts.setLanguage(Locale.KOREA);
					// A negative result covers both LANG_MISSING_DATA (-1) and LANG_NOT_SUPPORTED
					// (-2).
					if (result <0) result = _tts.setLanguage(Locale.KOREAN);
				}

				// On either language failure the engine speaks the warning instead of the ad text.
				if (result == TextToSpeech.LANG_MISSING_DATA) {
					Toast.makeText(this, 
					"TTS 한국어 언어설정 파일이 설치 되지 않았습니다. 휴대폰 환경 설정에서 한국어를 설치해 주세요", Toast.LENGTH_LONG).show();
					String failMessage = "TTS 한국어 언어설정 파일이 설치 되지 않았습니다. 휴대폰 환경 설정에서" +
					"한국어를 설치해 주세요";
					_tts.speak(failMessage, TextToSpeech.QUEUE_FLUSH, null);
					Log.d("Locale Fail ", ""+failMessage);
				}
				else if (result == TextToSpeech.LANG_NOT_SUPPORTED) {
					Toast.makeText(this, 
					"TTS 한국어 언어설정 파일이 설치 되지 않았습니다. 휴대폰 환경 설정에서 한국어를 설치해 주세요", Toast.LENGTH_LONG).show();
					String failMessage = "TTS 한국어 언어설정 파일이 지원 되지 않습니다. 휴대폰 환경 설정에서 " +
					" 한국어를 설치해 주세요";
					_tts.speak(failMessage, TextToSpeech.QUEUE_FLUSH, null);
					Log.d("Locale Fail ", ""+failMessage);
				}
				else {
					_tts.setSpeechRate(1.0f);
					// QUEUE_FLUSH drops anything already queued, so a replay restarts the text
					// instead of adding to it.
					_tts.speak(s, TextToSpeech.QUEUE_FLUSH, null);
				}
			}
			else {
				Log.d("tag1", "onClick. tts is null");
			}
		}

		// Google_TTS
		public void Google_TTS(String s) {
		}

		// TTS ...Initialization. 
		@Override
		public void onInit(int status) {
			// Used by the engine created in onResume. It only sets the language and speaks nothing
			// itself.
			if(status == TextToSpeech.SUCCESS) {
				int result = _tts.setLanguage(Locale.KOREA);
				if (result == TextToSpeech.LANG_MISSING_DATA) {
					result = _tts.setLanguage(Locale.KOREAN);
					if (result == TextToSpeech.LANG_MISSING_DATA) {
						Toast.makeText(this, 
								"언어설정파일이 설치 되지 않았습니다. 휴대폰 설정에서 설치해 주세요", Toast.LENGTH_SHORT).show();
					}
					else {
						// Attached only when KOREA lacks data and KOREAN does not. The activity
						// then finishes once an utterance whose id contains "ok" completes.
						_tts.setOnUtteranceCompletedListener(new TextToSpeech.OnUtteranceCompletedListener() {
							public void onUtteranceCompleted(String utId) {
								if (utId.indexOf("ok") != -1) finish();
							}
						});
					}
					if (result == TextToSpeech.LANG_MISSING_DATA) {
						Toast.makeText(this,
								"언어설정파일이 설치 되지 않았습니다. 휴대폰 설정에서 설치해 주세요", Toast.LENGTH_SHORT).show();
					}
				}
			}
			else {
				Toast.makeText(this, "TTS 기능을 사용할 수 없습니다. ", Toast.LENGTH_SHORT).show();
			}
		}
		
	public void StartClose(){
		// Mirrors the path chosen in onCreate: type 1 stops GoogleTTS, type 0 without finish_self
		// stops the service, and every other case shuts down the in-process engine.
		if ("text".equalsIgnoreCase(ad_type)) {
			if (ttsType == 1 ){
				googleTTS.Stop();
			}  else if ((ttsType == 0) && (finish_self == false)) {
				// TTS 서비스는 시작된 경우에만 중지
				if (ttsintent != null) {
					stopService(ttsintent);
				}
			}  else {
				// Exceptions from stop or shutdown are swallowed, so closing still goes ahead.
				try {
					if (_tts != null) {
						_tts.stop();
						_tts.shutdown();
						_tts = null;
					}
				} catch (Exception e) {}
			}
		}  else if ("mp3".equalsIgnoreCase(ad_type)) {
			// mp3 재생은 onDestroy에서 중지
		}
		
		mDbHelper.close();
		finish();
	}
		
	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (_tts != null) {
				Log.d("tag1", "onPause");
			}
		} catch (Exception e) {}
		// Each pause marks the result RESULT_OK with whatever extras the intent carries at that
		// moment.
		setResult(RESULT_OK, intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Builds an engine only when none exists. For example, after onCreate ran TTS_Speech for
		// type 2, _tts is already set and this is skipped. It uses the application context.
		if (_tts == null){
			Log.d("tag1", "onResume");
			_tts = new TextToSpeech(getApplicationContext(), this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Repeats StartClose's teardown, because the activity can be destroyed without StartClose;
		// it also stops MP3 playback.
		if (isADVersion.equals("yes")) {
			if ("text".equalsIgnoreCase(ad_type)) {
		    	if (ttsType == 1 ){
		    		googleTTS.Stop();
		    	} else if ((ttsType == 0) && (finish_self == false)) {
		    		if (ttsintent != null) {
		    			stopService(ttsintent);
		    		}
				} else {
					try {
						if (_tts != null) {
							_tts.stop();
							_tts.shutdown();
							_tts = null;
						}
					} catch (Exception e) {}
				}
			} else if ("mp3".equalsIgnoreCase(ad_type)) {
				mp3TTS.Stop();
			}
			mDbHelper.close();
		}
		setResult(RESULT_OK, intent);
	}

	// Key Back Listener
	@Override
	public void onBackPressed() {
		// A back press reports ReturnCode 0 with RESULT_CANCELED. Playback is stopped later by
		// onDestroy, not here.
		intent.putExtra("ReturnCode",0);
		intent.putExtra("ReturnString","BackPressed");
		setResult(RESULT_CANCELED, intent);

		mDbHelper.close();
		finish();	}

}
