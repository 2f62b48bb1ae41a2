package com.akexorcist.googledirection;

import com.akexorcist.googledirection.model.Direction;

/**
 * Stand-in for the Google Direction library (its server can't be reached here): the route is
 * worked out from the given points, one straight leg between each two. Told the outcome of a request.
 */
public interface DirectionCallback {

    void onDirectionSuccess(Direction direction, String rawBody);

    void onDirectionFailure(Throwable t);
}
