package com.google.android.gms.maps;

/**
 * Stand-in for the Google Maps SDK (the renderer isn't had here: play-services-maps before 17 is
 * not served, and 17 needs AndroidX). Told when the map can be used.
 */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
