/*
 * Packs the details of one failed upload for the server. The caller sets the fields, and Gson
 * writes them under the names in their @SerializedName. The class has no getters, so it is built
 * only to be sent.
 */
package com.zalrivel.POPTrackerInstaller.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An upload that failed, reported to the server with the device details.
 */
public class ErrorRequest {

    /**
     * An int, so a user id that was never set goes out as 0.
     */
    @SerializedName("UserId")
    @Expose
    private int userId;
    @SerializedName("CampaignDetailId")
    @Expose
    private String campaignDetailId;
    @SerializedName("DisplayId")
    @Expose
    private String displayId;
    @SerializedName("Description")
    @Expose
    private String description;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setCampaignDetailId(String campaignDetailId) {
        this.campaignDetailId = campaignDetailId;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
