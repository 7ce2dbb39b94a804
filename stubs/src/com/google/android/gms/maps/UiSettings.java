// Stand-in for the Google Maps UiSettings (com.google.android.gms.maps): the zoom controls are a "+"
// and a "-" button at the MapView's bottom right; zoom gestures are pinches on the MapView.
package com.google.android.gms.maps;

public final class UiSettings {

    private final MapView view;
    boolean zoomGesturesEnabled = true;

    UiSettings(MapView view) {
        this.view = view;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        view.showZoomControls(enabled);
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }
}
