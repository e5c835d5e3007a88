/*
 * Reports whether the device has a mobile or Wi-Fi connection that is connected or still
 * connecting. It reaches the connectivity service through the Context given to the constructor.
 */
package ds.alarmtalks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionManager {
	String TAG = "Chic_Alarmyo";
	// Context
	Context mContext;

	public ConnectionManager(Context ctx) {
		mContext = ctx;
	}

	public boolean isOnline() {

		boolean bConnect = false;
		ConnectivityManager conMan = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Get Connection Status; a device may lack a network type
		NetworkInfo mobileInfo = conMan.getNetworkInfo(
				ConnectivityManager.TYPE_MOBILE);
		// A missing network type yields a null state, which matches neither check below, so it
		// counts as offline.
		NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : null;

		NetworkInfo wifiInfo = conMan.getNetworkInfo(
				ConnectivityManager.TYPE_WIFI);
		NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : null;

		// CONNECTING counts as online, so a true result does not mean traffic can flow yet.
		if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
			bConnect = true;
		}

		else if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
			bConnect = true;
		}

		return bConnect;
	}

}
