/*
 * Models the JSON reply listing past installs, filled by Gson through its fields. Each
 * @SerializedName pins the JSON key, so Java fields and accessors can be renamed without changing
 * what is read. The top level carries a success flag, a message and a list of Datum records. Each
 * Datum describes one install with campaign, display and location text, a list of Installer
 * entries and an image list typed as SubmitInstallRequest. ImageList is a further nested shape for
 * per-image metadata.
 */
package com.zalrivel.POPTrackerInstaller.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of a full response also walks the data list, so Datum and Installer implement
 * Serializable as well, and any type held in their fields must too.
 */
public class GetHistoryInstallsResponse implements Serializable {

    /**
     * Primitive, so a reply with no "success" key reads as false rather than null.
     */
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Stays null when the reply has no "data" key or sends null, so callers must null-check before
     * iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    /**
     * One install record, declared as a non-static inner class, so each instance belongs to an
     * outer response; Gson creates these while filling data, but building one by hand needs an
     * outer instance, as in response.new Datum().
     */
    public class Datum implements Serializable {

        @SerializedName("CampaignName")
        @Expose
        private String campaignName;
        @SerializedName("DisplayType")
        @Expose
        private String displayType;
        @SerializedName("AdvertiserName")
        @Expose
        private String advertiserName;
        @SerializedName("MarketName")
        @Expose
        private String marketName;
        /**
         * An int has no null state: a missing "CampaignDetailId" reads as 0, which cannot be told
         * apart from an explicit 0.
         */
        @SerializedName("CampaignDetailId")
        @Expose
        private int campaignDetailId;
        @SerializedName("DisplayId")
        @Expose
        private String displayId;
        @SerializedName("Location")
        @Expose
        private String location;
        @SerializedName("UnitNumber")
        @Expose
        private String unitNumber;
        /**
         * Kept as raw text with no date parsing, so whatever format the server sends passes
         * straight through to callers.
         */
        @SerializedName("InstalledDate")
        @Expose
        private String installedDate;
        /**
         * A separate key, "InstalledDates", with its own field and accessors; the two date fields
         * are filled independently and neither is derived from the other.
         */
        @SerializedName("InstalledDates")
        @Expose
        private String installedDates;
        /**
         * Kept as the raw string the server sends; nothing in this class turns it into a loadable
         * image.
         */
        @SerializedName("CreativeImage")
        @Expose
        private String creativeImage;
        @SerializedName("InstallerNote")
        @Expose
        private String installerNote;
        /**
         * The field begins with "is" and its accessors are isLocationData and setLocationData, but
         * Gson reads the field itself under the "IsLocationData" key.
         */
        @SerializedName("IsLocationData")
        @Expose
        private boolean isLocationData;
        /**
         * Null, not empty, when the key is absent.
         */
        @SerializedName("Installer")
        @Expose
        private List<Installer> installer = null;
        /**
         * Each element of the "Images" array is parsed as a SubmitInstallRequest, so its keys must
         * match that class's mappings; the ArrayList type makes Gson build an ArrayList and makes
         * setImages accept only that type.
         */
        @SerializedName("Images")
        @Expose
        private ArrayList<SubmitInstallRequest> images = null;
        /**
         * Defaults to 0.0 when the key is missing, so a zero distance may mean no value was sent.
         */
        @SerializedName("Distance")
        @Expose
        private double distance;

        public String getCampaignName() {
            return campaignName;
        }

        public void setCampaignName(String campaignName) {
            this.campaignName = campaignName;
        }

        public String getDisplayType() {
            return displayType;
        }

        public void setDisplayType(String displayType) {
            this.displayType = displayType;
        }

        public String getAdvertiserName() {
            return advertiserName;
        }

        public void setAdvertiserName(String advertiserName) {
            this.advertiserName = advertiserName;
        }

        public String getMarketName() {
            return marketName;
        }

        public void setMarketName(String marketName) {
            this.marketName = marketName;
        }

        public int getCampaignDetailId() {
            return campaignDetailId;
        }

        public void setCampaignDetailId(int campaignDetailId) {
            this.campaignDetailId = campaignDetailId;
        }

        public String getDisplayId() {
            return displayId;
        }

