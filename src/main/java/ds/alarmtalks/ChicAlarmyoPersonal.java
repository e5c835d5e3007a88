/*
 * Shows and edits a personal profile that is stored as rows of an option table, each found by a
 * string key such as name, call_name, gender, birth_calendar, usage_weather, usage_calendar, the
 * four birth_date rows and age. onCreate opens the database adapter and reads the language_type
 * row. That row picks a locale and language-specific drawables, and onCreate then loads each
 * profile row through getFields and sets the matching widget. getFields copies one row's columns
 * into shared fields, and every listener fills those same fields before calling updateOption, so
 * each read or write replaces whatever the previous step left there. Changes are written as soon
 * as a widget changes. StartClose and onBackPressed then check the call_name and age rows, prompt
 * for whatever is missing and finish, first opening ChicAlarmyo when the AppInit extra was "yes".
 */
package ds.alarmtalks;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Locale;

/**
 * Personal settings screen: name, gender, birth date and service usage.
 */
public class ChicAlarmyoPersonal extends Activity {
	
	/**
	 * Launching intent; onCreate reads only its AppInit extra from it.
	 */
	private Intent intent;
	private ChicWebServerData chicWebServerData;
	private Button nameSave;
	
	/**
	 * Today's date, except that onCreate moves cYear back 20 years; it is the default birth year
	 * and the base of the age bands.
	 */
	public int cYear ;
	public int cMonth ;
	public int cDay ;
	private int cWeek ;
	
	/**
	 * Birth date shown on birthButton and given to the date picker; mMonth is zero-based like
	 * Calendar.MONTH, and mWeek uses Calendar.DAY_OF_WEEK numbering, 1 for Sunday to 7 for
	 * Saturday.
	 */
	public int mYear ;
	public int mMonth ;
	public int mDay ;
	private int mWeek ;
	
	static final int DATE_DIALOG_ID = 0 ;	
	public int SELECT_DATE_ID = 0 ;
	
	private String option;
	/**
	 * Mirrors the weather check box, 1 when checked and 0 when not; calendarOption does the same
	 * for the calendar box.
	 */
	private int weatherOption = 1;
	private int calendarOption = 1;
	
	/**
	 * Status text of the is_adversion row, copied in onCreate right after it is fetched.
	 */
	private String isADVersion;
	/**
	 * AppInit extra; "yes" makes StartClose and onBackPressed open ChicAlarmyo before finishing.
	 * Both call equals on it, so the launcher is expected to set this extra.
	 */
	private String app_init;
	
    /**
     * Language texts of the row last read by getFields; every updateOption call passes these four
     * as they stand, so they carry the last fetched row's values unless a name save has just set
     * all four to the name.
     */
    private String description_en;
    private String description_jp;
    private String description_cn;
    private String description_fr;
    
    private CheckBox bioCheckBox;
    private CheckBox weatherCheckBox;
	private CheckBox calendarCheckBox;
	private Configuration config;
	private ChicAlarmyoDbAdapter mDbHelper;

    private Spinner yearSpinner;
	private Spinner monthSpinner;
	private Spinner daySpinner;

	private RadioGroup genderRadioGr;
	private RadioButton manButton;
	private RadioButton womanButton;
	private RadioGroup birthRadioGr;
	private RadioButton solarButton;
	private RadioButton lunarButton;
	
	private Button birthButton;
	private LinearLayout linearLayoutPersonalTabbar;
	private LinearLayout linearLayoutInfo;
	private Button closeButton;
	private Button chicCity;
	private Button chicTool;
	private Button chicInformation;
	private EditText nameInput;
	
	private Calendar mCalendar;
	private String sYear;
	private String sMonth;
	private String sDay;
	private String sHour;
	private String sMinute;
	private String sWeek;
	
	/**
	 * Month labels from the months_value resource, indexed by the zero-based month, so the array
	 * must hold at least twelve entries.
	 */
	private String[] monthsValue;
	/**
	 * Set true when the name field is clicked or gets a key, and false when the name is saved with
	 * Enter or the save button.
	 */
	private boolean nameInputFocus = false;
	private String nameString;
	private String current_date;
	private String status;
	
	/**
	 * Scratch copy of the current row's integer type column, written by getFields and by every
	 * listener just before it calls updateOption.
	 */
	private Integer type;
	private String description;
	private Integer update;
	private Locale locale;
	/**
	 * Type of the language_type row: 0 English, 1 Korean, 2 Japanese, 3 Chinese, 4 French. It
	 * picks the e_, k_, j_, c_ or f_ drawables throughout; any other value keeps the layout's
	 * defaults.
	 */
	private Integer languageType;
	/**
	 * Status text of the language_type row, passed to TTSService as the LANGUAGE extra.
	 */
	private String language_Type;
	
	private int mBio;
	private int mSex;
	private int mBirthUse;
	private int mWeatherUse;
	private int mCalendarUse;
	
