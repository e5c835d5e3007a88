package ds.alarmtalks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import java.util.List;
import java.util.Map;

/**
 * Lets the user pick a city. The chosen name and its coordinates, both as degrees and as degrees
 * times one million, are stored through mDbHelper.
 */
public class CitySelection extends Activity {

	// Global Variables
	private ChicAlarmyoDbAdapter mDbHelper;

	private ListView list;
	private OptionSectionedAdapter adapter;

	private String city_String;
	private String status;
	private String mRowId, description, description_en, description_cn,
			description_fr, description_jp;
	private Integer type;
	private Integer update;
	private double latitude;
	private double longitude;
	private Integer latitudeE6;
	private Integer longitudeE6;

	/**
	 * This list backs the displayed city row and holds a single item after each selection.
	 */
	private List<Map<String, ?>> city_name;

	// Create dialog box for selecting an Indian city
	private void INDIACitySelection() {
		// This array is read inside the click listener, so it must not be reassigned after this
		// line.
		CharSequence[] Categorys = getResources().getStringArray(
				R.array.india_city);

		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle(getString(R.string.select_city));
		// The first city is always shown as checked, whatever city is currently stored.
		alt_bld.setSingleChoiceItems(Categorys, 0,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						// Code to get City Name from User selection:
						city_String = (String) Categorys[item];
						// Each index must match the position of its city in R.array.india_city. If
						// an index past 45 is chosen, no branch matches, so status, latitude and
						// longitude keep the previous selection's values (0.0 coordinates on first
						// use).
						if (item == 0) {
							status = city_String;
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
						// The cast truncates toward zero rather than rounding, so 18.96 becomes
						// roughly 18960000, and floating-point error can leave it one below that.
						latitudeE6 = (int) (latitude * 1E6);
                        longitudeE6 = (int) (longitude * 1E6);

						// Update the displayed city
						city_name.removeAll(city_name);
						city_name.add(createItem(city_String, status));
						list.setAdapter(adapter);

						// Update Database with new entry for City Name
						mRowId = "city_name";
						// The city_name row keeps the coordinates in its integer columns, with
						// latitudeE6 as type and longitudeE6 as update.
						type = latitudeE6;
						description = city_String;
						update = longitudeE6;
						// The description_en, description_jp, description_cn and description_fr
						// fields are never assigned in this method, so whatever values they
						// already hold are written to every row.
						mDbHelper.updateOption(mRowId, type, description,
								description_en, description_jp, description_cn,
								description_fr, status, update);
						
						// The order of these writes matters: status held the city name for the
						// city_name row above and is now reused for the latitude string. The
						// location_name row resets it, so status ends as the city name.
						mRowId = "location_x";
						type = latitudeE6;
						description = String.valueOf(latitude);
						status = String.valueOf(latitude);
						// For the location_x and location_y rows, update is fixed at 1 and the
						// coordinate is held in type, as in description and status.
						update = 1;
						mDbHelper.updateOption(mRowId, type, description,
								description_en, description_jp, description_cn,
								description_fr, status, update);
						
						mRowId = "location_y";
						type = longitudeE6;
						description = String.valueOf(longitude);
						status = String.valueOf(longitude);
						update = 1;
						mDbHelper.updateOption(mRowId, type, description,
								description_en, description_jp, description_cn,
								description_fr, status, update);
						
						mRowId = "location_name";
						type = latitudeE6;
						description = city_String;
						status = city_String;
						update = longitudeE6;
						mDbHelper.updateOption(mRowId, type, description,
								description_en, description_jp, description_cn,
								description_fr, status, update);

						// A tap commits the choice at once and closes the dialog, because there is
						// no confirm button.
						dialog.cancel();
					}
				});
		alt_bld.setNegativeButton(getString(R.string.menu_cancel),
				new DialogInterface.OnClickListener() {
					// Cancel only dismisses the dialog. Nothing is written, so the stored city
					// stays as it was.
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();

					}
				});
		AlertDialog alert = alt_bld.create();
		alert.show();

	}
	
}
