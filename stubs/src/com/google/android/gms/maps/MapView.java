// Stand-in for the Google Maps MapView (com.google.android.gms.maps). No map is drawn: the view is a
// plain background (a style's base colour once set) with the map's markers on it, each a small
// clickable TextView (title, icon above) whose bottom centre sits at the marker's place in a Web
// Mercator projection around the camera target at the camera zoom (tilt is not drawn). The open
// info window sits above its marker as one clickable child; the zoom controls, when enabled, are
// "+"/"-" buttons at the bottom right. getMapAsync hands the map over on the main looper once
// onCreate has run, and not after onDestroy.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MapView extends FrameLayout {

    private static final int FAR = 100_000;

    private final GoogleMap map;
    private final Map<View, Marker> markers = new LinkedHashMap<>();
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private final ScaleGestureDetector scaleDetector;
    private boolean created;
    private View infoWindow;
    private View infoWindowMarker;
    private LinearLayout zoomControls;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xE6, 0xDF));
        map = new GoogleMap(this);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                map.zoomBy((float) (Math.log(detector.getScaleFactor()) / Math.log(2)));
                return true;
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        for (OnMapReadyCallback callback : waiting) {
            getMapAsync(callback);
        }
        waiting.clear();
    }

    /**
     * Only redoes layout; the real MapView also takes onStart, onPause, onStop,
     * onSaveInstanceState and onLowMemory, which this stub lacks.
     */
    public void onResume() {
        requestLayout();
    }

    public void onDestroy() {
        created = false;
        waiting.clear();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (created) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
        } else {
            waiting.add(callback);
        }
    }

    TextView newMarkerView() {
        TextView view = new TextView(getContext());
        view.setTextSize(10f);
        view.setTextColor(Color.rgb(0x21, 0x21, 0x21));
        view.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        return view;
    }

    void addMarker(View view, Marker marker) {
        markers.put(view, marker);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** A white frame with some padding around an info window's contents. */
    View framed(View contents) {
        FrameLayout frame = new FrameLayout(getContext());
        int pad = dp(8);
        frame.setPadding(pad, pad, pad, pad);
        frame.setBackgroundColor(Color.WHITE);
        detach(contents);
        frame.addView(contents);
        return frame;
    }

    void showInfoWindow(View window, Marker marker, Runnable onClick) {
        if (infoWindow != null) {
            removeView(infoWindow);
        }
        InfoWindowHolder holder = new InfoWindowHolder(getContext());
        detach(window);
        holder.addView(window);
        holder.setOnClickListener(v -> onClick.run());
        infoWindow = holder;
        for (Map.Entry<View, Marker> e : markers.entrySet()) {
            if (e.getValue() == marker) {
                infoWindowMarker = e.getKey();
            }
        }
        addView(holder, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void showZoomControls(boolean shown) {
        if (shown && zoomControls == null) {
            zoomControls = new LinearLayout(getContext());
            zoomControls.setOrientation(LinearLayout.VERTICAL);
            zoomControls.addView(zoomButton("+", "Zoom in", 1f));
            zoomControls.addView(zoomButton("-", "Zoom out", -1f));
            addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        } else if (!shown && zoomControls != null) {
            removeView(zoomControls);
            zoomControls = null;
        }
    }

    private Button zoomButton(String text, String description, float amount) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setContentDescription(description);
        button.setOnClickListener(v -> map.zoomBy(amount));
        return button;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map.getUiSettings().zoomGesturesEnabled) {
            // Only the pinch is read: unlike the real map, a drag doesn't pan the camera and no
            // rotate or tilt gesture does anything, though every touch is still consumed.
            scaleDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        CameraPosition camera = map.getCameraPosition();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Marker marker = markers.get(child);
            if (marker != null) {
                int[] at = project(marker.getPosition(), camera);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                child.layout(at[0] - w / 2, at[1] - h, at[0] - w / 2 + w, at[1]);
            }
        }
        if (infoWindow != null) {
            int x = (infoWindowMarker.getLeft() + infoWindowMarker.getRight()) / 2;
            int w = infoWindow.getMeasuredWidth();
            int h = infoWindow.getMeasuredHeight();
            infoWindow.layout(x - w / 2, infoWindowMarker.getTop() - h, x - w / 2 + w, infoWindowMarker.getTop());
        }
        if (zoomControls != null) {
            int w = zoomControls.getMeasuredWidth();
            int h = zoomControls.getMeasuredHeight();
            int margin = dp(8);
            zoomControls.layout(getWidth() - margin - w, getHeight() - margin - h, getWidth() - margin, getHeight() - margin);
        }
    }

    /** Pixel position in this view of a point, seen from the camera. */
    private int[] project(LatLng point, CameraPosition camera) {
        double scale = 256 * Math.pow(2, camera.zoom) * getResources().getDisplayMetrics().density;
        double dx = mercatorX(point.longitude) - mercatorX(camera.target.longitude);
        dx -= Math.floor(dx + 0.5);  // the nearer way round the world
        double dy = mercatorY(point.latitude) - mercatorY(camera.target.latitude);
        return new int[] {clamp(getWidth() / 2.0 + dx * scale), clamp(getHeight() / 2.0 + dy * scale)};
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static int clamp(double pixels) {
        return (int) Math.max(-FAR, Math.min(FAR, Math.round(pixels)));
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Holds the open info window; the window is one tap target, as a drawn one is. */
    private static final class InfoWindowHolder extends FrameLayout {
        InfoWindowHolder(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return true;
        }
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
