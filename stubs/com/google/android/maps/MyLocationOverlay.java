// Stand-in for the Google Maps add-on's MyLocationOverlay (not served by any registry): no GPS fix
// ever arrives here, so the device position stays unknown and the first-fix task is only kept.
package com.google.android.maps;

import android.content.Context;

public class MyLocationOverlay extends Overlay {
    private Runnable firstFix;
    private boolean myLocationEnabled;
    private boolean compassEnabled;

    public MyLocationOverlay(Context context, MapView mapView) {
    }

    public boolean runOnFirstFix(Runnable runnable) {
        firstFix = runnable;
        return false;
    }

    public GeoPoint getMyLocation() {
        return null;
    }

    public boolean enableMyLocation() {
        // Always returns true here, like enableCompass; the add-on returns false when no provider
        // or sensor is available.
        myLocationEnabled = true;
        return true;
    }

    public void disableMyLocation() {
        myLocationEnabled = false;
    }

    public boolean enableCompass() {
        compassEnabled = true;
        return true;
    }

    public void disableCompass() {
        compassEnabled = false;
    }

    protected boolean dispatchTap() {
        return false;
    }
}
