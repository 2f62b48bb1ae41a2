/*
 * Request body for one diagnostics report, with each field written under the JSON key in its
 * SerializedName. It holds a user id, text results for Wifi, Cellular, Internet and Location,
 * true/false flags for Service and Images, and the OS, device and app version. It has only
 * setters, so a caller fills the fields one by one and Gson reads them when it serializes the
 * object.
 */
package com.zalrivel.POPTrackerInstaller.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The device checks of the diagnostics screen.
 */
public class SaveDiagnostics {

    /**
     * Stays 0 when setUserid is never called.
     */
    @SerializedName("UserId")
    @Expose
    private int userid;
    @SerializedName("Wifi")
    @Expose
    private String wifi;
    @SerializedName("Cellular")
    @Expose
    private String cellular;
    @SerializedName("Internet")
    @Expose
    private String internet;
    /**
     * Service and Images are primitive booleans and read false unless set, while any String field
     * left unset stays null.
     */
    @SerializedName("Service")
    @Expose
    private boolean service;
    @SerializedName("Images")
    @Expose
    private boolean images;
    @SerializedName("Location")
    @Expose
    private String location;
    @SerializedName("OS")
    @Expose
    private String os;
    @SerializedName("Device")
    @Expose
    private String device;
    @SerializedName("AppVersion")
    @Expose
    private String appversion;

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setWifi(String wifi) {
        this.wifi = wifi;
    }

    public void setCellular(String cellular) {
        this.cellular = cellular;
    }

    public void setInternet(String internet) {
        this.internet = internet;
    }

    public void setService(boolean service) {
        this.service = service;
    }

    public void setImages(boolean images) {
        this.images = images;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }
}
