package com.akexorcist.googledirection.model;

import java.util.List;

/**
 * Stand-in for the Google Direction library (its server can't be reached here): the route is
 * worked out from the given points, one straight leg between each two. One leg: from a point to the next.
 */
public class Leg {

    private final Coordination startLocation;
    private final List<Step> stepList;

    public Leg(Coordination startLocation, List<Step> stepList) {
        this.startLocation = startLocation;
        this.stepList = stepList;
    }

    public Coordination getStartLocation() {
        return startLocation;
    }

    public List<Step> getStepList() {
        return stepList;
    }
}
