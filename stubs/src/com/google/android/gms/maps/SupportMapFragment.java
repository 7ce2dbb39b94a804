// Stand-in for the Google Maps SupportMapFragment (com.google.android.gms.maps): a Fragment whose view
// is a MapView stand-in; getMapAsync waits for that view when it doesn't exist yet.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private MapView mapView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new MapView(inflater.getContext());
        mapView.onCreate(savedInstanceState);
        for (OnMapReadyCallback callback : waiting) {
            mapView.getMapAsync(callback);
        }
        waiting.clear();
        return mapView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only create and resume reach the map view here; the library's fragment also passes
        // pause, stop and destroy on to it.
        mapView = null;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (mapView != null) {
            mapView.getMapAsync(callback);
        } else {
            waiting.add(callback);
        }
    }
}
