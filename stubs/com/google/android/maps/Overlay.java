// Stand-in for the Google Maps add-on's Overlay (not served by any registry): a layer on a MapView.
package com.google.android.maps;

public abstract class Overlay {
}
