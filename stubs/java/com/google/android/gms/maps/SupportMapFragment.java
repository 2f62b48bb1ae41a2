package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the Google Maps SDK (the renderer isn't had here: play-services-maps before 17 is
 * not served, and 17 needs AndroidX). The map's fragment: a plain grey area, and its GoogleMap handed on
 * once the fragment's caller returns, as the real map arrives later. Like the real map, what is
 * drawn on it goes with its view: each new view starts an empty map.
 */
public class SupportMapFragment extends Fragment {

    private GoogleMap googleMap = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        googleMap = new GoogleMap();
        View view = new View(inflater.getContext());
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(googleMap);
            }
        });
    }
}
