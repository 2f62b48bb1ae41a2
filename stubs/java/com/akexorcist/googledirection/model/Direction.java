package com.akexorcist.googledirection.model;

import java.util.List;

/**
 * Stand-in for the Google Direction library (its server can't be reached here): the route is
 * worked out from the given points, one straight leg between each two. The answer to a request: OK with its routes, or the status that says why not.
 */
public class Direction {

    private final String status;
    private final List<Route> routeList;

    public Direction(String status, List<Route> routeList) {
        this.status = status;
        this.routeList = routeList;
    }

    public boolean isOK() {
        return "OK".equals(status);
    }


    public List<Route> getRouteList() {
        return routeList;
    }
}
