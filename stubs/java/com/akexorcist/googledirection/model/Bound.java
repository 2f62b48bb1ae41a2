package com.akexorcist.googledirection.model;

/**
 * Stand-in for the Google Direction library (its server can't be reached here): the route is
 * worked out from the given points, one straight leg between each two. The corners of a route.
 */
public class Bound {

    private final Coordination southwestCoordination;
    private final Coordination northeastCoordination;

    public Bound(Coordination southwestCoordination, Coordination northeastCoordination) {
        this.southwestCoordination = southwestCoordination;
        this.northeastCoordination = northeastCoordination;
    }

    public Coordination getSouthwestCoordination() {
        return southwestCoordination;
    }

    public Coordination getNortheastCoordination() {
        return northeastCoordination;
    }
}
