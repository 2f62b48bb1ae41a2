package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps SDK (the renderer isn't had here: play-services-maps before 17 is
 * not served, and 17 needs AndroidX). A point on the map.
 */
public class LatLng {

    public final double latitude;
    public final double longitude;

    /**
     * Unlike the SDK, which clamps latitude to ±90 and wraps longitude into -180 to 180, this stub
     * keeps both as given.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
