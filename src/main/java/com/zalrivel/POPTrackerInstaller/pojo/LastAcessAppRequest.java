/*
 * Request body holding a user id and a last-access value as text, which Gson maps to the JSON keys
 * UserId and LastAccessApp.
 */
package com.zalrivel.POPTrackerInstaller.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The time an installer last opened the app.
 */
public class LastAcessAppRequest {

    /**
     * An int field, so it stays 0 if setUserId is never called.
     */
    @SerializedName("UserId")
    @Expose
    private int userId;
    @SerializedName("LastAccessApp")
    @Expose
    private String lastAccessApp;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setLastAccessApp(String lastAccessApp) {
        this.lastAccessApp = lastAccessApp;
    }
}
