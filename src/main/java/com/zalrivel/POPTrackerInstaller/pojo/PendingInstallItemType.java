/*
 * Plain in-memory record of one captured install image and its metadata, built through the
 * fourteen-argument constructor and then read or changed through its getters and setters. It has
 * no JSON annotations and no no-argument constructor, so any code that creates one must supply
 * every value. Coordinates are kept as text, each with a separate reference string.
 */
package com.zalrivel.POPTrackerInstaller.pojo;

public class PendingInstallItemType {
	
	/**
	 * Fields are package-private, so classes in this package can read and write them directly
	 * without going through the accessors.
	 */
	String  imgPath,installType,installStatus,imgTypeId,CampaignDetailId,OriginalImageName,ImageSource,strLat,strLatRef,strLong,strLongRef,InstalledDate,InstallerNote;
	boolean IsLocationOn;
	
	/**
	 * Thirteen of the fourteen parameters are Strings, so passing two of them in the wrong order
	 * still compiles. The boolean isLocationOn sits between strLongRef and installedDate rather
	 * than at the end.
	 */
	public PendingInstallItemType(String imgPath, String installType, String installStatus, String imgTypeId,
			String campaignDetailId, String originalImageName, String imageSource, String strLat, String strLatRef,
			String strLong, String strLongRef, boolean isLocationOn, String installedDate, String installerNote) {
		super();
		this.imgPath = imgPath;
		this.installType = installType;
		this.installStatus = installStatus;
		this.imgTypeId = imgTypeId;
		CampaignDetailId = campaignDetailId;
		OriginalImageName = originalImageName;
		ImageSource = imageSource;
		this.strLat = strLat;
		this.strLatRef = strLatRef;
		this.strLong = strLong;
		this.strLongRef = strLongRef;
		IsLocationOn = isLocationOn;
		InstalledDate = installedDate;
		InstallerNote = installerNote;
	}
	public String getImgPath() {
		return imgPath;
	}
	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}
	public String getInstallType() {
		return installType;
	}
	public void setInstallType(String installType) {
		this.installType = installType;
	}
	public String getInstallStatus() {
		return installStatus;
	}
	public void setInstallStatus(String installStatus) {
		this.installStatus = installStatus;
	}
	public String getImgTypeId() {
		return imgTypeId;
	}
	public void setImgTypeId(String imgTypeId) {
		this.imgTypeId = imgTypeId;
	}
	public String getCampaignDetailId() {
		return CampaignDetailId;
	}
	public void setCampaignDetailId(String campaignDetailId) {
		CampaignDetailId = campaignDetailId;
	}
	public String getOriginalImageName() {
		return OriginalImageName;
	}
	public void setOriginalImageName(String originalImageName) {
		OriginalImageName = originalImageName;
	}
	public String getImageSource() {
		return ImageSource;
	}
	public void setImageSource(String imageSource) {
		ImageSource = imageSource;
	}
	public String getStrLat() {
		return strLat;
	}
	public void setStrLat(String strLat) {
		this.strLat = strLat;
	}
	public String getStrLatRef() {
		return strLatRef;
	}
	public void setStrLatRef(String strLatRef) {
		this.strLatRef = strLatRef;
	}
	public String getStrLong() {
		return strLong;
	}
	public void setStrLong(String strLong) {
		this.strLong = strLong;
	}
	public String getStrLongRef() {
		return strLongRef;
	}
	public void setStrLongRef(String strLongRef) {
		this.strLongRef = strLongRef;
	}
	/**
	 * The boolean accessor pair is named isLocationOn and setLocationOn, not after the capitalised
	 * field.
	 */
	public boolean isLocationOn() {
		return IsLocationOn;
	}
	public void setLocationOn(boolean isLocationOn) {
		IsLocationOn = isLocationOn;
	}
	public String getInstalledDate() {
		return InstalledDate;
	}
	public void setInstalledDate(String installedDate) {
		InstalledDate = installedDate;
	}
	public String getInstallerNote() {
		return InstallerNote;
	}
	public void setInstallerNote(String installerNote) {
		InstallerNote = installerNote;
	}
	
	

}
