package ds.alarmtalks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import java.util.List;
import java.util.Map;

public class CitySelection extends Activity {

	private ListView list;
	private OptionSectionedAdapter adapter;
	private List<Map<String, ?>> city_name;
	
	private String city_String;
	
	private ChicAlarmyoDbAdapter mDbHelper;	
	private String mRowId;
	private Integer type;
	private Integer update;
	private String description;
	private String description_en;
	private String description_jp;
	private String description_cn;
	private String description_fr;
	private String status;
	
	private Integer latitudeE6;
	private Integer longitudeE6;
	private double latitude;
    private double longitude;
	
    /*
     * Shows a single-choice dialog of Japanese cities; the chosen city is shown in the list and
     * its name and coordinates are stored as options.
     */
    private void JAPANCitySelection(){
		
		// Coordinates are chosen by position in this array, so reordering or inserting entries in
		// R.array.japan_city pairs city names with the wrong coordinates.
		CharSequence[] Categorys = getResources().getStringArray(R.array.japan_city);
		
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		
		alt_bld.setTitle(getString(R.string.select_city));
		
		// Item 0 is preselected, but only a click runs the handler, so opening and cancelling
		// stores nothing.
		alt_bld.setSingleChoiceItems(Categorys, 0,
				new DialogInterface.OnClickListener() {
			
					public void onClick(DialogInterface dialog, int item) {
						
						city_String = (String) Categorys[item];
						// Reset so items 12 and above, which set no coordinates, store 0 rather
						// than the previously chosen city's position.
						latitude = 0;
						longitude = 0;
						// An index above 45 leaves status as it was after the previous selection.
						if (item == 0) {				
							status = city_String;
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
						
						// The cast truncates toward zero, e.g. 35.67 gives about 35670000; any
						// longitude up to 180 still fits in an int.
						latitudeE6 = (int)(latitude*1e6);
						longitudeE6 = (int)(longitude*1e6);											
				
		    			// Removing the list from itself empties it, so only the chosen city is
		    			// shown.
		    			city_name.removeAll(city_name);
		    			city_name.add(createItem(city_String,status));
		    			
		    			// Setting the adapter again makes the list show the replaced entry.
		    			list.setAdapter(adapter);
		    			   		
			    		// Order matters: this row is written while status still holds the city
			    		// name, before status is overwritten with coordinate strings below.
			    		mRowId = "city_name";
						// For the city_name and location_name rows, the type and update columns
						// carry latitudeE6 and longitudeE6.
						type = latitudeE6;
						description = city_String;
						update = longitudeE6;
						// The localized descriptions are passed unchanged from the fields as they
						// stand; this handler never sets them.
						mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			    		mRowId = "location_x";
						type = latitudeE6;
						description = String.valueOf(latitude);
						status = String.valueOf(latitude);
						update = 1;
						mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			    		mRowId = "location_y";
						type = longitudeE6;
						description = String.valueOf(longitude);
						status = String.valueOf(longitude);
						update = 1;
						mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
			    		// Status is set back to the city name here, so the next selection starts
			    		// with it.
			    		mRowId = "location_name";
						type = latitudeE6;
						description = city_String;
						status = city_String;
						update = longitudeE6;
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
}
