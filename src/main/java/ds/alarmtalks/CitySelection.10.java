package ds.alarmtalks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import java.util.List;
import java.util.Map;

/**
 * Provides options to users and saves their preferences.
 */
public class CitySelection extends Activity  {
	private ChicAlarmyoDbAdapter mDbHelper;
	private String mRowId;

	private String city_String;
	private List<Map<String, ?>> city_name;
	private OptionSectionedAdapter adapter;
	private ListView list;

	private String description_en;
	private String description_jp;
	private String description_cn;
	private String description_fr;
	private String description;
	private String status;
	private Integer type;
	private Integer update;
	private double latitude;
	private double longitude;
	private Integer latitudeE6;
	private Integer longitudeE6;
	
	/**
	 * Pick single Gyeonggi-do city.
	 */
	private void DialogGGSelectionRadio() {

		// The index of each name in this array must match the if-chain below. An index with no
		// branch leaves status holding whatever it held before.
		final CharSequence[] Categorys = getResources().getStringArray(
				R.array.gyeonggido);
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle(getString(R.string.select_city));
		alt_bld.setSingleChoiceItems(Categorys, 0,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						city_String = (String) Categorys[item];
						// These are reset on every tap, so a city with no coordinate branch stores
						// 0.0 instead of the previous pick's position.
						latitude = 0.0;
						longitude = 0.0;
						
						if (item == 0) {
							status = "Gapyeong";
						} else if (item == 1) {
							status = "Goyang";
							latitude=37.658200;
							longitude=126.832000;
						} else if (item == 2) {
							status = "Gwacheon";
						} else if (item == 3) {
							status = "Gwangmyeong";
						} else if (item == 4) {
							status = "Gwnagju";
							latitude=37.429103;
							longitude=127.254939;
						} else if (item == 5) {
							status = "Guri";
							latitude=37.593830;
							longitude=127.129670;
						} else if (item == 6) {
							status = "Gunpo";
						} else if (item == 7) {
							status = "Gimpo";
						} else if (item == 8) {
							status = "Namyangju";
						} else if (item == 9) {
							status = "Dongducheon";
						} else if (item == 10) {
							status = "Bucheon";
						} else if (item == 11) {
							status = "Suwon";
						} else if (item == 12) {
							status = "Seongnam";
							latitude=37.41990000;
							longitude=127.12666600;
						} else if (item == 13) {
							status = "Siheung";
						} else if (item == 14) {
							status = "Ansan";
							latitude=37.5;
							longitude=126.93;
						} else if (item == 15) {
							status = "Anseong";
						} else if (item == 16) {
							status = "Anyang";
						} else if (item == 17) {
							status = "Yangju";
						} else if (item == 18) {
							status = "Yangpyeong";
						} else if (item == 19) {
							status = "Yeoju";
						} else if (item == 20) {
							status = "Yeoncheon";
						} else if (item == 21) {
							status = "Osan";
						} else if (item == 22) {
							status = "Yongin";
						} else if (item == 23) {
							status = "Uiwang";
						} else if (item == 24) {
							status = "Uijeongbu";
						} else if (item == 25) {
							status = "Icheon";
						} else if (item == 26) {
							status = "Paju";
						} else if (item == 27) {
							status = "Pyeongtaek";
						} else if (item == 28) {
							status = "Pocheon";
						} else if (item == 29) {
							status = "Hanam";
						} else if (item == 30) {
							status = "Hwaseong";
							latitude=37.19961200;
							longitude=126.83133200;
						}
						// Degrees become integer micro-degrees, truncated toward zero. For
						// example, 37.658200 becomes 37658200. Values up to 180 degrees stay below
						// the int limit.
						latitudeE6 = (int) (latitude * 1e6);
						longitudeE6 = (int) (longitude * 1e6);
						
						// Removing the list's own elements empties it, so the list shows only the
						// city just picked.
						city_name.removeAll(city_name);
						city_name.add(createItem(city_String, status));
						// Setting the adapter again makes the ListView redraw with the new single
						// item.
						list.setAdapter(adapter);
						
						// At this point status still holds the romanized name. The city_name row
						// must therefore be written before the location rows overwrite status.
						mRowId = "city_name";
						// This row carries latitudeE6 in type and longitudeE6 in update.
						type = latitudeE6;
						description = city_String;
						update = longitudeE6;
						// description_en, description_jp, description_cn and description_fr are
						// passed as they stand in all four calls. Whatever they hold is written to
						// every row.
						mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
						
						mRowId = "location_x";
						type = latitudeE6;
						description = String.valueOf(latitude);
						// From here on status holds coordinate text. The romanized name is gone
						// until the next tap.
						status = String.valueOf(latitude);
						// The coordinate rows use a fixed 1 here rather than a coordinate.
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
						// The location_name status is the displayed name from the array, not the
						// romanized name used in the city_name row.
						status = city_String;
						update = longitudeE6;
						mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);

						// A tap both saves the choice and closes the dialog. The list preselects
						// index 0, but nothing is saved until a row is tapped.
						dialog.cancel();
						
					}
				}).setNegativeButton(getString(R.string.menu_cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Cancel writes nothing, so the stored options keep their earlier values.
						dialog.cancel();
					}
				});
		AlertDialog alert = alt_bld.create();
		alert.show();
	}
	
	/**
	 * Pick single Gangwon-do city.
	 */
	private void DialogKWSelectionRadio() {

		// This dialog repeats the Gyeonggi-do flow for the Gangwon-do array. Array order must
		// match the if-chain, and the four rows are written in the same order.
		final CharSequence[] Categorys = getResources().getStringArray(
				R.array.gangwondo);
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle(getString(R.string.select_city));
		alt_bld.setSingleChoiceItems(Categorys, 0,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						city_String = (String) Categorys[item];
						// Cleared so that cities without a coordinate branch store 0.0.
						latitude = 0.0;
						longitude = 0.0;
						
						if (item == 0) {
							status = "Gangneung";
						} else if (item == 1) {
							status = "Goseong";
							latitude=38.379950;
							longitude=128.4674692;
						} else if (item == 2) {
							status = "Donghae";
							latitude=37.5247;
							longitude=129.114289;
						} else if (item == 3) {
							status = "Samcheok";
							latitude=37.449889;
							longitude=129.165229;
						} else if (item == 4) {
							status = "Sokcho";
						} else if (item == 5) {
							status = "Yanggu";
						} else if (item == 6) {
							status = "Yangyang";
						} else if (item == 7) {
							status = "Yeongwol";
						} else if (item == 8) {
							status = "Wonju";
						} else if (item == 9) {
							status = "Inje";
							latitude=38.069244; 
							longitude=128.170880;
						} else if (item == 10) {
							status = "Jeongseon";
						} else if (item == 11) {
							status = "Cheorwon";
						} else if (item == 12) {
							status = "Chuncheon";
							latitude=37.88130000;
							longitude=127.7300;
						} else if (item == 13) {
							status = "Taebaek";
							latitude=37.16390000;
							longitude=128.98567000;
						} else if (item == 14) {
							status = "Pyeongchang";
						} else if (item == 15) {
							status = "Hongcheon";
						} else if (item == 16) {
							status = "Hwacheon";
							latitude=38.106128;
							longitude=127.728168;
						} else if (item == 17) {
							status = "Hoengseong";
						} 
						// Micro-degree integers, truncated toward zero. For example, 37.88130000
						// becomes 37881300.
						latitudeE6 = (int) (latitude * 1e6);
						longitudeE6 = (int) (longitude * 1e6);
						
						city_name.removeAll(city_name);
						city_name.add(createItem(city_String, status));
						list.setAdapter(adapter);
						
						mRowId = "city_name";
						type = latitudeE6;
						description = city_String;
						update = longitudeE6;
						// The city_name row must be written while status still holds the romanized
						// name.
						mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
						
						mRowId = "location_x";
						type = latitudeE6;
						description = String.valueOf(latitude);
						// Writing this row replaces the romanized name in status with coordinate
						// text.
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
				}).setNegativeButton(getString(R.string.menu_cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					}
				});
		AlertDialog alert = alt_bld.create();
		alert.show();
	}

	/**
	 * Pick single Gyeongsangnam-do city.
	 */
	private void DialogKNSelectionRadio() {

		// This dialog repeats the same flow for the Gyeongsangnam-do array. Array order must match
		// the if-chain.
		final CharSequence[] Categorys = getResources().getStringArray(
				R.array.gyeongsangnamdo);
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle(getString(R.string.select_city));
		alt_bld.setSingleChoiceItems(Categorys, 0,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						city_String = (String) Categorys[item];
						// Cleared so that cities without a coordinate branch store 0.0.
						latitude = 0.0;
						longitude = 0.0;
						
						if (item == 0) {
							status = "Geoje";
						} else if (item == 1) {
							status = "Geochang";
						} else if (item == 2) {
							status = "Goseong";
							latitude=34.972900;
							longitude=128.322265;
						} else if (item == 3) {
							status = "Gimhae";
						} else if (item == 4) {
							status = "Namhae";
						} else if (item == 5) {
							status = "Miryang";
						} else if (item == 6) {
							status = "Sacheon";
						} else if (item == 7) {
							status = "Sancheong";
						} else if (item == 8) {
							status = "Yangsan";
						} else if (item == 9) {
							status = "Uiryeong";
						} else if (item == 10) {
							status = "Jinju";
							latitude=35.200000;
							longitude=128.100006;
						} else if (item == 11) {
							status = "Changnyeong";
						} else if (item == 12) {
							status = "Changwon";
							latitude=35.227847; 
							longitude=128.681852;
						} else if (item == 13) {
							status = "Tongyeong";
						} else if (item == 14) {
							status = "Hadong";
						} else if (item == 15) {
							status = "Haman";
							latitude=35.272514;
							longitude=128.406530;
						} else if (item == 16) {
							status = "Hamyang";
						} else if (item == 17) {
							status = "Hapcheon";
						} 
						// Micro-degree integers, truncated toward zero. For example, 35.227847
						// becomes 35227847.
						latitudeE6 = (int) (latitude * 1e6);
						longitudeE6 = (int) (longitude * 1e6);
						
						city_name.removeAll(city_name);
						city_name.add(createItem(city_String, status));
						list.setAdapter(adapter);
						
						mRowId = "city_name";
						type = latitudeE6;
						description = city_String;
						update = longitudeE6;
						// The city_name row must be written while status still holds the romanized
						// name.
						mDbHelper.updateOption(mRowId, type, description, description_en, description_jp, description_cn, description_fr, status, update);
						
						mRowId = "location_x";
						type = latitudeE6;
						description = String.valueOf(latitude);
						// Writing this row replaces the romanized name in status with coordinate
						// text.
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
				}).setNegativeButton(getString(R.string.menu_cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					}
				});
		AlertDialog alert = alt_bld.create();
		alert.show();
	}
}
