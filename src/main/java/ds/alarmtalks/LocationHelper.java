/*
 * Gets the last known position without waiting for a new fix, then reverse-geocodes it into one
 * address string. run() fills the fields that the getters read, so it must be called first, on a
 * thread that may block. searchLocationByName does the opposite lookup, from a place name to a
 * GeoPoint in microdegrees, and chooses the blocking or listener Geocoder call by SDK level.
 */
package ds.alarmtalks;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import com.google.android.maps.GeoPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Finds where the device is: the last known fix of the GPS or network provider, and the address
 * of that point from the Geocoder in the app's language (0 en, 1 ko, 2 ja, 3 zh, 4 fr; any other
 * value uses the default locale). run() does the lookup on the caller's thread.
 */
public class LocationHelper {

	public static final String NO_ADDRESS = "No address";

	private final Context context;
	private final int languageType;
	private double lat;
	private double lng;
	/**
	 * Stays NO_ADDRESS until run() sets it, and run() sets it to NO_ADDRESS again when there is no
	 * fix.
	 */
	private String address = NO_ADDRESS;

	public LocationHelper(Context context, int languageType) {
		this.context = context;
		this.languageType = languageType;
	}

	public void run() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location location = null;
		try {
			location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location == null) {
				location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		} catch (SecurityException e) {
			Log.e("LocationHelper: no location permission", e);
		}
		if (location == null) {
			address = NO_ADDRESS;
			// lat and lng keep their earlier values, which are 0 before any fix.
			return;
		}
		lat = location.getLatitude();
		lng = location.getLongitude();
		try {
			List<Address> list = new Geocoder(context, locale()).getFromLocation(lat, lng, 1);
			if (list == null || list.isEmpty()) {
				address = NO_ADDRESS + " found";
			} else {
				Address a = list.get(0);
				StringBuilder sb = new StringBuilder();
				// getMaxAddressLineIndex is -1 when there are no lines, so the loop is skipped and
				// the locality is used instead.
				for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
					if (i > 0) sb.append(' ');
					sb.append(a.getAddressLine(i));
				}
				address = sb.length() > 0 ? sb.toString() : a.getLocality();
			}
		} catch (IOException e) {
			address = NO_ADDRESS + ": " + e.getMessage();
		}
	}

	private Locale locale() {
		switch (languageType) {
		case 0: return Locale.ENGLISH;
		case 1: return Locale.KOREAN;
		case 2: return Locale.JAPANESE;
		case 3: return Locale.CHINESE;
		case 4: return Locale.FRENCH;
		default: return Locale.getDefault();
		}
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	public String getAddress() {
		return address;
	}

	/**
	 * The point of a place name from the Geocoder, or null when it is not found.
	 */
	public static GeoPoint searchLocationByName(Context context, String locationName) {
		try {
			List<Address> list = findByName(new Geocoder(context), locationName);
			if (list == null || list.isEmpty()) {
				return null;
			}
			Address a = list.get(0);
			// GeoPoint takes integer microdegrees, so latitude 1.5 becomes 1500000; the cast
			// truncates toward zero.
			return new GeoPoint((int) (a.getLatitude() * 1E6), (int) (a.getLongitude() * 1E6));
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * From Android 13 on the Geocoder answers a name through a listener; its blocking form waits
	 * out a timeout when no geocoding service is there.
	 */
	private static List<Address> findByName(Geocoder geocoder, String locationName) throws IOException {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
			return geocoder.getFromLocationName(locationName, 1);
		}
		// The listener fills found and counts the latch down, so this thread can return once
		// either callback has run.
		final List<Address> found = new ArrayList<Address>();
		final CountDownLatch answered = new CountDownLatch(1);
		geocoder.getFromLocationName(locationName, 1, new Geocoder.GeocodeListener() {
			public void onGeocode(List<Address> addresses) {
				found.addAll(addresses);
				answered.countDown();
			}

			public void onError(String errorMessage) {
				answered.countDown();
			}
		});
		try {
			// Waits at most ten seconds. After onError, or a timeout with no answer, found is
			// empty and the caller returns null. An interrupt becomes an IOException, which the
			// caller also maps to null.
			answered.await(10, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			throw new IOException(e);
		}
		return found;
	}
}
