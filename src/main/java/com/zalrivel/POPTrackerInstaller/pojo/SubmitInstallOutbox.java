/*
 * Groups a list of SubmitInstallRequest image records under one submit date and unit number,
 * alongside a local id, an install type and error fields. Only SubmitDate, UnitNumber and Images
 * carry @Expose. If Gson is built to require that annotation, the other four fields never appear
 * in the JSON.
 */
package com.zalrivel.POPTrackerInstaller.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable, and images holds an ArrayList of Serializable requests, so the whole group
 * survives Java serialization together.
 */
public class SubmitInstallOutbox implements Serializable {

	
    private String id;
    String installType;
    
    @SerializedName("SubmitDate")
    @Expose
    private String submitDate;
    @SerializedName("UnitNumber")
    @Expose
    private String unitNumber;    
    @SerializedName("Images")
    @Expose
    private ArrayList<SubmitInstallRequest> images;
    
    
    private String errorMsg;
    private boolean isError;
    
    public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getInstallType() {
		return installType;
	}
	public void setInstallType(String installType) {
		this.installType = installType;
	}
	/**
	 * Returns the stored list itself, so edits made through it change this outbox.
	 */
	public ArrayList<SubmitInstallRequest> getImages() {
		return images;
	}
	public void setImages(ArrayList<SubmitInstallRequest> images) {
		this.images = images;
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
	public String getErrorMsg() {
		return errorMsg;
	}
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	public boolean isError() {
		return isError;
	}
	public void setError(boolean isError) {
		this.isError = isError;
	}	
   
}
