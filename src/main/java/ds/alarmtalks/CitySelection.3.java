package ds.alarmtalks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import java.util.List;
import java.util.Map;

/**
 * Activity that shows per-country city pickers and saves the chosen city and its coordinates as
 * option rows through mDbHelper. list, adapter, city_name and mDbHelper must be set before either
 * picker is shown, or the click handlers throw.
 */
public class CitySelection extends Activity {

	private OptionSectionedAdapter adapter;
	private List<Map<String, ?>> city_name;
    private ListView list;
    private String city_String;
    private double latitude;
    private double longitude;
    private Integer latitudeE6;
    private Integer longitudeE6;
    private String status;
    private ChicAlarmyoDbAdapter mDbHelper;
    private String mRowId;
    private Integer type;
    private String description;
    private String description_en;
    private String description_jp;
    private String description_cn;
    private String description_fr;
    private Integer update;

	/**
	 * Shows a single-choice dialog over R.array.uk_city. A tap saves the city at once and closes
	 * the dialog. The handler matches coordinates by index, so reordering or inserting entries in
	 * that array shifts every city onto another city's coordinates.
	 */
	private void UKCitySelection() {
		final CharSequence[] Categorys = getResources().getStringArray(
				R.array.uk_city);
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle(getString(R.string.select_city));
		alt_bld.setSingleChoiceItems(Categorys, 0,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						city_String = (String) Categorys[item];
                        // Reset before branching, so any index without its own coordinates is
                        // saved as 0.0, 0.0 rather than keeping the previous pick's location.
                        latitude = 0.0;
                        longitude = 0.0;
						if (item == 0) {
                            status = city_String;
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
                            // Indexes 13 to 60 set only the name. Their coordinates stay 0.0, so
                            // they are stored as 0 and "0.0".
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

                        // Degrees scaled to millionths and truncated toward zero. For example,
                        // 51.52 gives about 51520000, and -0.10 gives about -100000. The range of
                        // ±180 degrees is ±180000000, which fits in an int.
                        latitudeE6 = (int) (latitude *1E6);
                        longitudeE6 = (int) (longitude *1E6);
                        // Removing the list's own elements empties it, leaving exactly one entry:
                        // the chosen city.
                        city_name.removeAll(city_name);
                        city_name.add(createItem(city_String, status));
						// Set again so the ListView redraws with the replaced entry.
						list.setAdapter(adapter);

						// This row must be written first. status still holds the city name here,
						// and the next two rows overwrite status with coordinate text. The
						// city_name row stores latitudeE6 in type and longitudeE6 in update.
						mRowId = "city_name";
                        type = latitudeE6;
                        description = city_String;
                        update = longitudeE6;
                        mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);

						// The location_x and location_y rows keep the degree value as text in both
						// description and status, the scaled value in type, and 1 in update. The
						// description_* language fields are not assigned in this handler and pass
						// through unchanged.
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

						// status is set back to the city name, so the field ends each selection
						// holding the name.
						mRowId = "location_name";
                        type = latitudeE6;
                        description = city_String;
                        status = city_String;
                        update = longitudeE6;
                        mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
						// A tap both saves and closes the dialog; there is no separate confirm
						// step.
						dialog.cancel();
					}
				})

				.setNegativeButton(getString(R.string.menu_cancel),
						new DialogInterface.OnClickListener() {
							// Cancel only closes the dialog; no row is written and the list is
							// unchanged.
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.cancel();
							}
						});

		AlertDialog alert = alt_bld.create();

		alert.show();
	}
	
	/**
	 * Same flow as UKCitySelection over R.array.canada_city, with coordinates only for indexes 0
	 * to 9.
	 */
	private void CANADACitySelection() {
		final CharSequence[] Categorys = getResources().getStringArray(
				R.array.canada_city);
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle(getString(R.string.select_city));
		alt_bld.setSingleChoiceItems(Categorys, 0,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						// Coordinates and status are not reset here. An index past 9 therefore
						// keeps whatever latitude, longitude and status the previous selection
						// left in the fields.
						city_String = (String) Categorys[item];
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

                        // Truncation toward zero. For example, -79.38 gives about -79380000.
                        latitudeE6 = (int) (latitude *1E6);
                        longitudeE6 = (int) (longitude *1E6);
                        city_name.removeAll(city_name);
                        city_name.add(createItem(city_String, status));
						list.setAdapter(adapter);
						
						mRowId = "city_name";
                        type = latitudeE6;
                        description = city_String;
                        update = longitudeE6;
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

						mRowId = "location_name";
                        type = latitudeE6;
                        description = city_String;
                        status = city_String;
                        update = longitudeE6;
                        mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
						dialog.cancel();
					}
				})

				.setNegativeButton(getString(R.string.menu_cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.cancel();
							}
						});

		AlertDialog alert = alt_bld.create();

		alert.show();
	}
}
