package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps SDK (the renderer isn't had here: play-services-maps before 17 is
 * not served, and 17 needs AndroidX). Makes markers' icons.
 */
public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
