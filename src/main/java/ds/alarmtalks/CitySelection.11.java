package ds.alarmtalks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import java.util.List;
import java.util.Map;

/**
 * This class displays city list.
 */
public class CitySelection extends Activity {
	
	private OptionSectionedAdapter adapter;
	private ChicAlarmyoDbAdapter mDbHelper;
	private ListView list;
	/**
	 * Coordinates in millionths of a degree, as plain degrees times 1E6 with the fraction dropped.
	 */
	private Integer latitudeE6;
	private Integer longitudeE6;
	private String mRowId;
	/**
	 * These fields are staging slots for the arguments of updateOption and are overwritten for
	 * each row written.
	 */
	private Integer type ;
	private String description;
	private String description_en;
	private String description_jp;
	private String description_cn;
	private String description_fr;
	private String status;
	private Integer update;
	private double latitude;
	private double longitude;

	private List<Map<String, ?>> city_name;
	private String city_String;
	
	/**
	 * Shows the Gyeongsangbuk-do city selection dialog and stores the chosen city.
	 */
	@SuppressWarnings("deprecation")
	private void DialogKBSelectionRadio(){
		final CharSequence[] Categorys;
				Categorys = getResources().getStringArray(R.array.gyeongsangbukdo);
		

		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle(getString(R.string.select_city));
		// Item 0 is shown checked at first, but nothing is stored until an item is clicked; Cancel
		// stores nothing.
		alt_bld.setSingleChoiceItems(Categorys, 0, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				city_String = Categorys[item].toString();
				// Reset on every click so that a city without its own coordinates stores 0 rather
				// than the previous city's values.
				latitude = 0;
				longitude = 0;
								
				// Index-to-name branches must follow the order of R.array.gyeongsangbukdo;
				// reordering the array without these branches pairs labels with the wrong name and
				// coordinates.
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
					longitude = 131.863510;

				}

				// Example: 36.139815 becomes about 36139815; the cast truncates toward zero, and a
				// city without coordinates gives 0.
				latitudeE6 = (int) (latitude * 1E6);
				longitudeE6 = (int) (longitude * 1E6);

				// Empties the list so it shows only the newly chosen city.
				city_name.removeAll(city_name);
				city_name.add(createItem(city_String, status));

				// Setting the adapter again makes the list show the changed data.
				list.setAdapter(adapter);
									
				// This row must be written first: it is the only one that receives the romanized
				// name in status, because the rows below overwrite status. Its type and update
				// carry latitudeE6 and longitudeE6.
				mRowId = "city_name";					
				type = latitudeE6;
				description = city_String;
				update = longitudeE6;
				mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr,
						status, update);
								
				// Latitude row: type keeps the E6 value, and description and status keep the text
				// form of the degrees.
				mRowId = "location_x";
				type = latitudeE6;
				description = String.valueOf(latitude);
				status = String.valueOf(latitude);
				update = 1;
				mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status,
						update);
													
				mRowId = "location_y";
				type = longitudeE6;
				description = String.valueOf(longitude);
				status = String.valueOf(longitude);
				update = 1;
				mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status,
						update);	
				
				// status now holds the displayed label, not the romanized name written to the
				// city_name row.
				mRowId = "location_name";
				type = latitudeE6;
				description = city_String;
				status = city_String;
				update = longitudeE6;
				mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status,
						update);
				
				// Closes the dialog on the first selection, so one click both chooses and saves.
				dialog.cancel();				
			}
		}).setNegativeButton(getString(R.string.menu_cancel), new DialogInterface.OnClickListener() {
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
		final CharSequence[] Categorys;
				Categorys = getResources().getStringArray(R.array.jeollanamdo);
		

		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle(getString(R.string.select_city));
		alt_bld.setSingleChoiceItems(Categorys, 0, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				city_String = Categorys[item].toString();
				latitude = 0;
				longitude = 0;
								
				// Branch order must match R.array.jeollanamdo. Only Muan, Boseung, Suncheon and
				// Jindo get coordinates; every other choice stores 0.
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
			
				latitudeE6 = (int) (latitude * 1E6);
				longitudeE6 = (int) (longitude * 1E6);

				city_name.removeAll(city_name);
				city_name.add(createItem(city_String, status));

				list.setAdapter(adapter);
									
				// As in the other dialogs, city_name is written before status is overwritten by
				// the location rows.
				mRowId = "city_name";					
				type = latitudeE6;
				description = city_String;
				update = longitudeE6;
				mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr,
						status, update);
								
				mRowId = "location_x";
				type = latitudeE6;
				description = String.valueOf(latitude);
				status = String.valueOf(latitude);
				update = 1;
				mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status,
						update);
													
				mRowId = "location_y";
				type = longitudeE6;
				description = String.valueOf(longitude);
				status = String.valueOf(longitude);
				update = 1;
				mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status,
						update);	
				
				mRowId = "location_name";
				type = latitudeE6;
				description = city_String;
				status = city_String;
				update = longitudeE6;
				mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status,
						update);
				
				dialog.cancel();				
			}
		}).setNegativeButton(getString(R.string.menu_cancel), new DialogInterface.OnClickListener() {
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
		final CharSequence[] Categorys;
				Categorys = getResources().getStringArray(R.array.jeollabukdo);
		

		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle(getString(R.string.select_city));
		alt_bld.setSingleChoiceItems(Categorys, 0, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				city_String = Categorys[item].toString();
				latitude = 0;
				longitude = 0;
								
				// Branch order must match R.array.jeollabukdo. Only Muju gets coordinates here;
				// the Iksan and Jangsu branches set just the name.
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
			
				latitudeE6 = (int) (latitude * 1E6);
				longitudeE6 = (int) (longitude * 1E6);

				city_name.removeAll(city_name);
				city_name.add(createItem(city_String, status));

				list.setAdapter(adapter);
									
				// Written before the location rows, which replace status, so this row keeps the
				// romanized name.
				mRowId = "city_name";					
				type = latitudeE6;
				description = city_String;
				update = longitudeE6;
				mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr,
						status, update);
								
				mRowId = "location_x";
				type = latitudeE6;
				description = String.valueOf(latitude);
				status = String.valueOf(latitude);
				update = 1;
				mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status,
						update);
													
				mRowId = "location_y";
				type = longitudeE6;
				description = String.valueOf(longitude);
				status = String.valueOf(longitude);
				update = 1;
				mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status,
						update);	
				
				mRowId = "location_name";
				type = latitudeE6;
				description = city_String;
				status = city_String;
				update = longitudeE6;
				mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status,
						update);
				
				dialog.cancel();				
			}
		}).setNegativeButton(getString(R.string.menu_cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				/* User clicked Cancel */
				dialog.cancel();
			}
		});
		AlertDialog alert = alt_bld.create();
		alert.show();
	}
	

}
