package ds.alarmtalks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import java.util.List;
import java.util.Map;

/**
 * Activity that lets the user pick a city from a per-country list and saves the city name and
 * coordinates as option rows via mDbHelper.
 */
public class CitySelection extends Activity {
      
	private OptionSectionedAdapter adapter;
	private ChicAlarmyoDbAdapter mDbHelper;
	private String mRowId;
	private ListView list;
	private String city_String;
	private List<Map<String, ?>> city_name;
	private String description;
	private String description_cn;
	private String description_en;
	private String description_fr;
	private String description_jp;
	private String status;
	private Integer type;
	private Integer update;
	
    /**
     * Decimal degrees of the most recent selection; each row in the handlers below stores them
     * both as text and scaled by 1E6.
     */
    private double latitude;
    private double longitude;
    private Integer latitudeE6;
    private Integer longitudeE6;
	
	// Shows the New Zealand city list and stores the chosen city with its coordinates.
	private void NEWZEALANDCitySelection(){
		final CharSequence[] Categorys = getResources().getStringArray(R.array.newzealand_city);	
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle(getString(R.string.select_city));
        // Index 0 starts checked whatever city is stored. Tapping any entry, even the checked one,
        // saves it at once, because there is no confirm button.
        alt_bld.setSingleChoiceItems(Categorys, 0,
            new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int item)
                {
                	// The branches below are keyed by position in R.array.newzealand_city, so
                	// reordering or inserting entries in that array means renumbering the branches
                	// to match.
                	city_String=(String) Categorys[item];
					// Coordinates and status are not reset before this chain. An index with no
					// branch keeps the latitude, longitude and status left from the previous
					// selection.
					if (item == 0){
						status = city_String;
                    	latitude = -36.85;
                    	longitude = 174.76;
                    	}
					else if (item == 1){
						status = city_String;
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
					// Scaling to integer micro-degrees: -41.28 becomes about -41280000. The cast
					// truncates toward zero, so floating-point error can cost one unit. Values up
					// to 180 fit easily in an int.
					latitudeE6 = (int) (latitude*1E6);
					longitudeE6 = (int) (longitude*1E6);
					// Removing the list from itself empties it, so the list always shows exactly
					// one entry, the chosen city.
					city_name.removeAll(city_name);
					city_name.add(createItem(city_String,status));
					// Re-attaching the adapter makes the ListView redraw with the replaced entry.
					list.setAdapter(adapter);
					
					// Four rows are written from the same shared fields, so each row must set
					// every field it depends on before its updateOption call. description_en, _jp,
					// _cn and _fr are not assigned here, and whatever they hold goes into all four
					// rows.
					mRowId="city_name";
					// In the city_name and location_name rows, type carries the latitude E6 value
					// and update the longitude E6 value.
					type= latitudeE6;
					description=city_String;
					update=longitudeE6;
					// status still holds the city name here. The location rows below overwrite it,
					// so this write must stay first.
					mDbHelper.updateOption(mRowId, type, description,description_en,description_jp,description_cn,description_fr,status,update);	
					
					mRowId="location_x";
					type= latitudeE6;
					// In the location_x and location_y rows, description and status hold the
					// decimal string and update is fixed at 1.
					description=String.valueOf(latitude);
					status=String.valueOf(latitude);
					update=1;
					mDbHelper.updateOption(mRowId, type, description,description_en,description_jp,description_cn,description_fr,status,update);	
				
					mRowId="location_y";
					type= longitudeE6;
					description=String.valueOf(longitude);
					status=String.valueOf(longitude);
					update=1;
					mDbHelper.updateOption(mRowId, type, description,description_en,description_jp,description_cn,description_fr,status,update);	
				
					mRowId="location_name";
					type= latitudeE6;
					description=city_String;
					// status is reset to the city name, so after the handler it again holds the
					// name and not a coordinate string.
					status=city_String;
					update=longitudeE6;
					mDbHelper.updateOption(mRowId, type, description,description_en,description_jp,description_cn,description_fr,status,update);	

                    // Closing the dialog here makes a single tap both choose and save the city.
                    dialog.cancel();
                }
            }).setNegativeButton(getString(R.string.menu_cancel), new DialogInterface.OnClickListener()
                {
                    // Cancel closes the dialog without touching the stored rows or the displayed
                    // list.
                    public void onClick(DialogInterface dialog, int whichButton){
                   	dialog.cancel();
                	}
            });
		AlertDialog alert = alt_bld.create();		
		alert.show();	
	}

	// Shows the France city list; cities without known coordinates are stored at 0,0.
	private void FRANCECitySelection(){
		final CharSequence[] Categorys = getResources().getStringArray(R.array.france_city);	
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle(getString(R.string.select_city));
        alt_bld.setSingleChoiceItems(Categorys, 0,
            new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int item)
                {
                	// Positions follow R.array.france_city. Entries are String because they come
                	// from getStringArray.
                	city_String=(String) Categorys[item];
                	// Unlike the New Zealand handler, this resets the coordinates on every tap, so
                	// indexes without their own coordinates, including any past 51, are saved as
                	// 0,0.
                	latitude = 0;
                	longitude = 0;
					// status is assigned identically in every branch, so every index up to 51 gets
					// the city name as status. Any higher index keeps the previous status.
					if (item == 0){
						status = city_String;
                    	latitude = 48.86;
                    	longitude = 2.34;
                    	}
					else if (item == 1){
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
					
					// With the 0,0 default, both E6 values are exactly 0. Paris gives about
					// 48860000 and 2340000.
					latitudeE6 = (int) (latitude*1E6);
					longitudeE6 = (int) (longitude*1E6);
					// Empty the one-item list before adding the new selection, so entries never
					// accumulate.
					city_name.removeAll(city_name);
					city_name.add(createItem(city_String,status));
					list.setAdapter(adapter);
					
					// The same four-row write sequence as in the New Zealand handler. The ordering
					// rule about status applies here too.
					mRowId="city_name";
					type= latitudeE6;
					description=city_String;
					update=longitudeE6;
					mDbHelper.updateOption(mRowId, type, description,description_en,description_jp,description_cn,description_fr,status,update);	
					
					mRowId="location_x";
					type= latitudeE6;
					description=String.valueOf(latitude);
					// From here on, status no longer holds the city name until the location_name
					// row restores it.
					status=String.valueOf(latitude);
					update=1;
					mDbHelper.updateOption(mRowId, type, description,description_en,description_jp,description_cn,description_fr,status,update);	
				
					mRowId="location_y";
					type= longitudeE6;
					description=String.valueOf(longitude);
					status=String.valueOf(longitude);
					update=1;
					mDbHelper.updateOption(mRowId, type, description,description_en,description_jp,description_cn,description_fr,status,update);	
				
					mRowId="location_name";
					type= latitudeE6;
					description=city_String;
					status=city_String;
					update=longitudeE6;
					mDbHelper.updateOption(mRowId, type, description,description_en,description_jp,description_cn,description_fr,status,update);	

                    // The dialog closes only after all four rows have been written.
                    dialog.cancel();
                }
            }).setNegativeButton(getString(R.string.menu_cancel), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton){
                   	dialog.cancel();
                	}
            });
		AlertDialog alert = alt_bld.create();		
		alert.show();	
	}
}
