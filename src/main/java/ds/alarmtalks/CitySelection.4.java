package ds.alarmtalks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import java.util.List;
import java.util.Map;

/**
 * Screen for picking a city. The choice is saved as option rows through mDbHelper and shown as a
 * single entry in the list.
 */
public class CitySelection extends Activity {
	
	/**
	 * The fields from here to update act as a scratch argument set for updateOption. Their values
	 * persist between calls, so any field not reassigned before a write carries over its last
	 * value.
	 */
	private String mRowId;
	private Integer type;
	private String description;
	private String description_en;
	private String description_fr;
	private String description_jp;
	private String description_cn;
	private String status;
	private Integer update;
	
	/**
	 * Must be non-null and mutable before a city is chosen. The selection handler clears it and
	 * adds one item.
	 */
	private List<Map<String, ?>> city_name;
	private ListView list;
    private OptionSectionedAdapter adapter;
    
	

	/**
	 * Must be open before the dialog is shown, because the selection handler writes through it on
	 * every tap.
	 */
	private ChicAlarmyoDbAdapter mDbHelper;
	private String city_String;
	/**
	 * Plain degrees, with south and west negative. The E6 fields below hold the same values
	 * multiplied by 1E6 and truncated to int.
	 */
	private double latitude;
	private double longitude;
	private Integer latitudeE6;
	private Integer longitudeE6;
    
    /** Lets the user pick an Australian city and stores its name and coordinates. */
    private void AUSTRALIACitySelection(){
               // Each index in this array must line up with the matching branch below (index 0 to
               // 64). Reordering or inserting entries in the resource shifts every city onto
               // another city's coordinates.
               CharSequence[] Categorys = getResources().getStringArray(R.array.australia_city);
               AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
                   alt_bld.setTitle(getString(R.string.select_city));
                       // Item 0 starts checked. There is no OK button, so each tap on a row saves
                       // that choice straight away and then closes the dialog.
                       alt_bld.setSingleChoiceItems(Categorys, 0,new DialogInterface.OnClickListener() {
                           public void onClick(DialogInterface dialog, int item) {
                        	   // getStringArray returns a String[], so this cast always succeeds.
                        	   // Categorys is used inside the listener, so it must not be
                        	   // reassigned after it is set.
                        	   city_String = (String)Categorys[item];
 
                               // Every branch sets status to the selected name; only the
                               // coordinates differ. All latitudes here are negative (south) and
                               // all longitudes positive (east).
                               if (item == 0){
                            	   status = city_String;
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
                               // The cast truncates toward zero instead of rounding. For example,
                               // -33.87 gives about -33870000, and a product that falls just short
                               // of a whole number loses one microdegree. The largest longitude,
                               // 180 * 1E6 = 180000000, still fits in an int.
                               longitudeE6 = (int) (longitude * 1E6);
                               // Passing the list to its own removeAll empties it, so the list
                               // always shows just the one chosen entry after the add.
                               city_name.removeAll(city_name);
                               city_name.add(createItem(city_String,status));
                    	       
                    	       // Setting the adapter again makes the ListView rebuild its rows, so
                    	       // the replaced entry appears.
                    	       list.setAdapter(adapter);
                               // Four rows are written through the same shared fields, and the
                               // order matters. This first row must be written while status still
                               // holds the name set in the branch above, because the next two rows
                               // overwrite status with coordinate text. type carries latitudeE6
                               // and update carries longitudeE6.
                               mRowId = "city_name";
                   	        	type = latitudeE6;
                   	        	description = city_String;
                   	        	update = longitudeE6;
                   	    		// This method never assigns description_en, description_jp,
                   	    		// description_cn or description_fr; each call passes whatever
                   	    		// those fields already hold. They are passed in en, jp, cn, fr
                   	    		// order, and all four calls must keep that order.
                   	    		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn,
                				        description_fr, status, update);
                   	    		// location_x holds the latitude: microdegrees in type, the decimal
                   	    		// form (for example "-33.87") in description and status, and
                   	    		// update set to 1.
                   	    		mRowId = "location_x";
                   	        	type = latitudeE6;
                   	        	description = String.valueOf(latitude);
                   	        	status = String.valueOf(latitude);
                   	        	update = 1;
                   	    		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn,
                				        description_fr, status, update);
                   	    		// location_y holds the longitude in the same layout as location_x,
                   	    		// with longitudeE6 in type.
                   	    		mRowId = "location_y";
                   	        	type = longitudeE6;
                   	        	description = String.valueOf(longitude);
                   	        	status = String.valueOf(longitude);
                   	        	update = 1;
                   	    		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn,
                				        description_fr, status, update);
                   	    		// location_name uses the same values as the city_name row. status
                   	    		// is set back to the name here, so after this method ends the
                   	    		// field holds the city name and not a coordinate.
                   	    		mRowId = "location_name";
                   	        	type = latitudeE6;
                   	        	description = city_String;
                   	        	status = city_String;
                   	        	update = longitudeE6;
                   	    		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn,
                				        description_fr, status, update);
                               // This runs only after all four rows are written, so closing the
                               // dialog cannot leave some rows updated and others not.
                               dialog.cancel();
                               
                           }
                       })
                       .setNegativeButton(getString(R.string.menu_cancel), new DialogInterface.OnClickListener() {
                           public void onClick(DialogInterface dialog, int whichButton) {
                               // Cancel closes the dialog without writing anything, so the
                               // previously stored city and coordinates stay as they were.
                               dialog.cancel();
                           }
                       });
                   // create() builds the dialog only once, when the method runs. The choices come
                   // from the resource array as it is at that moment.
                   AlertDialog alert = alt_bld.create();
                   alert.show();
    }


}
