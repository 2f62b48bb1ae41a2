package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in for the Google Maps SDK (the renderer isn't had here: play-services-maps before 17 is
 * not served, and 17 needs AndroidX). Where the camera goes.
 */
public class CameraUpdate {

    final LatLngBounds bounds;

    CameraUpdate(LatLngBounds bounds) {
        this.bounds = bounds;
    }
}
