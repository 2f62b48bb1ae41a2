package com.akexorcist.googledirection.model;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

/**
 * Stand-in for the Google Direction library (its server can't be reached here): the route is
 * worked out from the given points, one straight leg between each two. A point of the route.
 */
public class Coordination implements Serializable {

    private final double latitude;
    private final double longitude;

    public Coordination(LatLng latLng) {
        latitude = latLng.latitude;
        longitude = latLng.longitude;
    }

    public LatLng getCoordination() {
        return new LatLng(latitude, longitude);
    }
}
