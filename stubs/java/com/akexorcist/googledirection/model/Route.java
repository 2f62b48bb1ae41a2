package com.akexorcist.googledirection.model;

import java.util.List;

/**
 * Stand-in for the Google Direction library (its server can't be reached here): the route is
 * worked out from the given points, one straight leg between each two. A route: its legs and its corners.
 */
public class Route {

    private final List<Leg> legList;
    private final Bound bound;

    public Route(List<Leg> legList, Bound bound) {
        this.legList = legList;
        this.bound = bound;
    }

    public List<Leg> getLegList() {
        return legList;
    }

    public Bound getBound() {
        return bound;
    }
}
