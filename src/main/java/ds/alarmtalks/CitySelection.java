package ds.alarmtalks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

// Shows the currently selected city and the country and Korean region groups to pick a new one from.
public class CitySelection extends Activity {
	private final int ACTIVITY_CREATE = 0;
	public static final String ITEM_TITLE = "title";
	public static final String ITEM_CAPTION = "caption";
	public static final double MILLION = 1E6;
	
	private Intent intent;
	private ChicAlarmyoDbAdapter mDbHelper;
	
	private double latitude = 0; //default = 0.0
	private double longitude = 0; //default = 0.0
	private Integer latitudeE6 = 0; //default = 0
	private Integer longitudeE6 = 0; //default = 0
	
	private String description;
	private Integer type;
	private String status;
	
	private String description_en;
	private String description_fr;
	private String description_cn;
	private String description_jp;
	private String app_name;
	private Integer app_int = 0;
	
	private String mRowId;
	private String city_String;
	private Integer city_Position;
	private Integer update;
	private long id;
	
	private boolean finish_self = false;
	
	private List<Map<String, ?>> city_name;
	private List<Map<String, ?>> city_select;
	private List<Map<String, ?>> ko_city_select;
	
	private OptionSectionedAdapter adapter;
	private ListView list;
	
	/**
	 * Builds one list row; SimpleAdapter binds the title key to list_complex_title and the caption
	 * key to list_complex_caption.
	 */
	public Map<String, ?> createItem(String title, String caption) {
		Map<String, String> item = new HashMap<String, String>();
		item.put(ITEM_TITLE, title);
		item.put(ITEM_CAPTION, caption);
		return item;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		mDbHelper = new ChicAlarmyoDbAdapter(this);
		mDbHelper.open();
	
		intent = getIntent();
		// When the extras are absent, app_int falls back to 0, app_name to null and finish_self to
		// false.
		app_int = intent.getIntExtra("App_Integer", 0);
		app_name = intent.getStringExtra("App_Name");
		finish_self = intent.getBooleanExtra("Finish_Self", false);
		
		mRowId = "city_name";
		// description, type and status are read straight after this call, so it must run before
		// the three lines that use them.
		getFields(mRowId);
		
		city_String = description;
		city_Position = type;
		
		city_name = new LinkedList<Map<String, ?>>();
		// This single row shows the currently stored city, with status as its caption.
		city_name.add(createItem(city_String, status));
		
		city_select = new LinkedList<Map<String, ?>>();
		// The order of these entries must match the click branches for positions 3 to 11.
		city_select.add(createItem(getString(R.string.usa_city_selection), ""));
		city_select.add(createItem(getString(R.string.uk_city_selection), ""));
		city_select.add(createItem(getString(R.string.canada_city_selection), ""));
		city_select.add(createItem(getString(R.string.australia_city_selection), ""));
		city_select.add(createItem(getString(R.string.france_city_selection), ""));
		city_select.add(createItem(getString(R.string.japan_city_selection), ""));
		city_select.add(createItem(getString(R.string.china_city_selection), ""));
		city_select.add(createItem(getString(R.string.india_city_selection), ""));
		city_select.add(createItem(getString(R.string.other_city_selection), ""));

		ko_city_select = new LinkedList<Map<String, ?>>();
		// The order of these entries must match the click branches for positions 13 to 22.
		ko_city_select.add(createItem(getString(R.string.metropolitan_city), ""));
		ko_city_select.add(createItem(getString(R.string.gyeonggi_do), ""));
		ko_city_select.add(createItem(getString(R.string.gangwon_do), ""));
		ko_city_select.add(createItem(getString(R.string.gyeongsangnam_do), ""));
		ko_city_select.add(createItem(getString(R.string.gyeongsangbuk_do), ""));
		ko_city_select.add(createItem(getString(R.string.jeollanam_do), ""));
		ko_city_select.add(createItem(getString(R.string.jeollabuk_do), ""));
		ko_city_select.add(createItem(getString(R.string.chungcheongnam_do), ""));
		ko_city_select.add(createItem(getString(R.string.chungcheongbuk_do), ""));
		ko_city_select.add(createItem(getString(R.string.jeju_do), ""));
		
		adapter = new OptionSectionedAdapter(this);
		// The order of the sections fixes the list positions: header 0 and the selected city at 1,
		// header 2 and nine countries at 3 to 11, header 12 and ten regions at 13 to 22.
		adapter.addSection(getString(R.string.selected_city),
				new SimpleAdapter(this, city_name, R.layout.option_list_complex,
				new String[] { ITEM_TITLE, ITEM_CAPTION },
				new int[] { R.id.list_complex_title, R.id.list_complex_caption }));
		// Adding or removing a country shifts every Korean region position by one, so the listener
		// has to change with it.
		adapter.addSection(getString(R.string.city_selection),
				new SimpleAdapter(this, city_select, R.layout.option_list_complex,
				new String[] { ITEM_TITLE, ITEM_CAPTION },
				new int[] { R.id.list_complex_title, R.id.list_complex_caption }));
		adapter.addSection(getString(R.string.korea_city_selection),
				new SimpleAdapter(this, ko_city_select, R.layout.option_list_complex,
				new String[] { ITEM_TITLE, ITEM_CAPTION },
				new int[] { R.id.list_complex_title, R.id.list_complex_caption }));

		list = new ListView(this);
		list.setAdapter(adapter);

		setContentView(list);	
		
		// Positions include the section headers: 3-11 are the countries, 13-22 the Korean regions.
		AdapterView.OnItemClickListener mOnItemClick = new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				parent.getItemAtPosition(position).toString();

				// Each branch reloads the stored row before opening its picker, so city_String and
				// city_Position hold the value saved now rather than the one loaded in onCreate.
				if (position == 3){
					mRowId = "city_name";
					getFields(mRowId);
					city_String = description;
					city_Position = type;
					USACitySelection();
				}
				if (position == 4){
					mRowId = "city_name";
					getFields(mRowId);
					city_String = description;
					city_Position = type;
					UKCitySelection();
				}
				if (position == 5){
					mRowId = "city_name";
					getFields(mRowId);
					city_String = description;
					city_Position = type;
					CANADACitySelection();
				}
				if (position == 6){
					mRowId = "city_name";
					getFields(mRowId);
					city_String = description;
					city_Position = type;
					AUSTRALIACitySelection();
				}
				if (position == 7){
					mRowId = "city_name";
					getFields(mRowId);
					city_String = description;
					city_Position = type;
					FRANCECitySelection();
				}
				if (position == 8){
					mRowId = "city_name";
					getFields(mRowId);
					city_String = description;
					city_Position = type;
					JAPANCitySelection();
				}
				if (position == 9){
					mRowId = "city_name";
					getFields(mRowId);
					city_String = description;
					city_Position = type;
					CHINACitySelection();
				}
				if (position == 10){
					mRowId = "city_name";
					getFields(mRowId);
					city_String = description;
					city_Position = type;
					INDIACitySelection();
				}
				if (position == 11){
					mRowId = "city_name";
					getFields(mRowId);
					city_String = description;
					city_Position = type;
					OTHERSCitySelection();
				}
				// Position 12 is the Korea section header and falls through every branch, as do 0,
				// 1 and 2.
				if (position == 13){
					mRowId = "city_name";
					getFields(mRowId);
					city_String = description;
					city_Position = type;
					DialogKoreaCitySelectionRadio();
				}
				if (position == 14){
					mRowId = "city_name";
					getFields(mRowId);
					city_String = description;
					city_Position = type;
					DialogGGSelectionRadio();
				}
				if (position == 15){
					mRowId = "city_name";
					getFields(mRowId);
					city_String = description;
					city_Position = type;
					DialogKWSelectionRadio();
				}
				if (position == 16){
					mRowId = "city_name";
					getFields(mRowId);
					city_String = description;
					city_Position = type;
					DialogKNSelectionRadio();
				}
				if (position == 17){
					mRowId = "city_name";
					getFields(mRowId);
					city_String = description;
					city_Position = type;
					DialogKBSelectionRadio();
				}
				if (position == 18){
					mRowId = "city_name";
					getFields(mRowId);
					city_String = description;
					city_Position = type;
					DialogJNSelectionRadio();
				}
				if (position == 19){
					mRowId = "city_name";
					getFields(mRowId);
					city_String = description;
					city_Position = type;
					DialogJBSelectionRadio();
				}
				if (position == 20){
					mRowId = "city_name";
					getFields(mRowId);
					city_String = description;
					city_Position = type;
					DialogCNSelectionRadio();
				}				
				if (position == 21){
					mRowId = "city_name";
					getFields(mRowId);
					city_String = description;
					city_Position = type;
					DialogCBSelectionRadio();
				}
				if (position == 22){
					mRowId = "city_name";
					getFields(mRowId);
					city_String = description;
					city_Position = type;
					DialogJJSelectionRadio();
				}				

			}
		};
		list.setOnItemClickListener(mOnItemClick);

	}

}
