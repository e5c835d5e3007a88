/*
 * Shows the splash screen, prepares the options database and sends the user on to the next screen.
 * onCreate opens ChicAlarmyoDbAdapter, seeds the options table when it is empty, records the
 * ad-version flag, then reads the language and name rows through getFields. getFields copies a
 * row's columns into shared fields that later steps read back. The stored language type picks the
 * app locale and which localized name column becomes nameString. Depending on whether options
 * existed and whether a name is stored, control passes to ChicAlarmyoInfo, ChicAlarmyoPersonal or
 * ChicAlarmyo, mostly after a delay posted on a Handler, and the splash then finishes.
 */
package ds.alarmtalks;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

public class ChicAlarmyoSplash extends Activity { // Splash page activity
	
	private long id;
	private Intent intent;	
	private Integer type;
	private Integer update;
	private String description;
	private String description_en;
	private String description_jp;
	private String description_cn;
	private String description_fr;
	private String status;
	private String osVersion;
	private String oldOsVersion;
	private String serial_number;
	private String mRowId;
	private Integer languageType;
	private String language_type;
	private String nameString;
	private TextView nCubesHomePage;
	private TextView nCubesADS;
	private ImageView nCubesLogo;
	private Handler mHandler;
	private Locale systemLocale;
	private String strLanguage;
	private Locale locale;
	private Configuration config; 

	private TextView loadingText;
	private String loadingString;
	
