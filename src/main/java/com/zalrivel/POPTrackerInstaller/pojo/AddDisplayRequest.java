/*
 * Holds one display an installer adds, in the shape sent to the server. Gson writes each @Expose
 * field under the JSON name in its @SerializedName. The transient error fields are skipped both
 * ways and only carry the last failure for the outbox list. Callers fill the fields one by one
 * through the setters before the object is stored or sent.
 */
package com.zalrivel.POPTrackerInstaller.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A new display that an installer adds; kept in the outbox database until AddCampaignDetail takes it. The id is the outbox row, not sent.
 */
public class AddDisplayRequest {

    private String id;
    /**
     * The error the server gave when it was last sent, shown in the outbox; not sent.
     */
    private transient boolean error;
    /**
     * Transient like error, so Gson neither writes nor reads it; an object that Gson builds starts
     * with error false and errorMsg null.
     */
    private transient String errorMsg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * A String field that is never set stays null, and a default Gson leaves it out of the JSON
     * rather than sending it as null.
     */
    @SerializedName("UnitNumber")
    @Expose
    private String unitNumber;
    @SerializedName("Location")
    @Expose
    private String location;
    @SerializedName("CampaignId")
    @Expose
    private String campaignId;
    /**
     * StartDate, EndDate and SubmitDate go out in whatever format the caller gave. Nothing here
     * checks that format or that the start comes before the end.
     */
    @SerializedName("StartDate")
    @Expose
    private String startDate;
    @SerializedName("EndDate")
    @Expose
    private String endDate;
    /**
     * Latitude and longitude are doubles that default to 0.0, so a display whose position was
     * never set is sent at 0.0, 0.0 instead of being left out.
     */
    @SerializedName("Latitude")
    @Expose
    private double latitude;
    @SerializedName("Longitude")
    @Expose
    private double longitude;
    @SerializedName("MediaTypeId")
    @Expose
    private String mediaTypeId;
    @SerializedName("MediaVendorId")
    @Expose
    private String mediaVendorId;
    @SerializedName("MarketId")
    @Expose
    private String marketId;
    @SerializedName("InstallerNote")
    @Expose
    private String installerNote;
    /**
     * An int, so a user id that was never set goes out as 0.
     */
    @SerializedName("UserId")
    @Expose
    private int userId;
    @SerializedName("SubmitDate")
    @Expose
    private String submitDate;

    public String getUnitNumber() {
        return unitNumber;
    }

    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getMediaTypeId() {
        return mediaTypeId;
    }

    public void setMediaTypeId(String mediaTypeId) {
        this.mediaTypeId = mediaTypeId;
    }

    public String getMediaVendorId() {
        return mediaVendorId;
    }

    public void setMediaVendorId(String mediaVendorId) {
        this.mediaVendorId = mediaVendorId;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getInstallerNote() {
        return installerNote;
    }

    public void setInstallerNote(String installerNote) {
        this.installerNote = installerNote;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public boolean isError() {
        return error;
    }

    /**
     * Pairs with setErrorMsg for the outbox row; neither value reaches the server.
     */
    public void setError(boolean error) {
        this.error = error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
