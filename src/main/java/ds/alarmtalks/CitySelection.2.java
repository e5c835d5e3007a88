package ds.alarmtalks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import java.util.List;
import java.util.Map;

public class CitySelection extends Activity {
    private OptionSectionedAdapter adapter;
	private List<Map<String, ?>> city_name;
	private ChicAlarmyoDbAdapter mDbHelper;
    private ListView list;
	
	private String mRowId;
	private Integer type;
	private String description;
	private String description_en;
	private String description_jp;
	private String description_cn;
	private String description_fr;
	private String status;
    private Integer update;
	private String city_String;

	private double latitude;
	private double longitude;
	private Integer latitudeE6;
	private Integer longitudeE6;
	/**
	 * Shows a single-choice dialog of R.array.usa_city. Tapping an entry saves it at once, because
	 * there is no confirm button.
	 */
	private void USACitySelection() {
		final CharSequence[] Categorys = getResources().getStringArray(R.array.usa_city);
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle(getString(R.string.select_city));
		// The first entry is always shown checked, whatever city was saved before.
		alt_bld.setSingleChoiceItems(Categorys, 0, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				// The branch for each index below must follow the order of R.array.usa_city.
				// Reordering the array without reordering the branches stores the wrong
				// coordinates.
				city_String = (String) Categorys[item];
				// Coordinates of the chosen entry of R.array.usa_city
				if (item == 0) {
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

				// The cast truncates toward zero into microdegrees. For example, 40.67 gives about
				// 40670000 and -73.94 gives about -73940000.
				latitudeE6 = (int) (latitude * 1E6);
				longitudeE6 = (int) (longitude * 1E6);

				// Removing the list from itself empties it, so the list then holds only the chosen
				// city. Setting the adapter again makes the view show it.
				city_name.removeAll(city_name);
				city_name.add(createItem(city_String, status));
				list.setAdapter(adapter);

				// UPDATE city_name
				mRowId = "city_name"; // ROWID
				// The same fields are reused for all four rows, so each block must set every field
				// that changes before its call. For this row, type holds the latitude in
				// microdegrees and update holds the longitude.
				type = latitudeE6; // TYPE
				description = city_String; // DESCRIPTION
				update = longitudeE6;
				// The status passed here is still the city name set in the branch above. It must
				// be sent before the next block overwrites status with the latitude.
				mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn,
						description_fr, status, update);

				// UPDATE location_x
				mRowId = "location_x"; // ROWID
				type = latitudeE6; // TYPE
				description = String.valueOf(latitude); // DESCRIPTION
				status = String.valueOf(latitude); // STATUS
				// For the coordinate rows, update is fixed at 1 rather than a coordinate.
				update = 1;
				mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn,
						description_fr, status, update);

				// UPDATE location_y
				mRowId = "location_y"; // ROWID
				// This row keeps the longitude in type and in its text fields. It mirrors
				// location_x, which keeps the latitude.
				type = longitudeE6; // TYPE
				description = String.valueOf(longitude); // DESCRIPTION
				status = String.valueOf(longitude); // STATUS
				update = 1;
				mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn,
						description_fr, status, update);

				// UPDATE location_name
				mRowId = "location_name"; // ROWID
				// Status was overwritten by the longitude text, so it is reset to the city name
				// for this row.
				type = latitudeE6; // TYPE
				description = city_String; // DESCRIPTION
				status = city_String; // STATUS
				update = longitudeE6;
				// The description_en, description_jp, description_cn and description_fr fields are
				// never assigned here, so every row gets whatever those fields already hold.
				mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn,
						description_fr, status, update);
				// Closes the dialog after one pick, once all four rows have been written.
				dialog.cancel();
			}
		}).setNegativeButton(getString(R.string.menu_cancel), new DialogInterface.OnClickListener() {
			// Cancelling leaves the stored rows and the shown list unchanged.
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		});
		AlertDialog alert = alt_bld.create();
		alert.show();
	}
}
