package com.akexorcist.googledirection.model;

import java.io.Serializable;

/**
 * Stand-in for the Google Direction library (its server can't be reached here): the route is
 * worked out from the given points, one straight leg between each two. One step: from a point to the next, with its distance and duration.
 */
public class Step implements Serializable {

    private final Coordination startLocation;
    private final Coordination endLocation;
    private final Info distance;
    private final Info duration;
    private final String htmlInstruction;

    public Step(Coordination startLocation, Coordination endLocation, Info distance, Info duration, String htmlInstruction) {
        this.startLocation = startLocation;
        this.endLocation = endLocation;
        this.distance = distance;
        this.duration = duration;
        this.htmlInstruction = htmlInstruction;
    }

    public Coordination getStartLocation() {
        return startLocation;
    }

    public Coordination getEndLocation() {
        return endLocation;
    }

    public Info getDistance() {
        return distance;
    }

    public Info getDuration() {
        return duration;
    }

    public String getHtmlInstruction() {
        return htmlInstruction;
    }
}
