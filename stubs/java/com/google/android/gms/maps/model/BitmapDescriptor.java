package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps SDK (the renderer isn't had here: play-services-maps before 17 is
 * not served, and 17 needs AndroidX). A marker's icon, as the drawable it comes from.
 */
public class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
