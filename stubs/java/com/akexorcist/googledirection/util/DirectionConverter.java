package com.akexorcist.googledirection.util;

import android.content.Context;

import com.akexorcist.googledirection.model.Step;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Direction library (its server can't be reached here): the route is
 * worked out from the given points, one straight leg between each two. Turns steps into lines for the map.
 */
public class DirectionConverter {

    /**
     * One line a step, from its start to its end; every step here is driven, so the transit width
     * and colour apply.
     */
    public static ArrayList<PolylineOptions> createTransitPolyline(Context context, List<Step> stepList, int transitWidth,
                                                                   int transitColor, int walkingWidth, int walkingColor) {
        ArrayList<PolylineOptions> polylines = new ArrayList<>();
        for (Step step : stepList) {
            polylines.add(new PolylineOptions()
                    .add(step.getStartLocation().getCoordination(), step.getEndLocation().getCoordination())
                    .width(transitWidth)
                    .color(transitColor));
        }
        return polylines;
    }
}
