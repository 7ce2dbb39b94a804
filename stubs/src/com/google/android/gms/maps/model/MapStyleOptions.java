// Stand-in for the Google Maps MapStyleOptions (com.google.android.gms.maps.model): a style given as
// JSON (an array of style rules). The MapView stand-in draws no map features, so applying a style
// takes only its base colour: the colour of the rule for all "geometry" with no featureType.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class MapStyleOptions {

    private final String json;

    public MapStyleOptions(String json) {
        this.json = json;
    }

    /** @throws Resources.NotFoundException when the raw resource is missing or can't be read */
    public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new MapStyleOptions(out.toString(StandardCharsets.UTF_8.name()));
        } catch (IOException e) {
            throw new Resources.NotFoundException("Can't read raw resource " + resourceId + ": " + e);
        }
    }

    /**
     * Used by GoogleMap.setMapStyle: sets the base colour, if the style gives one, as the map view's
     * background; false when the JSON is not a list of style rules.
     */
    public boolean applyTo(View mapView) {
        try {
            JSONArray rules = new JSONArray(json);
            for (int i = 0; i < rules.length(); i++) {
                JSONObject rule = rules.getJSONObject(i);
                if (!rule.has("featureType") && "geometry".equals(rule.optString("elementType"))) {
                    JSONArray stylers = rule.optJSONArray("stylers");
                    for (int j = 0; stylers != null && j < stylers.length(); j++) {
                        String color = stylers.getJSONObject(j).optString("color", null);
                        if (color != null) {
                            mapView.setBackgroundColor(Color.parseColor(color));
                        }
                    }
                }
            }
            return true;
        } catch (JSONException | IllegalArgumentException e) {
            return false;
        }
    }
}
