package ds.alarmtalks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import java.util.List;
import java.util.Map;

public class CitySelection extends Activity {
	
			
    // alarmtalksDB database attributes
	private ChicAlarmyoDbAdapter mDbHelper;	
	
    private String status;
    private String mRowId; 
    private String description;
    private String description_en;
    private String description_jp;
	private String description_cn;
	private String description_fr;
	private Integer type;
	private Integer update;


	private String city_String; // Chinese City Selection

	// City coordinates Selection attributes
	private double latitude;
	private double longitude;
	private Integer latitudeE6;
	private Integer longitudeE6;
	private List<Map<String, ?>> city_name;
	private OptionSectionedAdapter adapter;
	private ListView list;
	
	/*
	 * Shows the Chinese city picker dialog: choosing a city stores its
	 * coordinates and saves the location options to the database.
	 */
	private void CHINACitySelection() {
//		City Selection
		CharSequence[] Categorys=getResources().getStringArray(R.array.china_city);
         AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
         alt_bld.setTitle(getString(R.string.select_city));
         alt_bld.setSingleChoiceItems(Categorys, 0, new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int item) {	
         				
        	city_String = (String) Categorys[item];
        	// Branch index must match the order of R.array.china_city; only indexes 0 to 52 are
        	// handled, and any other index keeps the previous latitude, longitude and status.
        	if (item==0) {
        	    status =city_String;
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
			
			// Converts degrees to integer microdegrees, truncating toward zero, e.g. 31.23 gives
			// 31230000. Values up to 180 degrees fit easily in an int.
			latitudeE6 = (int) (latitude * 1E6);            		 
        	longitudeE6 = (int) (longitude * 1E6);
            // Empties the list so it holds only the city just chosen.
            city_name.removeAll(city_name);			 
			city_name.add(createItem(city_String, status));        		        		
			// Setting the adapter again makes the list show the new single item.
			list.setAdapter(adapter);
			
            // The four rows below share the same fields, so each row must set every value it needs
            // before its updateOption call. description_en, description_jp, description_cn and
            // description_fr are never set here and are passed through unchanged.
            mRowId = "city_name";
        	// This row keeps both coordinates in integer form: latitudeE6 in type and longitudeE6
        	// in update.
        	type = latitudeE6;
        	description = city_String;
        	update=(int) (longitudeE6);            		
        	// status still holds the city name here; it must be written before the next step
        	// overwrites it.
        	mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, 
        			description_cn, description_fr, status, update);            		
        	
        	
            // This row stores the latitude as decimal text, e.g. "31.23", with update fixed at 1.
            mRowId = "location_x";
        	type=latitudeE6;
        	description = String.valueOf(latitude);
        	status = String.valueOf(latitude);
        	update=(int) (1);            		
        	mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, 
        			description_cn, description_fr, status, update);		
        	
        	
            // This row stores the longitude the same way, with type holding longitudeE6.
            mRowId = "location_y";
        	type=(int) (longitudeE6);
        	description = String.valueOf(longitude);
        	status = String.valueOf(longitude);
        	update=(int) (1);            		
        	mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, 
        			description_cn, description_fr, status, update);
        	
        	
            // status is reset to the city name last, so that is the value the field keeps after
            // the dialog closes.
            mRowId = "location_name";
        	type=latitudeE6;
        	description = city_String;
        	status = city_String;
        	update=longitudeE6;          		
        	mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, 
        			description_cn, description_fr, status, update);
        	
            // Tapping a city saves it at once and closes the dialog; there is no separate confirm
            // step. The preselected index 0 is saved only if it is actually tapped.
            dialog.cancel();
        }
    }).setNegativeButton(getString(R.string.menu_cancel), new DialogInterface.OnClickListener() {
        // Cancel closes the dialog without changing the list or the database.
        public void onClick(DialogInterface dialog, int whichButton) {
            dialog.cancel();
        }
    }
    );
    AlertDialog alert = alt_bld.create();
    alert.show();
    }
}
