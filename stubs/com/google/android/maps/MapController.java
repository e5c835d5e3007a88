// Stand-in for the Google Maps add-on's MapController (not served by any registry): it keeps the
// centre and zoom that the map would show.
package com.google.android.maps;

public class MapController {
    private GeoPoint center;
    private int zoom;

    public void setZoom(int zoomLevel) {
        zoom = zoomLevel;
    }

    public void setCenter(GeoPoint point) {
        center = point;
    }

    public void animateTo(GeoPoint point) {
        // Moves the centre at once; the add-on pans the map there in an animation.
        center = point;
    }
}
