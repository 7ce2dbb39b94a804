// Stand-in for the Google Maps Marker (com.google.android.gms.maps.model). Each marker owns the small
// TextView the MapView stand-in shows it as: its title as text, its icon (a red dot when none)
// above the text.
package com.google.android.gms.maps.model;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.widget.TextView;

public final class Marker {

    private final TextView view;
    private final LatLng position;
    private final String title;
    private final String snippet;
    private Object tag;

    /** Made by GoogleMap.addMarker with the view that shows the marker. */
    public Marker(MarkerOptions options, TextView view) {
        this.view = view;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        // The title shows on the map at once; the library shows it only in the info window after
        // the marker is tapped.
        view.setText(title);
        setIcon(options.icon);
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setIcon(BitmapDescriptor icon) {
        Drawable drawable;
        if (icon != null) {
            drawable = icon.toDrawable(view.getContext());
        } else {
            int size = Math.round(12 * view.getResources().getDisplayMetrics().density);
            ShapeDrawable dot = new ShapeDrawable(new OvalShape());
            dot.getPaint().setColor(Color.rgb(0xD3, 0x2F, 0x2F));
            dot.setIntrinsicWidth(size);
            dot.setIntrinsicHeight(size);
            drawable = dot;
        }
        view.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }
}
