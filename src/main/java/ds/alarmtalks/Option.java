/*
 * Shows the app's option screen. onCreate reads each stored option row through
 * ChicAlarmyoDbAdapter, maps its numeric type to a localized caption and a checked index, and
 * lists one titled row per option plus two information rows in a sectioned ListView. Tapping a row
 * re-reads that option and opens a single-choice dialog. The dialog's click handler rewrites the
 * caption list, re-sets the adapter and writes the new choice back through updateOption. Every
 * read and write uses the shared fields mRowId, type, description, status and update, so each
 * write must set them just before its call. Picking a language also resets the locale and restarts
 * the activity with its launch intent.
 */
package ds.alarmtalks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The activity reads all options once when it is created and saves each change at the moment the
 * user picks it; there is no separate save step. Because onPause finishes the activity, leaving
 * the screen always ends it.
 */
public class Option extends Activity {
	private OptionSectionedAdapter adapter;
	/**
	 * Opened in onCreate and closed in onPause and onDestroy; every getFields call and every
	 * dialog write goes through it while it is open.
	 */
	private ChicAlarmyoDbAdapter mDbHelper;
	/**
	 * Each of these lists backs one section's SimpleAdapter. Each list holds a single
	 * title/caption map, except information, which holds two, and each dialog replaces its list's
	 * contents in place.
	 */
	private List<Map<String,?>> information;
	private List<Map<String, ?>> backup;
	private List<Map<String, ?>> category_type;
	private List<Map<String, ?>> language_type;
	private List<Map<String, ?>> calendar_type;
	private List<Map<String, ?>> tts_voice_type;
	private List<Map<String, ?>> temperature_type;
	private List<Map<String, ?>> gps_type;
	private List<Map<String, ?>> lifetime_type;
	private List<Map<String, ?>> bio_type;
	/**
	 * Captions shown under each option title. They come from the stored type in onCreate and from
	 * the chosen dialog entry afterwards.
	 */
	private String calendar_String;
	private String language_String;
	private String category_String;
	private String ttsVoice_String;
	private String temperature_String;
	private String gps_String;
	private String lifetime_String;
	private String bio_String;
	/**
	 * Scratch row key. getFields and every updateOption/createOption call use it, and it is
	 * reassigned before each use.
	 */
	private String mRowId;
	/**
	 * This field, together with description, description_* and status, holds the last row that
	 * getFields read and the values about to be written. The description_* fields are only ever
	 * filled by getFields and are passed back unchanged on every write.
	 */
	private Integer update;
	private String description;
	private String description_jp;
	private String description_cn;
	private String description_en;
	private String description_fr;
	private String status;
	/**
	 * Numeric choice of the current row. getFields sets it to 99 when the row is missing, which
	 * sends the onCreate branches to their fallback case.
	 */
	private Integer type;
	private long id;
	private ListView list;
	/**
	 * Checked index that each single-choice dialog opens with. It matches both the stored type and
	 * the order of that dialog's array, e.g. temperature 1 is Fahrenheit, the second entry.
	 */
	private Integer calendar_Position;
	private Integer category_Position;
	private Integer language_Position;
	private Integer ttsVoice_Position;
	private Integer temperature_Position;
	private Integer gps_Position;
	private Integer lifetime_Position;
	private Integer bio_Position;
	private String helpString;
	/**
	 * Source of the help text, which is picked by the current language index in
	 * DialogHtmlHelpView.
	 */
	private ChicAlarmyoTTSString chicAlarmyoTTSString;
	/**
	 * Launch intent, kept so that refresh can start this same screen again after a language
	 * change.
	 */
	private Intent intent;
	public static final String ITEM_TITLE = "title";
	public static final String ITEM_CAPTION = "caption";
	private static final String CHECK_PACKAGE_NAME = "ds.alarmtalks";
	
	private Integer languageType;
	
	private final int ACTIVITY_CREATE = 0;

	
	/**
	 * Builds one row for a SimpleAdapter. The keys equal the "title" and "caption" strings in each
	 * section's from-array, so changing one without the other leaves the row's text views empty.
	 */
	public Map<String,?> createItem(String title, String caption) {
		Map<String,String> item = new HashMap<String,String>();
		item.put(ITEM_TITLE, title);
		item.put(ITEM_CAPTION, caption);
		return item;
	}
	