	private ChicWebServerData chicWebServerData;
	private ChicAlarmyoDbAdapter mDbHelper;
	private ConnectionManager connMgr;
	private ServerInfoData serverInfoData;
	private SystemInfo systemInfo;
	private ChicAlarmyoDBInit chicAlarmyoDBInit;
	private boolean connStatus;
	private GetADImage getADImage;
	private LinearLayout chicADBG;
	private String ad_image;
	/**
	 * Fixed to "yes", so onCreate always takes the ad branch and stores this value in the
	 * "is_adversion" option.
	 */
	private static final String isADVersion = "yes";
	private Bitmap adbm;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.chic_splash);
		
		mDbHelper = new ChicAlarmyoDbAdapter(this);
		mDbHelper.open();
		
		loadingText = (TextView)findViewById(R.id.loading);
		nCubesHomePage = (TextView)this.findViewById(R.id.ncubes_url);
		nCubesADS = (TextView)this.findViewById(R.id.ads);
		nCubesLogo = (ImageView)this.findViewById(R.id.logoView);
		
		systemLocale = getResources().getConfiguration().locale;
		String strDisplayCountry = systemLocale.getDisplayCountry();
		String strCountry = systemLocale.getCountry();
		strLanguage = systemLocale.getLanguage();
		String strLocale = Locale.getDefault().getDisplayName();
		Log.e("Locale = ", systemLocale+"/"+strDisplayCountry+"/"+strCountry+"/"+strLanguage+"/"+strLocale);
		
		// The row count of the options table decides both whether defaults must be seeded and,
		// further down, whether this counts as a first launch.
		Cursor optionCursor = mDbHelper.fetchAllOptions();
		startManagingCursor(optionCursor);
		final Integer count = optionCursor.getCount();
		final String countString = Integer.toString(count);
		
		// An empty options table means first launch. The worker thread only posts the call to
		// mHandler, which is created here on the UI thread, so DBDATA_Initializaion runs on the UI
		// thread after onCreate returns.
		if (count < 1 || countString == null) {
			chicAlarmyoDBInit = new ChicAlarmyoDBInit();
			mHandler = new Handler();
			Thread t = new Thread() {
				public void run() { 
					mHandler.post(new Runnable() { 
						public void run() {
							chicAlarmyoDBInit.DBDATA_Initializaion(ChicAlarmyoSplash.this, count, countString, isADVersion, systemLocale, strLanguage);
						}
					});
				}
			};
			t.start();
		}
		
		// Writes the ad-version flag on every launch, before the reads below, so the stored option
		// matches isADVersion.
		mRowId = "is_adversion";
		type = 1;
		description="AD Version";
		status=isADVersion;
		update=1;
		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
		
		// get the language type for text output
		mRowId = "language_type";
		// getFields overwrites the shared type, status and description fields only when the row
		// exists, so each value must be copied out right after its call. If "language_type" is
		// missing, type keeps the 1 set above and Korean is chosen.
		getFields(mRowId);
		language_type = status;
		languageType = type;
		
		// Reloads the description fields from the "name" row; the branch below takes the column
		// that matches languageType.
		mRowId = "name";
		getFields(mRowId);
		
		// Codes map 0 to English, 1 to Korean, 2 to Japanese, 3 to Chinese and 4 to French. Each
		// code sets the default locale and the resource configuration so strings resolve in that
		// language; for example, 3 loads zh resources and takes description_cn as the name.
		if (languageType == 0) {
			locale = new Locale("en"); 
			Locale.setDefault(locale);
			config = new Configuration(); 
			config.locale = locale; 
			getResources().updateConfiguration(config, null);
			nameString = description_en;
		} else if (languageType == 1) {
			locale = new Locale("ko");
			Locale.setDefault(locale); 
			config = new Configuration();
			config.locale = locale;
			getResources().updateConfiguration(config, null); 	
			nameString = description;
		} else if (languageType == 2) {
			locale = new Locale("ja"); 
			Locale.setDefault(locale);
			config = new Configuration(); 
			config.locale = locale;
			getResources().updateConfiguration(config, null); 	
			nameString = description_jp;
		} else if (languageType == 3) {
			locale = new Locale("zh");
			Locale.setDefault(locale); 
			config = new Configuration(); 
			config.locale = locale; 
			getResources().updateConfiguration(config, null);
			nameString = description_cn;
		} else if (languageType == 4) {
			locale = new Locale("fr");
			Locale.setDefault(locale); 
			config = new Configuration(); 
			config.locale = locale; 
			getResources().updateConfiguration(config,	null);
			nameString = description_fr;
		} 
		
		// count was read before seeding was posted, so a first launch still goes to
		// ChicAlarmyoInfo with AppInit set, closing the database because the splash finishes at
		// once.
		if (count > 0) {
			if ("yes".equals(isADVersion)) { // if the ads version
				initializeAD();
			} else {	//if the Free Version
				initializeNoAD();
			}	
		} else {
			Intent intent = new Intent(ChicAlarmyoSplash.this, ChicAlarmyoInfo.class);
			mDbHelper.close();
			intent.putExtra("AppInit","yes");
			startActivity(intent);
			finish();
		}
		
	
		// The link text, the ad text and the logo all open the same home page.
		nCubesHomePage.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				StartHomePage();
			}
		});
		
		nCubesADS.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				StartHomePage();
			}
		});
		
		nCubesLogo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				StartHomePage();
			}
		});
	}

	public void StartHomePage() {
		Intent i = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://www.vendor-home.example"));
		startActivity(i);
	}
	
	/**
	 * Closes the database first, because the delayed runnable only starts the next activity. An
	 * empty stored name sends the user to ChicAlarmyoPersonal with AppInit "yes"; otherwise the
	 * main ChicAlarmyo screen opens. Both routes wait 3.5 seconds, and finishing keeps the splash
	 * out of the back stack.
	 */
	private void initializeAD() { 

			mDbHelper.close();
		
			if (nameString.equals("")) { // Check for getting user information
				Handler mHandler = new Handler();
				intent = new Intent(ChicAlarmyoSplash.this, ChicAlarmyoPersonal.class);
				intent.putExtra("AppInit","yes");
				mHandler.postDelayed(new Runnable() {
					public void run() {
						startActivity(intent);
						finish();
					}
				}, 3500);
			} else {
				Handler mHandler = new Handler();
				intent = new Intent(ChicAlarmyoSplash.this, ChicAlarmyo.class);	        
				mHandler.postDelayed(new Runnable() {
					public void run() {
						startActivity(intent);
						finish();
					}
				}, 3500);
			}
		
	}
	
	/**
	 * Same routing for the free version: a missing name opens ChicAlarmyoPersonal at once and
	 * finishes, and otherwise ChicAlarmyo opens after 2.5 seconds.
	 */
	private void initializeNoAD() { // Free Version
		if (nameString.equals("")) { // The first login Operation
			StartPersonal();
			mDbHelper.close();
			finish();
		} else {
			Handler mHandler = new Handler();
			intent = new Intent(ChicAlarmyoSplash.this, ChicAlarmyo.class);	
			mDbHelper.close();	
			mHandler.postDelayed(new Runnable() {
				public void run() {
					startActivity(intent);
					finish();
				}
			}, 2500);
		}
	}
	
	/**
	 * Seeds defaults synchronously, syncs the stored OS version, then routes on the stored serial
	 * number. A null, empty or single-space serial prompts for basic details in
	 * ChicAlarmyoPersonal; any other value opens ChicAlarmyo after 3 seconds.
	 */
	private void initializeAD0() { //ads version

		// get the table of system options
		Cursor optionCursor = mDbHelper.fetchAllOptions();
		startManagingCursor(optionCursor);
		final Integer count = optionCursor.getCount();
		final String countString = Integer.toString(count);
		
		chicAlarmyoDBInit = new ChicAlarmyoDBInit();
		chicAlarmyoDBInit.DBDATA_Initializaion(this, count, countString, isADVersion, systemLocale, strLanguage);
		
		systemInfo = new SystemInfo();
		osVersion = systemInfo.GetOSVersion();
		
		mRowId = "os";
		// Loading the "os" row first means the update below writes its localized descriptions back
		// unchanged while replacing description and status with the current version.
		getFields(mRowId);
		
		oldOsVersion = status;

		if (!osVersion.equals(oldOsVersion)) {
			type = 1;
			description = osVersion;
			status = osVersion;
			update = 1;
			mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
		}
		
		mRowId = "serial_number";
		getFields(mRowId);
		
		serial_number = status;
		
		if (serial_number == null || serial_number.equals("") || serial_number.equals(" ")) {
			Toast.makeText(this, getString(R.string.basic_inform_input), Toast.LENGTH_SHORT).show();
			StartPersonal();
			finish();
		}  else {

			Handler mHandler = new Handler();
			intent = new Intent(ChicAlarmyoSplash.this, ChicAlarmyo.class);	        
			mHandler.postDelayed(new Runnable() {
				public void run() {
					startActivity(intent);
					finish();
				}
			}, 3000);
			
		}
	}
	
	private void initializeNoAD0() { // Free version
		// Treats a name equal to the default assistant string as not yet personalised.
		if (nameString.equals(getString(R.string.chicalarmyo_assistant))) { // for first login
			Toast.makeText(this, getString(R.string.basic_inform_input), Toast.LENGTH_SHORT).show();
			StartPersonal();
			finish();
		} else {
			Handler mHandler = new Handler();
			intent = new Intent(ChicAlarmyoSplash.this, ChicAlarmyo.class);	        
			mHandler.postDelayed(new Runnable() {
				public void run() {
					startActivity(intent);
					finish();
				}
			}, 2500);
		}
	}
	
	public void StartPersonal() {
		Intent i = new Intent(this, ChicAlarmyoPersonal.class); 
		i.putExtra("AppInit", "yes");
		startActivity(i);
	}
	

	/**
	 * Copies every column of the option row into this activity's fields, which is how onCreate and
	 * the routing methods read settings. When the id is null or the row is absent, the fields keep
	 * their previous values.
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
	
	protected void onStart() {
		super.onStart();
	}
	
	protected void onPause() {
		super.onPause();
	}
	
	protected void onResume() {
		super.onResume();
	}
	
	protected void onDestroy() {
		super.onDestroy();
		finish();
	}
	
	/**
	 * Closes the database when the splash leaves the screen; onRestart reopens it, so a return to
	 * this activity finds it open.
	 */
	protected void onStop() {
		super.onStop();
		mDbHelper.close();
	}
	
	protected void onRestart() {
		super.onRestart();
		mDbHelper.open();
	}
}