	private long id; 
	/**
	 * Key of the row being read or written; it is set before each getFields or updateOption call.
	 */
	private String mRowId; 
	private String call_name; 
	private String age; 
	private String birth_date; 
	private String serial_number;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.chic_alarmyo_personal);         
       
        // The adapter must be open before the first getFields below; onStop and onDestroy close it
        // and onRestart opens it again.
        mDbHelper = new ChicAlarmyoDbAdapter(this);
        mDbHelper.open();       
        
        chicWebServerData = new ChicWebServerData();
        
        // Starts at the current date and time; setDate and onDateSet later move it to the birth
        // date so the weekday can be read from it.
        mCalendar = Calendar.getInstance();            
 		      
       nameInput = (EditText)findViewById(R.id.name_input);
       nameSave = (Button)findViewById(R.id.name_save);
       
       linearLayoutPersonalTabbar = (LinearLayout)findViewById(R.id.linearLayout_Personal_Tabbar);
       linearLayoutInfo = (LinearLayout)findViewById(R.id.linearLayout_info);
       
       genderRadioGr = (RadioGroup)findViewById(R.id.gender_RadioGroup);
       manButton = (RadioButton)findViewById(R.id.man_RadioButton);
       womanButton = (RadioButton)findViewById(R.id.woman_RadioButton);
       birthRadioGr = (RadioGroup)findViewById(R.id.birth_RadioGroup);
       solarButton = (RadioButton)findViewById(R.id.solar_RadioButton);
       lunarButton = (RadioButton)findViewById(R.id.lunar_RadioButton);
       
       weatherCheckBox = (CheckBox)findViewById(R.id.weather_CheckBox);
       calendarCheckBox = (CheckBox)findViewById(R.id.calendar_CheckBox);
       chicTool = (Button)findViewById(R.id.chic_tool);
       chicInformation = (Button)findViewById(R.id.chic_information);
       closeButton = (Button)findViewById(R.id.close_Button);
    
	   intent = getIntent();
	   app_init = intent.getStringExtra("AppInit");
	   
	   //get language type from DB//
        mRowId = "is_adversion";
        // getFields replaces status and type on each call, so the value is copied into isADVersion
        // before the next row is fetched.
        getFields(mRowId);
        isADVersion = status;
        
        mRowId = "language_type";
        // Both the numeric type and the status text of the same row are kept, the first for
        // choosing layouts and the second for the speech service.
        getFields(mRowId);
        languageType= type;
        language_Type= status;
        	        
        // Each branch sets the default Locale and the resource configuration, so the getString
        // calls further down resolve in the chosen language, and then picks that language's
        // background, save button and close button drawables. The nameString set in each branch is
        // replaced when the name row is read below.
        if (languageType == 0) {
        	locale = new Locale("en");
			Locale.setDefault(locale);
			config = new Configuration();
			config.locale = locale;
			getResources().updateConfiguration(config, null);
			
			
			linearLayoutPersonalTabbar.setBackgroundResource(R.drawable.black_top_bar);
			linearLayoutInfo.setBackgroundResource(R.drawable.e_personal_info_bg);
			nameString = description_en;
			nameSave.setBackgroundResource(R.drawable.e_input_button);
			closeButton.setBackgroundResource(R.drawable.e_btn_close);
        	
		} else if (languageType == 1) {
			locale = new Locale("ko");
			Locale.setDefault(locale);
			config = new Configuration();
			config.locale = locale;
			getResources().updateConfiguration(config, null);
			
			linearLayoutPersonalTabbar.setBackgroundResource(R.drawable.black_top_bar);
			linearLayoutInfo.setBackgroundResource(R.drawable.k_personal_info_bg);
			nameString = description;
			nameSave.setBackgroundResource(R.drawable.k_input_button);
			closeButton.setBackgroundResource(R.drawable.chic_closed);
			
		} else if (languageType == 2) {
			locale = new Locale("ja");
			Locale.setDefault(locale);
			config = new Configuration();
			config.locale = locale;
			getResources().updateConfiguration(config, null);
			
			linearLayoutPersonalTabbar.setBackgroundResource(R.drawable.black_top_bar);
			linearLayoutInfo.setBackgroundResource(R.drawable.j_personal_info_bg);
			nameString = description_jp;
			nameSave.setBackgroundResource(R.drawable.j_input_button);
			closeButton.setBackgroundResource(R.drawable.j_btn_close);
        	
		} else if (languageType == 3) {
			locale = new Locale("zh");
			Locale.setDefault(locale);
			config = new Configuration();
			config.locale = locale;
			getResources().updateConfiguration(config, null);
			
			linearLayoutPersonalTabbar.setBackgroundResource(R.drawable.black_top_bar);
			linearLayoutInfo.setBackgroundResource(R.drawable.c_personal_info_bg);
			nameString = description_cn;
			nameSave.setBackgroundResource(R.drawable.c_input_button);
			closeButton.setBackgroundResource(R.drawable.c_btn_close);
		
		} else if (languageType == 4) 
		{
			locale = new Locale("fr");
			Locale.setDefault(locale);
			config = new Configuration();
			config.locale = locale;
			getResources().updateConfiguration(config, null);
			
			linearLayoutPersonalTabbar.setBackgroundResource(R.drawable.black_top_bar);
			linearLayoutInfo.setBackgroundResource(R.drawable.f_personal_info_bg);
			nameString = description_fr;
			nameSave.setBackgroundResource(R.drawable.f_input_button);
			closeButton.setBackgroundResource(R.drawable.f_btn_close);
		
		}
		
		    //get name string from DB//
			mRowId = "name";
		    // The name row's description holds the saved name; when it equals the assistant
		    // placeholder string the field stays empty so its hint shows. The description is
		    // expected to be non-null, since equals is called on it.
		    getFields(mRowId);
		    nameString = description;
		    if (!nameString.equals(getString(R.string.chicalarmyo_assistant))) {
		    	nameInput.setText(nameString);
			}
		   
		   //get gender type from DB, 0 is "man"//
		   mRowId= "gender";
		   // Gender type 0 means man and any other value means woman. The listeners are attached
		   // only further down, so these check calls do not write back to the database.
		   getFields(mRowId);
		   if(type == 0){//"man"//
			   genderRadioGr.check(R.id.man_RadioButton);
			  if (languageType == 0) 
			   {
				   manButton.setButtonDrawable(R.drawable.e_man_on);
				   womanButton.setButtonDrawable(R.drawable.e_woman_off);
			   }else if (languageType == 1) 
			   {
					  manButton.setButtonDrawable(R.drawable.k_man_on);
					  womanButton.setButtonDrawable(R.drawable.k_woman_off);
			   }else if (languageType == 2) 
				   {
					  manButton.setButtonDrawable(R.drawable.j_man_on);
					  womanButton.setButtonDrawable(R.drawable.j_woman_off);
			   }else if (languageType == 3) 
			   {
					  manButton.setButtonDrawable(R.drawable.c_man_on);
					  womanButton.setButtonDrawable(R.drawable.c_woman_off);
			   }else if (languageType == 4) 
			   {
					  manButton.setButtonDrawable(R.drawable.f_man_on);
					  womanButton.setButtonDrawable(R.drawable.f_woman_off);
			   
			   }
		   }else{//"woman"//
			   genderRadioGr.check(R.id.woman_RadioButton);
				  if (languageType == 0) 
				   {
					   manButton.setButtonDrawable(R.drawable.e_man_off);
					   womanButton.setButtonDrawable(R.drawable.e_woman_on);
				   }else if (languageType == 1) 
				   {
						  manButton.setButtonDrawable(R.drawable.k_man_off);
						  womanButton.setButtonDrawable(R.drawable.k_woman_on);
				   }else if (languageType == 2) 
					   {
						  manButton.setButtonDrawable(R.drawable.j_man_off);
						  womanButton.setButtonDrawable(R.drawable.j_woman_on);
				   }else if (languageType == 3) 
				   {
						  manButton.setButtonDrawable(R.drawable.c_man_off);
						  womanButton.setButtonDrawable(R.drawable.c_woman_on);
				   }else if (languageType == 4) 
				   {
						  manButton.setButtonDrawable(R.drawable.f_man_off);
						  womanButton.setButtonDrawable(R.drawable.f_woman_on);
				   
				   }
		   }
		   
		   //get birth calendar type from DB, 0 is "solar"//
		   mRowId= "birth_calendar";
		   // Birth calendar type 0 means solar and any other value lunar, with drawables chosen
		   // per language as for gender.
		   getFields(mRowId);
		   if(type == 0){//"solar"//
			   birthRadioGr.check(R.id.solar_RadioButton);
				  if (languageType == 0) 
				   {
					   solarButton.setButtonDrawable(R.drawable.e_solar_on);
					   lunarButton.setButtonDrawable(R.drawable.e_lunar_off);
				   }else if (languageType == 1) 
				   {
						  solarButton.setButtonDrawable(R.drawable.k_solar_on);
						  lunarButton.setButtonDrawable(R.drawable.k_lunar_off);
				   }else if (languageType == 2) 
					   {
						  solarButton.setButtonDrawable(R.drawable.j_solar_on);
						  lunarButton.setButtonDrawable(R.drawable.j_lunar_off);
				   }else if (languageType == 3) 
				   {
						  solarButton.setButtonDrawable(R.drawable.c_solar_on);
						  lunarButton.setButtonDrawable(R.drawable.c_lunar_off);
				   }else if (languageType == 4) 
				   {
						  solarButton.setButtonDrawable(R.drawable.f_solar_on);
						  lunarButton.setButtonDrawable(R.drawable.f_lunar_off);
				   
				   } 
		   }else{//"lunar"//
			   birthRadioGr.check(R.id.lunar_RadioButton);
			   if (languageType == 0) 
				   {
				   solarButton.setButtonDrawable(R.drawable.e_solar_off);
				   lunarButton.setButtonDrawable(R.drawable.e_lunar_on);
				   }else if (languageType == 1) 
				   {
					  solarButton.setButtonDrawable(R.drawable.k_solar_off);
					  lunarButton.setButtonDrawable(R.drawable.k_lunar_on);
				   }else if (languageType == 2) 
					   {
					  solarButton.setButtonDrawable(R.drawable.j_solar_off);
					  lunarButton.setButtonDrawable(R.drawable.j_lunar_on);
				   }else if (languageType == 3) 
				   {
					  solarButton.setButtonDrawable(R.drawable.c_solar_off);
					  lunarButton.setButtonDrawable(R.drawable.c_lunar_on);
				   }else if (languageType == 4) 
				   {
					  solarButton.setButtonDrawable(R.drawable.f_solar_off);
					  lunarButton.setButtonDrawable(R.drawable.f_lunar_on);
				   } 
		   }
		   
		   //get usage of calendar and weather service//
		   mRowId= "usage_calendar";
		   // Any nonzero type counts as enabled. The check box listeners are attached later, so
		   // setting the boxes here writes nothing.
		   getFields(mRowId);
		   if(type == 0){
			   calendarCheckBox.setChecked(false);
			   calendarOption=0;
		   }else{
			   calendarCheckBox.setChecked(true);
			   calendarOption=1;
		   }
		   
		   mRowId= "usage_weather";
		   getFields(mRowId);
		   if(type == 0){
			   weatherCheckBox.setChecked(false);
			   weatherOption=0;
		   }else{
			   weatherCheckBox.setChecked(true);
			   weatherOption=1;
		   }
		   
		   birthButton = (Button)findViewById(R.id.birth_Button);
		   
		   cYear = mCalendar.get(Calendar.YEAR);
		   cMonth = mCalendar.get(Calendar.MONTH);
		   cDay = mCalendar.get(Calendar.DAY_OF_MONTH);
		   cWeek = mCalendar.get(Calendar.DAY_OF_WEEK);
		   
		   // Example: if the current year is Y, cYear becomes Y-20, and that is the year the birth
		   // date shows when none has been stored.
		   cYear=cYear-20;
		   
		   mRowId= "birth_date_year";
	       getFields(mRowId);
	       // Only the year decides whether the stored month is used, because month 0 is a valid
	       // January.
	       boolean birthDateStored = type != 0;
	       // A stored 0 is treated as "not set", so the year falls back to cYear. The same rule
	       // applies to day and weekday below; the month falls back only while no year is stored,
	       // since a stored month 0 is January.
	       if(type == 0){//default//
			   mYear=cYear;
	       }else{
	    	   mYear= type;
	       }
	       
		   mRowId= "birth_date_month";
	       getFields(mRowId);
	       if(!birthDateStored){//default//
			   mMonth=cMonth;
	       }else{
	    	   mMonth= type;
	       }
		
		   mRowId= "birth_date_day";
	       getFields(mRowId);
	       if(type == 0){//default//
			   mDay=cDay;
	       }else{
	    	   mDay= type;
	       }

	       mRowId= "birth_date_week";
	       getFields(mRowId);
	       if(type == 0){//default//
			   mWeek=cWeek;
	       }else{
	    	   mWeek= type;
	       }
		   
	       // Must be loaded before sMonth is looked up below and before any date is picked, since
	       // onDateSet also indexes this array.
	       monthsValue = getResources().getStringArray(R.array.months_value);
		   
	       // Maps Calendar.DAY_OF_WEEK numbering to localized names; any value outside 1 to 7
	       // leaves sWeek as it was.
	       if(mWeek==1) {			
			  sWeek = getString(R.string.sunday);
	     	} else if(mWeek==2) {				
	     	sWeek = getString(R.string.monday);
	    	} else if(mWeek==3) {			
			 sWeek = getString(R.string.tuesday);
	    	} else if(mWeek==4) {			
			 sWeek = getString(R.string.wednesday);
	    	} else if(mWeek==5) {			
			 sWeek = getString(R.string.thursday);
		    } else if(mWeek==6) {			
			 sWeek = getString(R.string.friday);
		    } else if(mWeek==7) {			
			 sWeek = getString(R.string.saturday);
		    }
		  sYear = Integer.toString(mYear);
		  // Requires mMonth to lie within the bounds of monthsValue, which holds for Calendar
		  // months 0 to 11.
		  sMonth = monthsValue[mMonth];
		  sDay = Integer.toString(mDay);
				
		 // English and French read month label, day, comma, year and weekday in parentheses; the
		 // other languages read year, month and day, each followed by its unit string from
		 // resources, then the weekday.
		 if(languageType == 0 || languageType == 4 ){			
			   current_date = sMonth+"  "+sDay+", "+sYear+" ("+sWeek+")   ";
		   }else{		
					    
			   current_date = sYear + " " + getString(R.string.year_string) + "  " 
			   +sMonth + " " +getString(R.string.month_string)+" "+ sDay + " "+getString(R.string.day_string)+" ("
		   +sWeek+")   ";
					  
		   }
		  
		  birthButton.setText(current_date);
		  
		  // Moves mCalendar to the loaded birth date; the weekday is not read back here but comes
		  // from the stored birth_date_week row.
		  setDate(mYear, mMonth, mDay);        
		   
		   // Reads the numeric tag of the newly checked button: tag 1 stores gender type 0 with
		   // "Man" and tag 2 stores type 1 with "Woman", so the tag is one above the stored type.
		   // Each radio button needs a numeric tag, because parseInt fails on anything else; other
		   // tag numbers write nothing.
		   genderRadioGr.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
				@Override
				public void onCheckedChanged(RadioGroup sexRadioGr, int id) {
					
					RadioButton rButton = (RadioButton)ChicAlarmyoPersonal.this.findViewById(id);
					   int n = Integer.parseInt(rButton.getTag().toString());
					   switch( n )           
				   		{
				           case 1 :   
				        	   String s1 = "Man";
				        	   
				        	   if (languageType == 0) 
								   {
								   manButton.setButtonDrawable(R.drawable.e_man_on);
								   womanButton.setButtonDrawable(R.drawable.e_woman_off);
								   }else if (languageType == 1) 
								   {
									  manButton.setButtonDrawable(R.drawable.k_man_on);
									  womanButton.setButtonDrawable(R.drawable.k_woman_off);
								   }else if (languageType == 2) 
								   {
									  manButton.setButtonDrawable(R.drawable.j_man_on);
									  womanButton.setButtonDrawable(R.drawable.j_woman_off);
								   }else if (languageType == 3) 
								   {
									  manButton.setButtonDrawable(R.drawable.c_man_on);
									  womanButton.setButtonDrawable(R.drawable.c_woman_off);
								   }else if (languageType == 4) 
								   {
									  manButton.setButtonDrawable(R.drawable.f_man_on);
									  womanButton.setButtonDrawable(R.drawable.f_woman_off);
								   
								   }
				        	   
				        	   mRowId = "gender";
							   // The description is always the English word, whatever language is
							   // active; the language columns are whatever the last fetched row
							   // left.
							   type = 0;  description = s1;
							   status = "Update"; update = 1;
							   mDbHelper.updateOption(mRowId, type, description,
									   description_en, description_jp,
									   description_cn, description_fr, status, update);
										   break;
				           case 2 :   
				        	   String s2 = "Woman";
				        	   
				        	   if (languageType == 0) 
								   {
								   manButton.setButtonDrawable(R.drawable.e_man_off);
								   womanButton.setButtonDrawable(R.drawable.e_woman_on);
								   }else if (languageType == 1) 
								   {
								   manButton.setButtonDrawable(R.drawable.k_man_off);
								   womanButton.setButtonDrawable(R.drawable.k_woman_on);
								   }else if (languageType == 2) 
								   {
								   manButton.setButtonDrawable(R.drawable.j_man_off);
								   womanButton.setButtonDrawable(R.drawable.j_woman_on);
								   }else if (languageType == 3) 
								   {
								   manButton.setButtonDrawable(R.drawable.c_man_off);
								   womanButton.setButtonDrawable(R.drawable.c_woman_on);
								   }else if (languageType == 4) 
								   {
								   manButton.setButtonDrawable(R.drawable.f_man_off);
								   womanButton.setButtonDrawable(R.drawable.f_woman_on);
								   
								   }
				        	   
				        	   mRowId = "gender";
							   type = 1;  description = s2;
							   status = "Update"; update = 1;
							   mDbHelper.updateOption(mRowId, type, description,
									   description_en, description_jp,
									   description_cn, description_fr, status, update);
										break;		           
										  
				   		}	
				}
		   });
		   
		   // Same pattern as the gender listener: tag 1 stores birth_calendar type 0 and tag 2
		   // stores type 1, swapping the solar and lunar drawables for the current language.
		   birthRadioGr.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
				@Override
				public void onCheckedChanged(RadioGroup birthRadioGr, int id) {
					
					RadioButton rButton = (RadioButton)ChicAlarmyoPersonal.this.findViewById(id);
					   int n = Integer.parseInt(rButton.getTag().toString());
					   switch( n )           
				   		{
				           case 1 :   
				        	   String s1 = "Solar Caledar";				        	   
				        	   if (languageType == 0) 
								   {
								   solarButton.setButtonDrawable(R.drawable.e_solar_on);
								   lunarButton.setButtonDrawable(R.drawable.e_lunar_off);
								   }else if (languageType == 1) 
								   {
								   solarButton.setButtonDrawable(R.drawable.k_solar_on);
								   lunarButton.setButtonDrawable(R.drawable.k_lunar_off);
								   }else if (languageType == 2) 
								   {
								   solarButton.setButtonDrawable(R.drawable.j_solar_on);
								   lunarButton.setButtonDrawable(R.drawable.j_lunar_off);
								   }else if (languageType == 3) 
								   {
								   solarButton.setButtonDrawable(R.drawable.c_solar_on);
								   lunarButton.setButtonDrawable(R.drawable.c_lunar_off);
								   }else if (languageType == 4) 
								   {
								   solarButton.setButtonDrawable(R.drawable.f_solar_on);
								   lunarButton.setButtonDrawable(R.drawable.f_lunar_off);
								   
								   }
				        	   
				        	   mRowId = "birth_calendar";
							   type = 0;  description = s1;
							   status = "Update"; update = 1;
							   mDbHelper.updateOption(mRowId, type, description,
									   description_en, description_jp,
									   description_cn, description_fr, status, update);
										   break;
				           case 2 :   
				        	   String s2 = "Lunar Calendar";
				        	   
				        	   if (languageType == 0) 
								   {
								   solarButton.setButtonDrawable(R.drawable.e_solar_off);
								   lunarButton.setButtonDrawable(R.drawable.e_lunar_on);
								   }else if (languageType == 1) 
								   {
								   solarButton.setButtonDrawable(R.drawable.k_solar_off);
								   lunarButton.setButtonDrawable(R.drawable.k_lunar_on);
								   }else if (languageType == 2) 
								   {
								   solarButton.setButtonDrawable(R.drawable.j_solar_off);
								   lunarButton.setButtonDrawable(R.drawable.j_lunar_on);
								   }else if (languageType == 3) 
								   {
								   solarButton.setButtonDrawable(R.drawable.c_solar_off);
								   lunarButton.setButtonDrawable(R.drawable.c_lunar_on);
								   }else if (languageType == 4) 
								   {
								   solarButton.setButtonDrawable(R.drawable.f_solar_off);
								   lunarButton.setButtonDrawable(R.drawable.f_lunar_on);
								   
								   }
				        	   
				        	   mRowId = "birth_calendar";
							   type = 1;  description = s2;
							   status = "Update"; update = 1;
							   mDbHelper.updateOption(mRowId, type, description,
									   description_en, description_jp,
									   description_cn, description_fr, status, update);
										break;		           
										  
				   		}	
				}
		   });
		   
		   // When the field is empty, clicking clears both text and hint so nothing shows while
		   // typing.
		   nameInput.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					nameInputFocus = true;
					if((nameInput.getText()==null || nameInput.getText().toString().equals(""))) {
						nameInput.setText("");
						nameInput.setHint("");					
					}
										
				}});
		   
		   // Only Enter saves; returning true consumes it so the field does not handle it, and
		   // returning false for other keys lets normal typing go through.
		   nameInput.setOnKeyListener(new EditText.OnKeyListener() {
				public boolean onKey(View v, int keyCode, KeyEvent event) {						
					nameInputFocus = true;
					if (event.KEYCODE_ENTER == keyCode) {
						nameInputFocus = false;						
						// A blank entry falls back to the assistant placeholder string and puts it
						// in the field, which onCreate later treats as "no name" and leaves out of
						// the field.
						if((nameInput.getText()!=null && !nameInput.getText().toString().equals(""))) {
							nameString =  nameInput.getText().toString();							
						} else {
							nameString = getString(R.string.chicalarmyo_assistant);
							nameInput.setText(nameString);
						}
						Toast.makeText(ChicAlarmyoPersonal.this, nameString, Toast.LENGTH_SHORT).show();
						
						// The name is written to the description and to all four language columns
						// of the name row.
						mRowId = "name";
				        type = 1;
				        description = nameString;	
				        	description_en = nameString;		        			        	
				        	description_jp = nameString;		        			        	
					        description_cn = nameString;
					        description_fr = nameString;
					        status = "Update";
					        update = 1;
					        mDbHelper.updateOption(mRowId, type, description,
									description_en, description_jp,
									description_cn, description_fr, status, update);		        	
				        
				        // call_name keeps the field's text in status, which StartClose and
				        // onBackPressed test for null to decide whether a name was given.
				        mRowId = "call_name";
				        type = 1;
				        description = nameString;	
				        status = nameInput.getText().toString();
				        update = 1;
				        mDbHelper.updateOption(mRowId, type, description,
								description_en, description_jp,
								description_cn, description_fr, status, update);
				        						
						return true;
					} 
					return false;
				}
			});
		   
		   // Saves the same two rows as the Enter path.
		   nameSave.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					
						nameInputFocus = false;						
						if((nameInput.getText()!=null && !nameInput.getText().toString().equals(""))) {
							nameString =  nameInput.getText().toString();							
						} else {
							// Unlike the Enter path, the field is not filled with the placeholder
							// here, so call_name's status becomes the field's empty text.
							nameString = getString(R.string.chicalarmyo_assistant);
						}
					Toast.makeText(ChicAlarmyoPersonal.this, nameString, Toast.LENGTH_SHORT).show();
					
					mRowId = "name";
			        type = 1;
			        description = nameString;		        	
			        
			        	description_en = nameString;		        			        	
			        	description_jp = nameString;		        			        	
				        description_cn = nameString;
				        description_fr = nameString;
				        status = "Update";
				        update = 1;
				        mDbHelper.updateOption(mRowId, type, description, 
			        			description_en, description_jp, 
			        			description_cn, description_fr, status, update); 				        					        	
			        
			        mRowId = "call_name";
			        type = 1;
			        description = nameString;	
			        status = nameInput.getText().toString();
			        update = 1;
			        mDbHelper.updateOption(mRowId, type, description,
							description_en, description_jp,
							description_cn, description_fr, status, update);					
										
				}});
		   
		   // Writes usage_weather type 1 when checked and 0 when cleared, the same values onCreate
		   // reads back to set the box.
		   weatherCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					String s = "weather";
					
					if(isChecked) {
						weatherOption = 1;
						mRowId = "usage_weather";
				        type = 1;
				        description = s;
				        status = "Update";
				        update = 1;
					mDbHelper.updateOption(mRowId, type, description,
							description_en, description_jp,
							description_cn, description_fr, status, update);
				} else {
					weatherOption = 0;
					
					mRowId = "usage_weather";
			        type = 0;
			        description = s;
			        status = "Update";
			        update = 1;
					mDbHelper.updateOption(mRowId, type, description,
							description_en, description_jp,
							description_cn, description_fr, status, update);
						}
				}
		   	});
			
			// Same as the weather box, for the usage_calendar row.
			calendarCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					String s = "calendar";
					
					if(isChecked) {
						calendarOption = 1;
						mRowId = "usage_calendar";
				        type = 1;
				        description = s;
				        status = "Update";
				        update = 1;
					mDbHelper.updateOption(mRowId, type, description,
							description_en, description_jp,
							description_cn, description_fr, status, update);
				} else {
					calendarOption = 0;
					
					mRowId = "usage_calendar";
			        type = 0;
			        description = s;
			        status = "Update";
			        update = 1;
					mDbHelper.updateOption(mRowId, type, description,
							description_en, description_jp,
							description_cn, description_fr, status, update);
						}
				}
		   	});
				
			birthButton.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The picker opens on the current birth date; mMonth is zero-based, as
					// DatePickerDialog expects.
					new DatePickerDialog(ChicAlarmyoPersonal.this, mDateSetListener, mYear, mMonth, mDay).show();       
				}
			});   
			
			closeButton.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Shares its checks and navigation with onBackPressed through StartClose.
					StartClose();
						}
					
				}); 
			
			chicTool.setOnClickListener(new Button.OnClickListener() 
			{
				@Override
				public void onClick(View view) {
					StartTool();
				}
			});
			
			chicInformation.setOnClickListener(new Button.OnClickListener() 
			{
				@Override
				public void onClick(View view) {
					StartInformation();
				}
			});
	}
	
	/**
	 * Opens Option without an AppInit extra.
	 */
	public void StartTool() {
		Intent i = new Intent(this , Option.class); 
	    startActivity(i);
	}
	
	/**
	 * Starts a fresh copy of this screen with AppInit "no", so closing that copy does not open
	 * ChicAlarmyo.
	 */
	public void StartHelp() {
		Intent i = new Intent(this , ChicAlarmyoPersonal.class); 
	    i.putExtra("AppInit", "no");
		startActivity(i);
	}
	
	/**
	 * Opens the information screen with AppInit "no".
	 */
	public void StartInformation() {
		Intent i = new Intent(this , ChicAlarmyoInfo.class); 
	    i.putExtra("AppInit", "no");
		startActivity(i);
	}
	
	public void StartChicAlarm() {
		Intent i = new Intent(this , ChicAlarmClock.class); 
	    startActivity(i);
	}
	
	
	/**
	 * Calendar.set with year, zero-based month and day leaves the time-of-day fields unchanged.
	 */
	private void setDate(int year, int month, int day) {		
		mCalendar.set(year, month, day);
	}

	/**
	 * Runs when the user confirms a date. It stores the new date in the m-fields, moves mCalendar
	 * to it and reads the weekday. It then rebuilds the button text in the same format as onCreate
	 * and writes the year, month, day, weekday and age rows in that order.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = 
		new DatePickerDialog.OnDateSetListener() {
		
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			
			sYear = Integer.toString(mYear);
			sMonth = Integer.toString(mMonth + 1);
			sDay = Integer.toString(mDay);
			
			setDate(mYear, mMonth, mDay);
			mCalendar.set(mYear, mMonth, mDay);
			
			// The weekday comes from the calendar, 1 for Sunday to 7 for Saturday, so the stored
			// birth_date_week always matches the chosen date.
			int Week = mCalendar.get(Calendar.DAY_OF_WEEK);						
			
			  if(Week==1) {				  
					sWeek = getString(R.string.sunday);
				} else if(Week==2) {					
					sWeek = getString(R.string.monday);
				} else if(Week==3) {					
					sWeek = getString(R.string.tuesday);
				} else if(Week==4) {					
					sWeek = getString(R.string.wednesday);
				} else if(Week==5) {					
					sWeek = getString(R.string.thursday);
				} else if(Week==6) {					
					sWeek = getString(R.string.friday);
				} else if(Week==7) {					
					sWeek = getString(R.string.saturday);
				} 
			   
			sYear = Integer.toString(mYear);
			// The label replaces the numeric month text set earlier in this method, so the month
			// row stores the label as its description.
			sMonth = monthsValue[mMonth];
			sDay = Integer.toString(mDay);
		   		
			String select_date;
			
		   if(languageType == 0 || languageType == 4){			
			   select_date = sMonth+"  "+sDay+", "+sYear+" ("+sWeek+")   ";
		   }else{		
			   select_date = sYear + " " + getString(R.string.year_string) + "  " 
			   +sMonth + " " +getString(R.string.month_string)+" "+ sDay + " "+getString(R.string.day_string)+" ("
			   +sWeek+")   ";
		   }
		   		birthButton.setText(select_date);
		   		
		   		// The year row's type holds the full year; onCreate treats a nonzero year as a
		   		// stored birth date.
		   		mRowId = "birth_date_year";
		        type = mYear;
		        description = sYear;
		        status = "Update";
		        update = 1;
		        mDbHelper.updateOption(mRowId, type, description,
						description_en, description_jp,
						description_cn, description_fr, status, update);
		        
		        // The type holds the zero-based month, the same value onCreate passes back to the
		        // picker and uses to index monthsValue.
		        mRowId = "birth_date_month";
		        type = mMonth;
		        description = sMonth;
		        status = "Update";
		        update = 1;
		        mDbHelper.updateOption(mRowId, type, description,
						description_en, description_jp,
						description_cn, description_fr, status, update);
		        
		        mRowId = "birth_date_day";
		        type = mDay;
		        description = sDay;
		        status = "Update";
		        update = 1;
		        mDbHelper.updateOption(mRowId, type, description,
						description_en, description_jp,
						description_cn, description_fr, status, update);
		        
		        // Storing the weekday lets onCreate show it without recomputing it from the date.
		        mRowId = "birth_date_week";
		        type = Week;
		        description = sWeek;
		        status = "Update";
		        update = 1;
		        mDbHelper.updateOption(mRowId, type, description,
						description_en, description_jp,
						description_cn, description_fr, status, update);
		        
				// age group by decades, measured from cYear (current year minus 20)
				if(cYear-mYear<10){
					age = "0";
				}else if(cYear-mYear<20){
					age = "1";
				}else if(cYear-mYear<30){
					age = "2";
				}else if(cYear-mYear<40){
					age = "3";
				}else if(cYear-mYear<50){
					age = "4";
				}else if(cYear-mYear<60){
					age = "5";
				}else if(cYear-mYear<70){
					age = "6";
				}else if(cYear-mYear<80){
					age = "7";
				}else if(cYear-mYear<90){
					age = "8";
				}else if(cYear-mYear<100){
					age = "9";
				}else{
					age = "10";
				}
				
		        // The band goes into both description and status. Example: a birth year 45 years
		        // before the current year gives cYear-mYear = 25 and band "2". A birth year after
		        // cYear gives a negative difference and band "0", and a difference of 100 or more
		        // gives "10".
		        mRowId = "age";
		        type = 1;
		        description = age;
		        status = age;
		        update = 1;
		        mDbHelper.updateOption(mRowId, type, description,
						description_en, description_jp,
						description_cn, description_fr, status, update);
		}
	};
	
	/**
	 * Copies every column of one row into the shared fields. It reads straight away without moving
	 * the cursor, so it relies on fetchOption returning a cursor already on the matching row.
	 * startManagingCursor ties the cursor to the activity's lifecycle, and a null key leaves all
	 * fields as they were.
	 */
	private void getFields(String mRowId) {		
	    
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
	    
		}
	}
	
	/**
	 * Reads a row the same way as getFields and then hands the same key to saveState.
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
	 * A null key goes to createOption and any other key to updateOption.
	 */
	private void saveState(String mRowId) {
        
    	
        if (mRowId == null) {
            
        	mDbHelper.createOption(mRowId, type, description,
        			description_en, description_jp,
					description_cn, description_fr, status, update);


        } else {
            
        	mDbHelper.updateOption(mRowId, type, description,
        			status, description_en, description_jp, description_cn, description_fr, update);      	
        	
        	
        }
    }
	
	/**
	 * A null status on call_name or age means that row was never filled in; the matching message
	 * is shown as a toast and sent to TTSService with TTS_Integer 1 and the language text.
	 * Finishing happens in every case, and ChicAlarmyo is opened first only when AppInit is "yes".
	 */
	public void StartClose() {
    	
	    mRowId= "call_name";
	    getFields(mRowId);
	    call_name = status;	
	    
	    mRowId= "age";
	    getFields(mRowId);
	    age = status;	
	    
	    if(call_name==null && age==null){
	    	Toast.makeText(this, " " + getString(R.string.input_string_name_birthdate), Toast.LENGTH_LONG).show();
	    	Intent ttsintent = new Intent(this, TTSService.class);
			ttsintent.putExtra("TTS_Integer", 1);
			ttsintent.putExtra("TTS_String", getString(R.string.input_string_name_birthdate));
			ttsintent.putExtra("LANGUAGE", language_Type);
			startService(ttsintent);
	    	
	    }else if(call_name==null && age!=null){
	    	Toast.makeText(this, " " + getString(R.string.input_string_name), Toast.LENGTH_LONG).show();
	    	Intent ttsintent = new Intent(this, TTSService.class);
			ttsintent.putExtra("TTS_Integer", 1);
			ttsintent.putExtra("TTS_String", getString(R.string.input_string_name));
			ttsintent.putExtra("LANGUAGE", language_Type);
			startService(ttsintent);
	    }else if(call_name!=null && age==null){
	    	Toast.makeText(this, " " + getString(R.string.input_string_birthdate), Toast.LENGTH_LONG).show();
	    	Intent ttsintent = new Intent(this, TTSService.class);
			ttsintent.putExtra("TTS_Integer", 1);
			ttsintent.putExtra("TTS_String", getString(R.string.input_string_birthdate));
			ttsintent.putExtra("LANGUAGE", language_Type);
			startService(ttsintent);
	    }
	    
	    if(app_init.equals("yes")){
   		 Intent intent = new Intent(this, ChicAlarmyo.class);
   		 startActivity(intent);
	    }
   		 finish(); 
	    
		}
	
	
    @Override
    protected void onPause() {
        super.onPause();
        
    }
    
    @Override
    protected void onResume() {
        super.onResume();         
        
    }
    
	/**
	 * Closes the adapter even if onStop already closed it, because an activity destroyed after
	 * stopping reaches both.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();	
		
		mDbHelper.close();         		
		
	}

	/**
	 * The superclass call comes first and finishes the activity by default; the code after it
	 * still runs to show the same missing-data toasts as StartClose and to open ChicAlarmyo when
	 * AppInit is "yes".
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
  	
	    mRowId= "call_name";
	    getFields(mRowId);
	    call_name = status;
	    
	    mRowId= "age";
	    getFields(mRowId);
	    age = status;
	    
	    if(call_name==null && age==null){
	    	Toast.makeText(this, "" + getString(R.string.input_string_name_birthdate), Toast.LENGTH_LONG).show();
	    	Intent ttsintent = new Intent(this, TTSService.class);
			ttsintent.putExtra("TTS_Integer", 1);
			ttsintent.putExtra("TTS_String", getString(R.string.input_string_birthdate));
			ttsintent.putExtra("LANGUAGE", language_Type);	    	
	    	
	    }else if(call_name==null && age!=null){
	    	Toast.makeText(this, " " + getString(R.string.input_string_name), Toast.LENGTH_LONG).show();
	    	Intent ttsintent = new Intent(this, TTSService.class);
			ttsintent.putExtra("TTS_Integer", 1);
			ttsintent.putExtra("TTS_String", getString(R.string.input_string_name));
			ttsintent.putExtra("LANGUAGE", language_Type);	    	
	    }else if(call_name!=null && age==null){
	    	Toast.makeText(this, " " + getString(R.string.input_string_birthdate), Toast.LENGTH_LONG).show();
	    	Intent ttsintent = new Intent(this, TTSService.class);
			ttsintent.putExtra("TTS_Integer", 1);
			ttsintent.putExtra("TTS_String", getString(R.string.input_string_name));
			ttsintent.putExtra("LANGUAGE", language_Type);	    	
	    }
	    	    
	    if(app_init.equals("yes")){
      		 Intent intent = new Intent(this, ChicAlarmyo.class);
      		 startActivity(intent);
   	    }
      		 finish();
	}  	
	
	/**
	 * Closes the database whenever the screen leaves view; onRestart reopens it so later getFields
	 * and updateOption calls still have an open connection.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		
		mDbHelper.close();
	}

	/**
	 * Pairs with onStop so the adapter is open again before the screen becomes visible.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		
		mDbHelper.open();				
	}

    
    
}
