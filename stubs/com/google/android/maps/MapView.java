// Stand-in for the Google Maps add-on's MapView (not served by any registry): it draws no map
// tiles; it keeps its controller, zoom-control flag and overlays.
package com.google.android.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final MapController controller = new MapController();
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private boolean builtInZoomControls;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapController getController() {
        return controller;
    }

    public void setBuiltInZoomControls(boolean on) {
        // Only stores the flag; the add-on shows zoom buttons over the map when it is on.
        builtInZoomControls = on;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }
}
