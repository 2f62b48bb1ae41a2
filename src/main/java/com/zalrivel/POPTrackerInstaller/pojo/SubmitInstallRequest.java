/*
 * Describes one image submission as JSON: who added it, which display and campaign entry it
 * belongs to, when it was taken and installed, where, and under which install type and status.
 * Gson maps each annotated field to its key, such as "DisplayID" or "Lat_Ref". Three unannotated
 * fields, Id, installType and installStatus, hold extra values alongside. Every value except the
 * location flag is a String, so no parsing or validation happens here.
 */
package com.zalrivel.POPTrackerInstaller.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubmitInstallRequest implements Serializable {
	

	String Id,installType,installStatus;
    @SerializedName("ImageName")
    @Expose
    private String imageName;
    @SerializedName("DisplayID")
    @Expose
    private String displayID;
    @SerializedName("SubmitDate")
    @Expose
    private String submitDate;
    @SerializedName("DisplayImageID")
    @Expose
    private String displayImageID;
    @SerializedName("DisplayInstallImageDate")
    @Expose
    private String displayInstallImageDate;
    @SerializedName("InstalledDate")
    @Expose
    private String installedDate;
    @SerializedName("ImageAddedBy")
    @Expose
    private String imageAddedBy;
    /**
     * Held as a String here, while GetPendingInstallResponse.Datum holds CampaignDetailID as an
     * int, so copying between the two needs a conversion.
     */
    @SerializedName("CampaignDetailId")
    @Expose
    private String campaignDetailId;
    @SerializedName("OriginalImageName")
    @Expose
    private String originalImageName;
    @SerializedName("ImageAddedByUser")
    @Expose
    private String imageAddedByUser;
    @SerializedName("Engine")
    @Expose
    private String engine;
    /**
     * Latitude and longitude each travel as a value string plus a separate reference string under
     * "Lat_Ref" and "Long_Ref"; nothing here checks that the two agree.
     */
    @SerializedName("Lat")
    @Expose
    private String lat;
    @SerializedName("Lat_Ref")
    @Expose
    private String latRef;
    @SerializedName("Long")
    @Expose
    private String _long;
    @SerializedName("Long_Ref")
    @Expose
    private String longRef;
    @SerializedName("UniqueId")
    @Expose
    private String uniqueId;
    @SerializedName("Image")
    @Expose
    private String image;
    @SerializedName("UnitNumber")
    @Expose
    private String unitNumber;
    /**
     * typeOfInstall ("TypeOfInstall") and the unannotated installType are separate fields, so
     * setting one leaves the other untouched.
     */
    @SerializedName("TypeOfInstall")
    @Expose
    private String typeOfInstall;
    @SerializedName("ImageTypeId")
    @Expose
    private String imageTypeId;
     
    /**
     * The only non-String field; a missing key deserialises to false.
     */
    @SerializedName("IsLocationOn")
    @Expose
    private boolean isLocationOn;
    
    @SerializedName("InstallerNote")
    @Expose
    private String installerNote;
    
    @SerializedName("Image_Source")
    @Expose
    private String imageSource;
    
    @SerializedName("Image_Status")
    @Expose
    private String imageStatus;
    
    @SerializedName("DisplayType")
    @Expose
    private String displayType;    
    
    
	
    public String getUniqueId() {
		return uniqueId;
	}
	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getDisplayID() {
		return displayID;
	}
	public void setDisplayID(String displayID) {
		this.displayID = displayID;
	}
	public String getDisplayImageID() {
		return displayImageID;
	}
	public void setDisplayImageID(String displayImageID) {
		this.displayImageID = displayImageID;
	}
	public String getDisplayInstallImageDate() {
		return displayInstallImageDate;
	}
	public void setDisplayInstallImageDate(String displayInstallImageDate) {
		this.displayInstallImageDate = displayInstallImageDate;
	}
	public String getImageAddedBy() {
		return imageAddedBy;
	}
	public void setImageAddedBy(String imageAddedBy) {
		this.imageAddedBy = imageAddedBy;
	}
	public String getImageTypeId() {
		return imageTypeId;
	}
	public void setImageTypeId(String imageTypeId) {
		this.imageTypeId = imageTypeId;
	}
	public String getCampaignDetailId() {
		return campaignDetailId;
	}
	public void setCampaignDetailId(String campaignDetailId) {
		this.campaignDetailId = campaignDetailId;
	}
	public String getOriginalImageName() {
		return originalImageName;
	}
	public void setOriginalImageName(String originalImageName) {
		this.originalImageName = originalImageName;
	}
	public String getImageAddedByUser() {
		return imageAddedByUser;
	}
	public void setImageAddedByUser(String imageAddedByUser) {
		this.imageAddedByUser = imageAddedByUser;
	}
	public String getImageSource() {
		return imageSource;
	}
	public void setImageSource(String imageSource) {
		this.imageSource = imageSource;
	}
	public String getEngine() {
		return engine;
	}
	public void setEngine(String engine) {
		this.engine = engine;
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
	/**
	 * getLong/setLong and get_long/set_long both read and write the same _long field, so either
	 * pair can be used.
	 */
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
	/**
	 * The parameter is named isLocation, but the setter writes isLocationOn.
	 */
	public void setIsLocationOn(boolean isLocation) {
		this.isLocationOn = isLocation;
	}
	public String getInstalledDate() {
		return installedDate;
	}
	public void setInstalledDate(String installedDate) {
		this.installedDate = installedDate;
	}
	public String getInstallerNote() {
		return installerNote;
	}
	public void setInstallerNote(String installerNote) {
		this.installerNote = installerNote;
	}
	public String getImageName() {
		return imageName;
	}
	public void setImageName(String imageName) {
		this.imageName = imageName;
	}    
	public String getInstallType() {
		return installType;
	}
	public void setInstallType(String installType) {
		this.installType = installType;
	}
	public String getDisplayType() {
		return displayType;
	}
	public void setDisplayType(String displayType) {
		this.displayType = displayType;
	}
	/**
	 * installStatus is unannotated and separate from imageStatus, which maps to "Image_Status".
	 */
	public String getInstallStatus() {
		return installStatus;
	}
	public void setInstallStatus(String installStatus) {
		this.installStatus = installStatus;
	}	
	public String get_long() {
		return _long;
	}
	public void set_long(String _long) {
		this._long = _long;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getTypeOfInstall() {
		return typeOfInstall;
	}
	public void setTypeOfInstall(String typeOfInstall) {
		this.typeOfInstall = typeOfInstall;
	}
	public String getSubmitDate() {
		return submitDate;
	}
	public void setSubmitDate(String submitDate) {
		this.submitDate = submitDate;
	}
	public String getUnitNumber() {
		return unitNumber;
	}
	public void setUnitNumber(String unitNumber) {
		this.unitNumber = unitNumber;
	}
	public String getImageStatus() {
		return imageStatus;
	}
	public void setImageStatus(String imageStatus) {
		this.imageStatus = imageStatus;
	}	
    

}
