package com.akexorcist.googledirection.request;

import android.os.Handler;
import android.os.Looper;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.model.Bound;
import com.akexorcist.googledirection.model.Coordination;
import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Info;
import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.model.Route;
import com.akexorcist.googledirection.model.Step;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Google Direction library (its server can't be reached here): the route is
 * worked out from the given points, one straight leg between each two. A request: origin, waypoints and destination. Its answer comes on the main
 * thread after the caller returns; a request with no origin or no destination is refused as
 * INVALID_REQUEST, as the service would.
 */
public class DirectionRequest {

    private static final double EARTH_RADIUS_METERS = 6371000;
    /**
     * Driving at 50 km/h.
     */
    private static final double METERS_PER_SECOND = 50000 / 3600.0;

    private LatLng origin;
    private LatLng destination;
    private final List<LatLng> waypoints = new ArrayList<>();

    public DirectionRequest from(LatLng origin) {
        this.origin = origin;
        return this;
    }

    public DirectionRequest and(List<LatLng> waypoints) {
        this.waypoints.addAll(waypoints);
        return this;
    }

    public DirectionRequest to(LatLng destination) {
        this.destination = destination;
        return this;
    }

    /**
     * The mode is ignored here, unlike the library, which sends it to the Directions API, so every
     * request gives the same straight-line drive.
     */
    public DirectionRequest transportMode(String transportMode) {
        return this;
    }

    public void execute(final DirectionCallback callback) {
        final Direction direction = route();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always success here, and the raw body is Gson's JSON of the Direction built
                // here, not the text the service sent as in the library.
                callback.onDirectionSuccess(direction, new Gson().toJson(direction));
            }
        });
    }

    private Direction route() {
        if (origin == null || destination == null) {
            return new Direction("INVALID_REQUEST", Collections.<Route>emptyList());
        }
        List<LatLng> points = new ArrayList<>();
        points.add(origin);
        points.addAll(waypoints);
        points.add(destination);
        List<Leg> legs = new ArrayList<>();
        double south = origin.latitude, west = origin.longitude, north = origin.latitude, east = origin.longitude;
        for (int i = 0; i + 1 < points.size(); i++) {
            LatLng start = points.get(i);
            LatLng end = points.get(i + 1);
            long meters = Math.round(distance(start, end));
            long seconds = Math.round(meters / METERS_PER_SECOND);
            Step step = new Step(new Coordination(start), new Coordination(end),
                    new Info(String.format(Locale.US, "%.1f km", meters / 1000.0)),
                    new Info(Math.max(1, Math.round(seconds / 60.0)) + " mins"),
                    String.format(Locale.US, "Drive to <b>%.5f, %.5f</b>", end.latitude, end.longitude));
            // One step a leg here, where the library's legs hold the service's turn-by-turn steps.
            legs.add(new Leg(new Coordination(start), Collections.singletonList(step)));
            south = Math.min(south, end.latitude);
            north = Math.max(north, end.latitude);
            west = Math.min(west, end.longitude);
            east = Math.max(east, end.longitude);
        }
        Bound bound = new Bound(new Coordination(new LatLng(south, west)), new Coordination(new LatLng(north, east)));
        return new Direction("OK", Collections.singletonList(new Route(legs, bound)));
    }

    private static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.sqrt(h));
    }
}