        public void setDisplayId(String displayId) {
            this.displayId = displayId;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getUnitNumber() {
            return unitNumber;
        }

        public void setUnitNumber(String unitNumber) {
            this.unitNumber = unitNumber;
        }

        public String getInstalledDate() {
            return installedDate;
        }

        public void setInstalledDate(String installedDate) {
            this.installedDate = installedDate;
        }

        public String getInstalledDates() {
            return installedDates;
        }

        public void setInstalledDates(String installedDates) {
            this.installedDates = installedDates;
        }

        public String getCreativeImage() {
            return creativeImage;
        }

        public void setCreativeImage(String creativeImage) {
            this.creativeImage = creativeImage;
        }

        public String getInstallerNote() {
            return installerNote;
        }

        public void setInstallerNote(String installerNote) {
            this.installerNote = installerNote;
        }

        public List<Installer> getInstaller() {
            return installer;
        }

        public void setInstaller(List<Installer> installer) {
            this.installer = installer;
        }

        public ArrayList<SubmitInstallRequest> getImages() {
            return images;
        }

        public void setImages(ArrayList<SubmitInstallRequest> images) {
            this.images = images;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public boolean isLocationData() {
            return isLocationData;
        }

        public void setLocationData(boolean locationData) {
            isLocationData = locationData;
        }

        /**
         * Nested inside Datum, so creating one by hand needs a Datum instance, as in datum.new
         * Installer(); Gson fills both fields from "InstallerName" and "InstallerId".
         */
        public class Installer implements Serializable {
            @SerializedName("InstallerName")
            @Expose
            private String installerName;

            /**
             * A missing id reads as 0.
             */
            @SerializedName("InstallerId")
            @Expose
            private int installerId;

            public String getInstallerName() {
                return installerName;
            }

            public void setInstallerName(String installerName) {
                this.installerName = installerName;
            }

            public int getInstallerId() {
                return installerId;
            }

            public void setInstallerId(int installerId) {
                this.installerId = installerId;
            }
        }

        /**
         * Per-image metadata nested in Datum. Unlike its enclosing classes it does not implement
         * Serializable, so it must not be placed where Java serialization will reach it.
         */
        public class ImageList {
            @SerializedName("DisplayImageID")
            @Expose
            private int displayImageID;
            @SerializedName("InstalledDate")
            @Expose
            private String installedDate;
            @SerializedName("DisplayInstallImageDate")
            @Expose
            private String displayInstallImageDate;
            @SerializedName("ImageName")
            @Expose
            private String imageName;
            @SerializedName("OriginalImageName")
            @Expose
            private String originalImageName;
            @SerializedName("CampaignDetailId")
            @Expose
            private int campaignDetailId;
            @SerializedName("ImageTypeId")
            @Expose
            private int imageTypeId;
            /**
             * The key here is "DisplayID" and holds an int, while Datum's displayId comes from
             * "DisplayId" as a String; Gson matches keys case-sensitively, so the two never fill
             * each other.
             */
            @SerializedName("DisplayID")
            @Expose
            private int displayID;
            @SerializedName("ImageAddedBy")
            @Expose
            private String imageAddedBy;
            @SerializedName("ImageAddedByUser")
            @Expose
            private int imageAddedByUser;
            @SerializedName("Engine")
            @Expose
            private String engine;
            @SerializedName("Image_Source")
            @Expose
            private String imageSource;
            /**
             * The Lat and Lat_Ref values, like Long and Long_Ref, are kept as strings exactly as
             * sent, with no numeric parsing, so any conversion is left to the caller.
             */
            @SerializedName("Lat")
            @Expose
            private String lat;
            @SerializedName("Lat_Ref")
            @Expose
            private String latRef;
            /**
             * Named _long because long is a reserved word in Java; getLong and setLong expose it.
             */
            @SerializedName("Long")
            @Expose
            private String _long;
            @SerializedName("Long_Ref")
            @Expose
            private String longRef;
            /**
             * The accessor names isIsLocationOn and setIsLocationOn have no bearing on the
             * "IsLocationOn" key.
             */
            @SerializedName("IsLocationOn")
            @Expose
            private boolean isLocationOn;
            /**
             * Same "InstallerNote" key as on Datum but a separate field, so a per-image note and a
             * per-record note can differ.
             */
            @SerializedName("InstallerNote")
            @Expose
            private String installerNote;

            public int getDisplayImageID() {
                return displayImageID;
            }

            public void setDisplayImageID(int displayImageID) {
                this.displayImageID = displayImageID;
            }

            public String getInstalledDate() {
                return installedDate;
            }

            public void setInstalledDate(String installedDate) {
                this.installedDate = installedDate;
            }

            public String getDisplayInstallImageDate() {
                return displayInstallImageDate;
            }

            public void setDisplayInstallImageDate(String displayInstallImageDate) {
                this.displayInstallImageDate = displayInstallImageDate;
            }

            public String getImageName() {
                return imageName;
            }

            public void setImageName(String imageName) {
                this.imageName = imageName;
            }

            public String getOriginalImageName() {
                return originalImageName;
            }

            public void setOriginalImageName(String originalImageName) {
                this.originalImageName = originalImageName;
            }

            public int getCampaignDetailId() {
                return campaignDetailId;
            }

            public void setCampaignDetailId(int campaignDetailId) {
                this.campaignDetailId = campaignDetailId;
            }

            public int getImageTypeId() {
                return imageTypeId;
            }

            public void setImageTypeId(int imageTypeId) {
                this.imageTypeId = imageTypeId;
            }

            public int getDisplayID() {
                return displayID;
            }

            public void setDisplayID(int displayID) {
                this.displayID = displayID;
            }

            public String getImageAddedBy() {
                return imageAddedBy;
            }

            public void setImageAddedBy(String imageAddedBy) {
                this.imageAddedBy = imageAddedBy;
            }

            public int getImageAddedByUser() {
                return imageAddedByUser;
            }

            public void setImageAddedByUser(int imageAddedByUser) {
                this.imageAddedByUser = imageAddedByUser;
            }

            public String getEngine() {
                return engine;
            }

            public void setEngine(String engine) {
                this.engine = engine;
            }

            public String getImageSource() {
                return imageSource;
            }

            public void setImageSource(String imageSource) {
                this.imageSource = imageSource;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLatRef() {
                return latRef;
            }

            public void setLatRef(String latRef) {
                this.latRef = latRef;
            }

            public String getLong() {
                return _long;
            }

            public void setLong(String _long) {
                this._long = _long;
            }

            public String getLongRef() {
                return longRef;
            }

            public void setLongRef(String longRef) {
                this.longRef = longRef;
            }

            public boolean isIsLocationOn() {
                return isLocationOn;
            }

            public void setIsLocationOn(boolean isLocationOn) {
                this.isLocationOn = isLocationOn;
            }

            public String getInstallerNote() {
                return installerNote;
            }

            public void setInstallerNote(String installerNote) {
                this.installerNote = installerNote;
            }

        }
    }
}
