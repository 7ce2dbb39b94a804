// Stand-in for the Google Maps GoogleMap (com.google.android.gms.maps): the map of one MapView, holding
// its markers, camera, listeners and settings; the MapView stand-in shows them. A marker tap goes to
// the marker-click listener; unless that returns true the camera centres on the marker and its info
// window opens (the adapter's window, else its contents in a frame, else title and snippet). A tap
// on the info window goes to the info-window-click listener. Camera moves take effect at once.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final MapView view;
    private final UiSettings uiSettings;
    private CameraPosition camera = CameraPosition.builder().build();
    private boolean myLocationEnabled;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    GoogleMap(MapView view) {
        this.view = view;
        uiSettings = new UiSettings(view);
    }

    public Marker addMarker(MarkerOptions options) {
        TextView markerView = view.newMarkerView();
        Marker marker = new Marker(options, markerView);
        markerView.setOnClickListener(v -> onMarkerClicked(marker));
        view.addMarker(markerView, marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        // The zoom is taken as given; the real map clamps it to its minimum and maximum zoom
        // levels, which here only zoomBy does.
        camera = update.position;
        view.requestLayout();
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** @throws SecurityException when enabling without a location permission */
    public void setMyLocationEnabled(boolean enabled) {
        Context context = view.getContext();
        if (enabled && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location needs ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        // Only the flag changes: unlike the real map, no location dot or my-location button
        // appears and nothing follows the device.
        myLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** False when the style's JSON can't be parsed. */
    public boolean setMapStyle(MapStyleOptions style) {
        return style.applyTo(view);
    }

    void zoomBy(float amount) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, camera.zoom + amount));
        moveCamera(new CameraUpdate(CameraPosition.builder().target(camera.target).zoom(zoom).tilt(camera.tilt).build()));
    }

    private void onMarkerClicked(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
            return;
        }
        moveCamera(new CameraUpdate(CameraPosition.builder().target(marker.getPosition()).zoom(camera.zoom).tilt(camera.tilt).build()));
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                View contents = infoWindowAdapter.getInfoContents(marker);
                window = contents == null ? null : view.framed(contents);
            }
        }
        if (window == null && marker.getTitle() != null) {
            TextView text = new TextView(view.getContext());
            text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
            window = view.framed(text);
        }
        if (window != null) {
            view.showInfoWindow(window, marker, () -> {
                if (infoWindowClickListener != null) {
                    infoWindowClickListener.onInfoWindowClick(marker);
                }
            });
        }
    }
}
