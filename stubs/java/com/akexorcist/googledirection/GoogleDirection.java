package com.akexorcist.googledirection;

import com.akexorcist.googledirection.request.DirectionRequest;

/**
 * Stand-in for the Google Direction library (its server can't be reached here): the route is
 * worked out from the given points, one straight leg between each two. Where a request starts.
 */
public class GoogleDirection {

    /**
     * The key is ignored here; the library sends it with each request.
     */
    public static DirectionRequest withServerKey(String serverKey) {
        return new DirectionRequest();
    }
}
