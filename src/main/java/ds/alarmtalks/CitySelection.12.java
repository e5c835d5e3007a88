package ds.alarmtalks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;
import java.util.List;
import java.util.Map;

public class CitySelection extends Activity {
	
	private String mRowId;
	private Integer type;
	private String description;
    private String description_en;
    private String description_jp;
    private String description_cn;
    private String description_fr;
	private String status;
	private Integer update;
	private Integer latitudeE6;
	private Integer longitudeE6;
	private double latitude;
	private double longitude;
	private String city_String;
	private Integer app_int;
	private ChicAlarmyoDbAdapter mDbHelper;
	private ListView list;
	private List<Map<String, ?>> city_name;
	private OptionSectionedAdapter adapter;
	
	private void DialogCNSelectionRadio(){
		
		final CharSequence[] Categorys = getResources().getStringArray(R.array.chungcheongnamdo);
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
    	alt_bld.setTitle(getString(R.string.select_city));
        // Index 0 starts checked, but nothing is saved until an item is actually tapped.
        alt_bld.setSingleChoiceItems(Categorys, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
            	
            	city_String = (String) Categorys[item];
            	// Reset on every tap, so a city without coordinates stores 0 and never keeps the
            	// previous city's position.
            	latitude = 0.0;
            	longitude = 0.0;
            	
            	// The index chain must follow the order of R.array.chungcheongnamdo. An entry past
            	// the last branch keeps whatever status was last assigned. Only Buyeo has
            	// coordinates.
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
            	
            	// Converts degrees to integer microdegrees by truncating toward zero, e.g.
            	// 36.27597 * 1E6 = 36275970. Latitudes up to 90 and longitudes up to 180 stay well
            	// inside int range.
            	latitudeE6 = ((int)(latitude * 1E6));
            	longitudeE6 = ((int)(longitude * 1E6));
            	
            	// Removing the list's own contents empties it, so only the chosen city is shown.
            	city_name.removeAll(city_name);
            	city_name.add(createItem(city_String, status));
            	
            	// Setting the adapter again makes the list show the replaced item.
            	list.setAdapter(adapter);

   	    		// This row must be written first: status still holds the romanized name here, and
   	    		// the location_x write replaces it. Latitude goes into type and longitude into
   	    		// update.
   	    		mRowId = "city_name";
   				type = latitudeE6;
   				description = city_String;
   	    		update = longitudeE6;
   	    		// The description_en, jp, cn and fr fields are not set in this handler. They carry
   	    		// whatever the fields last held, or null if nothing was loaded.
   	    		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
   			
   	    		// location_x holds latitude, both as text and in microdegrees.
   	    		mRowId = "location_x";
   				type = latitudeE6;;
   				description = String.valueOf(latitude);
   				status = String.valueOf(latitude);
   	    		update = 1;
   	    		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
   	    		
   	    		// location_y holds longitude the same way.
   	    		mRowId = "location_y";
   				type = longitudeE6;;
   				description = String.valueOf(longitude);
   				status = String.valueOf(longitude);
   	    		update = 1;
   	    		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
   	    		
   	    		// location_name stores the displayed name in both description and status.
   	    		mRowId = "location_name";
   				type = latitudeE6;;
   				description = city_String;
   				status = city_String;
   	    		update = longitudeE6;
   	    		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
   	    		
            	// Tapping an item saves at once and closes the dialog, with no separate confirm
            	// step.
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
	
	private void DialogCBSelectionRadio(){
		
		final CharSequence[] Categorys = getResources().getStringArray(R.array.chungcheongbukdo);
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
    	alt_bld.setTitle(getString(R.string.select_city));
        alt_bld.setSingleChoiceItems(Categorys, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
            	
            	city_String = (String) Categorys[item];
            	latitude = 0.0;
            	longitude = 0.0;
            	
            	// The index chain must follow the order of R.array.chungcheongbukdo. Only Danyang
            	// and Yeongdong have coordinates, and every other city stores 0.
            	if (item==0)
            		status = "Goesan";
            	else if (item==1){
            		status = "Danyang";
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
            	
            	latitudeE6 = ((int)(latitude * 1E6));
            	longitudeE6 = ((int)(longitude * 1E6));
            	
            	city_name.removeAll(city_name);
            	city_name.add(createItem(city_String, status));
            	
            	list.setAdapter(adapter);

   	    		// Same write order as the Chungcheongnam-do dialog: the city_name row uses the
   	    		// romanized status before it is overwritten.
   	    		mRowId = "city_name";
   				type = latitudeE6;
   				description = city_String;
   	    		update = longitudeE6;
   	    		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
   			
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
   	    		
   	    		mRowId = "location_name";
   				type = latitudeE6;;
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
	
	private void DialogJJSelectionRadio(){
		
		final CharSequence[] Categorys = getResources().getStringArray(R.array.jejudo);
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
    	alt_bld.setTitle(getString(R.string.select_city));
        alt_bld.setSingleChoiceItems(Categorys, 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
            	
            	city_String = (String) Categorys[item];
            	latitude = 0.0;
            	longitude = 0.0;
            	
            	// Neither Jeju entry has coordinates, so both store 0 for latitude and longitude.
            	if (item==0)
            		status = "Jeju";
            	else if (item==1)
            		status = "Seogwipo";
            	
            	latitudeE6 = ((int)(latitude * 1E6));
            	longitudeE6 = ((int)(longitude * 1E6));
            	
            	city_name.removeAll(city_name);
            	city_name.add(createItem(city_String, status));
            	
            	list.setAdapter(adapter);

   	    		// Same write order: city_name is written while status still holds the romanized
   	    		// name.
   	    		mRowId = "city_name";
   				type = latitudeE6;
   				description = city_String;
   	    		update = longitudeE6;
   	    		mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
   			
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
   	    		
   	    		mRowId = "location_name";
   				type = latitudeE6;;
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
	
	/**
	 * Loads one option row into the fields. getColumnIndexOrThrow throws IllegalArgumentException
	 * if a column is missing. The iupdate column fills update.
	 */
	private void getFields(String mRowId) {
		
        if (mRowId != null) {
        	Cursor note = mDbHelper.fetchOption(mRowId);
            // The activity takes over the cursor's lifecycle, so it is not closed here.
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
     * Same load as getFields, then writes the loaded values back through saveState.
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
     * A null id creates an option, and any other id updates the existing row.
     */
    private void saveState(String mRowId) {
        
        if (mRowId == null) {
            mDbHelper.createOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
        } else {
            mDbHelper.updateOption(mRowId, type, description, status, description_en, description_jp, description_cn, description_fr, update);
        }
    }
    
    /**
     * With FLAG_ACTIVITY_NO_HISTORY, the weather screen is left out of the back stack once the
     * user moves away from it.
     */
    public void StartWeather(){
    	
    	Intent i = new Intent(this, WeatherActivity.class);
    	i.putExtra("App_Integer", 1);
    	i.putExtra("App_Name", "Weather");
    	i.putExtra("Finish_Self", false);
    	i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(i);
    }
	
	/**
	 * Leaving the foreground closes the helper and ends this activity. A selection therefore has
	 * to be stored when it is tapped, which the dialogs do.
	 */
	@Override
    protected void onPause() {
    super.onPause();
    mDbHelper.close();
    finish();
    }
    
    /**
     * The weather screen is opened only when app_int is 1. The helper is closed here as well as in
     * onPause.
     */
    @Override
    protected void onDestroy() {
    super.onDestroy();
    if (app_int == 1)
    	StartWeather();
    mDbHelper.close();
    finish();
    }
}