	/**
	 * Reads the eight option rows in a fixed order, builds the sections and installs the click
	 * listener. The language row is read before any caption list is built, and the locale it sets
	 * applies to the getString calls that follow it, so every later title uses the stored
	 * language.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDbHelper = new ChicAlarmyoDbAdapter(this);
		mDbHelper.open();
		chicAlarmyoTTSString = new ChicAlarmyoTTSString();

		intent = getIntent();
		
		//get lifetime
		this.mRowId = "life_time";
		getFields(this.mRowId);
		// Any value other than 0 or 1, including the 99 from a missing row, counts as "use" with
		// index 1. This keeps the dialog's checked index inside its two entries.
		if (type == 0) {
			lifetime_String = getString(R.string.nonuse);
			lifetime_Position = 0;
		}else if(type == 1){
			lifetime_String = getString(R.string.use);
			lifetime_Position = 1;
		}else{
			lifetime_String = getString(R.string.use);
			lifetime_Position = 1;
		}
		
		//get biorhythm
		this.mRowId = "bio_rhythm";
		getFields(this.mRowId);
		if (type == 0) {
			bio_String = getString(R.string.nonuse);
			bio_Position = 0;
		}else if(type == 1){
			bio_String = getString(R.string.use);
			bio_Position = 1;
		}else{
			bio_String = getString(R.string.use);
			bio_Position = 1;
		}

		//get alarm_type
		this.mRowId = "alarm_type";
		getFields(this.mRowId);
		// Types 0 to 4 match the five entries of DialogCategoryRadio in order.
		if (type == 0) {
			category_String = getString(R.string.chicalarmyo);
			category_Position = type;
		}else if(type == 1){
			category_String = getString(R.string.morning_alarm_auto);
			category_Position = type;
		}else if(type == 2){
			category_String = getString(R.string.morning_alarm);
			category_Position = type;
		}else if(type == 3){
			category_String = getString(R.string.weather_alarm);
			category_Position = type;
		}else if(type == 4){
			category_String = getString(R.string.schedule_alarm);
			category_Position = type;
		}else{
			// For an unknown type the caption is whatever description holds. On a missing row
			// getFields leaves description as the previous read set it, here the bio_rhythm row's
			// text.
			category_String = description;
			category_Position = type;
		}

		//get calendar_type
		this.mRowId = "calendar_type";
		getFields(this.mRowId);
		if (type == 0) {
			calendar_String = getString(R.string.google_calendar);
			calendar_Position = type;
		}else if(type == 1){
			calendar_String = getString(R.string.thingstodo_calendar);
			calendar_Position = type;
		}else if(type == 2){
			calendar_String = getString(R.string.smartphone_calendar);
			calendar_Position = type;
		}else{
			calendar_String = description;
			calendar_Position = type;
		}
		
		//get language_type
		this.mRowId = "language_type";
		getFields(this.mRowId);
		Locale mLocale ;
		// Type 0 switches to English and pushes a new configuration only when the current locale
		// differs. Types 1 to 4 select Korean, Japanese, Chinese and French.
		if (type == 0) {
			language_String = getString(R.string.english);
			language_Position = type;
			mLocale = new Locale("en");
			Locale.setDefault(mLocale);
			Configuration config = getBaseContext().getResources().getConfiguration();
			if (!config.locale.equals(mLocale))
			{
				config.locale = mLocale;
				getBaseContext().getResources().updateConfiguration(config, null);
			}
		}else if(type == 1){
			language_String = getString(R.string.korean);
			language_Position = type;
			Locale locale = new Locale("ko");
			Locale.setDefault(locale);
			// Unlike the English branch, this builds a fresh Configuration that carries only the
			// locale and applies it through getResources().
			Configuration config = new Configuration();
			config.locale = locale;

			getResources().updateConfiguration(config, null);		

		}else if(type == 2){
			language_String = getString(R.string.japanese);
			language_Position = type;
			Locale locale = new Locale("ja");
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;

			getResources().updateConfiguration(config, null);		
			
		}else if(type == 3){
			language_String = getString(R.string.chinese);
			language_Position = type;
			Locale locale = new Locale("zh");
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;

			getResources().updateConfiguration(config, null);		
			
		}else if(type == 4){
			language_String = getString(R.string.french);
			language_Position = type;
			Locale locale = new Locale("fr");
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;

			getResources().updateConfiguration(config, null);		
			
		}else{
			language_String = description;
			language_Position = type;
			mLocale = new Locale("en");
			Locale.setDefault(mLocale);
			Configuration config = getBaseContext().getResources().getConfiguration();
			if (!config.locale.equals(mLocale))
			{
				config.locale = mLocale;
				getBaseContext().getResources().updateConfiguration(config, null);
			}
		}
		
		//get temperature_type
		this.mRowId = "category";
		getFields(this.mRowId);
		if (type == 1) {
			temperature_String = getString(R.string.temperature_fahrenheit);
			temperature_Position = type;
		}else{
			temperature_String = getString(R.string.temperature_celcius);
			temperature_Position = type;
		}

		//get tts_voice_type
		this.mRowId = "tts_type";
		getFields(this.mRowId);
		// Types 0 to 2 follow the order of the TTSVoices array in DialogTTSVoiceRadio.
		if (type == 0) {
			ttsVoice_String = getString(R.string.system_voice);
			ttsVoice_Position = type;
		}else if(type == 1){
			ttsVoice_String = getString(R.string.google_voice);
			ttsVoice_Position = type;
		}else if(type == 2){
			ttsVoice_String = getString(R.string.no_voice);
			ttsVoice_Position = type;
		}else{
			ttsVoice_String = description;
			ttsVoice_Position = type;
		}
		
		//get gps usage
		this.mRowId = "usage_gps";
		getFields(this.mRowId);
		// Types 0 and 1 follow the nonuse/use order of the GPSUsage array; other values keep the
		// stored description.
		if (type == 0) {
			gps_String = getString(R.string.nonuse);
			gps_Position = type;
		}else if(type == 1){
			gps_String = getString(R.string.use);
			gps_Position = 1;
		}else{
			gps_String = description;
			gps_Position = type;
		}
		
		// Each list starts with one row whose title is the section's name and whose caption is the
		// current choice. The dialogs replace that row.
		category_type = new LinkedList<Map<String, ?>>();
		category_type.add(createItem(getString(R.string.alarm_category), category_String));

		language_type = new LinkedList<Map<String, ?>>();
		language_type.add(createItem(getString(R.string.language_category), language_String));
		
		calendar_type = new LinkedList<Map<String, ?>>();
		calendar_type.add(createItem(getString(R.string.calendar_category), calendar_String));

		tts_voice_type = new LinkedList<Map<String, ?>>();
		tts_voice_type.add(createItem(getString(R.string.voice_category), ttsVoice_String));

		temperature_type = new LinkedList<Map<String, ?>>();
		temperature_type.add(createItem(getString(R.string.temperature_category), temperature_String));
		
		gps_type = new LinkedList<Map<String, ?>>();
		gps_type.add(createItem(getString(R.string.gps_category), gps_String));
		
		lifetime_type = new LinkedList<Map<String, ?>>();
		lifetime_type.add(createItem(getString(R.string.lifeclock_category), lifetime_String));

		bio_type = new LinkedList<Map<String, ?>>();
		bio_type.add(createItem(getString(R.string.bio_category), bio_String));

		// These two rows have no dialog of their own; the listener opens the contact and help
		// texts for them.
		information = new LinkedList<Map<String, ?>>();
		information.add(createItem(getString(R.string.developer_inform), getString(R.string.developer)));
		information.add(createItem(getString(R.string.help), getString(R.string.instruction)));

		// The click listener's positions depend on the order of these addSection calls. Reordering
		// sections or adding rows changes which option each position opens.
		adapter = new OptionSectionedAdapter(this);
		adapter.addSection(getString(R.string.alarm_category), new SimpleAdapter(this, category_type, R.layout.option_list_complex,
				new String[] { "title", "caption" }, new int[] { R.id.list_complex_title, R.id.list_complex_caption }));
		adapter.addSection(getString(R.string.language_category), new SimpleAdapter(this, language_type, R.layout.option_list_complex,
				new String[] { "title", "caption" }, new int[] { R.id.list_complex_title, R.id.list_complex_caption }));
		adapter.addSection(getString(R.string.calendar_category), new SimpleAdapter(this, calendar_type, R.layout.option_list_complex,
				new String[] { "title", "caption" }, new int[] { R.id.list_complex_title, R.id.list_complex_caption }));
		adapter.addSection(getString(R.string.voice_category), new SimpleAdapter(this, tts_voice_type, R.layout.option_list_complex,
				new String[] { "title", "caption" }, new int[] { R.id.list_complex_title, R.id.list_complex_caption }));

		adapter.addSection(getString(R.string.temperature_category), new SimpleAdapter(this, temperature_type, R.layout.option_list_complex,
				new String[] { "title", "caption" }, new int[] { R.id.list_complex_title, R.id.list_complex_caption }));

		adapter.addSection(getString(R.string.gps_category), new SimpleAdapter(this, gps_type, R.layout.option_list_complex,
				new String[] { "title", "caption" }, new int[] { R.id.list_complex_title, R.id.list_complex_caption }));

		adapter.addSection(getString(R.string.lifeclock_category), new SimpleAdapter(this, lifetime_type, R.layout.option_list_complex,
				new String[] { "title", "caption" }, new int[] { R.id.list_complex_title, R.id.list_complex_caption }));

		adapter.addSection(getString(R.string.bio_category), new SimpleAdapter(this, bio_type, R.layout.option_list_complex,
				new String[] { "title", "caption" }, new int[] { R.id.list_complex_title, R.id.list_complex_caption }));

		adapter.addSection(getString(R.string.information), new SimpleAdapter(this, information, R.layout.option_list_complex,
				new String[] { "title", "caption" }, new int[] { R.id.list_complex_title, R.id.list_complex_caption }));

		// The ListView is built in code and becomes the whole content view, so it uses no layout
		// file.
		list = new ListView(this);
		list.setAdapter(adapter);
		setContentView(list);

		// Positions 1, 3, ... 15 open the eight option dialogs in section order, and 17 and 18 are
		// the two information rows. Before each dialog opens, the option is re-read so that its
		// checked index matches the stored row.
		AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				parent.getItemAtPosition(position).toString();
				
				// The caption and index come straight from the freshly read row. On a missing row
				// type is 99, and the dialog then gets 99 as its checked index.
				if(position == 1){
					mRowId = "alarm_type";
					getFields(mRowId);
					category_String = description;
					category_Position = type;
					DialogCategoryRadio();
				}
				
				
				if(position == 3){
					mRowId = "language_type";
					getFields(mRowId);
					language_String = description;
					language_Position = type;
					DialogLanguageRadio();
				}
				
				if (position == 5){
					mRowId = "calendar_type";		
					getFields(mRowId);
					calendar_String = description;
					calendar_Position = type;
					DialogCalendarRadio();
				}
				
				if (position == 7){
					mRowId = "tts_type";		
					getFields(mRowId);
					ttsVoice_String = description;
					ttsVoice_Position = type;
					DialogTTSVoiceRadio();
				}
				
				
				if (position == 9){
					mRowId = "category";		
					getFields(mRowId);
					temperature_String = description;
					temperature_Position = type;
					DialogTemperatureRadio();
				}
				
				if (position == 11){
					mRowId = "usage_gps";		
					getFields(mRowId);
					gps_String = description;
					gps_Position = type;
					DialogGPSRadio();
				}
				
				
				// Only 0 or 1 are kept from the row. Anything else, including 99 for a missing
				// row, is shown as "use" with index 1, so the two-entry dialog always has a valid
				// checked item.
				if (position == 13){
					mRowId = "life_time";		
					getFields(mRowId);	
					if(type == 0 || type ==1 ){
						lifetime_String = description;
						lifetime_Position = type;
					}else{
						lifetime_String = getString(R.string.use);
						lifetime_Position = 1;
					}
					DialogLifeTimeRadio();
				}
				
				if (position == 15){
					mRowId = "bio_rhythm";		
					getFields(mRowId);	
					if(type == 0 || type ==1 ){
						bio_String = description;
						bio_Position = type;
					}else{
						bio_String = getString(R.string.use);
						bio_Position = 1;
					}
					DialogBioRadio();
				}
				
				// Position 17 is the first information row and 18 the second, both in the last
				// section.
				if (position == 17){
					DialogHtmlContactView();	
				}
				
				if (position == 18){
					DialogHtmlHelpView();	
				}
			}
		};
		list.setOnItemClickListener(listener);
	}

	
	/**
	 * Shows fixed contact text, rendered from HTML so that the <br> tags become line breaks.
	 */
	private void DialogHtmlContactView(){
		AlertDialog.Builder ab = new AlertDialog.Builder(this);
		ab.setTitle("[" + getString(R.string.developer_inform) + "]");
		ab.setMessage(Html.fromHtml(" Designed by Alex Doe<br>Developed by Sam Roe<br> Contact : Example Studio "));
		ab.setPositiveButton("ok", null);
		ab.show();
	}
	
