package com.akexorcist.googledirection.model;

import java.io.Serializable;

/**
 * Stand-in for the Google Direction library (its server can't be reached here): the route is
 * worked out from the given points, one straight leg between each two. A distance or a duration, as its text.
 */
public class Info implements Serializable {

    private final String text;

    public Info(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
