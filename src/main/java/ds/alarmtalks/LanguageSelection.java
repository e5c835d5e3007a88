/*
 * Lets the user pick the app language from five choices and keeps that choice in the options
 * database. On start it reads the "language_type" option row, applies the locale stored in its
 * type (0–4), and lists the current language above the five choices. A tap applies the new locale,
 * replaces the current-language entry, restarts the activity with its original intent and writes
 * the new type, description and status back to the same row. The helper must be opened before
 * getFields runs, because onCreate relies on the fields that call loads.
 */
package ds.alarmtalks;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LanguageSelection extends Activity {
	/**
	 * Holds exactly one entry, the current language, shown in the first section; the selection
	 * methods empty it and add the new entry.
	 */
	private List<Map<String, ?>> language_name;
	private List<Map<String, ?>> ko_city_select;
	/**
	 * The five choices, in the order English, Korean, Japanese, Chinese, French, which matches the
	 * type values 0–4 and the click positions 3–7.
	 */
	private List<Map<String, ?>> language_select;
	public final static String ITEM_TITLE = "title";
	public final static String ITEM_CAPTION = "caption";
	private OptionSectionedAdapter adapter;
	private ListView list;
	private final int ACTIVITY_CREATE = 0;
	/**
	 * Builds one row for SimpleAdapter, whose from/to arrays bind these two keys to the title and
	 * caption views.
	 */
	public Map<String, ?> createItem(String title, String caption) {
		Map<String, String> item = new HashMap<String, String>();
		item.put(ITEM_TITLE, title);
		item.put(ITEM_CAPTION, caption);
		return item;
	}
	public static final double MILLION = 1e06;
	private double latitude = 0;
	private double longitude = 0;
	private Integer latitudeE6 = 0;
	private Integer longitudeE6 = 0;
	private Integer app_int = 0;
	private String app_name;
	private String language_String;
	private String status;
	private String description_en;
	private String description_jp;
	private String description_cn;
	private String description_fr;
	private long id;
	private Integer type;
	private String mRowId;
	private Integer update;
	private boolean finish_self = false;
	/**
	 * Opened in onCreate and closed in onPause; every read and write of the language option goes
	 * through it.
	 */
	private ChicAlarmyoDbAdapter mDbHelper;
	private String description;
	private Intent intent;
	/**
	 * Index 0–4 of the active language, the same value stored as the option's type.
	 */
	private Integer
	language_Position;
	private Configuration config;
	private Locale locale ;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDbHelper = new ChicAlarmyoDbAdapter(this);
		mDbHelper.open();
		
        intent = getIntent();
    	// Kept so onDestroy knows whether to open the weather screen; the same intent is reused by
    	// refresh, so these extras carry over to the restarted screen.
    	app_int = intent.getIntExtra("App_Integer", 0);
    	app_name = intent.getStringExtra("App_Name");
    	finish_self = intent.getBooleanExtra("Finish_Self", false);
	  
    	mRowId = "language_type";
		// Loads type, the descriptions, status and update from the stored row; the status loaded
		// here becomes the caption of the current-language entry.
		getFields(mRowId);
		
		language_Position = type; 
		// If the stored type is outside 0–4, no branch runs, the locale is left unchanged and
		// language_String stays null.
		if (language_Position ==0) {
			locale = new Locale("en");
			Locale.setDefault(locale);
			// English edits the existing configuration and only pushes it when the locale differs,
			// while the other branches always apply a fresh Configuration that carries only the
			// locale.
			config = getBaseContext().getResources().getConfiguration();
			if (! config.locale.equals(locale)) {
				config.locale = locale;
				getBaseContext().getResources().updateConfiguration(config,
						null);
			}
			// Read after the locale update, so the name comes from the resources of the newly
			// applied language.
			language_String = getString(R.string.english);
		} else
		if (language_Position ==1) {
			locale = new Locale("ko");
			Locale.setDefault(locale);
			config = new Configuration();
			config.locale = locale;
			getResources().updateConfiguration(config, null);
			language_String = getString(R.string.korean);
		} else
		if (language_Position ==2) {
			locale = new Locale("ja");
			Locale.setDefault(locale);
			config = new Configuration();
			config.locale = locale;
			getResources().updateConfiguration(config, null);
			language_String = getString(R.string.japanese);
		} else
		if (language_Position ==3) {
			locale = new Locale("zh");
			Locale.setDefault(locale);
			config = new Configuration();
			config.locale = locale;
			getResources().updateConfiguration(config, null);
			language_String = getString(R.string.chinese);
		} else
			if (language_Position ==4) {
				locale = new Locale("fr");
				Locale.setDefault(locale);
				config = new Configuration();
				config.locale = locale;
				getResources().updateConfiguration(config, null);
				language_String = getString(R.string.french);
			}
		
		this.language_name = new LinkedList<Map<String, ?>>();
		this.language_name.add(createItem(language_String, status));
		
		this.language_select = new LinkedList<Map<String, ?>>();
		this.language_select.add(createItem(getString(R.string.english), ""));
		this.language_select.add(createItem(getString(R.string.korean), ""));
		this.language_select.add(createItem(getString(R.string.japanese), ""));
		this.language_select.add(createItem(getString(R.string.chinese), ""));
		this.language_select.add(createItem(getString(R.string.french), ""));
		
		// The first section shows language_name and the second shows language_select, both with
		// the same two-line row layout.
		adapter = new OptionSectionedAdapter(this);
		adapter.addSection(getString(R.string.language), new SimpleAdapter(this, this.language_name,
				R.layout.option_list_complex, new String[] { ITEM_TITLE,
						ITEM_CAPTION }, new int[] {
						R.id.list_complex_title, R.id.list_complex_caption }));
		adapter.addSection(getString(R.string.language_category), new SimpleAdapter(this, this.language_select,
				R.layout.option_list_complex, new String[] { ITEM_TITLE,
						ITEM_CAPTION }, new int[] {
						R.id.list_complex_title, R.id.list_complex_caption }));
		
		list = new ListView(this);
		list.setAdapter(adapter);
		setContentView(list);
		AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
			    parent.getItemAtPosition(position).toString();
			    // positions 0-2 belong to the current-language section and its header
			    if (position == 3) {
			    	
			    	// Set before calling the selection method, because that method stores this
			    	// value as the option's type.
			    	language_Position = 0;
			    	EnglishSelection();
			    	
				}
			    if (position == 4) {
			    
			    	language_Position = 1;
			    	KoreanSelection();
				}
			    if (position == 5) {
			    	
			    	language_Position = 2;
			    	JapaneseSelection();
				}
			    if (position == 6) {
			    	
			    	language_Position = 3;
			    	ChineseSelection();
				}
			    if (position == 7) {
			    	
			    	language_Position = 4;
			    	FrenchSelection();
				}

			}

			
		};
		list.setOnItemClickListener(itemListener);	
		
	}
	/**
	 * Unlike the other four, it only updates the configuration when the current locale differs
	 * from English.
	 */
	private void EnglishSelection() {
		locale = new Locale("en");
		Locale.setDefault(locale);
		config = getBaseContext().getResources().getConfiguration();
		if (! config.locale.equals(locale)) {
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(config,
					null);
		}
		language_String = getString(R.string.english);
		// Status is the app's own code, not the locale tag: Japanese stores "jp" and Chinese "cn",
		// while the locales are "ja" and "zh".
		status = "en";
		// Removing the list from itself empties it, so the section keeps a single entry.
		this.language_name.removeAll(this.language_name);
		this.language_name.add(createItem(language_String, status));
		// Re-setting the adapter makes the list redraw the changed first section.
		list.setAdapter(adapter);
		// The restart is only scheduled here, so the database write below still runs in this
		// instance.
		refresh();	
		
		mRowId = "language_type";
		type = language_Position;
		description = language_String;
		status = "en";
		update = 1;
		// The per-language descriptions loaded by getFields are passed back unchanged; only type,
		// description, status and update take new values.
		mDbHelper.updateOption(mRowId, type, description,description_en, description_jp,description_cn,description_fr,status,update);
		
	}
	private void KoreanSelection() {
		locale = new Locale("ko");
		Locale.setDefault(locale);
		config = new Configuration();
		config.locale = locale;
		getResources().updateConfiguration(config, null);
		language_String = getString(R.string.korean);
		status = "ko";
		this.language_name.removeAll(this.language_name);
		this.language_name.add(createItem(language_String, status));
		list.setAdapter(adapter);
		refresh();
		
		mRowId = "language_type";
		type = language_Position;
		description = language_String;
		status = "ko";
		update = 1;
		mDbHelper.updateOption(mRowId, type, description,description_en, description_jp,description_cn,description_fr,status,update);
		
	}
	private void JapaneseSelection() {
		locale = new Locale("ja");
		Locale.setDefault(locale);
		config = new Configuration();
		config.locale = locale;
		getResources().updateConfiguration(config, null);
		language_String = getString(R.string.japanese);
		status = "jp";
		this.language_name.removeAll(this.language_name);
		this.language_name.add(createItem(language_String, status));
		list.setAdapter(adapter);	
		refresh();
		
		mRowId = "language_type";
		type = language_Position;
		description = language_String;
		status = "jp";
		update = 1;
		mDbHelper.updateOption(mRowId, type, description,description_en, description_jp,description_cn,description_fr,status,update);
		
	}
	private void ChineseSelection() {
		locale = new Locale("zh");
		Locale.setDefault(locale);
		config = new Configuration();
		config.locale = locale;
		getResources().updateConfiguration(config, null);
		language_String = getString(R.string.chinese);
		status = "cn";
		this.language_name.removeAll(this.language_name);
		this.language_name.add(createItem(language_String, status));
		list.setAdapter(adapter);
		refresh();
		
		mRowId = "language_type";
		type = language_Position;
		description = language_String;
		status = "cn";
		update = 1;
		mDbHelper.updateOption(mRowId, type, description,description_en, description_jp,description_cn,description_fr,status,update);
		
	}
	private void FrenchSelection() {
		locale = new Locale("fr");
		Locale.setDefault(locale);
		config = new Configuration();
		config.locale = locale;
		getResources().updateConfiguration(config, null);
		language_String = getString(R.string.french);
		status = "fr";
		this.language_name.removeAll(this.language_name);
		this.language_name.add(createItem(language_String, status));
		list.setAdapter(adapter);
		refresh();
		
		mRowId = "language_type";
		type = language_Position;
		description = language_String;
		status = "fr";
		update = 1;
		mDbHelper.updateOption(mRowId, type, description,description_en, description_jp,description_cn,description_fr,status,update);
		
	}
	/**
	 * The column "iupdate" is read into update; every value read here is later passed unchanged to
	 * updateOption.
	 */
	private void getFields(String mRowId) {
		if (mRowId != null) {
			Cursor note = mDbHelper.fetchOption(mRowId);
			// Hands the cursor to the activity, which then manages its lifecycle.
			startManagingCursor(note);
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
	/**
	 * Reads the same columns as getFields, then writes them straight back through saveState.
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
		    // The id is non-null here, so saveState takes the update branch.
		    saveState(mRowId);
		} 
	} 
	private void saveState(String mRowId) {
		
		// A null id creates a new option row; any other id updates the existing row.
		if (mRowId == null) {
			mDbHelper.createOption(mRowId, type, description, description_en, description_jp,description_cn,description_fr,status,update);
				
		} else {
			
			mDbHelper.updateOption(mRowId, type, description, description_en, description_jp,description_cn,description_fr,status,update);
		}
}
	public void StartWeather(){
		 	Intent intent = new Intent(this, WeatherActivity.class);
	    	intent.putExtra("App_Integer", 1);
    		intent.putExtra("App_Name", "Weather"); 
    		intent.putExtra("Finish_Self", false);
    		// With no history, the weather screen leaves the back stack when the user moves away
    		// from it.
    		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
	    	startActivity(intent);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen closes the database and ends the activity, so it never resumes with
		// the helper closed.
		mDbHelper.close();
		finish();
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only when the caller sent App_Integer 1 does closing this screen go on to the weather
		// screen.
		if (app_int==1){
			StartWeather();
		}
		mDbHelper.close();
		finish();
		
	}
	/**
	 * Finishes this instance and starts a new one from the original intent, so onCreate reads the
	 * stored language again and rebuilds the lists in the new locale.
	 */
	private void refresh() {
		finish();
		startActivity(intent);
		
	}
}
