/*
 * Request body pairing a user id with a location-aware value kept as text, which Gson maps to the
 * JSON keys UserId and LocationAware.
 */
package com.zalrivel.POPTrackerInstaller.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Whether the installer lets the app use the location.
 */
public class LocationAwareRequest {

    /**
     * Stays 0 unless setUserId is called, since an int cannot be null.
     */
    @SerializedName("UserId")
    @Expose
    private int userId;
    @SerializedName("LocationAware")
    @Expose
    private String locationAware;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setLocationAware(String locationAware) {
        this.locationAware = locationAware;
    }
}
