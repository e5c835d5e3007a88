package ds.alarmtalks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import java.util.List;
import java.util.Map;

/**
 * Activity where the user picks a city; the choice is written to four option rows through
 * mDbHelper and shown as the single row of the list. The fields below act as shared scratch values
 * for each updateOption call, so every call must set all of them first.
 */
public class CitySelection extends Activity {
   private String mRowId;
    private String status;
    private String description;
    private String description_cn;
    private String description_en;
    private String description_fr;
    private String description_jp;
    private Integer type;
    private Integer update;
    private ChicAlarmyoDbAdapter mDbHelper;
    private OptionSectionedAdapter adapter;
    private List<Map<String, ?>> city_name;
    private double latitude;
    private double longitude;
    private Integer latitudeE6;
    private Integer longitudeE6;
    private String city_String;
    private ListView list;

    /**
     * Shows the other_city list as a single-choice dialog. Each branch index must match the
     * position of that city in R.array.other_city; reordering the array without reordering the
     * branches stores the wrong coordinates under the shown name.
     */
    private void OTHERSCitySelection() {
        // other city selection
        final CharSequence[] Categorys = getResources()
                .getStringArray(R.array.other_city);
        AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
        alt_bld.setTitle(getString(R.string.select_city));
        // Index 0 is only pre-checked. Nothing is saved until the user taps an entry, and Cancel
        // keeps the previously stored city.
        alt_bld.setSingleChoiceItems(Categorys, 0,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // getStringArray returns String[], so this cast always holds.
                        city_String = (String) Categorys[item];
                        // Reset so that an index with no coordinate branch stores 0,0 rather than
                        // the previous city's position.
                        latitude = 0;
                        longitude = 0;

                        // In this dialog status is always the localized array entry itself.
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
                        // Scaled to integer micro-degrees. The cast truncates toward zero: 37.50
                        // gives 37500000, and a negative longitude such as -9.14 moves toward
                        // zero. Any value within ±180 degrees fits in an int, because 180000000 <
                        // 2^31.
                        latitudeE6 = (int) (latitude * 1e6);
                        longitudeE6 = (int) (longitude * 1e6);

                        // removeAll with the list itself empties it, so the list always holds
                        // exactly one row, the current city.
                        city_name.removeAll(city_name);
                        city_name.add(createItem(city_String, status));
                        // Setting the adapter again makes the ListView redraw with the new row.
                        list.setAdapter(adapter);

                        // The city_name row must be written first, because status still holds the
                        // branch value here. The location_x and location_y steps overwrite status
                        // with coordinate text.
                        mRowId = "city_name";
                        // For this row the latitude goes into type and the longitude into update,
                        // both in micro-degrees.
                        type = latitudeE6;
                        description = city_String;
                        update = longitudeE6;
                        mDbHelper.updateOption(mRowId, type, description,
                                description_en, description_jp, description_cn,
                                description_fr, status, update);
                        // Stores the latitude twice, as an E6 integer in type and as decimal text
                        // in description and status, with update fixed at 1.
                        mRowId = "location_x";
                        type = latitudeE6;
                        description = String.valueOf(latitude);
                        status = String.valueOf(latitude);
                        update = 1;
                        mDbHelper.updateOption(mRowId, type, description,
                                description_en, description_jp, description_cn,
                                description_fr, status, update);
                        // Same layout as location_x, but for the longitude.
                        mRowId = "location_y";
                        type = longitudeE6;
                        description = String.valueOf(longitude);
                        status = String.valueOf(longitude);
                        update = 1;
                        mDbHelper.updateOption(mRowId, type, description,
                                description_en, description_jp, description_cn,
                                description_fr, status, update);
                        // status is set back to the city text here; otherwise it would still hold
                        // the longitude string from the previous step.
                        mRowId = "location_name";
                        type = latitudeE6;
                        description = city_String;
                        status = city_String;
                        update = longitudeE6;
                        mDbHelper.updateOption(mRowId, type, description,
                                description_en, description_jp, description_cn,
                                description_fr, status, update);

                        // The dialog closes after a single tap, so a selection is final without a
                        // confirm button.
                        dialog.cancel();
                    }
                })
                .setNegativeButton(getString(R.string.menu_cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // Closes the dialog without touching any stored row.
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = alt_bld.create();
        alert.show();
    }

    // DIALOG FOR KOREA CITY SELECTION
    private void DialogKoreaCitySelectionRadio() {
        final CharSequence[] Categorys = getResources().getStringArray(
                R.array.metropolitancity);
        AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
        alt_bld.setTitle(getString(R.string.select_city));
        alt_bld.setSingleChoiceItems(Categorys, 0,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // city_String is the localized list entry, while status gets a fixed
                        // English name. As a result the city_name row pairs the displayed text
                        // with that English name.
                        city_String = (String) Categorys[item];
                        // Unlike the other dialog, latitude and longitude are not reset here. Each
                        // index 0 to 6 sets both values explicitly.
                        if (item == 0) {
                            status = "Seoul";
                            latitude = 37.50;
                            longitude = 126.93;
                        } else if (item == 1) {
                            status = "Busan";
                            // Stored as the full double; the E6 conversion below keeps six
                            // decimals, truncated toward zero.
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
                        // Same micro-degree scaling as above, for example 37.50 becomes 37500000.
                        latitudeE6 = (int) (latitude * 1e6);
                        longitudeE6 = (int) (longitude * 1e6);

                        // Empties the list so that only the chosen city is shown.
                        city_name.removeAll(city_name);
                        city_name.add(createItem(city_String, status));
                        list.setAdapter(adapter);

                        // Must run before location_x, which replaces status with the latitude
                        // text.
                        mRowId = "city_name";
                        type = latitudeE6;
                        description = city_String;
                        update = longitudeE6;
                        mDbHelper.updateOption(mRowId, type, description,
                                description_en, description_jp, description_cn,
                                description_fr, status, update);
                        // Latitude row: E6 integer in type, decimal text in description and
                        // status, update set to 1.
                        mRowId = "location_x";
                        type = latitudeE6;
                        description = String.valueOf(latitude);
                        status = String.valueOf(latitude);
                        update = 1;
                        mDbHelper.updateOption(mRowId, type, description,
                                description_en, description_jp, description_cn,
                                description_fr, status, update);
                        // Longitude row, laid out the same way as location_x.
                        mRowId = "location_y";
                        type = longitudeE6;
                        description = String.valueOf(longitude);
                        status = String.valueOf(longitude);
                        update = 1;
                        mDbHelper.updateOption(mRowId, type, description,
                                description_en, description_jp, description_cn,
                                description_fr, status, update);
                        // status is restored to the displayed city text. So location_name holds
                        // the localized name, while city_name holds the English one.
                        mRowId = "location_name";
                        type = latitudeE6;
                        description = city_String;
                        status = city_String;
                        update = longitudeE6;
                        mDbHelper.updateOption(mRowId, type, description,
                                description_en, description_jp, description_cn,
                                description_fr, status, update);
                        // Closes the dialog right after the four rows are written.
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