	/**
	 * Builds the help text for the current language and appends the app's version name and code
	 * from the package manager.
	 */
	private void DialogHtmlHelpView(){
		Context context = getBaseContext(); 
		// These defaults stay if the package lookup fails, so the text then ends with "[ Version =
		// null / 0 ]".
		Integer versionCode = 0;
		String versionName = null;
		        try {
		            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		            versionCode = pi.versionCode;
		            versionName = pi.versionName;
		        } catch (PackageManager.NameNotFoundException e) {
		            e.printStackTrace();
		        }
		    Log.d("Package", "Version = " + versionCode + "/ " + versionName);

		
		// Uses language_Position, which onCreate set from the stored language and which the
		// language row's click also refreshes.
		helpString = chicAlarmyoTTSString.HelpString(language_Position);
			helpString = helpString +"\n" + "[ Version = "+ versionName + " / " + versionCode + " ]";
		AlertDialog.Builder ab = new AlertDialog.Builder(this);
		ab.setTitle("[" + getString(R.string.instruction) + "]");
		ab.setMessage(helpString);
		ab.setPositiveButton("ok", null);
		ab.show();
	}
	
	
	/**
	 * Saves the chosen alarm category. It also rewrites the usage_calendar, usage_weather and
	 * call_type rows that the category implies.
	 */
	private void DialogCategoryRadio(){
		final CharSequence[] Categorys = {
			getString(R.string.chicalarmyo),
			getString(R.string.morning_alarm_auto),
			getString(R.string.morning_alarm),
			getString(R.string.weather_alarm),
			getString(R.string.schedule_alarm)
			};
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle(getString(R.string.select_alarm));
		// A single tap both selects the entry and saves it; there is no confirm button. Cancel
		// closes the dialog without writing anything.
		alt_bld.setSingleChoiceItems(Categorys, category_Position, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int item) {
		    	
		    	// Item is the tapped index into Categorys, so the stored type equals the array
		    	// position.
		    	category_String = (String) Categorys[item];

				// Removing the list from itself empties it, which leaves exactly one row once the
				// new caption is added.
				category_type.removeAll(category_type);
				category_type.add(createItem(getString(R.string.alarm_category), category_String));
				// Setting the same adapter again makes the ListView rebuild its rows from the
				// changed list.
				list.setAdapter(adapter);

				// The scratch fields are set right before each updateOption, because every later
				// write in this handler overwrites them.
				mRowId = "alarm_type";		
				type = item;
				description = category_String;
				status = "Update";
				update = 1;
		 		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
				
		 		
		 		// Each category fixes the other rows, e.g. item 2 stores usage_calendar=0,
		 		// usage_weather=1 and call_type "MW". Item 4 writes only alarm_type and leaves
		 		// those rows as they were.
		 		if(item == 0){
		 			
			 		mRowId = "usage_calendar";		
					type = 1;
					description = getString(R.string.schedule_use);
					status = "Update";
					update = 1;
			 		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			 		
			 		mRowId = "usage_weather";		
					type = 1;
					description = getString(R.string.weather_use);
					status = "Update";
					update = 1;
			 		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);

					// The call_type row stores its code in both description and status.
					mRowId = "call_type";
		        	type = 1;
		        	description = "MC";
		        	status = "MC";
		        	update = 1;
			 		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
		 		}else if(item == 1){
		 			
			 		// Item 1 turns the calendar on and the weather off, and stores call_type "MA".
			 		mRowId = "usage_calendar";		
					type = 1;
					description = getString(R.string.schedule_use);
					status = "Update";
					update = 1;
			 		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			 		
			 		mRowId = "usage_weather";		
					type = 1;
					description = getString(R.string.weather_nonuse);
					status = "Update";
					update = 1;
			 		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);

					mRowId = "call_type";
					type = 1;
					description = "MA";
					status = "MA";
					update = 1;
					mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
		 	
		 		}else if(item == 2){
		 			
			 		// Item 2 turns the calendar off and the weather on.
			 		mRowId = "usage_calendar";		
					type = 0;
					description = getString(R.string.schedule_nonuse);
					status = "Update";
					update = 1;
			 		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			 		
			 		mRowId = "usage_weather";		
					type = 1;
					description = getString(R.string.weather_use);
					status = "Update";
					update = 1;
			 		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			 		
			 		mRowId = "call_type";
		        	type = 1;
		        	description = "MW";
		        	status = "MW";
		        	update = 1;
			 		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
		 	
		 		}else if(item == 3){
			 		// Item 3 turns both the calendar and the weather off, and stores call_type
			 		// "MC", the same code as item 0.
			 		mRowId = "usage_calendar";		
					type = 0;
					description = getString(R.string.schedule_nonuse);
					status = "Update";
					update = 1;
			 		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			 		
			 		mRowId = "usage_weather";		
					type = 0;
					description = getString(R.string.weather_nonuse);
					status = "Update";
					update = 1;
			 		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
	 		
			 		mRowId = "call_type";
		        	type = 1;
		        	description = "MC";
		        	status = "MC";
		        	update = 1;
			 		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
		 		}		
				// Cancelling dismisses the dialog after the writes have completed.
				dialog.cancel();
		    }
		}).setNegativeButton(getString(R.string.menu_cancel), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.cancel();
						}
					});
		AlertDialog alert = alt_bld.create();
		alert.show();
	}
	
	
	
	/**
	 * Saves the chosen language and applies it at once. Each branch sets the locale, restarts this
	 * screen, then stores the index and a short language code in status.
	 */
	private void DialogLanguageRadio(){
		final CharSequence[] Languages = {
			getString(R.string.english),
			getString(R.string.korean),
			getString(R.string.japanese),
			getString(R.string.chinese),
			getString(R.string.french)
			};
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
			alt_bld.setTitle(getString(R.string.select_language));
		// The entries follow the type order that onCreate reads: English, Korean, Japanese,
		// Chinese, French.
		alt_bld.setSingleChoiceItems(Languages, language_Position, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int item) {
		    	
		    	language_String = (String) Languages[item];

				language_type.removeAll(language_type);
				language_type.add(createItem(getString(R.string.language_category), language_String));
				list.setAdapter(adapter);

				// English edits the existing configuration and updates it only if the locale
				// differs, as in onCreate.
				if(item == 0){
					Locale mLocale = new Locale("en");
					Locale.setDefault(mLocale);
					Configuration config = getBaseContext().getResources().getConfiguration();
					if (!config.locale.equals(mLocale))
					{
						config.locale = mLocale;
						getBaseContext().getResources().updateConfiguration(config, null);
					}
					// refresh only schedules finish and a new start, so the updateOption below
					// still runs in this same call, before the new instance reads the row.
					refresh();
					
					mRowId = "language_type";
					type = item;
					description = language_String;
			  		// The status codes stored per language are "en", "ko", "jp", "cn" and "fr", in
			  		// item order.
			  		status = "en";
					update = 1;
			 		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
					
				}else if(item == 1){
					Locale locale = new Locale("ko");
					Locale.setDefault(locale);

					// A fresh Configuration that sets only the locale is applied, the same way as
					// in onCreate.
					Configuration config = new Configuration();
					config.locale = locale;
					getResources().updateConfiguration(config, null);		
					refresh();
					
					mRowId = "language_type";
					type = item;
					description = language_String;
			  		status = "ko";
					update = 1;
			 		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
					
				}else if(item == 2){
					Locale locale = new Locale("ja");
					Locale.setDefault(locale);

					Configuration config = new Configuration();
					config.locale = locale;
					getResources().updateConfiguration(config, null);		
					refresh();
					
					mRowId = "language_type";
					type = item;
					description = language_String;
			  		status = "jp";
					update = 1;
			 		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
					
				}else if(item == 3){
					Locale locale = new Locale("zh");
					Locale.setDefault(locale);

					Configuration config = new Configuration();
					config.locale = locale;
					getResources().updateConfiguration(config, null);		
					refresh();
					
					mRowId = "language_type";
					type = item;
					description = language_String;
			  		status = "cn";
					update = 1;
			 		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
					
				}else if(item == 4){
					Locale locale = new Locale("fr");
					Locale.setDefault(locale);

					Configuration config = new Configuration();
					config.locale = locale;
					getResources().updateConfiguration(config, null);		
					refresh();
					
					mRowId = "language_type";
					type = item;
					description = language_String;
			  		status = "fr";
					update = 1;
			 		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
					
				}
				
				dialog.cancel();
		    }
		}).setNegativeButton(getString(R.string.menu_cancel), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.cancel();
						}
					});
		AlertDialog alert = alt_bld.create();
		alert.show();
	}
	
	
	/**
	 * Saves the calendar choice. The stored type is the index into Calendars, which matches the
	 * order in onCreate.
	 */
	private void DialogCalendarRadio(){
		final CharSequence[] Calendars = {
				getString(R.string.google_calendar),
				getString(R.string.thingstodo_calendar),
				getString(R.string.smartphone_calendar)
			};
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
			alt_bld.setTitle(getString(R.string.select_calendar));
		alt_bld.setSingleChoiceItems(Calendars, calendar_Position, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int item) {
		    	
		    	// The cast holds because every entry in the array comes from getString.
		    	calendar_String = (String) Calendars[item];

				calendar_type.removeAll(calendar_type);
				calendar_type.add(createItem(getString(R.string.calendar_category), calendar_String));
				list.setAdapter(adapter);

				mRowId = "calendar_type";
				type = item;
				description = calendar_String;
		  		status = "Update";
				update = 1;
		 		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
				dialog.cancel();
		    }
		}).setNegativeButton(getString(R.string.menu_cancel), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.cancel();
						}
					});
		AlertDialog alert = alt_bld.create();
		alert.show();
	}
	
	
	/**
	 * Saves the voice choice: 0 system, 1 the Google voice entry, 2 no voice, matching onCreate's
	 * mapping.
	 */
	private void DialogTTSVoiceRadio(){
		final CharSequence[] TTSVoices = {
			getString(R.string.system_voice),
			getString(R.string.google_voice),
			getString(R.string.no_voice)
			};
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
			alt_bld.setTitle(getString(R.string.select_voice));
		alt_bld.setSingleChoiceItems(TTSVoices, ttsVoice_Position, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int item) {
		    	
		    	ttsVoice_String = (String) TTSVoices[item];

				tts_voice_type.removeAll(tts_voice_type);
				tts_voice_type.add(createItem(getString(R.string.voice_category), ttsVoice_String));
				list.setAdapter(adapter);

				mRowId = "tts_type";
				type = item;
				description = ttsVoice_String;
		  		status = "Update";
				update = 1;
		 		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
				dialog.cancel();
		    }
		}).setNegativeButton(getString(R.string.menu_cancel), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.cancel();
						}
					});
		AlertDialog alert = alt_bld.create();
		alert.show();
	}
	
	
	/**
	 * Saves the temperature unit under the row key "category". Index 0 is Celsius and 1 is
	 * Fahrenheit, matching onCreate's check for type 1.
	 */
	private void DialogTemperatureRadio(){
		final CharSequence[] Temperatures = {
			getString(R.string.temperature_celcius),
			getString(R.string.temperature_fahrenheit)
			};
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
			alt_bld.setTitle(getString(R.string.select_temperature));
		alt_bld.setSingleChoiceItems(Temperatures, temperature_Position, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int item) {
		    	
		    	temperature_String = (String) Temperatures[item];

				temperature_type.removeAll(temperature_type);
				temperature_type.add(createItem(getString(R.string.temperature_category), temperature_String));
				list.setAdapter(adapter);

				mRowId = "category";
				type = item;
				description = temperature_String;
		  		status = "Update";
				update = 1;
		 		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
				dialog.cancel();
		    }
		}).setNegativeButton(getString(R.string.menu_cancel), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.cancel();
						}
					});
		AlertDialog alert = alt_bld.create();
		alert.show();
	}
	
	
	/**
	 * Saves GPS usage as 0 for off or 1 for on, in the same order as onCreate's captions.
	 */
	private void DialogGPSRadio(){
		final CharSequence[] GPSUsage = {
			getString(R.string.nonuse),
			getString(R.string.use)
			};
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
			alt_bld.setTitle(getString(R.string.select_gps));
		alt_bld.setSingleChoiceItems(GPSUsage, gps_Position, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int item) {
		    	
		    	gps_String = (String) GPSUsage[item];

				gps_type.removeAll(gps_type);
				gps_type.add(createItem(getString(R.string.gps_category), gps_String));
				list.setAdapter(adapter);

				mRowId = "usage_gps";
				type = item;
				description = gps_String;
		  		status = "Update";
				update = 1;
		 		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
				dialog.cancel();
		    }
		}).setNegativeButton(getString(R.string.menu_cancel), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.cancel();
						}
					});
		AlertDialog alert = alt_bld.create();
		alert.show();
	}
	
	
	/**
	 * Saves the life-clock setting as 0 or 1. Unlike the earlier dialogs, this one creates the row
	 * when the update reports failure.
	 */
	private void DialogLifeTimeRadio(){
		final CharSequence[] LifeTimeUsage = {
			getString(R.string.nonuse),
			getString(R.string.use)
			};
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
			alt_bld.setTitle(getString(R.string.select_lifeclock));
		alt_bld.setSingleChoiceItems(LifeTimeUsage, lifetime_Position, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int item) {
		    	
		    	lifetime_String = (String) LifeTimeUsage[item];

				lifetime_type.removeAll(lifetime_type);
				lifetime_type.add(createItem(getString(R.string.lifeclock_category), lifetime_String));
				list.setAdapter(adapter);

				mRowId = "life_time";
				type = item;
				description = lifetime_String;
		  		status = "Update";
				update = 1;
				// A false result from updateOption makes this handler insert the row instead, so a
				// missing life_time row is created on the first choice.
				boolean update_boolean = mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
				if (!update_boolean) {
					id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
				}
				dialog.cancel();
		    }
		}).setNegativeButton(getString(R.string.menu_cancel), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.cancel();
						}
					});
		AlertDialog alert = alt_bld.create();
		alert.show();
	}
	
	
	/**
	 * Saves the biorhythm setting as 0 or 1, creating the row if updateOption returns false, just
	 * as the life-clock dialog does.
	 */
	private void DialogBioRadio(){
		final CharSequence[] BioUsage = {
			getString(R.string.nonuse),
			getString(R.string.use)
			};
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
			alt_bld.setTitle(getString(R.string.select_bio));
		alt_bld.setSingleChoiceItems(BioUsage, bio_Position, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int item) {
		    	
		    	bio_String = (String) BioUsage[item];

				bio_type.removeAll(bio_type);
				bio_type.add(createItem(getString(R.string.bio_category), bio_String));
				list.setAdapter(adapter);

				mRowId = "bio_rhythm";
				type = item;
				description = bio_String;
		  		status = "Update";
				update = 1;
				// The values written by createOption are the same ones the failed update carried.
				boolean update_boolean = mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
				if (!update_boolean) {
					id = mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
				}
				dialog.cancel();
		    }
		}).setNegativeButton(getString(R.string.menu_cancel), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.cancel();
						}
					});
		AlertDialog alert = alt_bld.create();
		alert.show();
	}
	
	/**
	 * Only shows a short notice; it reads and writes no data.
	 */
	private void Backup() {
		Toast.makeText(getApplicationContext(), "This function will be supported. ", Toast.LENGTH_SHORT).show();
	}
	
	private void Restore() {
		Toast.makeText(getApplicationContext(), "This function will be supported.", Toast.LENGTH_SHORT).show();
	}
	
	
	/**
	 * Loads one option row into the shared fields. When the cursor is empty, only type changes, to
	 * 99. Description, status and the rest then keep the values from the previous read, which the
	 * callers' fallback branches rely on.
	 */
	private void getFields(String mRowId) {		
		if (mRowId != null) {
			Cursor note = mDbHelper.fetchOption(mRowId);
			// The activity manages the cursor, so it is closed along with the activity's lifecycle
			// and not here.
			startManagingCursor(note);
			// getCount is 0 when fetchOption finds no row for the key; the column reads below are
			// skipped in that case.
			if (note.getCount() > 0) {
				type = note.getInt(note.getColumnIndexOrThrow("type"));
				description = note.getString(note.getColumnIndexOrThrow("description"));
				description_en = note.getString(note.getColumnIndexOrThrow("description_en"));
				description_jp = note.getString(note.getColumnIndexOrThrow("description_jp"));
				description_cn = note.getString(note.getColumnIndexOrThrow("description_cn"));
				description_fr = note.getString(note.getColumnIndexOrThrow("description_fr"));
				status = note.getString(note.getColumnIndexOrThrow("status"));
				update = note.getInt(note.getColumnIndexOrThrow("iupdate"));
				} 
			else {
				// no stored row for this option
				type = 99;
			}
		}
	}
	
	/**
	 * Reads a row without checking for an empty cursor, then writes the same values back through
	 * saveState.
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
	 * A null key leads to createOption and any other key to updateOption. Both pass the current
	 * shared fields.
	 */
	private void saveState(String mRowId) {
		if (mRowId == null) {
			mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
		}else {
			mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
		}
	}
	
	/**
	 * The database is closed and the activity finished, so every return to options starts from a
	 * new onCreate that re-reads all rows.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mDbHelper.close();	
		finish();
	}
	
	/**
	 * Closes the database again in case destruction happens without the onPause path.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mDbHelper.close();
		finish();
	}
	
	/**
	 * Ends this instance and starts a new one from the saved launch intent, so all captions and
	 * titles are rebuilt under the new locale.
	 */
	private void refresh(){
		finish();
		startActivity(intent);
	}

}
