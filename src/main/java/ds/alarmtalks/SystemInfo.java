/*
 * Reads information about the device: Build constants, the size of the default display, the
 * telephony software version, a hidden serial-number property, and a stable per-device UUID.
 * GetUUIDInfo caches that UUID in a static field for the whole process. It resolves the UUID from
 * a stored preference first, then from ANDROID_ID, then from the telephony device id, and as a
 * last resort from a random value that it stores.
 */
package ds.alarmtalks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.UUID;

public class SystemInfo {
					

	private ArrayList<String> Items;
	 protected static final String PREFS_FILE = "device_id.xml";
	    protected static final String PREFS_DEVICE_ID = "device_id";
	    protected static UUID uuid;


	/**
	 * This is a method, not a constructor, because it has a return type. Each call replaces Items
	 * with a new 14-element list in a fixed order: BOARD at index 0 up to FINGERPRINT at 12, and
	 * VERSION.RELEASE at 13. BRAND is only logged and is not in the list.
	 */
	public ArrayList SystemInfo(){
		
		Items  = new ArrayList<String>();
		
		Items.add(Build.BOARD);
		Items.add(Build.CPU_ABI);
		Items.add(Build.DEVICE);
		Items.add(Build.HOST);
		Items.add(Build.ID);
		Items.add(Build.MANUFACTURER);
		Items.add(Build.MODEL);
		Items.add(Build.PRODUCT);
		Items.add(Build.TAGS);
		Items.add(Build.TYPE);
		Items.add(Build.USER);
		Items.add(Build.DISPLAY);
		Items.add(Build.FINGERPRINT);
			
		Items.add(android.os.Build.VERSION.RELEASE);
		
		Log.i("BOARD", Build.BOARD);
		Log.d("BRAND", Build.BRAND);
		Log.d("CPU_ABI", Build.CPU_ABI);
		Log.i("DEVICE", Build.DEVICE);
		Log.i("DISPLAY", Build.DISPLAY);
		Log.i("FINGERPRINT", Build.FINGERPRINT);
		Log.d("HOST", Build.HOST);
		Log.d("ID", Build.ID);
		Log.d("MANUFACTURER", Build.MANUFACTURER);
		Log.d("MODEL", Build.MODEL);
		Log.d("PRODUCT", Build.PRODUCT);
		Log.d("TAGS", Build.TAGS);
		Log.i("TYPE", Build.TYPE);
		Log.i("USER", Build.USER);
		
		Log.d("VERSION.RELEASE", android.os.Build.VERSION.RELEASE);

		Log.i("VERSION",android.os.Build.VERSION.RELEASE);
		
		return Items;
	}
	
	public Integer GetAPIVersion(){
		
		int currentapiVersion=android.os.Build.VERSION.SDK_INT;
		return currentapiVersion;
	}
	
	public String GetOSVersion(){
		String currentOSVersion = android.os.Build.VERSION.RELEASE;
		return currentOSVersion;
	}
	
	public String GetManufaturer(){		
		String Manufaturer = android.os.Build.MANUFACTURER;
		return Manufaturer;
	}
	
	public String GetModel(){

		String Model = android.os.Build.MODEL;

		return Model;
	}
	public String GetProduct(){

		String Product = android.os.Build.PRODUCT;
		return Product;
	}
	public String GetDisplay(){
		String Display = android.os.Build.DISPLAY;
		return Display;

	}
	public Display GetDisplayInformation(Context context){
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Log.d("display","w:"+display.getWidth());
		Log.d("display","h:"+display.getHeight());
		
		return display;
	}
	public int getLCDW(Context context){
	 WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		
		int LCD_Width = display.getWidth();
		
		 return LCD_Width;
	}
	public int getLCDH(Context context){
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		
		int LCD_Height  = display.getHeight();
		
		return LCD_Height;
	}
	
	public String GetVersionInfo(Context context){
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		 System.out.println("version " + tm.getDeviceSoftwareVersion());
		return tm.getDeviceSoftwareVersion();
	}
	public int getLCDHP(Context context){
		
		new DisplayMetrics();

		return 0;
	}
	
	 public String GetUUIDInfo(Context context) {
	        if (uuid == null) {
	            // The outer null check skips the lock once uuid is cached. The inner check makes
	            // sure that threads queued on the lock don't recompute it.
	            synchronized (SystemInfo.class) {
	                if (uuid == null) {
	                    final SharedPreferences prefs = context
	                            .getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
	                    final String id = prefs.getString(PREFS_DEVICE_ID,
	                            null);

	                    // A stored id always wins, so a random UUID that was saved on an earlier
	                    // run stays the same across restarts.
	                    if (id != null) {
	                        // Use the ids previously computed and stored in the
	                        // prefs file
	                        uuid = UUID.fromString(id);
	                        return uuid.toString();
	                    } else {

	                        final String androidId = Settings.Secure
	                                .getString(context.getContentResolver(),
	                                        Settings.Secure.ANDROID_ID);

	                        // Use the Android ID unless it's broken, in which
	                        // case fallback on deviceId,
	                        // unless it's not available, then fallback on a
	                        // random number which we store
	                        // to a prefs file
	                        try {
	                            // nameUUIDFromBytes is deterministic, so the same ANDROID_ID or
	                            // device id gives the same UUID on every run. That is why only the
	                            // random branch writes to the preferences file. The one fixed
	                            // ANDROID_ID string checked here is sent to the fallbacks, and so
	                            // is a null.
	                            if (!"9774d56d682e549c".equals(androidId)
	                                    && androidId != null) {
	                                uuid = UUID.nameUUIDFromBytes(androidId
	                                        .getBytes("utf8"));
	                                return uuid.toString();
	                            } else {
	                                final String deviceId = ((TelephonyManager) context
	                                        .getSystemService(
	                                                Context.TELEPHONY_SERVICE))
	                                        .getDeviceId();
	                                if (deviceId != null) {
	                                    uuid = UUID.nameUUIDFromBytes(deviceId
	                                            .getBytes("utf8"));
	                                    return uuid.toString();
	                                } else {
	                                    // A random UUID can't be derived again later, so it is
	                                    // committed to the preferences before it is returned.
	                                    uuid = UUID.randomUUID();
	                                    // Write the value out to the prefs file
	                                    prefs.edit()
	                                            .putString(PREFS_DEVICE_ID,
	                                                    uuid.toString())
	                                            .commit();
	                                    return uuid.toString();

	                                }
	                            }
	                        } catch (UnsupportedEncodingException e) {
	                            // "utf8" is a charset name every Java runtime supports, so this
	                            // wrapper turns the checked exception into an unchecked one.
	                            throw new RuntimeException(e);
	                        }
	                    }
	                }
	            }
	        }

	        return uuid.toString();
	    }
	 public  String GetSerialNumber(){
			String serial = null;
			try {
				// android.os.SystemProperties is not public API, so it is reached through
				// reflection. Passing c as the receiver works because get is static and the
				// receiver is ignored.
				Class<?> c = Class.forName("android.os.SystemProperties");
				Method get = c.getMethod("get", String.class);
				serial = (String) get.invoke(c, "ro.serialno");
			} catch (Exception e) { }
			return serial;
		}

}
