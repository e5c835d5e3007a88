/*
 * Lets the user pick a city and records its name and coordinates as option rows through mDbHelper.
 * On start it reads the row keyed "city_name" into shared fields and shows it as a one-row first
 * section, with nine country groups and ten Korean regions listed below it in a sectioned
 * ListView. Tapping a group row reloads that stored row and opens a single-choice dialog. Tapping
 * a city there sets latitude and longitude by the tapped index, redraws the first section and
 * passes four rows, "city_name", "location_x", "location_y" and "location_name", to updateOption
 * in that order. The fields description, type, status and update serve as scratch arguments for
 * every read and write, so each write is set up right before its call. Pausing closes the helper
 * and finishes the activity, and when App_Integer was 1 the destruction then launches
 * WeatherActivity.
 */
package ds.alarmtalks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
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
	/**
	 * Map key under which createItem stores a row's main text; each SimpleAdapter in onCreate
	 * binds it to R.id.list_complex_title.
	 */
	public static final String ITEM_TITLE = "title";
	/**
	 * Map key for a row's secondary text, bound to R.id.list_complex_caption. The country and
	 * region rows pass an empty caption, so only the selected-city row shows one.
	 */
	public static final String ITEM_CAPTION = "caption";
	/**
	 * Factor from decimal degrees to microdegrees. The conversions in the dialog handlers write
	 * the literal 1E6 or 1e6, which is the same double value.
	 */
	public static final double MILLION = 1E6;
	
	/**
	 * The Intent that started the activity, kept from onCreate, where its App_Integer, App_Name
	 * and Finish_Self extras are read once.
	 */
	private Intent intent;
	/**
	 * Option store helper, opened at the top of onCreate and closed in onPause and onDestroy.
	 * getFields and every dialog handler use it, and they run only between onCreate and the next
	 * pause, while it is open.
	 */
	private ChicAlarmyoDbAdapter mDbHelper;
	
	/**
	 * Decimal degrees of the last tapped city, positive north. Several handlers zero both values
	 * before their branch chain, so an entry with no coordinates is saved as 0.0, 0.0.
	 */
	private double latitude = 0; //default = 0.0
	/**
	 * Decimal degrees, negative west of Greenwich, e.g. -73.94 for the first USA entry and 151.21
	 * for the first Australian one.
	 */
	private double longitude = 0; //default = 0.0
	/**
	 * Microdegree forms of latitude and longitude, computed as (int)(degrees * 1E6). The cast
	 * truncates toward zero, so 37.5 gives exactly 37500000 while a product just short of a whole
	 * number loses that fraction. A magnitude of 180 degrees gives 180000000, well inside the int
	 * range.
	 */
	private Integer latitudeE6 = 0; //default = 0
	private Integer longitudeE6 = 0; //default = 0
	
	/**
	 * Columns of one option row as loaded by getFields. The dialog handlers reuse these same
	 * fields as the arguments they hand to updateOption, reassigning them for each of the four
	 * rows they write.
	 */
	private String description;
	/**
	 * Integer column of an option row. On write the handlers put latitudeE6 here, or longitudeE6
	 * for the location_y row.
	 */
	private Integer type;
	/**
	 * Caption of the stored city on entry. A dialog branch sets it to the tapped label (a fixed
	 * romanized name in the Korean region dialogs), and it keeps that value only until the
	 * location_x write overwrites it with the latitude text.
	 */
	private String status;
	
	/**
	 * Translated descriptions, filled only by getFields. The handlers pass them through unchanged,
	 * so all four rows written after a tap receive the translations read from the city_name row
	 * before the dialog opened.
	 */
	private String description_en;
	private String description_fr;
	private String description_cn;
	private String description_jp;
	private String app_name;
	/**
	 * From the App_Integer extra, 0 when absent; onDestroy starts WeatherActivity only when it
	 * equals 1.
	 */
	private Integer app_int = 0;
	
	/**
	 * Key of the option row the next call targets; the field is set before each call and passed
	 * on. getFields, populateFields and saveState take a parameter of the same name that shadows
	 * it.
	 */
	private String mRowId;
	/**
	 * Label of the chosen city. It starts as the stored description and then becomes the tapped
	 * array entry, which serves as the first section's title and as the description of the
	 * city_name and location_name rows.
	 */
	private String city_String;
	/**
	 * Copy of the stored type column, refreshed in onCreate and before each dialog opens.
	 */
	private Integer city_Position;
	/**
	 * Last integer argument of updateOption, read from the iupdate column. The handlers store
	 * longitudeE6 in it for the city_name and location_name rows and 1 for location_x and
	 * location_y.
	 */
	private Integer update;
	private long id;
	
	/**
	 * From the Finish_Self extra, false when absent.
	 */
	private boolean finish_self = false;
	
	/**
	 * Backing list of the first section. The SimpleAdapter keeps this same list, so the handlers
	 * empty it and add one new map instead of replacing the list; it holds exactly one item after
	 * onCreate and after every tap.
	 */
	private List<Map<String, ?>> city_name;
	/**
	 * Country group rows in click order: the first is position 3 and the ninth is position 11, so
	 * reordering them means changing the matching branches in onItemClick.
	 */
	private List<Map<String, ?>> city_select;
	/**
	 * Korean region rows, positions 13 to 22 in this order; the first opens
	 * DialogKoreaCitySelectionRadio and the tenth opens DialogJJSelectionRadio.
	 */
	private List<Map<String, ?>> ko_city_select;
	
	/**
	 * Joins the three SimpleAdapters under section titles. The handlers set it on the list again
	 * after changing city_name, which makes the list rebuild its rows.
	 */
	private OptionSectionedAdapter adapter;
	/**
	 * The whole content view, created in code rather than inflated from a layout; the handlers
	 * refer to this same instance.
	 */
	private ListView list;
	
	/**
	 * Builds one row map for SimpleAdapter, with the title under ITEM_TITLE and the caption under
	 * ITEM_CAPTION. Each call returns a new HashMap, so no two rows share a map, and null values
	 * are stored as given.
	 */
	public Map<String, ?> createItem(String title, String caption) {
		Map<String, String> item = new HashMap<String, String>();
		item.put(ITEM_TITLE, title);
		item.put(ITEM_CAPTION, caption);
		return item;
	}
	
	/**
	 * Order matters here. The helper must be open before getFields queries it, and the stored row
	 * must be loaded before the first section's item is built from description and status. The
	 * sections and list are created after that, and the click handler is installed last.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		// Opened on every creation. Since onPause also finishes the activity, each visit runs
		// onCreate again and gets its own open helper.
		mDbHelper = new ChicAlarmyoDbAdapter(this);
		mDbHelper.open();
	
		intent = getIntent();
		// Absent extras fall back to 0 and false; with App_Integer absent, onDestroy never starts
		// the weather screen.
		app_int = intent.getIntExtra("App_Integer", 0);
		app_name = intent.getStringExtra("App_Name");
		finish_self = intent.getBooleanExtra("Finish_Self", false);
		
		// getFields fills type, description, status, update and the translated descriptions from
		// the "city_name" row. The next two assignments copy the stored label and type into
		// city_String and city_Position.
		mRowId = "city_name";
		getFields(mRowId);
		
		city_String = description;
		city_Position = type;
		
		// The first section's single item, with the stored description as title and the stored
		// status as caption. If either is null, the map simply holds null.
		city_name = new LinkedList<Map<String, ?>>();
		city_name.add(createItem(city_String, status));
		
		// Nine entries. Their order is what the position checks in onItemClick rely on, from
		// position 3 for the first to position 11 for the last.
		city_select = new LinkedList<Map<String, ?>>();
		city_select.add(createItem(getString(R.string.usa_city_selection), ""));
		city_select.add(createItem(getString(R.string.uk_city_selection), ""));
		city_select.add(createItem(getString(R.string.canada_city_selection), ""));
		city_select.add(createItem(getString(R.string.australia_city_selection), ""));
		city_select.add(createItem(getString(R.string.france_city_selection), ""));
		city_select.add(createItem(getString(R.string.japan_city_selection), ""));
		city_select.add(createItem(getString(R.string.china_city_selection), ""));
		city_select.add(createItem(getString(R.string.india_city_selection), ""));
		city_select.add(createItem(getString(R.string.other_city_selection), ""));

		// Ten entries, positions 13 to 22, in the same order as the region branches in
		// onItemClick.
		ko_city_select = new LinkedList<Map<String, ?>>();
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
		
		// Sections are added in display order: selected city, countries, Korean regions. The
		// position numbers tested in onItemClick count across this whole sequence, title rows
		// included.
		adapter = new OptionSectionedAdapter(this);
		// Each SimpleAdapter binds ITEM_TITLE and ITEM_CAPTION to the two text views of
		// option_list_complex, in that order; all three sections share this row layout.
		adapter.addSection(getString(R.string.selected_city),
				new SimpleAdapter(this, city_name, R.layout.option_list_complex,
				new String[] { ITEM_TITLE, ITEM_CAPTION },
				new int[] { R.id.list_complex_title, R.id.list_complex_caption }));
		adapter.addSection(getString(R.string.city_selection),
				new SimpleAdapter(this, city_select, R.layout.option_list_complex,
				new String[] { ITEM_TITLE, ITEM_CAPTION },
				new int[] { R.id.list_complex_title, R.id.list_complex_caption }));
		adapter.addSection(getString(R.string.korea_city_selection),
				new SimpleAdapter(this, ko_city_select, R.layout.option_list_complex,
				new String[] { ITEM_TITLE, ITEM_CAPTION },
				new int[] { R.id.list_complex_title, R.id.list_complex_caption }));

		// The list becomes the entire screen; no layout resource is used.
		list = new ListView(this);
		list.setAdapter(adapter);

		setContentView(list);	
		
		// Positions include the section headers: 3-11 are the countries, 13-22 the Korean regions.
		AdapterView.OnItemClickListener mOnItemClick = new AdapterView.OnItemClickListener() {
			// Picks the dialog from the absolute position alone. Each branch first reloads the
			// stored city_name row with getFields, so status, description and the translated
			// descriptions hold the stored values when the dialog opens, and city_String and
			// city_Position are refreshed the same way. Positions 0, 1, 2 and 12, or any beyond
			// 22, match no branch, and the tap does nothing.
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				parent.getItemAtPosition(position).toString();

				// Position 3: a section title, the selected-city row and the second title come
				// first, which makes this the first entry of city_select.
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
				// Position 11, the ninth and last country row, opens the picker over
				// R.array.other_city.
				if (position == 11){
					mRowId = "city_name";
					getFields(mRowId);
					city_String = description;
					city_Position = type;
					OTHERSCitySelection();
				}
				// Position 12 is the Korean section's title, so 13 is its first region row.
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
				// Position 22, the tenth region row, is the last position handled.
				if (position == 22){
					mRowId = "city_name";
					getFields(mRowId);
					city_String = description;
					city_Position = type;
					DialogJJSelectionRadio();
				}				

			}
		};
		// This one listener drives every dialog. Nothing is written to the option store until a
		// city is tapped inside one of them.
		list.setOnItemClickListener(mOnItemClick);

	}


	/**
	 * Opens a single-choice dialog over R.array.usa_city with entry 0 pre-checked, whatever city
	 * is stored. A tap on entries 0 to 51 sets fixed coordinates from the branch chain in the
	 * listener, so the array's order has to match those branches. The first section is then
	 * redrawn and four option rows are written. Cancel only closes the dialog.
	 */
	private void USACitySelection() {
		// final so the anonymous click listener can read it.
		final CharSequence[] Categorys = getResources().getStringArray(R.array.usa_city);
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle(getString(R.string.select_city));
		// A single-choice list calls onClick as soon as an entry is tapped, with its zero-based
		// index in item. There is no confirm button, so one tap both picks and saves.
		alt_bld.setSingleChoiceItems(Categorys, 0, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				// The tapped text becomes the title shown in the first section and, through each
				// branch, the status caption.
				city_String = (String) Categorys[item];
				// Coordinates of the chosen entry of R.array.usa_city
				if (item == 0) {
					// Entry 0 sets 40.67 and -73.94. Every branch also sets status to the label,
					// so the caption and title match for this list.
					status = city_String;
					latitude = 40.67;
					longitude = -73.94;
				} else if (item == 1) {
					status = city_String;
					latitude = 34.11;
					longitude = -118.41;
				} else if (item == 2) {
					status = city_String;
					latitude = 41.84;
					longitude = -87.68;
				} else if (item == 3) {
					status = city_String;
					latitude = 29.77;
					longitude = -95.39;
				} else if (item == 4) {
					status = city_String;
					latitude = 40.01;
					longitude = -75.13;
				} else if (item == 5) {
					status = city_String;
					latitude = 33.54;
					longitude = -112.07;
				} else if (item == 6) {
					status = city_String;
					latitude = 29.46;
					longitude = -98.51;
				} else if (item == 7) {
					status = city_String;
					latitude = 32.81;
					longitude = -117.14;
				} else if (item == 8) {
					status = city_String;
					latitude = 32.79;
					longitude = -96.77;
				} else if (item == 9) {
					status = city_String;
					latitude = 37.3;
					longitude = -121.85;
				} else if (item == 10) {
					status = city_String;
					latitude = 30.33;
					longitude = -81.66;
				} else if (item == 11) {
					status = city_String;
					latitude = 39.78;
					longitude = -86.15;
				} else if (item == 12) {
					status = city_String;
					latitude = 30.31;
					longitude = -97.75;
				} else if (item == 13) {
					status = city_String;
					latitude = 37.77;
					longitude = -122.45;
				} else if (item == 14) {
					status = city_String;
					latitude = 39.99;
					longitude = -82.99;
				} else if (item == 15) {
					status = city_String;
					latitude = 32.75;
					longitude = -97.34;
				} else if (item == 16) {
					status = city_String;
					latitude = 35.20;
					longitude = -80.83;
				} else if (item == 17) {
					status = city_String;
					latitude = 38.22;
					longitude = -85.74;
				} else if (item == 18) {
					status = city_String;
					latitude = 42.38;
					longitude = -83.10;
				} else if (item == 19) {
					status = city_String;
					latitude = 31.85;
					longitude = -106.44;
				} else if (item == 20) {
					status = city_String;
					latitude = 35.11;
					longitude = -90.01;
				} else if (item == 21) {
					status = city_String;
					latitude = 36.17;
					longitude = -86.78;
				} else if (item == 22) {
					status = city_String;
					latitude = 42.34;
					longitude = -71.02;
				} else if (item == 23) {
					status = city_String;
					latitude = 47.62;
					longitude = -122.35;
				} else if (item == 24) {
					status = city_String;
					latitude = 39.30;
					longitude = -76.61;
				} else if (item == 25) {
					status = city_String;
					latitude = 36.21;
					longitude = -115.22;
				} else if (item == 26) {
					status = city_String;
					latitude = 39.77;
					longitude = -104.87;
				} else if (item == 27) {
					status = city_String;
					latitude = 38.91;
					longitude = -77.02;
				} else if (item == 28) {
					status = city_String;
					latitude = 45.54;
					longitude = -122.66;
				} else if (item == 29) {
					status = city_String;
					latitude = 35.47;
					longitude = -97.51;
				} else if (item == 30) {
					status = city_String;
					latitude = 43.06;
					longitude = -87.97;
				} else if (item == 31) {
					status = city_String;
					latitude = 35.12;
					longitude = -106.62;
				} else if (item == 32) {
					status = city_String;
					latitude = 32.20;
					longitude = -110.89;
				} else if (item == 33) {
					status = city_String;
					latitude = 36.78;
					longitude = -119.79;
				} else if (item == 34) {
					status = city_String;
					latitude = 38.57;
					longitude = -121.47;
				} else if (item == 35) {
					status = city_String;
					latitude = 39.12;
					longitude = -94.55;
				} else if (item == 36) {
					status = city_String;
					latitude = 33.79;
					longitude = -118.16;
				} else if (item == 37) {
					status = city_String;
					latitude = 33.42;
					longitude = -111.74;
				} else if (item == 38) {
					status = city_String;
					latitude = 36.74;
					longitude = -76.04;
				} else if (item == 39) {
					status = city_String;
					latitude = 35.82;
					longitude = -78.66;
				} else if (item == 40) {
					status = city_String;
					latitude = 38.86;
					longitude = -104.76;
				} else if (item == 41) {
					status = city_String;
					latitude = 21.32;
					longitude = -157.80;
				} else if (item == 42) {
					status = city_String;
					latitude = 21.40;
					longitude = -157.97;
				} else if (item == 43) {
					status = city_String;
					latitude = 19.70;
					longitude = -155.09;
				} else if (item == 44) {
					status = city_String;
					latitude = 21.39;
					longitude = -158.01;
				} else if (item == 45) {
					status = city_String;
					latitude = 21.41;
					longitude = -157.75;
				} else if (item == 46) {
					status = city_String;
					latitude = 21.41;
					longitude = -157.79;
				} else if (item == 47) {
					status = city_String;
					latitude = 20.87;
					longitude = -156.46;
				} else if (item == 48) {
					status = city_String;
					latitude = 21.45;
					longitude = -158.02;
				} else if (item == 49) {
					status = city_String;
					latitude = 21.34;
					longitude = -158.03;
				} else if (item == 50) {
					status = city_String;
					latitude = 20.76;
					longitude = -156.45;
				} else if (item == 51) {
					status = city_String;
					latitude = 21.36;
					longitude = -158.09;
				}

				// Truncates toward zero: -73.94 * 1E6 is close to -73940000, and if the double
				// product comes out as -73939999.99, the stored value is -73939999.
				latitudeE6 = (int) (latitude * 1E6);
				longitudeE6 = (int) (longitude * 1E6);

				// removeAll with the list itself empties it; adding the new item leaves exactly
				// one row in the first section.
				city_name.removeAll(city_name);
				city_name.add(createItem(city_String, status));
				// Setting the same adapter again makes the list rebuild its rows from the changed
				// city_name.
				list.setAdapter(adapter);

				// UPDATE city_name
				mRowId = "city_name"; // ROWID
				// The city_name row goes first because status still holds the branch's caption at
				// this point; the location_x block then overwrites status with the latitude text.
				type = latitudeE6; // TYPE
				description = city_String; // DESCRIPTION
				update = longitudeE6;
				// Written under the key onCreate reads back, so the next visit shows this label
				// and caption. The translated descriptions are the ones getFields loaded before
				// the dialog opened.
				mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn,
						description_fr, status, update);

				// UPDATE location_x
				mRowId = "location_x"; // ROWID
				// location_x holds the latitude twice as text, e.g. "40.67" from
				// String.valueOf(40.67) in both description and status, plus latitudeE6 as type
				// and 1 as update.
				type = latitudeE6; // TYPE
				description = String.valueOf(latitude); // DESCRIPTION
				status = String.valueOf(latitude); // STATUS
				update = 1;
				mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn,
						description_fr, status, update);

				// UPDATE location_y
				mRowId = "location_y"; // ROWID
				// location_y mirrors location_x for longitude, e.g. the text "-73.94" and a type
				// of about -73940000.
				type = longitudeE6; // TYPE
				description = String.valueOf(longitude); // DESCRIPTION
				status = String.valueOf(longitude); // STATUS
				update = 1;
				mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn,
						description_fr, status, update);

				// UPDATE location_name
				mRowId = "location_name"; // ROWID
				// location_name repeats city_name's type, description and update. Its status is
				// reset to the label because the previous write left longitude text in status.
				type = latitudeE6; // TYPE
				description = city_String; // DESCRIPTION
				status = city_String; // STATUS
				update = longitudeE6;
				mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn,
						description_fr, status, update);
				// Closes the dialog right after the writes, so a tap saves and dismisses in one
				// step.
				dialog.cancel();
			}
		}).setNegativeButton(getString(R.string.menu_cancel), new DialogInterface.OnClickListener() {
			// Cancel writes nothing; the fields reloaded by getFields before the dialog opened
			// keep those stored values.
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		});
		// show() returns at once; the selection arrives later through the listener.
		AlertDialog alert = alt_bld.create();
		alert.show();
	}

	/**
	 * Same flow as the USA picker, over R.array.uk_city, except that latitude and longitude are
	 * zeroed before the branch chain. Entries 0 to 12 get fixed coordinates. Entries 13 to 60 only
	 * record their label as status and are saved at 0.0, 0.0.
	 */
	private void UKCitySelection() {
		final CharSequence[] Categorys = getResources().getStringArray(
				R.array.uk_city);
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle(getString(R.string.select_city));
		// Entry 0 starts checked; a tap on any entry runs the listener at once.
		alt_bld.setSingleChoiceItems(Categorys, 0,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						city_String = (String) Categorys[item];
                        // Zeroing first means that entry 13, for example, stores type 0, update 0
                        // and "0.0" in both location rows, rather than the previous pick's values.
                        latitude = 0.0;
                        longitude = 0.0;
						if (item == 0) {
                            status = city_String;
                            // Entry 0 uses 51.52 and -0.10, giving about 51520000 and about
                            // -100000 microdegrees.
                            latitude = 51.52;
                            longitude = -0.10;
						} else if (item == 1) {
                            status = city_String;
                            latitude = 52.48;
                            longitude = -1.91;
						} else if (item == 2) {
                            status = city_String;
                            latitude = 55.87;
                            longitude = -4.27;
						} else if (item == 3) {
                            status = city_String;
                            latitude = 55.95;
                            longitude = -3.22;
						} else if (item == 4) {
                            status = city_String;
                            latitude = 53.42;
                            longitude = -2.99;
						} else if (item == 5) {
                            status = city_String;
                            latitude = 53.81;
                            longitude = -1.55;
						} else if (item == 6) {
                            status = city_String;
                            latitude = 53.39;
                            longitude = -1.48;
						} else if (item == 7) {
                            status = city_String;
                            latitude = 53.48;
                            longitude = -2.25;
						} else if (item == 8) {
                            status = city_String;
                            latitude = 51.46;
                            longitude = -2.60;
						} else if (item == 9) {
                            status = city_String;
                            latitude = 51.48;
                            longitude = -3.18;
						} else if (item == 10) {
                            status = city_String;
                            latitude = 52.64;
                            longitude = -1.13;
						} else if (item == 11) {
                            status = city_String;
                            latitude = 53.80;
                            longitude = -1.75;
						} else if (item == 12) {
                            status = city_String;
                            latitude = 53.75;
                            longitude = -0.36;
						} else if (item == 13) {
                            // From entry 13 on, the branches set only status, so the coordinates
                            // stay at the zeroes set above. An entry given known coordinates needs
                            // both assignments in its branch.
                            status = city_String;
						} else if (item == 14) {
                            status = city_String;
						} else if (item == 15) {
                            status = city_String;
						} else if (item == 16) {
                            status = city_String;
						} else if (item == 17) {
                            status = city_String;
						} else if (item == 18) {
                            status = city_String;
						} else if (item == 19) {
                            status = city_String;
						} else if (item == 20) {
                            status = city_String;
						} else if (item == 21) {
                            status = city_String;
						} else if (item == 22) {
                            status = city_String;
						} else if (item == 23) {
                            status = city_String;
						} else if (item == 24) {
                            status = city_String;
						} else if (item == 25) {
                            status = city_String;
						} else if (item == 26) {
                            status = city_String;
						} else if (item == 27) {
                            status = city_String;
						} else if (item == 28) {
                            status = city_String;
						} else if (item == 29) {
                            status = city_String;
						} else if (item == 30) {
                            status = city_String;
						} else if (item == 31) {
                            status = city_String;
						} else if (item == 32) {
                            status = city_String;
						} else if (item == 33) {
                            status = city_String;
						} else if (item == 34) {
                            status = city_String;
						} else if (item == 35) {
                            status = city_String;
						} else if (item == 36) {
                            status = city_String;
						} else if (item == 37) {
                            status = city_String;
						} else if (item == 38) {
                            status = city_String;
						} else if (item == 39) {
                            status = city_String;
						} else if (item == 40) {
                            status = city_String;
						} else if (item == 41) {
                            status = city_String;
						} else if (item == 42) {
                            status = city_String;
						} else if (item == 43) {
                            status = city_String;
						} else if (item == 44) {
                            status = city_String;
						} else if (item == 45) {
                            status = city_String;
						} else if (item == 46) {
                            status = city_String;
						} else if (item == 47) {
                            status = city_String;
						} else if (item == 48) {
                            status = city_String;
						} else if (item == 49) {
                            status = city_String;
						} else if (item == 50) {
                            status = city_String;
						} else if (item == 51) {
                            status = city_String;
						} else if (item == 52) {
                            status = city_String;
						} else if (item == 53) {
                            status = city_String;
						} else if (item == 54) {
                            status = city_String;
						} else if (item == 55) {
                            status = city_String;
						} else if (item == 56) {
                            status = city_String;
						} else if (item == 57) {
                            status = city_String;
						} else if (item == 58) {
                            status = city_String;
						} else if (item == 59) {
                            status = city_String;
						} else if (item == 60) {
                            status = city_String;
						}

                        // For entry 1, 52.48 and -1.91 become about 52480000 and -1910000; for any
                        // entry from 13 to 60, both are 0.
                        latitudeE6 = (int) (latitude *1E6);
                        longitudeE6 = (int) (longitude *1E6);
                        // Empties and refills the first section's list so it shows only the new
                        // pick.
                        city_name.removeAll(city_name);
                        city_name.add(createItem(city_String, status));
						list.setAdapter(adapter);

						// city_name row: the label as description, the branch caption as status,
						// latitudeE6 as type and longitudeE6 as update.
						mRowId = "city_name";
                        type = latitudeE6;
                        description = city_String;
                        update = longitudeE6;
                        mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);

						// String.valueOf(0.0) is "0.0", which is the text location_x carries for
						// an entry without coordinates.
						mRowId = "location_x";
                        type = latitudeE6;
                        description = String.valueOf(latitude);
                        status = String.valueOf(latitude);
                        update = 1;
                        mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);

						// location_y: longitudeE6 as type and the longitude as text, e.g. "-0.1"
						// for entry 0.
						mRowId = "location_y";
                        type = longitudeE6;
                        description = String.valueOf(longitude);
                        status = String.valueOf(longitude);
                        update = 1;
                        mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);

						// location_name ends with the label in both description and status.
						mRowId = "location_name";
                        type = latitudeE6;
                        description = city_String;
                        status = city_String;
                        update = longitudeE6;
                        mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
						// Dismisses the dialog after the four writes.
						dialog.cancel();
					}
				})

				.setNegativeButton(getString(R.string.menu_cancel),
						new DialogInterface.OnClickListener() {
							// Cancel only dismisses; nothing is written.
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.cancel();
							}
						});

		AlertDialog alert = alt_bld.create();

		alert.show();
	}
	
	/**
	 * Shows R.array.canada_city in a single-choice dialog. On a tap it records the label and the
	 * coordinates of entries 0 to 9, then writes the same four option rows as the other pickers.
	 * Cancel writes nothing.
	 */
	private void CANADACitySelection() {
		final CharSequence[] Categorys = getResources().getStringArray(
				R.array.canada_city);
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle(getString(R.string.select_city));
		// Entry 0 starts checked; the first tap saves.
		alt_bld.setSingleChoiceItems(Categorys, 0,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						city_String = (String) Categorys[item];
						// Reset as in UKCitySelection, so an index past 9 is saved by its own
						// name at 0.0, 0.0 rather than as the previous pick.
						status = city_String;
						latitude = 0.0;
						longitude = 0.0;
						// Entry 0 uses 43.65 and -79.38, about 43650000 and -79380000 in
						// microdegrees.
						if (item == 0) {
                            status = city_String;
                            latitude = 43.65;
                            longitude = -79.38;
						} else if (item == 1) {
                            status = city_String;
                            latitude = 45.52;
                            longitude = -73.57;
						} else if (item == 2) {
                            status = city_String;
                            latitude = 49.28;
                            longitude = -123.13;
						} else if (item == 3) {
                            status = city_String;
                            latitude = 51.05;
                            longitude = -114.06;
						} else if (item == 4) {
                            status = city_String;
                            latitude = 53.57;
                            longitude = -113.54;
						} else if (item == 5) {
                            status = city_String;
                            latitude = 45.42;
                            longitude = -75.71;
						} else if (item == 6) {
                            status = city_String;
                            latitude = 46.82;
                            longitude = -71.23;
						} else if (item == 7) {
                            status = city_String;
                            latitude = 49.88;
                            longitude = -97.17;
						} else if (item == 8) {
                            status = city_String;
                            latitude = 43.26;
                            longitude = -79.85;
						} else if (item == 9) {
                            status = city_String;
                            latitude = 43.46;
                            longitude = -80.50;
						}

                        // Entry 5 shows the sign handling: -75.71 truncates toward zero, to about
                        // -75710000, not away from it.
                        latitudeE6 = (int) (latitude *1E6);
                        longitudeE6 = (int) (longitude *1E6);
                        // The one-row list is refreshed in place, then redrawn by setting the
                        // adapter again.
                        city_name.removeAll(city_name);
                        city_name.add(createItem(city_String, status));
						list.setAdapter(adapter);
						
						// Written first, while status still holds the label; the next two blocks
						// replace status with coordinate text.
						mRowId = "city_name";
                        type = latitudeE6;
                        description = city_String;
                        update = longitudeE6;
                        mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);

						// location_x: type latitudeE6, description and status set to the latitude
						// text such as "43.65", update 1.
						mRowId = "location_x";
                        type = latitudeE6;
                        description = String.valueOf(latitude);
                        status = String.valueOf(latitude);
                        update = 1;
                        mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);

						// location_y: type longitudeE6, text such as "-79.38", update 1.
						mRowId = "location_y";
                        type = longitudeE6;
                        description = String.valueOf(longitude);
                        status = String.valueOf(longitude);
                        update = 1;
                        mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);

						// location_name puts the label back into status after the coordinate rows
						// changed it.
						mRowId = "location_name";
                        type = latitudeE6;
                        description = city_String;
                        status = city_String;
                        update = longitudeE6;
                        mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
						// Closes the dialog once the four writes are done.
						dialog.cancel();
					}
				})

				.setNegativeButton(getString(R.string.menu_cancel),
						new DialogInterface.OnClickListener() {
							// Dismisses without touching any field or row.
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.cancel();
							}
						});

		AlertDialog alert = alt_bld.create();

		alert.show();
	}

    /** Lets the user pick an Australian city and stores its name and coordinates. */
    private void AUSTRALIACitySelection(){
               // Not declared final but never reassigned, so the anonymous listener can still read
               // it as an effectively final local.
               CharSequence[] Categorys = getResources().getStringArray(R.array.australia_city);
               AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
                   alt_bld.setTitle(getString(R.string.select_city));
                       // Entry 0 starts checked. The branches cover entries 0 to 64, and every one
                       // of them sets coordinates.
                       alt_bld.setSingleChoiceItems(Categorys, 0,new DialogInterface.OnClickListener() {
                           public void onClick(DialogInterface dialog, int item) {
                        	   // No reset comes before the chain; each branch sets the label as
                        	   // status along with both coordinates.
                        	   city_String = (String)Categorys[item];
 
                               if (item == 0){
                            	   status = city_String;
                                   // Southern latitudes are negative: entry 0 stores -33.87, about
                                   // -33870000 microdegrees.
                                   latitude = -33.87;
                                   longitude = 151.21;
                               }
                               else if (item == 1){
                               		status = city_String;
                                     latitude = 	-37.81;
                                     longitude = 144.96;
                               }else if (item == 2){
	                        	   status = city_String;
                                   latitude = -27.46;
                                   longitude = 153.02;
                               }else if (item == 3){
                               		status = city_String;
                                     latitude = 	-31.96;
                                     longitude = 115.84;
                               }else if (item == 4){
	                        	   status = city_String;
                                   latitude = -34.93;
                                   longitude = 138.60;
                               }else if (item == 5){
                               		status = city_String;
                                     latitude = 	-28.07;
                                     longitude = 153.44;
                               }else if (item == 6){
	                        	   status = city_String;
                                   latitude = -35.31;
                                   longitude = 149.13;
                               }else if (item == 7){
                               		status = city_String;
                                     latitude = 	-32.92;
                                     longitude = 151.75;
                               }else if (item == 8){
	                        	   status = city_String;
                                   latitude = -34.42;
                                   longitude = 150.87;
                               }else if (item == 9){
                               		status = city_String;
                                     latitude = 	-25.88;
                                     longitude = 152.56;
                               }else if (item == 10){
                               		status = city_String;
                                     latitude = 	-38.14;
                                     longitude = 144.32;
                               }else if (item == 11){
	                        	   status = city_String;
                                   latitude = -19.26;
                                   longitude = 146.78;
                               }else if (item == 12){
                               		status = city_String;
                                     latitude = 	-42.85;
                                     longitude = 147.29;
                               }else if (item == 13){
	                        	   status = city_String;
                                   latitude = -16.92;
                                   longitude = 145.75;
                               }else if (item == 14){
                               		status = city_String;
                                     latitude = 	-27.56;
                                     longitude = 151.96;
                               }else if (item == 15){
	                        	   status = city_String;
                                   latitude = -32.53;
                                   longitude = 115.75;
                               }else if (item == 16){
                               		status = city_String;
                                     latitude = 	-36.76;
                                     longitude = 144.28;
                               }else if (item == 17){
	                        	   status = city_String;
                                   latitude = -37.56;
                                   longitude = 143.84;
                               }else if (item == 18){
                               		status = city_String;
                                     latitude = 	-21.14;
                                     longitude = 149.18;
                               }else if (item == 19){
	                        	   status = city_String;
                                   latitude = -36.06;
                                   longitude = 146.92;
                               }else if (item == 20){
                               		status = city_String;
                                     latitude = 	-32.28;
                                     longitude = 115.72;
                               }else if (item == 21){
	                        	   status = city_String;
                                   latitude = -41.45;
                                   longitude = 147.13;
                               }else if (item == 22){
                               		status = city_String;
                                     latitude = 	-33.35;
                                     longitude = 115.65;
                               }else if (item == 23){
	                        	   status = city_String;
                                   latitude = -32.73;
                                   longitude = 151.55;
                               }else if (item == 24){
                            	   status = city_String;
                                   latitude = -28.18;
                                   longitude = 153.55;
                               }else if (item == 25){
	                        	   status = city_String;
                                   latitude = -12.43;
                                   longitude = 130.85;
                               }else if (item == 26){
                               		status = city_String;
                                     latitude = 	-23.37;
                                     longitude = 150.51;
                               }else if (item == 27){
	                        	   status = city_String;
                                   latitude = -24.87;
                                   longitude = 152.35;
                               }else if (item == 28){
                               		status = city_String;
                                     latitude = 	-25.29;
                                     longitude = 152.84;
                               }else if (item == 29){
                            	   status = city_String;
                                   latitude = -35.12;
                                   longitude = 147.35;
                               }else if (item == 30){
	                        	   status = city_String;
                                   latitude = -36.37;
                                   longitude = 145.40;
                               }else if (item == 31){
	                        	   status = city_String;
                                   latitude = -31.44;
                                   longitude = 152.91;
                               }else if (item == 32){
                            	   status = city_String;
                                   latitude = -37.69;
                                   longitude = 144.57;
                               }else if (item == 33){
	                        	   status = city_String;
                                   latitude = -35.35;
                                   longitude = 149.22;
                               }else if (item == 34){
                            	   status = city_String;
                                   latitude = -37.57;
                                   longitude = 144.71;
                               }else if (item == 35){
	                        	   status = city_String;
                                   latitude = -31.10;
                                   longitude = 150.92;
                               }else if (item == 36){
                            	   status = city_String;
                                   latitude = -36.13;
                                   longitude = 146.88;
                               }else if (item == 37){
	                        	   status = city_String;
                                   latitude = -34.19;
                                   longitude = 142.16;
                               }else if (item == 38){
                            	   status = city_String;
                                   latitude = -38.06;
                                   longitude = 145.40;
                               }else if (item == 39){
	                        	   status = city_String;
                                   latitude = -33.42;
                                   longitude = 149.57;
                               }else if (item == 40){
                            	   status = city_String;
                                   latitude = -23.85;
                                   longitude = 151.25;
                               }else if (item == 41){
	                        	   status = city_String;
                                   latitude = -33.28;
                                   longitude = 149.10;
                               }else if (item == 42){
                            	   status = city_String;
                                   latitude = -32.25;
                                   longitude = 148.60;
                               }else if (item == 43){
	                        	   status = city_String;
                                   latitude = -38.38;
                                   longitude = 142.47;
                               }else if (item == 44){
                            	   status = city_String;
                                   latitude = -28.77;
                                   longitude = 114.59;
                               }else if (item == 45){
                            	   status = city_String;
                                   latitude = -12.40;
                                   longitude = 130.90;
                               }else if (item == 46){
	                        	   status = city_String;
                                   latitude = -35.02;
                                   longitude = 117.88;
                               }else if (item == 47){
                            	   status = city_String;
                                   latitude = -34.88;
                                   longitude = 150.59;
                               }else if (item == 48){
	                        	   status = city_String;
                                   latitude = -30.74;
                                   longitude = 121.46;
                               }else if (item == 49){
                            	   status = city_String;
                                   latitude = -28.81;
                                   longitude = 153.29;
                               }else if (item == 50){
	                        	   status = city_String;
                                   latitude = -30.30;
                                   longitude = 153.12;
                               }else if (item == 51){
                            	   status = city_String;
                                   latitude = -33.60;
                                   longitude = 150.74;
                               }else if (item == 52){
                            	   status = city_String;
                                   latitude = -38.20;
                                   longitude = 146.53;
                               }else if (item == 53){
	                        	   status = city_String;
                                   latitude = -37.84;
                                   longitude = 140.77;
                               }else if (item == 54){
                            	   status = city_String;
                                   latitude = -34.61;
                                   longitude = 138.73;
                               }else if (item == 55){
	                        	   status = city_String;
                                   latitude = -32.25;
                                   longitude = 115.77;
                               }else if (item == 56){
                            	   status = city_String;
                                   latitude = -41.20;
                                   longitude = 146.33;
                               }else if (item == 57){
	                        	   status = city_String;
                                   latitude = -25.54;
                                   longitude = 152.72;
                               }else if (item == 58){
                            	   status = city_String;
                                   latitude = -33.03;
                                   longitude = 137.57;
                               }else if (item == 59){
                            	   status = city_String;
                                   latitude = -42.99;
                                   longitude = 147.31;
                               }else if (item == 60){
	                        	   status = city_String;
                                   latitude = -23.70;
                                   longitude = 133.87;
                               }else if (item == 61){
                            	   status = city_String;
                                   latitude = -33.71;
                                   longitude = 150.32;
                               }else if (item == 62){
	                        	   status = city_String;
                                   latitude = -33.90;
                                   longitude = 114.98;
                               }else if (item == 63){
	                        	   status = city_String;
                                   latitude = -34.75;
                                   longitude = 149.71;
                               }else if (item == 64){
	                        	   status = city_String;
                                   latitude = -32.19;
                                   longitude = 152.52;
                               }
                               // coordinates in microdegrees
                               latitudeE6 = (int) (latitude * 1E6);
                               // The largest longitude in this list, 153.55 at entry 24, becomes
                               // about 153550000, far under the int limit of 2147483647.
                               longitudeE6 = (int) (longitude * 1E6);
                               // Clears and refills the first section's single-row list.
                               city_name.removeAll(city_name);
                               city_name.add(createItem(city_String,status));
                    	       
                    	       // Setting the adapter again rebuilds the rows so the new city
                    	       // shows.
                    	       list.setAdapter(adapter);
                               // The city_name row is written first, while status still equals the
                               // label.
                               mRowId = "city_name";
                   	        	type = latitudeE6;
                   	        	description = city_String;
                   	        	update = longitudeE6;
                   	    		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn,
                				        description_fr, status, update);
                   	    		// location_x with the latitude as text, e.g. "-33.87".
                   	    		mRowId = "location_x";
                   	        	type = latitudeE6;
                   	        	description = String.valueOf(latitude);
                   	        	status = String.valueOf(latitude);
                   	        	update = 1;
                   	    		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn,
                				        description_fr, status, update);
                   	    		// location_y with the longitude as text, e.g. "151.21", and
                   	    		// longitudeE6 as type.
                   	    		mRowId = "location_y";
                   	        	type = longitudeE6;
                   	        	description = String.valueOf(longitude);
                   	        	status = String.valueOf(longitude);
                   	        	update = 1;
                   	    		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn,
                				        description_fr, status, update);
                   	    		// location_name: the label back in status, latitudeE6 as type,
                   	    		// longitudeE6 as update.
                   	    		mRowId = "location_name";
                   	        	type = latitudeE6;
                   	        	description = city_String;
                   	        	status = city_String;
                   	        	update = longitudeE6;
                   	    		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn,
                				        description_fr, status, update);
                               // Dismisses the dialog after the writes.
                               dialog.cancel();
                               
                           }
                       })
                       .setNegativeButton(getString(R.string.menu_cancel), new DialogInterface.OnClickListener() {
                           // Cancel dismisses without writing.
                           public void onClick(DialogInterface dialog, int whichButton) {
                               dialog.cancel();
                           }
                       });
                   AlertDialog alert = alt_bld.create();
                   alert.show();
    }

	// Shows the New Zealand city list and stores the chosen city with its coordinates.
	private void NEWZEALANDCitySelection(){
		// final so the listener can index it. The branches cover entries 0 to 28, each setting
		// coordinates and the label as status.
		final CharSequence[] Categorys = getResources().getStringArray(R.array.newzealand_city);	
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle(getString(R.string.select_city));
        alt_bld.setSingleChoiceItems(Categorys, 0,
            new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int item)
                {
                	// Each tap starts from the tapped label; the chain then sets status and both
                	// coordinates.
                	city_String=(String) Categorys[item];
					if (item == 0){
						status = city_String;
                    	latitude = -36.85;
                    	longitude = 174.76;
                    	}
					else if (item == 1){
						status = city_String;
                    	// -37 is an int literal widened to -37.0, so this entry's latitudeE6 is
                    	// exactly -37000000 and location_x gets the text "-37.0".
                    	latitude = -37;
                    	longitude = 174.88;
                    	}
					else if (item == 2){
                    	status = city_String;
                    	latitude = -43.53;
                    	longitude = 172.64;
	                    }
					else if (item == 3){
                    	status = city_String;
                    	latitude = -36.80;
                    	longitude = 174.75;
                    	}
                    else if (item == 4){
                    	status = city_String;
                    	latitude = -36.85;
                    	longitude = 174.54;
                    	}
                    else if (item == 5){
                    	status = city_String;
                    	latitude = -41.28;
                    	longitude = 174.78;
                    	}
                    else if (item == 6){
                    	status = city_String;
                    	latitude = -37.78;
                    	longitude = 175.28;
                    	}
                    else if (item == 7){
                    	status = city_String;
                    	latitude = -37.70;
                    	longitude = 176.15;
                    	}
                    else if (item == 8){
                    	status = city_String;
                    	latitude = -45.88;
                    	longitude = 170.48;
                    	}
                    else if (item == 9){
                    	status = city_String;
                    	latitude = -41.20;
                    	longitude = 174.93;
                    	}
                    else if (item == 10){
                    	status = city_String;
                    	latitude = -40.35;
                    	longitude = 175.61;
                    	}
                    else if (item == 11){
                    	status = city_String;
                    	latitude = -39.64;
                    	longitude = 176.84;
                    	}
                    else if (item == 12){
                    	status = city_String;
                    	latitude = -39.49;
                    	longitude = 176.90;
                    	}
                    else if (item == 13){
                    	status = city_String;
                    	latitude = -38.14;
                    	longitude = 176.24;
                    	}
                    else if (item == 14){
                    	status = city_String;
                    	latitude = -35.72;
                    	longitude = 174.31;
                    	}
                    else if (item == 15){
                    	status = city_String;
                    	latitude = -39.06;
                    	longitude = 174.08;
                    	}
                    else if (item == 16){
                    	status = city_String;
                    	latitude = -41.14;
                    	longitude = 174.85;
                    	}
                    else if (item == 17){
                    	status = city_String;
                    	latitude = -46.41;
                    	longitude = 168.37;
                    	}
                    else if (item == 18){
                    	status = city_String;
                    	latitude = -41.29;
                    	longitude = 173.24;
                    	}
                    else if (item == 19){
                    	status = city_String;
                    	latitude = -40.91;
                    	longitude = 175.02;
                    	}
                    else if (item == 20){
                    	status = city_String;
                    	latitude = -39.93;
                    	longitude = 175.03;
                    	}
                    else if (item == 21){
                    	status = city_String;
                    	latitude = -41.14;
                    	longitude = 175.03;
                    	}
                    else if (item == 22){
                    	status = city_String;
                    	latitude = -38.66;
                    	longitude = 178.02;
                    	}
                    else if (item == 23){
                    	status = city_String;
                    	latitude = -41.53;
                    	longitude = 173.96;
                    	}
                    else if (item == 24){
                    	status = city_String;
                    	latitude = -37.19;
                    	longitude = 174.95;
                    	}
                    else if (item == 25){
                    	status = city_String;
                    	latitude = -44.38;
                    	longitude = 171.22;
                    	}
                    else if (item == 26){
                    	status = city_String;
                    	latitude = -38.69;
                    	longitude = 176.08;
                    	}
                    else if (item == 27){
                    	status = city_String;
                    	latitude = -40.95;
                    	longitude = 175.65;
                    	}
                    else if (item == 28){
                    	status = city_String;
                    	latitude = -40.62;
                    	longitude = 175.28;
                    	}
					// Entry 5, for example, with -41.28 and 174.78, becomes about -41280000 and
					// 174780000.
					latitudeE6 = (int) (latitude*1E6);
					longitudeE6 = (int) (longitude*1E6);
					// Keeps the first section at one row, now the tapped city.
					city_name.removeAll(city_name);
					city_name.add(createItem(city_String,status));
					// Setting the adapter again redraws the list from city_name.
					list.setAdapter(adapter);
					
					// city_name: the label, the branch caption, latitudeE6 as type and longitudeE6
					// as update.
					mRowId="city_name";
					type= latitudeE6;
					description=city_String;
					update=longitudeE6;
					mDbHelper.updateOption(mRowId, type, description,description_en,description_jp,description_cn,description_fr,status,update);	
					
					// location_x overwrites status with the latitude text, which is why the
					// city_name write has to come first.
					mRowId="location_x";
					type= latitudeE6;
					description=String.valueOf(latitude);
					status=String.valueOf(latitude);
					update=1;
					mDbHelper.updateOption(mRowId, type, description,description_en,description_jp,description_cn,description_fr,status,update);	
				
					// location_y carries longitudeE6 as type and text such as "174.76".
					mRowId="location_y";
					type= longitudeE6;
					description=String.valueOf(longitude);
					status=String.valueOf(longitude);
					update=1;
					mDbHelper.updateOption(mRowId, type, description,description_en,description_jp,description_cn,description_fr,status,update);	
				
					// location_name puts the label back into description and status.
					mRowId="location_name";
					type= latitudeE6;
					description=city_String;
					status=city_String;
					update=longitudeE6;
					mDbHelper.updateOption(mRowId, type, description,description_en,description_jp,description_cn,description_fr,status,update);	

                    // Closes the dialog after all four rows are written.
                    dialog.cancel();
                }
            }).setNegativeButton(getString(R.string.menu_cancel), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton){
                   	// Cancel leaves every row unchanged.
                   	dialog.cancel();
                	}
            });
		AlertDialog alert = alt_bld.create();		
		alert.show();	
	}

	// Shows the France city list; cities without known coordinates are stored at 0,0.
	private void FRANCECitySelection(){
		// Dialog over R.array.france_city. The branches run from 0 to 51, but only entries 0, 8,
		// 11, 14, 20, 21 and 22 set coordinates.
		final CharSequence[] Categorys = getResources().getStringArray(R.array.france_city);	
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle(getString(R.string.select_city));
        alt_bld.setSingleChoiceItems(Categorys, 0,
            new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int item)
                {
                	city_String=(String) Categorys[item];
                	// The int 0 widens to 0.0. With this reset, every entry outside those seven is
                	// saved at 0.0, 0.0 under its own label.
                	latitude = 0;
                	longitude = 0;
					if (item == 0){
						status = city_String;
                    	latitude = 48.86;
                    	longitude = 2.34;
                    	}
					else if (item == 1){
						// Caption only: this entry keeps the zeroed coordinates, so latitudeE6 and
						// longitudeE6 come out as 0.
						status = city_String;
                    	}
					else if (item == 2){
                    	status = city_String;
	                    }
					else if (item == 3){
                    	status = city_String;
                    	}
                    else if (item == 4){
                    	status = city_String;
                    	}
                    else if (item == 5){
                    	status = city_String;
                    	}
                    else if (item == 6){
                    	status = city_String;
                    	}
                    else if (item == 7){
                    	status = city_String;
                    	}
                    else if (item == 8){
                    	status = city_String;
                    	latitude = 50.64;
                    	longitude = 3.07;
                    	}
                    else if (item == 9){
                    	status = city_String;
                    	}
                    else if (item == 10){
                    	status = city_String;
                    	}
                    else if (item == 11){
                    	status = city_String;
                    	latitude = 43.31;
                    	longitude = 5.37;
                    	}
                    else if (item == 12){
                    	status = city_String;
                    	}
                    else if (item == 13){
                    	status = city_String;
                    	}
                    else if (item == 14){
                    	status = city_String;
                    	latitude = 47.23;
                    	// A western longitude, -1.57, becomes about -1570000 microdegrees.
                    	longitude = -1.57;
                    	}
                    else if (item == 15){
                    	status = city_String;
                    	}
                    else if (item == 16){
                    	status = city_String;
                    	}
                    else if (item == 17){
                    	status = city_String;
                    	}
                    else if (item == 18){
                    	status = city_String;
                    	}
                    else if (item == 19){
                    	status = city_String;
                    	}
                    else if (item == 20){
                    	status = city_String;
                    	latitude = 48.58;
                    	longitude = 7.76;
                    	}
                    else if (item == 21){
                    	status = city_String;
                    	latitude = 43.62;
                    	longitude = 1.45;
                    	}
                    else if (item == 22){
                    	status = city_String;
                    	latitude = 43.70;
                    	longitude = 7.27;
                    	}
                    else if (item == 23){
                    	status = city_String;
                    	}
                    else if (item == 24){
                    	status = city_String;
                    	}
                    else if (item == 25){
                    	status = city_String;
                    	}
                    else if (item == 26){
                    	status = city_String;
                    	}
                    else if (item == 27){
                    	status = city_String;
                    	}
                    else if (item == 28){
                    	status = city_String;
                    	}
                    else if (item == 29){
                    	status = city_String;
                    	}
                    else if (item == 30){
                    	status = city_String;
                    	}
                    else if (item == 31){
                    	status = city_String;
                    	}
                    else if (item == 32){
                    	status = city_String;
                    	}
                    else if (item == 33){
                    	status = city_String;
                    	}
                    else if (item == 34){
                    	status = city_String;
                    	}
                    else if (item == 35){
                    	status = city_String;
                    	}
                    else if (item == 36){
                    	status = city_String;
                    	}
                    else if (item == 37){
                    	status = city_String;
                    	}
                    else if (item == 38){
                    	status = city_String;
                    	}
                    else if (item == 39){
                    	status = city_String;
                    	}
                    else if (item == 40){
                    	status = city_String;
                    	}
                    else if (item == 41){
                    	status = city_String;
                    	}
                    else if (item == 42){
                    	status = city_String;
                    	}
                    else if (item == 43){
                    	status = city_String;
                    	}
                    else if (item == 44){
                    	status = city_String;
                    	}
                    else if (item == 45){
                    	status = city_String;
                    	}
                    else if (item == 46){
                    	status = city_String;
                    	}
                    else if (item == 47){
                    	status = city_String;
                    	}
                    else if (item == 48){
                    	status = city_String;
                    	}
                    else if (item == 49){
                    	status = city_String;
                    	}
                    else if (item == 50){
                    	status = city_String;
                    	}
                    else if (item == 51){
                    	status = city_String;
                    	}
					
					// Entry 0 gives about 48860000 and 2340000; entry 1 gives 0 and 0.
					latitudeE6 = (int) (latitude*1E6);
					longitudeE6 = (int) (longitude*1E6);
					// Replaces the first section's single row with the tapped city.
					city_name.removeAll(city_name);
					city_name.add(createItem(city_String,status));
					// Rebuilds the list rows from the updated data.
					list.setAdapter(adapter);
					
					// city_name is written while status still holds the label.
					mRowId="city_name";
					type= latitudeE6;
					description=city_String;
					update=longitudeE6;
					mDbHelper.updateOption(mRowId, type, description,description_en,description_jp,description_cn,description_fr,status,update);	
					
					// For a caption-only entry, location_x stores "0.0" as text and 0 as type.
					mRowId="location_x";
					type= latitudeE6;
					description=String.valueOf(latitude);
					status=String.valueOf(latitude);
					update=1;
					mDbHelper.updateOption(mRowId, type, description,description_en,description_jp,description_cn,description_fr,status,update);	
				
					// location_y: longitudeE6 and its text, "2.34" for entry 0.
					mRowId="location_y";
					type= longitudeE6;
					description=String.valueOf(longitude);
					status=String.valueOf(longitude);
					update=1;
					mDbHelper.updateOption(mRowId, type, description,description_en,description_jp,description_cn,description_fr,status,update);	
				
					// location_name: the label in both text columns.
					mRowId="location_name";
					type= latitudeE6;
					description=city_String;
					status=city_String;
					update=longitudeE6;
					mDbHelper.updateOption(mRowId, type, description,description_en,description_jp,description_cn,description_fr,status,update);	

                    // Closes the dialog after saving.
                    dialog.cancel();
                }
            }).setNegativeButton(getString(R.string.menu_cancel), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton){
                   	// Closes the dialog without saving.
                   	dialog.cancel();
                	}
            });
		AlertDialog alert = alt_bld.create();		
		alert.show();	
	}

    /*
     * Shows a single-choice dialog of Japanese cities; the chosen city is shown in the list and
     * its name and coordinates are stored as options.
     */
    private void JAPANCitySelection(){
		
		// Effectively final, since it is assigned once, so the anonymous listener may read it.
		CharSequence[] Categorys = getResources().getStringArray(R.array.japan_city);
		
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		
		alt_bld.setTitle(getString(R.string.select_city));
		
		alt_bld.setSingleChoiceItems(Categorys, 0,
				new DialogInterface.OnClickListener() {
			
					public void onClick(DialogInterface dialog, int item) {
						
						city_String = (String) Categorys[item];
						// Zeroed so that entries 12 to 45, whose branches set only status, are
						// saved at 0.0, 0.0.
						latitude = 0;
						longitude = 0;
						if (item == 0) {				
							status = city_String;
							// Entries 0 to 11 carry coordinates; entry 0 is 35.67 and 139.77.
							latitude = 35.67; 
							longitude = 139.77;
						} else if (item == 1) {
							status = city_String;		
							latitude = 35.47; 
							longitude = 139.62;

						} else if (item == 2) {					
							status = city_String;
							latitude = 34.68; 
							longitude = 135.50;
						} else if (item == 3) {
							status = city_String;
							latitude = 35.15; 
							longitude = 136.91;
						} else if (item == 4) {
							status = city_String;
							latitude = 43.06; 
							longitude = 141.34;
						} else if (item == 5) {
							status = city_String;
							latitude = 34.68; 
							longitude = 135.17;
						} else if (item == 6) {
							status = city_String;
							latitude = 33.59; 
							longitude = 130.41;
						} else if (item == 7) {
							status = city_String;
							latitude = 35.01; 
							longitude = 135.75;
						} else if (item == 8) {
							status = city_String;
							latitude = 35.53; 
							longitude = 139.70;
						} else if (item == 9) {
							status = city_String;
							latitude = 35.87; 
							longitude = 139.64;
						} else if (item == 10) {
							status = city_String;
							latitude = 34.39; 
							longitude = 132.44;
						} else if (item == 11) {
							status = city_String;
							latitude = 38.26; 
							longitude = 140.89;
						} else if (item == 12) {
							// From entry 12 on, only the caption is set.
							status = city_String;
						} else if (item == 13) {
							status = city_String;
						} else if (item == 14) {
							status = city_String;
						} else if (item == 15) {
							status = city_String;
						} else if (item == 16) {
							status = city_String;
						} else if (item == 17) {
							status = city_String;
						} else if (item == 18) {
							status = city_String;
						} else if (item == 19) {
							status = city_String;
						} else if (item == 20) {
							status = city_String;
						} else if (item == 21) {
							status = city_String;
						} else if (item == 22) {
							status = city_String;
						} else if (item == 23) {
							status = city_String;
						} else if (item == 24) {
							status = city_String;
						} else if (item == 25) {
							status = city_String;
						} else if (item == 26) {
							status = city_String;
						} else if (item == 27) {
							status = city_String;
						} else if (item == 28) {
							status = city_String;
						} else if (item == 29) {
							status = city_String;
						} else if (item == 30) {
							status = city_String;
						} else if (item == 31) {
							status = city_String;
						} else if (item == 32) {
							status = city_String;
						} else if (item == 33) {
							status = city_String;
						} else if (item == 34) {
							status = city_String;
						} else if (item == 35) {
							status = city_String;
						} else if (item == 36) {
							status = city_String;
						} else if (item == 37) {
							status = city_String;
						} else if (item == 38){
							status = city_String;
						} else if (item == 39){
							status = city_String;
						} else if (item == 40){
							status = city_String;
						} else if (item == 41){
							status = city_String;
						} else if (item == 42){
							status = city_String;
						} else if (item == 43){
							status = city_String;
						} else if (item == 44){
							status = city_String;
						} else if (item == 45){
							status = city_String;
						}
						
						// 1e6 equals 1E6. 139.77 gives about 139770000, and any entry from 12 on
						// gives 0.
						latitudeE6 = (int)(latitude*1e6);
						longitudeE6 = (int)(longitude*1e6);											
				
		    			// One row again, now the tapped city.
		    			city_name.removeAll(city_name);
		    			city_name.add(createItem(city_String,status));
		    			
		    			// Redraws the list from city_name.
		    			list.setAdapter(adapter);
		    			   		
			    		// city_name is written first, because the next block overwrites status.
			    		mRowId = "city_name";
						type = latitudeE6;
						description = city_String;
						update = longitudeE6;
						mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			    		// location_x: the latitude text, e.g. "35.67", type latitudeE6, update 1.
			    		mRowId = "location_x";
						type = latitudeE6;
						description = String.valueOf(latitude);
						status = String.valueOf(latitude);
						update = 1;
						mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			    		// location_y: the longitude text and longitudeE6.
			    		mRowId = "location_y";
						type = longitudeE6;
						description = String.valueOf(longitude);
						status = String.valueOf(longitude);
						update = 1;
						mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			    		// location_name: the label in description and status.
			    		mRowId = "location_name";
						type = latitudeE6;
						description = city_String;
						status = city_String;
						update = longitudeE6;
						mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);

			    		// Closes the dialog after saving.
			    		dialog.cancel();		    		
					}
				}).setNegativeButton(getString(R.string.menu_cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
			    		// Closes the dialog without saving.
			    		dialog.cancel();		    		
					}
				});
		AlertDialog alert = alt_bld.create();
		alert.show();
	}

	/*
	 * Shows the Chinese city picker dialog: choosing a city stores its
	 * coordinates and saves the location options to the database.
	 */
	private void CHINACitySelection() {
//		City Selection
		CharSequence[] Categorys=getResources().getStringArray(R.array.china_city);
         // Builder for a dialog over R.array.china_city; the array local is effectively final, so
         // the listener can read it.
         AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
         alt_bld.setTitle(getString(R.string.select_city));
         // Entry 0 starts checked. Branches 0 to 52 all set coordinates and the label as status.
         alt_bld.setSingleChoiceItems(Categorys, 0, new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int item) {	
         				
        	// The label is taken first; the chain then sets status and both coordinates.
        	city_String = (String) Categorys[item];
        	if (item==0) {
        	    status =city_String;
        	    // Entry 0 uses 31.23 and 121.47, about 31230000 and 121470000.
        	    latitude = 31.23;
        	    longitude = 121.47;
        	}            
        	else if (item==1) {
        	    status =city_String;
        	    latitude = 39.93;
        	    longitude = 116.40;
        	} 
        	else if (item==2) {
        	    status =city_String;
        	    latitude = 34.27;
        	    longitude = 108.9;
        	} 
        	else if (item==3) {
            	status =city_String;
            	latitude = 39.13;
            	longitude = 117.2;	
 
            }
        	else if (item==4) {
            	status =city_String;
            	latitude = 29.57;
            	longitude = 106.58;	
 
            }
        	else if (item==5) {
        		status =city_String;
        		latitude = 30.58;
    	    	longitude = 114.27;	
        	}
			else if (item==6) {
				status =city_String;
				latitude = 30.67;
    	    	longitude = 104.07;	
			}
			else if (item==7) {
				status =city_String;
				latitude = 41.8;
    	    	longitude = 123.45;	
			}
			else if (item==8) {
				status =city_String;
				latitude = 45.75;
    	    	longitude = 126.65;	
			}
			else if (item==9) {
				status =city_String;
				latitude = 32.05;
    	    	longitude = 118.78;	
			}
			else if (item==10) {
				status =city_String;
				latitude = 43.87;
    	    	longitude = 125.35;	
			}
			else if (item==11) {
				status =city_String;
				latitude = 23.12;
    	    	longitude = 113.25;	
			}
			else if (item==12) {
				status =city_String;
				latitude = 37.87;
    	    	longitude = 112.55;	
			}
			else if (item==13) {
				status =city_String;
				latitude = 38.05;
    	    	longitude = 114.48;	
			}
			else if (item==14) {
				status =city_String;
				latitude = 28.2;
    	    	longitude = 112.97;	
			}
			else if (item==15) {
				status =city_String;
				latitude = 28.68;
    	    	longitude = 115.88;	
			}
			
			else if (item==16) {
				status =city_String;
				latitude = 43.85;
    	    	longitude = 126.55;	
			}
			else if (item==17) {
				status =city_String;
				latitude = 36.67;
    	    	// The int literal 117 widens to 117.0, so longitudeE6 is exactly 117000000 and
    	    	// location_y's text is "117.0".
    	    	longitude = 117;	
			}
			else if (item==18) {
				status =city_String;
				latitude = 38.92;
    	    	longitude = 121.65;	
			}
			else if (item==19) {
				status =city_String;
				latitude = 32.13;
    	    	longitude = 114.07;	
			}
			else if (item==20) {
				status =city_String;
				latitude = 30.25;
    	    	longitude = 120.17;	
			}
			else if (item==21) {
				status =city_String;
				latitude = 34.75;
    	    	longitude = 113.67;	
			}
			else if (item==22) {
				status =city_String;
				latitude = 36.07;
    	    	longitude = 120.32;	
			}
			else if (item==23) {
				status =city_String;
				latitude = 31.30;
    	    	longitude = 120.62;	
			}
			else if (item==24) {
				status =city_String;
				latitude = 22.32;
    	    	longitude = 114.17;	
			}
			else if (item==25) {
				status =city_String;
				latitude = 23.54;
    	    	longitude = 116.34;	
			}
			else if (item==26) {
				status =city_String;
				latitude = 43.80;
    	    	longitude = 87.58;	
			}
			else if (item==27) {
				status =city_String;
				latitude = 39.62;
    	    	longitude = 118.19;	
			}
			else if (item==28) {
				status =city_String;
				latitude = 41.87;
    	    	longitude = 123.88;	
			}
			else if (item==29) {
				status =city_String;
				latitude = 23.37;
    	    	longitude = 116.67;	
			}
			else if (item==30) {
				status =city_String;
				latitude = 22.53;
    	    	longitude = 114.13;	
			}
			else if (item==31) {
				status =city_String;
				latitude = 34.27;
    	    	longitude = 117.18;	
			}
			else if (item==32) {
				status =city_String;
				latitude = 36.58;
    	    	longitude = 114.48;	
			}
			else if (item==33) {
				status =city_String;
				latitude = 40.6;
    	    	longitude = 110.05;	
			}
			else if (item==34) {
				status =city_String;
				latitude = 34.68;
    	    	longitude = 112.47;;	
			}
			else if (item==35) {
				status =city_String;
				latitude = 36.05;
    	    	longitude = 103.68;	
			}
			else if (item==36) {
				status =city_String;
				latitude = 31.85;
    	    	longitude = 117.28;	
			}
			else if (item==37) {
				status =city_String;
				latitude = 31.58;
    	    	longitude = 120.30;	
			}
			else if (item==38) {
				status =city_String;
				latitude = 26.08;
    	    	longitude = 119.3;	
			}
			else if (item==39) {
				status =city_String;
				latitude = 32.63;
    	    	longitude = 116.98;	
			}
			else if (item==40) {
				status =city_String;
				latitude = 22.27;
    	    	longitude = 114.14;	
			}
			else if (item==41) {
				status =city_String;
				latitude = 41.12;
    	    	longitude = 122.95;	
			}
			else if (item==42) {
				status =city_String;
				latitude = 38.87;
    	    	longitude = 115.48;	
			}
			else if (item==43) {
				status =city_String;
				latitude = 41.33;
    	    	longitude = 123.75;	
			}
			
			else if (item==44) {
				status =city_String;
				latitude = 34.37;
    	    	longitude = 108.70;	
			}
			else if (item==45) {
				status =city_String;
				latitude = 26.58;
    	    	longitude = 106.72;	
			}
			else if (item==46) {
				status =city_String;
				latitude = 25.05;
    	    	longitude = 102.70;	
			}
			else if (item==47) {
				status =city_String;
				latitude = 40.08;
    	    	longitude = 113.3;	
			}
			else if (item==48) {
				status =city_String;
				latitude = 31.78;
    	    	longitude = 119.97;	
			}
			else if (item==49) {
				status =city_String;
				latitude = 36.20;
    	    	longitude = 117.12;	
			}
			else if (item==50) {
				status =city_String;
				latitude = 33.95;
    	    	longitude = 116.75;	
			}
			
			else if (item==51) {
				status =city_String;
				latitude = 28.02;
    	    	longitude = 120.65;	
			}
			else if (item==52) {
				status =city_String;
				latitude = 47.35;
    	    	longitude = 124.0;	
			}
			
			// Truncating cast; for entry 2, 108.9 gives about 108900000.
			latitudeE6 = (int) (latitude * 1E6);            		 
        	longitudeE6 = (int) (longitude * 1E6);
            // Resets the first section to the single tapped city.
            city_name.removeAll(city_name);			 
			city_name.add(createItem(city_String, status));        		        		
			// Rebuilds the list rows.
			list.setAdapter(adapter);
			
            mRowId = "city_name";
        	type = latitudeE6;
        	description = city_String;
        	// The (int) cast only unboxes the Integer field; update gets longitudeE6 unchanged.
        	update=(int) (longitudeE6);            		
        	mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, 
        			description_cn, description_fr, status, update);            		
        	
        	
            // location_x: the latitude text and latitudeE6. status loses the label here, after the
            // city_name row has already been written.
            mRowId = "location_x";
        	type=latitudeE6;
        	description = String.valueOf(latitude);
        	status = String.valueOf(latitude);
        	// (int) (1) is just 1, the same update value the other pickers give the coordinate
        	// rows.
        	update=(int) (1);            		
        	mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, 
        			description_cn, description_fr, status, update);		
        	
        	
            mRowId = "location_y";
        	// location_y: longitudeE6 as type, and its text as description and status.
        	type=(int) (longitudeE6);
        	description = String.valueOf(longitude);
        	status = String.valueOf(longitude);
        	update=(int) (1);            		
        	mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, 
        			description_cn, description_fr, status, update);
        	
        	
            // location_name: the label back in both text columns.
            mRowId = "location_name";
        	type=latitudeE6;
        	description = city_String;
        	status = city_String;
        	update=longitudeE6;          		
        	mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, 
        			description_cn, description_fr, status, update);
        	
            // Dismisses the dialog after saving.
            dialog.cancel();
        }
    }).setNegativeButton(getString(R.string.menu_cancel), new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
            // Dismisses the dialog without saving.
            dialog.cancel();
        }
    }
    );
    AlertDialog alert = alt_bld.create();
    alert.show();
    }

	// Create dialog box for selecting an Indian city
	private void INDIACitySelection() {
		// Effectively final local, read by the listener. The branches cover entries 0 to 45, each
		// with coordinates.
		CharSequence[] Categorys = getResources().getStringArray(
				R.array.india_city);

		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle(getString(R.string.select_city));
		alt_bld.setSingleChoiceItems(Categorys, 0,
				new DialogInterface.OnClickListener() {
					// Fires on a tap. Index 0 is preselected, but nothing is saved until a tap.
					public void onClick(DialogInterface dialog, int item) {
						// Code to get City Name from User selection:
						city_String = (String) Categorys[item];
						if (item == 0) {
							status = city_String;
                            // Entry 0 uses 18.96 and 72.82, about 18960000 and 72820000.
                            latitude = 18.96;
                            longitude = 72.82;
						} else if (item == 1) {
							status = city_String;
                            latitude = 28.67;
                            longitude = 77.21;
						} else if (item == 2) {
							status = city_String;
                            latitude = 12.97;
                            longitude = 77.56;
						} else if (item == 3) {
							status = city_String;
                            latitude = 13.09;
                            longitude = 80.27;
						} else if (item == 4) {
							status = city_String;
                            latitude = 22.57;
                            longitude = 88.36;
						} else if (item == 5) {
							status = city_String;
                            latitude = 23.03;
                            longitude = 72.58;
						} else if (item == 6) {
							status = city_String;
                            // 21.2 prints as "21.2" in location_x and becomes about 21200000 as
                            // latitudeE6.
                            latitude = 21.2;
                            longitude = 72.82;
						} else if (item == 7) {
							status = city_String;
                            latitude = 17.4;
                            longitude = 78.48;
						} else if (item == 8) {
							status = city_String;
                            latitude = 18.53;
                            longitude = 73.84;
						} else if (item == 9) {
							status = city_String;
                            latitude = 26.92;
                            longitude = 75.8;
						} else if (item == 10) {
							status = city_String;
                            latitude = 26.47;
                            longitude = 80.33;
						} else if (item == 11) {
							status = city_String;
                            latitude = 26.85;
                            longitude = 80.92;
						} else if (item == 12) {
							status = city_String;
                            latitude = 21.16;
                            longitude = 79.08;
						} else if (item == 13) {
							status = city_String;
                            latitude = 25.62;
                            longitude = 85.13;
						} else if (item == 14) {
							status = city_String;
                            latitude = 22.72;
                            longitude = 75.86;
						} else if (item == 15) {
							status = city_String;
                            latitude = 19.2;
                            longitude = 72.97;
						} else if (item == 16) {
							status = city_String;
                            latitude = 18.62;
                            longitude = 73.8;
						} else if (item == 17) {
							status = city_String;
                            latitude = 23.24;
                            longitude = 77.4;
						} else if (item == 18) {
							status = city_String;
                            latitude = 30.91;
                            longitude = 75.84;
						} else if (item == 19) {
							status = city_String;
                            latitude = 27.19;
                            longitude = 78.01;
						} else if (item == 20) {
							status = city_String;
                            latitude = 28.66;
                            longitude = 77.41;
						} else if (item == 21) {
							status = city_String;
                            latitude = 20.01;
                            longitude = 73.78;
						} else if (item == 22) {
							status = city_String;
                            latitude = 22.31;
                            longitude = 70.79;
						} else if (item == 23) {
							status = city_String;
                            latitude = 22.31;
                            longitude = 73.18;
						} else if (item == 24) {
							status = city_String;
                            latitude = 28.38;
                            longitude = 77.3;
						} else if (item == 25) {
							status = city_String;
                            latitude = 19.11;
                            longitude = 73.06;
						} else if (item == 26) {
							status = city_String;
                            latitude = 28.99;
                            longitude = 77.7;
						} else if (item == 27) {
							status = city_String;
                            latitude = 19.29;
                            longitude = 72.85;
						} else if (item == 28) {
							status = city_String;
                            latitude = 19.25;
                            longitude = 73.16;
						} else if (item == 29) {
							status = city_String;
                            latitude = 19.89;
                            longitude = 75.32;
						} else if (item == 30) {
							status = city_String;
                            latitude = 31.64;
                            longitude = 74.87;
						} else if (item == 31) {
							status = city_String;
                            latitude = 25.32;
                            longitude = 83.01;
						} else if (item == 32) {
							status = city_String;
                            latitude = 17.67;
                            longitude = 75.89;
						} else if (item == 33) {
							status = city_String;
                            latitude = 34.09;
                            longitude = 74.79;
						} else if (item == 34) {
							status = city_String;
                            latitude = 25.45;
                            longitude = 81.84;
						} else if (item == 35) {
							status = city_String;
                            latitude = 23.36;
                            longitude = 85.33;
						} else if (item == 36) {
							status = city_String;
                            latitude = 12.31;
                            longitude = 76.65;
						} else if (item == 37) {
							status = city_String;
                            latitude = 11.01;
                            longitude = 76.96;
						} else if (item == 38) {
							status = city_String;
                            latitude = 23.17;
                            longitude = 79.94;
						} else if (item == 39) {
							status = city_String;
                            latitude = 17.73;
                            longitude = 83.3;
						} else if (item == 40) {
							status = city_String;
                            latitude = 26.19;
                            longitude = 91.75;
						} else if (item == 41) {
							status = city_String;
                            latitude = 26.29;
                            longitude = 73.02;
						} else if (item == 42) {
							status = city_String;
                            latitude = 22.58;
                            longitude = 88.33;
						} else if (item == 43) {
							status = city_String;
                            latitude = 11.67;
                            longitude = 78.16;
						} else if (item == 44) {
							status = city_String;
                            latitude = 16.52;
                            longitude = 80.63;
						} else if (item == 45) {
							status = city_String;
                            latitude = 20.27;
                            longitude = 85.84;
						}
						// Conversion to microdegrees; a value like 17.4 becomes about 17400000.
						latitudeE6 = (int) (latitude * 1E6);
                        longitudeE6 = (int) (longitude * 1E6);

						// Update the displayed city
						city_name.removeAll(city_name);
						// The list was emptied just before this, so this is its only row.
						city_name.add(createItem(city_String, status));
						// Setting the adapter again redraws the section.
						list.setAdapter(adapter);

						// Update Database with new entry for City Name
						mRowId = "city_name";
						// status still equals the label here, so the city_name row gets it as its
						// caption.
						type = latitudeE6;
						description = city_String;
						update = longitudeE6;
						mDbHelper.updateOption(mRowId, type, description,
								description_en, description_jp, description_cn,
								description_fr, status, update);
						
						// location_x: the latitude as text and latitudeE6, update 1.
						mRowId = "location_x";
						type = latitudeE6;
						description = String.valueOf(latitude);
						status = String.valueOf(latitude);
						update = 1;
						mDbHelper.updateOption(mRowId, type, description,
								description_en, description_jp, description_cn,
								description_fr, status, update);
						
						// location_y: the longitude as text and longitudeE6, update 1.
						mRowId = "location_y";
						type = longitudeE6;
						description = String.valueOf(longitude);
						status = String.valueOf(longitude);
						update = 1;
						mDbHelper.updateOption(mRowId, type, description,
								description_en, description_jp, description_cn,
								description_fr, status, update);
						
						// location_name: the label in both text columns, with latitudeE6 and
						// longitudeE6 as the integers.
						mRowId = "location_name";
						type = latitudeE6;
						description = city_String;
						status = city_String;
						update = longitudeE6;
						mDbHelper.updateOption(mRowId, type, description,
								description_en, description_jp, description_cn,
								description_fr, status, update);

						// Closes the dialog after saving.
						dialog.cancel();
					}
				});
		// Set in a separate statement instead of chained. The Builder setters change alt_bld
		// itself, so the result is the same.
		alt_bld.setNegativeButton(getString(R.string.menu_cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Closes the dialog without saving.
						dialog.cancel();

					}
				});
		AlertDialog alert = alt_bld.create();
		alert.show();

	}

    /**
     * Dialog over R.array.other_city, with branches through index 62. Entries 0 to 19 and 40 to 62
     * set coordinates. Entries 20 to 39 set only the caption and keep the zeroes set at the start
     * of the listener, so they are saved at 0.0, 0.0.
     */
    private void OTHERSCitySelection() {
        // other city selection
        final CharSequence[] Categorys = getResources()
                .getStringArray(R.array.other_city);
        AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
        alt_bld.setTitle(getString(R.string.select_city));
        alt_bld.setSingleChoiceItems(Categorys, 0,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        city_String = (String) Categorys[item];
                        // The reset gives caption-only entries zero coordinates instead of the
                        // last pick's values.
                        latitude = 0;
                        longitude = 0;

                        if (item == 0) {
                            status = city_String;
                            latitude = 52.52;
                            longitude = 13.38;
                        } else if (item == 1) {
                            status = city_String;
                            latitude = 50.12;
                            longitude = 8.68;
                        } else if (item == 2) {
                            status = city_String;
                            latitude = 53.55;
                            // The int 10 widens to 10.0, so longitudeE6 is exactly 10000000 and
                            // location_y's text is "10.0".
                            longitude = 10;
                        } else if (item == 3) {
                            status = city_String;
                            latitude = 48.14;
                            longitude = 11.58;
                        } else if (item == 4) {
                            status = city_String;
                            latitude = 41.89;
                            longitude = 12.5;
                        } else if (item == 5) {
                            status = city_String;
                            latitude = 45.48;
                            longitude = 9.19;
                        } else if (item == 6) {
                            status = city_String;
                            latitude = 37.98;
                            longitude = 23.73;
                        } else if (item == 7) {
                            status = city_String;
                            latitude = 42.69;
                            longitude = 23.31;
                        } else if (item == 8) {
                            status = city_String;
                            latitude = 52.37;
                            longitude = 4.89;
                        } else if (item == 9) {
                            status = city_String;
                            latitude = 51.93;
                            longitude = 4.48;
                        } else if (item == 10) {
                            status = city_String;
                            latitude = 52.26;
                            longitude = 21.02;
                        } else if (item == 11) {
                            status = city_String;
                            latitude = 38.72;
                            longitude = -9.14;
                        } else if (item == 12) {
                            status = city_String;
                            latitude = 44.44;
                            longitude = 26.1;
                        } else if (item == 13) {
                            status = city_String;
                            latitude = 55.75;
                            longitude = 37.62;
                        } else if (item == 14) {
                            status = city_String;
                            latitude = 59.93;
                            longitude = 30.32;
                        } else if (item == 15) {
                            status = city_String;
                            latitude = 40.42;
                            longitude = -3.71;
                        } else if (item == 16) {
                            status = city_String;
                            latitude = 41.4;
                            longitude = 2.17;
                        } else if (item == 17) {
                            status = city_String;
                            latitude = 59.33;
                            longitude = 18.07;
                        } else if (item == 18) {
                            status = city_String;
                            latitude = 57.72;
                            longitude = 12.01;
                        } else if (item == 19) {
                            status = city_String;
                            latitude = 47.38;
                            longitude = 8.54;
                        } else if (item == 19) {
                            status = city_String;
                        } else if (item == 20) {
                            // Entries 20 to 39 only set status.
                            status = city_String;

                        } else if (item == 21) {
                            status = city_String;

                        } else if (item == 22) {
                            status = city_String;

                        } else if (item == 23) {
                            status = city_String;

                        } else if (item == 24) {
                            status = city_String;

                        } else if (item == 25) {
                            status = city_String;

                        } else if (item == 26) {
                            status = city_String;

                        } else if (item == 27) {
                            status = city_String;

                        } else if (item == 28) {
                            status = city_String;

                        } else if (item == 29) {
                            status = city_String;

                        } else if (item == 30) {
                            status = city_String;

                        } else if (item == 31) {
                            status = city_String;

                        } else if (item == 32) {
                            status = city_String;

                        } else if (item == 33) {
                            status = city_String;

                        } else if (item == 34) {
                            status = city_String;

                        } else if (item == 35) {
                            status = city_String;

                        } else if (item == 36) {
                            status = city_String;

                        } else if (item == 37) {
                            status = city_String;

                        } else if (item == 38) {
                            status = city_String;

                            // Africa
                        } else if (item == 39) {
                            status = city_String;

                        } else if (item == 40) {
                            // From entry 40 on, coordinates are set again.
                            status = city_String;
                            latitude = 30.06;
                            longitude = 31.25;
                        } else if (item == 41) {
                            status = city_String;
                            latitude = 31.22;
                            longitude = 29.95;
                        } else if (item == 42) {
                            status = city_String;
                            latitude = 33.60;
                            longitude = -7.62;
                        } else if (item == 43) {
                            status = city_String;
                            // A southern, eastern pair: -33.93 and 18.46, about -33930000 and
                            // 18460000.
                            latitude = -33.93;
                            longitude = 18.46;
                        } else if (item == 44) {
                            status = city_String;
                            latitude = -26.19;
                            longitude = 28.04;

                            // Asia
                        } else if (item == 45) {
                            status = city_String;
                            latitude = -6.18;
                            longitude = 106.83;

                        } else if (item == 46) {
                            status = city_String;
                            latitude = 35.67;
                            longitude = 51.43;
                        } else if (item == 47) {
                            status = city_String;
                            latitude = 33.33;
                            longitude = 44.44;
                        } else if (item == 48) {
                            status = city_String;
                            latitude = 14.6;
                            longitude = 120.98;
                        } else if (item == 49) {
                            status = city_String;
                            latitude = 1.3;
                            longitude = 103.85;
                        } else if (item == 50) {
                            status = city_String;
                            latitude = 25.02;
                            longitude = 121.45;
                        } else if (item == 51) {
                            status = city_String;
                            latitude = 13.73;
                            longitude = 100.50;
                        } else if (item == 52) {
                            status = city_String;
                            latitude = 41.10;
                            longitude = 29;

                        } else if (item == 53) {
                            status = city_String;
                            latitude = 25.27;
                            longitude = 55.33;
                        } else if (item == 54) {
                            status = city_String;
                            latitude = 10.78;
                            longitude = 106.69;
                        } else if (item == 55) {
                            status = city_String;
                            latitude = 21.03;
                            longitude = 105.84;
                            // Americas
                        } else if (item == 56) {
                            status = city_String;
                            latitude = -23.53;
                            longitude = -46.63;
                        } else if (item == 57) {
                            status = city_String;
                            latitude = -22.91;
                            longitude = -43.20;
                        } else if (item == 58) {
                            status = city_String;
                            latitude = -33.46;
                            longitude = -70.64;
                        } else if (item == 59) {
                            status = city_String;
                            latitude = 4.63;
                            longitude = -74.09;
                        } else if (item == 60) {
                            status = city_String;
                            latitude = 19.36;
                            longitude = -99.09;
                        } else if (item == 61) {
                            status = city_String;
                            latitude = -12.07;
                            longitude = -77.05;
                        } else if (item == 62) {
                            status = city_String;
                            latitude = -34.87;
                            longitude = -56.17;
                        }
                        // Any caption-only entry gives 0 for both values here.
                        latitudeE6 = (int) (latitude * 1e6);
                        longitudeE6 = (int) (longitude * 1e6);

                        // The first section again shows exactly one row.
                        city_name.removeAll(city_name);
                        city_name.add(createItem(city_String, status));
                        // Rebuilds the list rows.
                        list.setAdapter(adapter);

                        // city_name is written first, while status holds the label.
                        mRowId = "city_name";
                        type = latitudeE6;
                        description = city_String;
                        update = longitudeE6;
                        mDbHelper.updateOption(mRowId, type, description,
                                description_en, description_jp, description_cn,
                                description_fr, status, update);
                        // location_x: latitude text such as "52.52" for entry 0.
                        mRowId = "location_x";
                        type = latitudeE6;
                        description = String.valueOf(latitude);
                        status = String.valueOf(latitude);
                        update = 1;
                        mDbHelper.updateOption(mRowId, type, description,
                                description_en, description_jp, description_cn,
                                description_fr, status, update);
                        // location_y: "13.38" for entry 0, with longitudeE6 as type.
                        mRowId = "location_y";
                        type = longitudeE6;
                        description = String.valueOf(longitude);
                        status = String.valueOf(longitude);
                        update = 1;
                        mDbHelper.updateOption(mRowId, type, description,
                                description_en, description_jp, description_cn,
                                description_fr, status, update);
                        // location_name: the label in both text columns.
                        mRowId = "location_name";
                        type = latitudeE6;
                        description = city_String;
                        status = city_String;
                        update = longitudeE6;
                        mDbHelper.updateOption(mRowId, type, description,
                                description_en, description_jp, description_cn,
                                description_fr, status, update);

                        // Closes the dialog after saving.
                        dialog.cancel();
                    }
                })
                .setNegativeButton(getString(R.string.menu_cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // Closes the dialog without saving.
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = alt_bld.create();
        alert.show();
    }

    // DIALOG FOR KOREA CITY SELECTION
    private void DialogKoreaCitySelectionRadio() {
        // final so the listener can read it. There are seven entries, 0 to 6, each with
        // coordinates.
        final CharSequence[] Categorys = getResources().getStringArray(
                R.array.metropolitancity);
        AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
        alt_bld.setTitle(getString(R.string.select_city));
        alt_bld.setSingleChoiceItems(Categorys, 0,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // The dialog's label becomes the title, and the description of the
                        // city_name and location_name rows.
                        city_String = (String) Categorys[item];
                        // status gets a fixed romanized name rather than the label, so the first
                        // section's caption and the city_name row's status can differ from the
                        // title.
                        if (item == 0) {
                            status = "Seoul";
                            latitude = 37.50;
                            longitude = 126.93;
                        } else if (item == 1) {
                            status = "Busan";
                            // Six-decimal values such as 35.099998 give a latitudeE6 near
                            // 35099998, not a round 35100000.
                            latitude = 35.099998;
                            longitude = 129.029998;
                        } else if (item == 2) {
                            status = "Daegu";
                            latitude = 35.880001;
                            longitude = 128.619995;
                        } else if (item == 3) {
                            status = "Daejeon";
                            latitude = 36.299999;
                            longitude = 127.400001;
                        } else if (item == 4) {
                            status = "Gwangju";
                            latitude = 35.169998;
                            longitude = 126.879997;
                        } else if (item == 5) {
                            status = "Incheon";
                            latitude = 37.479999;
                            longitude = 126.629997;
                        } else if (item == 6) {
                            status = "Ulsan";
                            latitude = 35.549999;
                            longitude = 129.320007;
                        }
                        // Entry 0, with 37.50 and 126.93, gives a latitudeE6 of exactly 37500000
                        // and a longitudeE6 of about 126930000.
                        latitudeE6 = (int) (latitude * 1e6);
                        longitudeE6 = (int) (longitude * 1e6);

                        // The title is the label and the caption is the romanized name.
                        city_name.removeAll(city_name);
                        city_name.add(createItem(city_String, status));
                        // Redraws the first section.
                        list.setAdapter(adapter);

                        // The city_name row gets the romanized name as status. This write must
                        // come before location_x, which reuses status.
                        mRowId = "city_name";
                        type = latitudeE6;
                        description = city_String;
                        update = longitudeE6;
                        mDbHelper.updateOption(mRowId, type, description,
                                description_en, description_jp, description_cn,
                                description_fr, status, update);
                        // location_x: the latitude as text, e.g. "37.5" for entry 0.
                        mRowId = "location_x";
                        type = latitudeE6;
                        description = String.valueOf(latitude);
                        status = String.valueOf(latitude);
                        update = 1;
                        mDbHelper.updateOption(mRowId, type, description,
                                description_en, description_jp, description_cn,
                                description_fr, status, update);
                        // location_y: the longitude as text, e.g. "126.93".
                        mRowId = "location_y";
                        type = longitudeE6;
                        description = String.valueOf(longitude);
                        status = String.valueOf(longitude);
                        update = 1;
                        mDbHelper.updateOption(mRowId, type, description,
                                description_en, description_jp, description_cn,
                                description_fr, status, update);
                        // location_name gets the label, not the romanized name, as its status.
                        mRowId = "location_name";
                        type = latitudeE6;
                        description = city_String;
                        status = city_String;
                        update = longitudeE6;
                        mDbHelper.updateOption(mRowId, type, description,
                                description_en, description_jp, description_cn,
                                description_fr, status, update);
                        // Closes the dialog after the writes.
                        dialog.cancel();
                    }
                })
                .setNegativeButton(getString(R.string.menu_cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // Closes the dialog without writing.
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = alt_bld.create();
        alert.show();
    }

	/**
	 * Pick single Gyeonggi-do city.
	 */
	private void DialogGGSelectionRadio() {

		// final so the listener can read it. The branches cover 31 entries, 0 to 30.
		final CharSequence[] Categorys = getResources().getStringArray(
				R.array.gyeonggido);
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle(getString(R.string.select_city));
		alt_bld.setSingleChoiceItems(Categorys, 0,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						// The label is the title; status below is set to a fixed romanized name.
						city_String = (String) Categorys[item];
						// Zeroed so that entries whose branch sets only status are saved at 0.0,
						// 0.0.
						latitude = 0.0;
						longitude = 0.0;
						
						if (item == 0) {
							// Only entries 1, 4, 5, 12, 14 and 30 also set coordinates; the rest,
							// this one included, keep the zeroes.
							status = "Gapyeong";
						} else if (item == 1) {
							status = "Goyang";
							latitude=37.658200;
							longitude=126.832000;
						} else if (item == 2) {
							status = "Gwacheon";
						} else if (item == 3) {
							status = "Gwangmyeong";
						} else if (item == 4) {
							status = "Gwnagju";
							latitude=37.429103;
							longitude=127.254939;
						} else if (item == 5) {
							status = "Guri";
							latitude=37.593830;
							longitude=127.129670;
						} else if (item == 6) {
							status = "Gunpo";
						} else if (item == 7) {
							status = "Gimpo";
						} else if (item == 8) {
							status = "Namyangju";
						} else if (item == 9) {
							status = "Dongducheon";
						} else if (item == 10) {
							status = "Bucheon";
						} else if (item == 11) {
							status = "Suwon";
						} else if (item == 12) {
							status = "Seongnam";
							latitude=37.41990000;
							longitude=127.12666600;
						} else if (item == 13) {
							status = "Siheung";
						} else if (item == 14) {
							status = "Ansan";
							// 37.5 is exact in binary floating point, so latitudeE6 for this entry
							// is exactly 37500000.
							latitude=37.5;
							longitude=126.93;
						} else if (item == 15) {
							status = "Anseong";
						} else if (item == 16) {
							status = "Anyang";
						} else if (item == 17) {
							status = "Yangju";
						} else if (item == 18) {
							status = "Yangpyeong";
						} else if (item == 19) {
							status = "Yeoju";
						} else if (item == 20) {
							status = "Yeoncheon";
						} else if (item == 21) {
							status = "Osan";
						} else if (item == 22) {
							status = "Yongin";
						} else if (item == 23) {
							status = "Uiwang";
						} else if (item == 24) {
							status = "Uijeongbu";
						} else if (item == 25) {
							status = "Icheon";
						} else if (item == 26) {
							status = "Paju";
						} else if (item == 27) {
							status = "Pyeongtaek";
						} else if (item == 28) {
							status = "Pocheon";
						} else if (item == 29) {
							status = "Hanam";
						} else if (item == 30) {
							status = "Hwaseong";
							latitude=37.19961200;
							longitude=126.83133200;
						}
						// Entry 1 gives about 37658200 and 126832000; entry 0 gives 0 and 0.
						latitudeE6 = (int) (latitude * 1e6);
						longitudeE6 = (int) (longitude * 1e6);
						
						// The first section goes back to one row: the label with its romanized
						// caption.
						city_name.removeAll(city_name);
						city_name.add(createItem(city_String, status));
						// Rebuilds the list rows.
						list.setAdapter(adapter);
						
						// The city_name row keeps the romanized caption as its status.
						mRowId = "city_name";
						type = latitudeE6;
						description = city_String;
						update = longitudeE6;
						mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
						
						// location_x gets "0.0" for entries without coordinates.
						mRowId = "location_x";
						type = latitudeE6;
						description = String.valueOf(latitude);
						status = String.valueOf(latitude);
						update = 1;
						mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
						
						// location_y: longitudeE6 and its text.
						mRowId = "location_y";
						type = longitudeE6;
						description = String.valueOf(longitude);
						status = String.valueOf(longitude);
						update = 1;
						mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
						
						// location_name: the label in status instead of the romanized name.
						mRowId = "location_name";
						type = latitudeE6;
						description = city_String;
						status = city_String;
						update = longitudeE6;
						mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);

						// Closes the dialog after saving.
						dialog.cancel();
						
					}
				}).setNegativeButton(getString(R.string.menu_cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Closes the dialog without saving.
						dialog.cancel();
					}
				});
		AlertDialog alert = alt_bld.create();
		alert.show();
	}
	
	/**
	 * Pick single Gangwon-do city.
	 */
	private void DialogKWSelectionRadio() {

		// final so the listener can read it. There are 18 branches, 0 to 17.
		final CharSequence[] Categorys = getResources().getStringArray(
				R.array.gangwondo);
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle(getString(R.string.select_city));
		alt_bld.setSingleChoiceItems(Categorys, 0,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						// The label becomes the title; status gets a romanized name.
						city_String = (String) Categorys[item];
						// Zeroed first so that caption-only entries save 0.0, 0.0.
						latitude = 0.0;
						longitude = 0.0;
						
						if (item == 0) {
							// Coordinates are set for entries 1, 2, 3, 9, 12, 13 and 16 only.
							status = "Gangneung";
						} else if (item == 1) {
							status = "Goseong";
							latitude=38.379950;
							// 128.4674692 has seven decimals. Times 1e6 it is about 128467469.2,
							// and the cast drops the fraction, leaving 128467469.
							longitude=128.4674692;
						} else if (item == 2) {
							status = "Donghae";
							latitude=37.5247;
							longitude=129.114289;
						} else if (item == 3) {
							status = "Samcheok";
							latitude=37.449889;
							longitude=129.165229;
						} else if (item == 4) {
							status = "Sokcho";
						} else if (item == 5) {
							status = "Yanggu";
						} else if (item == 6) {
							status = "Yangyang";
						} else if (item == 7) {
							status = "Yeongwol";
						} else if (item == 8) {
							status = "Wonju";
						} else if (item == 9) {
							status = "Inje";
							latitude=38.069244; 
							longitude=128.170880;
						} else if (item == 10) {
							status = "Jeongseon";
						} else if (item == 11) {
							status = "Cheorwon";
						} else if (item == 12) {
							status = "Chuncheon";
							latitude=37.88130000;
							longitude=127.7300;
						} else if (item == 13) {
							status = "Taebaek";
							latitude=37.16390000;
							longitude=128.98567000;
						} else if (item == 14) {
							status = "Pyeongchang";
						} else if (item == 15) {
							status = "Hongcheon";
						} else if (item == 16) {
							status = "Hwacheon";
							latitude=38.106128;
							longitude=127.728168;
						} else if (item == 17) {
							status = "Hoengseong";
						} 
						// Entry 2 gives about 37524700 and 129114289; entry 0 gives 0 and 0.
						latitudeE6 = (int) (latitude * 1e6);
						longitudeE6 = (int) (longitude * 1e6);
						
						// Replaces the first section's single row.
						city_name.removeAll(city_name);
						city_name.add(createItem(city_String, status));
						// Rebuilds the list rows.
						list.setAdapter(adapter);
						
						// city_name: the label, the romanized caption, latitudeE6 and longitudeE6.
						mRowId = "city_name";
						type = latitudeE6;
						description = city_String;
						update = longitudeE6;
						mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
						
						// location_x: the latitude text, "0.0" for caption-only entries.
						mRowId = "location_x";
						type = latitudeE6;
						description = String.valueOf(latitude);
						status = String.valueOf(latitude);
						update = 1;
						mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
						
						// location_y: longitudeE6 and the longitude text.
						mRowId = "location_y";
						type = longitudeE6;
						description = String.valueOf(longitude);
						status = String.valueOf(longitude);
						update = 1;
						mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
						
						// location_name: the label in both text columns.
						mRowId = "location_name";
						type = latitudeE6;
						description = city_String;
						status = city_String;
						update = longitudeE6;
						mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
										
						// Closes the dialog after saving.
						dialog.cancel();
						
					}
				}).setNegativeButton(getString(R.string.menu_cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Closes the dialog without saving.
						dialog.cancel();
					}
				});
		AlertDialog alert = alt_bld.create();
		alert.show();
	}

	/**
	 * Pick single Gyeongsangnam-do city.
	 */
	private void DialogKNSelectionRadio() {

		// final so the listener can read it. There are 18 branches, 0 to 17.
		final CharSequence[] Categorys = getResources().getStringArray(
				R.array.gyeongsangnamdo);
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle(getString(R.string.select_city));
		alt_bld.setSingleChoiceItems(Categorys, 0,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						// The label becomes the title; each branch sets a romanized caption.
						city_String = (String) Categorys[item];
						// Zeroed so that caption-only entries are saved at 0.0, 0.0.
						latitude = 0.0;
						longitude = 0.0;
						
						if (item == 0) {
							// Coordinates exist only for entries 2, 10, 12 and 15.
							status = "Geoje";
						} else if (item == 1) {
							status = "Geochang";
						} else if (item == 2) {
							// The caption "Goseong" is also used in DialogKWSelectionRadio with
							// different coordinates, so only the label and the coordinates tell
							// the two picks apart.
							status = "Goseong";
							latitude=34.972900;
							longitude=128.322265;
						} else if (item == 3) {
							status = "Gimhae";
						} else if (item == 4) {
							status = "Namhae";
						} else if (item == 5) {
							status = "Miryang";
						} else if (item == 6) {
							status = "Sacheon";
						} else if (item == 7) {
							status = "Sancheong";
						} else if (item == 8) {
							status = "Yangsan";
						} else if (item == 9) {
							status = "Uiryeong";
						} else if (item == 10) {
							status = "Jinju";
							latitude=35.200000;
							// 128.100006 gives about 128100006 microdegrees.
							longitude=128.100006;
						} else if (item == 11) {
							status = "Changnyeong";
						} else if (item == 12) {
							status = "Changwon";
							latitude=35.227847; 
							longitude=128.681852;
						} else if (item == 13) {
							status = "Tongyeong";
						} else if (item == 14) {
							status = "Hadong";
						} else if (item == 15) {
							status = "Haman";
							latitude=35.272514;
							longitude=128.406530;
						} else if (item == 16) {
							status = "Hamyang";
						} else if (item == 17) {
							status = "Hapcheon";
						} 
						// Any entry other than 2, 10, 12 and 15 yields 0 for both values.
						latitudeE6 = (int) (latitude * 1e6);
						longitudeE6 = (int) (longitude * 1e6);
						
						// Replaces the first section's single row.
						city_name.removeAll(city_name);
						city_name.add(createItem(city_String, status));
						// Rebuilds the list rows.
						list.setAdapter(adapter);
						
						// city_name is written while status still holds the romanized caption.
						mRowId = "city_name";
						type = latitudeE6;
						description = city_String;
						update = longitudeE6;
						mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
						
						// location_x: the latitude text and latitudeE6.
						mRowId = "location_x";
						type = latitudeE6;
						description = String.valueOf(latitude);
						status = String.valueOf(latitude);
						update = 1;
						mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
						
						// location_y: the longitude text and longitudeE6.
						mRowId = "location_y";
						type = longitudeE6;
						description = String.valueOf(longitude);
						status = String.valueOf(longitude);
						update = 1;
						mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
						
						// location_name: the label in description and status.
						mRowId = "location_name";
						type = latitudeE6;
						description = city_String;
						status = city_String;
						update = longitudeE6;
						mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
										
						// Closes the dialog after saving.
						dialog.cancel();
					}
				}).setNegativeButton(getString(R.string.menu_cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Closes the dialog without saving.
						dialog.cancel();
					}
				});
		AlertDialog alert = alt_bld.create();
		alert.show();
	}

	/**
	 * Shows the Gyeongsangbuk-do city selection dialog and stores the chosen city.
	 */
	@SuppressWarnings("deprecation")
	private void DialogKBSelectionRadio(){
		// A blank final, assigned once on the next statement before the listener is created, so
		// the listener may read it.
		final CharSequence[] Categorys;
				Categorys = getResources().getStringArray(R.array.gyeongsangbukdo);
		

		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle(getString(R.string.select_city));
		alt_bld.setSingleChoiceItems(Categorys, 0, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				// getStringArray returns Strings, so toString() gives the same text as the casts
				// used in the other pickers.
				city_String = Categorys[item].toString();
				// Zeroed so that entries other than 5, 16 and 23, the only ones that set
				// coordinates, are saved at 0.0, 0.0.
				latitude = 0;
				longitude = 0;
								
				// The unbraced branches each set just the romanized caption; there are 24 entries
				// in all, 0 to 23.
				if (item == 0)
					status = "Gyeongsan";
				else if (item == 1)
					status = "Gyeongju";
				else if (item == 2)
					status = "Goryeong";
				else if (item == 3)
					status = "Gumi";
				else if (item == 4)
					status = "Gunwi";
				else if (item == 5){
					status = "Kimcheon";
					latitude = 36.139815;
					longitude = 128.113718;
				}
				else if (item == 6)
					status = "Mungyeong";
				else if (item == 7)
					status = "Bonghwa";
				else if (item == 8)
					status = "Sangju";
				else if (item == 9)
					status = "Seongju";
				else if (item == 10)
					status = "Andong";
				else if (item == 11)
					status = "Yeongdeok";
				else if (item == 12)
					status = "Yeongyang";
				else if (item == 13)
					status = "Yeongju";
				else if (item == 14)
					status = "Yeongcheon";
				else if (item == 15)
					status = "Yecheon";
				else if (item == 16) {
					status = "Ulleungdo";
					latitude = 37.484530;
					longitude = 130.905790;
				} else if (item == 17)
					status = "Uljin";
				else if (item == 18)
					status = "Uiseong";
				else if (item == 19)
					status = "Cheongdo";
				else if (item == 20)
					status = "Cheongsong";
				else if (item == 21)
					status = "Chilgok";
				else if (item == 22)
					status = "Pohang";
				else if (item == 23){
					status = "Dokdo";
					latitude = 37.243046;
					// 131.863510 gives about 131863510, the largest longitude among the Korean
					// region lists.
					longitude = 131.863510;

				}

				// Entry 5, at 36.139815, gives about 36139815; entry 0 gives 0.
				latitudeE6 = (int) (latitude * 1E6);
				longitudeE6 = (int) (longitude * 1E6);

				// Replaces the first section's single row.
				city_name.removeAll(city_name);
				city_name.add(createItem(city_String, status));

				// Rebuilds the list rows.
				list.setAdapter(adapter);
									
				// city_name is written first, with the romanized caption as status.
				mRowId = "city_name";					
				type = latitudeE6;
				description = city_String;
				update = longitudeE6;
				mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr,
						status, update);
								
				// location_x: the latitude text and latitudeE6.
				mRowId = "location_x";
				type = latitudeE6;
				description = String.valueOf(latitude);
				status = String.valueOf(latitude);
				update = 1;
				mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status,
						update);
													
				// location_y: the longitude text and longitudeE6.
				mRowId = "location_y";
				type = longitudeE6;
				description = String.valueOf(longitude);
				status = String.valueOf(longitude);
				update = 1;
				mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status,
						update);	
				
				// location_name: the label in both text columns.
				mRowId = "location_name";
				type = latitudeE6;
				description = city_String;
				status = city_String;
				update = longitudeE6;
				mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status,
						update);
				
				// Closes the dialog after saving.
				dialog.cancel();				
			}
		}).setNegativeButton(getString(R.string.menu_cancel), new DialogInterface.OnClickListener() {
			// Writes nothing and leaves every field as getFields left it.
			public void onClick(DialogInterface dialog, int whichButton) {
				/* User clicked Cancel */
				dialog.cancel();
			}
		});
		AlertDialog alert = alt_bld.create();
		alert.show();
	}
	
	/**
	 * Shows the Jeollanam-do city selection dialog and stores the chosen city.
	 */
	@SuppressWarnings("deprecation")
	private void DialogJNSelectionRadio(){
		// A blank final, assigned once before the listener is built.
		final CharSequence[] Categorys;
				Categorys = getResources().getStringArray(R.array.jeollanamdo);
		

		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle(getString(R.string.select_city));
		alt_bld.setSingleChoiceItems(Categorys, 0, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				// The label becomes the title; each branch sets a romanized caption.
				city_String = Categorys[item].toString();
				// Zeroed so that only entries 8, 9, 10 and 18 carry coordinates into the saved
				// rows.
				latitude = 0;
				longitude = 0;
								
				// There are 22 branches, 0 to 21, each setting a romanized caption.
				if (item == 0)
					status = "Gangjin";
				else if (item == 1)
					status = "Goheung";
				else if (item == 2)
					status = "Gokseong";
				else if (item == 3)
					status = "Gwangyang";
				else if (item == 4)
					status = "Gurye";
				else if (item == 5)
					status = "Naju";
				else if (item == 6)
					status = "Dangyang";
				else if (item == 7)
					status = "Mokpo";
				else if (item == 8){
					status = "Muan";
					// 34.990488 becomes about 34990488.
					latitude = 34.990488;
					longitude = 126.481711;
				}
				else if (item == 9) {
					status = "Boseung";
					latitude = 34.771511;
					longitude = 127.080123;
				}
				else if (item == 10) {
					status = "Suncheon";
					latitude = 34.950749;
					longitude = 127.487325;
				}
				
				else if (item == 11)
					status = "Sinan";
				else if (item == 12)
					status = "Yeosu";
				else if (item == 13)
					status = "Yeonggwang";
				else if (item == 14)
					status = "Yeongam";
				else if (item == 15)
					status = "Wando";
				else if (item == 16)
					status = "Jangseong";
				else if (item == 17)
					status = "Jangheung";
				else if (item == 18) {
					status = "Jindo";
					latitude = 34.486891;
					longitude = 126.263594;
				}
				else if (item == 19)
					status = "Hampyeong";
				else if (item == 20)
					status = "Haenam";
				else if (item == 21)
					status = "Hwasun";
			
				// Entry 0 gives 0 and 0; entry 18 gives about 34486891 and 126263594.
				latitudeE6 = (int) (latitude * 1E6);
				longitudeE6 = (int) (longitude * 1E6);

				// Replaces the first section's single row.
				city_name.removeAll(city_name);
				city_name.add(createItem(city_String, status));

				// Rebuilds the list rows.
				list.setAdapter(adapter);
									
				// city_name is written first, with the romanized caption as status.
				mRowId = "city_name";					
				type = latitudeE6;
				description = city_String;
				update = longitudeE6;
				mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr,
						status, update);
								
				// location_x: the latitude text and latitudeE6.
				mRowId = "location_x";
				type = latitudeE6;
				description = String.valueOf(latitude);
				status = String.valueOf(latitude);
				update = 1;
				mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status,
						update);
													
				// location_y: the longitude text and longitudeE6.
				mRowId = "location_y";
				type = longitudeE6;
				description = String.valueOf(longitude);
				status = String.valueOf(longitude);
				update = 1;
				mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status,
						update);	
				
				// location_name: the label in both text columns.
				mRowId = "location_name";
				type = latitudeE6;
				description = city_String;
				status = city_String;
				update = longitudeE6;
				mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status,
						update);
				
				// Closes the dialog after saving.
				dialog.cancel();				
			}
		}).setNegativeButton(getString(R.string.menu_cancel), new DialogInterface.OnClickListener() {
			// Writes nothing.
			public void onClick(DialogInterface dialog, int whichButton) {
				/* User clicked Cancel */
				dialog.cancel();
			}
		});
		AlertDialog alert = alt_bld.create();
		alert.show();
	}
	
	/**
	 * Shows the Jeollabuk-do city selection dialog and stores the chosen city.
	 */
	@SuppressWarnings("deprecation")
	private void DialogJBSelectionRadio(){
		// A blank final, assigned once before the listener is built.
		final CharSequence[] Categorys;
				Categorys = getResources().getStringArray(R.array.jeollabukdo);
		

		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle(getString(R.string.select_city));
		alt_bld.setSingleChoiceItems(Categorys, 0, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				// The label becomes the title; each branch sets a romanized caption.
				city_String = Categorys[item].toString();
				// Only entry 4 sets coordinates, so every other entry is saved at 0.0, 0.0.
				latitude = 0;
				longitude = 0;
								
				// There are 14 branches, 0 to 13.
				if (item == 0)
					status = "Gochang";
				else if (item == 1)
					status = "Gunsan";
				else if (item == 2)
					status = "Gimje";
				else if (item == 3)
					status = "Namwon";
				else if (item == 4){
					status = "Muju";
					// 36.00693 gives about 36006930, and String.valueOf gives "36.00693".
					latitude = 36.00693;
					longitude = 127.66081;
				}
				else if (item == 5)
					status = "Buan";
				else if (item == 6)
					status = "Sunchang";
				else if (item == 7)
					status = "Wanju";
				else if (item == 8){
						status = "Iksan";
				}
				else if (item == 9)
					status = "Imsil";
				else if (item == 10) {
					status = "Jangsu";
				}
				
				else if (item == 11)
					status = "Jeonju";
				else if (item == 12)
					status = "Jeongeup";
				else if (item == 13)
					status = "Jinan";
			
				// Every entry except 4 gives 0 for both values.
				latitudeE6 = (int) (latitude * 1E6);
				longitudeE6 = (int) (longitude * 1E6);

				// Replaces the first section's single row.
				city_name.removeAll(city_name);
				city_name.add(createItem(city_String, status));

				// Rebuilds the list rows.
				list.setAdapter(adapter);
									
				// city_name is written first, with the romanized caption as status.
				mRowId = "city_name";					
				type = latitudeE6;
				description = city_String;
				update = longitudeE6;
				mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr,
						status, update);
								
				// location_x: the latitude text and latitudeE6.
				mRowId = "location_x";
				type = latitudeE6;
				description = String.valueOf(latitude);
				status = String.valueOf(latitude);
				update = 1;
				mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status,
						update);
													
				// location_y: the longitude text and longitudeE6.
				mRowId = "location_y";
				type = longitudeE6;
				description = String.valueOf(longitude);
				status = String.valueOf(longitude);
				update = 1;
				mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status,
						update);	
				
				// location_name: the label in both text columns.
				mRowId = "location_name";
				type = latitudeE6;
				description = city_String;
				status = city_String;
				update = longitudeE6;
				mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status,
						update);
				
				// Closes the dialog after saving.
				dialog.cancel();				
			}
		}).setNegativeButton(getString(R.string.menu_cancel), new DialogInterface.OnClickListener() {
			// Writes nothing.
			public void onClick(DialogInterface dialog, int whichButton) {
				/* User clicked Cancel */
				dialog.cancel();
			}
		});
		AlertDialog alert = alt_bld.create();
		alert.show();
	}

	/**
	 * Single-choice picker over R.array.chungcheongnamdo with 16 branches, 0 to 15. Each tap sets
	 * a romanized caption, only entry 6 sets coordinates, and the same four rows are written as in
	 * the other region pickers. Cancel only closes the dialog.
	 */
	private void DialogCNSelectionRadio(){
		
		final CharSequence[] Categorys = getResources().getStringArray(R.array.chungcheongnamdo);
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
    	alt_bld.setTitle(getString(R.string.select_city));
        alt_bld.setSingleChoiceItems(Categorys, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
            	
            	// The label becomes the title.
            	city_String = (String) Categorys[item];
            	// Zeroed so that every entry but 6 is saved at 0.0, 0.0.
            	latitude = 0.0;
            	longitude = 0.0;
            	
            	if (item==0)
            		status = "Gyeryong";
            	else if (item==1)
            		status = "Gongju";
            	else if (item==2)
            		status = "Geumsan";
            	else if (item==3)
            		status = "Nonsan";
            	else if (item==4)
            		status = "Dangjin";
            	else if (item==5)
            		status = "Boryeong";
            	else if (item==6){
            		status = "Buyeo";
            		// 36.27597 and 126.90977 give about 36275970 and 126909770.
            		latitude = 36.27597;
                	longitude = 126.90977;
            	}
            	else if (item==7)
            		status = "Seosan";
            	else if (item==8)
            		status = "Seocheon";
            	else if (item==9)
            		status = "Asan";
            	else if (item==10)
            		status = "Yeongi";
            	else if (item==11)
            		status = "Yesan";
            	else if (item==12)
            		status = "Cheonan";
            	else if (item==13)
            		status = "Cheongyang";
            	else if (item==14)
            		status = "Taean";
            	else if (item==15)
            		status = "Hongseong";
            	
            	// The extra parentheses change nothing; every entry but 6 gives 0.
            	latitudeE6 = ((int)(latitude * 1E6));
            	longitudeE6 = ((int)(longitude * 1E6));
            	
            	// Replaces the first section's single row.
            	city_name.removeAll(city_name);
            	city_name.add(createItem(city_String, status));
            	
            	// Rebuilds the list rows.
            	list.setAdapter(adapter);

   	    		// city_name is written first, while status holds the romanized caption.
   	    		mRowId = "city_name";
   				type = latitudeE6;
   				description = city_String;
   	    		update = longitudeE6;
   	    		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
   			
   	    		// location_x: the latitude text and latitudeE6.
   	    		mRowId = "location_x";
   				type = latitudeE6;;
   				description = String.valueOf(latitude);
   				status = String.valueOf(latitude);
   	    		update = 1;
   	    		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
   	    		
   	    		// location_y: the longitude text and longitudeE6.
   	    		mRowId = "location_y";
   				type = longitudeE6;;
   				description = String.valueOf(longitude);
   				status = String.valueOf(longitude);
   	    		update = 1;
   	    		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
   	    		
   	    		// location_name: the label in both text columns.
   	    		mRowId = "location_name";
   				type = latitudeE6;;
   				description = city_String;
   				status = city_String;
   	    		update = longitudeE6;
   	    		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
   	    		
            	// Closes the dialog after saving.
            	dialog.cancel();
            }
        }).setNegativeButton(getString(R.string.menu_cancel), new DialogInterface.OnClickListener() {    
			public void onClick(DialogInterface dialog, int whichButton) {
							// Closes the dialog without saving.
							dialog.cancel();
						}
					});
			AlertDialog alert = alt_bld.create();
			alert.show();
		}
	
	/**
	 * Picker over R.array.chungcheongbukdo with 11 branches, 0 to 10. Entries 1 and 3 set
	 * coordinates; the rest are saved at 0.0, 0.0 with their romanized caption.
	 */
	private void DialogCBSelectionRadio(){
		
		final CharSequence[] Categorys = getResources().getStringArray(R.array.chungcheongbukdo);
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
    	alt_bld.setTitle(getString(R.string.select_city));
        alt_bld.setSingleChoiceItems(Categorys, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
            	
            	// The label becomes the title.
            	city_String = (String) Categorys[item];
            	// Zeroed so that caption-only entries save zero coordinates.
            	latitude = 0.0;
            	longitude = 0.0;
            	
            	if (item==0)
            		status = "Goesan";
            	else if (item==1){
            		status = "Danyang";
            		// 36.984746 and 128.365416 give about 36984746 and 128365416.
            		latitude = 36.984746;
                	longitude = 128.365416;
            	}
            	else if (item==2)
            		status = "Boeun";
            	else if (item==3){
            		status = "Yeongdong";
            		latitude = 36.175158;
                	longitude = 127.783441;
            	}
            	else if (item==4)
            		status = "Okcheon";
            	else if (item==5)
            		status = "Eumseong";
            	else if (item==6)
            		status = "Jecheon";
            	else if (item==7)
            		status = "Jeungpyeong";
            	else if (item==8)
            		status = "Jincheon";
            	else if (item==9)
            		status = "Cheongju";
            	else if (item==10)
            		status = "Chungju";
            	
            	// Entries other than 1 and 3 give 0 for both values.
            	latitudeE6 = ((int)(latitude * 1E6));
            	longitudeE6 = ((int)(longitude * 1E6));
            	
            	// Replaces the first section's single row.
            	city_name.removeAll(city_name);
            	city_name.add(createItem(city_String, status));
            	
            	// Rebuilds the list rows.
            	list.setAdapter(adapter);

   	    		// city_name is written first, with the romanized caption as status.
   	    		mRowId = "city_name";
   				type = latitudeE6;
   				description = city_String;
   	    		update = longitudeE6;
   	    		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
   			
   	    		// location_x: the latitude text and latitudeE6.
   	    		mRowId = "location_x";
   				type = latitudeE6;;
   				description = String.valueOf(latitude);
   				status = String.valueOf(latitude);
   	    		update = 1;
   	    		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
   	    		
   	    		// location_y: the longitude text and longitudeE6.
   	    		mRowId = "location_y";
   				type = longitudeE6;;
   				description = String.valueOf(longitude);
   				status = String.valueOf(longitude);
   	    		update = 1;
   	    		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
   	    		
   	    		// location_name: the label in both text columns.
   	    		mRowId = "location_name";
   				type = latitudeE6;;
   				description = city_String;
   				status = city_String;
   	    		update = longitudeE6;
   	    		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
   	    		
            	// Closes the dialog after saving.
            	dialog.cancel();
            }
        }).setNegativeButton(getString(R.string.menu_cancel), new DialogInterface.OnClickListener() {    
			public void onClick(DialogInterface dialog, int whichButton) {
							// Closes the dialog without saving.
							dialog.cancel();
						}
					});
			AlertDialog alert = alt_bld.create();
			alert.show();
		}
	
	/**
	 * Picker over R.array.jejudo with two branches. Neither sets coordinates, so a tap always
	 * saves 0.0, 0.0, with latitudeE6 and longitudeE6 of 0, and a caption of "Jeju" for entry 0 or
	 * "Seogwipo" for entry 1.
	 */
	private void DialogJJSelectionRadio(){
		
		final CharSequence[] Categorys = getResources().getStringArray(R.array.jejudo);
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
    	alt_bld.setTitle(getString(R.string.select_city));
        alt_bld.setSingleChoiceItems(Categorys, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
            	
            	// The label becomes the title.
            	city_String = (String) Categorys[item];
            	// These zeroes are what every tap here saves.
            	latitude = 0.0;
            	longitude = 0.0;
            	
            	if (item==0)
            		status = "Jeju";
            	else if (item==1)
            		status = "Seogwipo";
            	
            	// Both conversions give 0, so type is 0 in every row, and update is 0 in the
            	// city_name and location_name rows.
            	latitudeE6 = ((int)(latitude * 1E6));
            	longitudeE6 = ((int)(longitude * 1E6));
            	
            	// Replaces the first section's single row.
            	city_name.removeAll(city_name);
            	city_name.add(createItem(city_String, status));
            	
            	// Rebuilds the list rows.
            	list.setAdapter(adapter);

   	    		// city_name is written first, with the romanized caption as status.
   	    		mRowId = "city_name";
   				type = latitudeE6;
   				description = city_String;
   	    		update = longitudeE6;
   	    		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
   			
   	    		// location_x and location_y both get "0.0" as text.
   	    		mRowId = "location_x";
   				type = latitudeE6;;
   				description = String.valueOf(latitude);
   				status = String.valueOf(latitude);
   	    		update = 1;
   	    		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
   	    		
   	    		mRowId = "location_y";
   				type = longitudeE6;;
   				description = String.valueOf(longitude);
   				status = String.valueOf(longitude);
   	    		update = 1;
   	    		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
   	    		
   	    		// location_name: the label in both text columns.
   	    		mRowId = "location_name";
   				type = latitudeE6;;
   				description = city_String;
   				status = city_String;
   	    		update = longitudeE6;
   	    		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
   	    		
            	// Closes the dialog after saving.
            	dialog.cancel();
            }
        }).setNegativeButton(getString(R.string.menu_cancel), new DialogInterface.OnClickListener() {    
			public void onClick(DialogInterface dialog, int whichButton) {
							// Closes the dialog without saving.
							dialog.cancel();
						}
					});
			AlertDialog alert = alt_bld.create();
			alert.show();
		}
	
	/**
	 * Loads one option row by key into the shared fields: type, description, the four translated
	 * descriptions, status and update. onCreate and every branch of onItemClick call it with
	 * "city_name". The parameter shadows the mRowId field, which callers set to the same key
	 * first.
	 */
	private void getFields(String mRowId) {
		
        // A null key skips the read and leaves all fields as they were.
        if (mRowId != null) {
        	Cursor note = mDbHelper.fetchOption(mRowId);
            // startManagingCursor lets the activity deactivate and close the cursor along with its
            // own lifecycle, which is why it is not closed here.
            startManagingCursor(note);
	        // Columns are looked up by name. getColumnIndexOrThrow throws IllegalArgumentException
	        // for a column that is not present, so a row lacking any of the eight columns stops
	        // the read part way, with the earlier fields already overwritten.
	        type = note.getInt(note.getColumnIndexOrThrow("type"));
			description = note.getString(note.getColumnIndexOrThrow("description"));
			description_en = note.getString(note.getColumnIndexOrThrow("description_en"));
			description_jp = note.getString(note.getColumnIndexOrThrow("description_jp"));
			description_cn = note.getString(note.getColumnIndexOrThrow("description_cn"));
			description_fr = note.getString(note.getColumnIndexOrThrow("description_fr"));
			status = note.getString(note.getColumnIndexOrThrow("status"));
	        // The iupdate column feeds the update field.
	        update = note.getInt(note.getColumnIndexOrThrow("iupdate"));
        }
    }
	
    /**
     * Reads the keyed row exactly as getFields does, then passes the same values straight to
     * saveState, so it stores what it has just read.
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
	        // Runs only inside the null check, so saveState always receives a non-null key from
	        // here.
	        saveState(mRowId);
        }
    }
    
    /**
     * Writes the shared fields under the given key: createOption when the key is null,
     * updateOption otherwise. The fields must already hold the row's values, as populateFields
     * arranges by reading them first.
     */
    private void saveState(String mRowId) {
        
        // populateFields never reaches this branch, since it passes only non-null keys.
        if (mRowId == null) {
            mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
        } else {
            mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
        }
    }
    
    /**
     * Launches WeatherActivity with App_Integer 1, App_Name "Weather" and Finish_Self false, the
     * same extras this activity reads in onCreate.
     */
    public void StartWeather(){
    	
    	Intent i = new Intent(this, WeatherActivity.class);
    	i.putExtra("App_Integer", 1);
    	i.putExtra("App_Name", "Weather");
    	i.putExtra("Finish_Self", false);
    	// FLAG_ACTIVITY_NO_HISTORY keeps the weather screen out of the back stack once the user
    	// leaves it.
    	i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(i);
    }
	
	/**
	 * Closes the helper and finishes on every pause, so switching away ends this screen. A return
	 * goes through onCreate again, which reopens the helper and reloads the stored city.
	 */
	@Override
    protected void onPause() {
    super.onPause();
    mDbHelper.close();
    // finish() leads on to onDestroy, where the weather screen may be started.
    finish();
    }
    
    /**
     * Starts WeatherActivity when the activity was launched with App_Integer 1, then closes the
     * helper and finishes. Since onPause always finishes the activity, this runs after every
     * pause, so the launch happens each time this screen is left.
     */
    @Override
    protected void onDestroy() {
    super.onDestroy();
    // app_int is an Integer assigned from getIntExtra in onCreate, so the comparison unboxes a
    // value that is 1 only when the extra was 1.
    if (app_int == 1)
    	StartWeather();
    mDbHelper.close();
    finish();
    }
}
