/*
 * Models the JSON reply that lists pending installs: a top-level success flag, a message, an int
 * under "TotalIndex" and a list of Datum records, each carrying campaign, display, location and
 * date values for one entry. Gson maps each annotated field to the JSON key in its
 * @SerializedName, so Java field and accessor names can change without changing the wire format.
 * Both the outer class and Datum implement Serializable, so a whole response, list included, can
 * also pass through Java serialization. Dates arrive as strings and are not parsed here.
 */
package com.zalrivel.POPTrackerInstaller.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * When a key is missing from the reply, Gson leaves the field at its Java default: success reads
 * false, totalIndex 0 and msg null. A false success therefore cannot by itself tell a failure
 * reply from a missing key.
 */
public class GetPendingInstallResponse implements Serializable {
	    
	    @SerializedName("success")
	    @Expose
	    private boolean success;
	    @SerializedName("TotalIndex")
	    @Expose	    
	    private int totalIndex;
	    @SerializedName("msg")
	    @Expose
	    private String msg;
	    @SerializedName("data")
	    @Expose
	    private ArrayList<Datum> data = null;
	    
		public boolean isSuccess() {
			return success;
		}
		public void setSuccess(boolean success) {
			this.success = success;
		}
		public int getTotalIndex() {
			return totalIndex;
		}
		public void setTotalIndex(int totalIndex) {
			this.totalIndex = totalIndex;
		}
		public String getMsg() {
			return msg;
		}
		public void setMsg(String msg) {
			this.msg = msg;
		}
		/**
		 * Returns the stored list itself, so changes made through it alter this response.
		 */
		public ArrayList<Datum> getData() {
			return data;
		}
		public void setData(ArrayList<Datum> data) {
			this.data = data;
		}



	

	    
	    
	    /**
	     * Static nested, so Gson and other code can create instances without an enclosing response
	     * object.
	     */
	    public static class Datum  implements Serializable {

	    	@SerializedName("CampaignDetailID")
		    @Expose
		    private int campaignDetailID;
	    	
	    	@SerializedName("DisplayId")
		    @Expose
		    private String displayId;
	    	
	    	@SerializedName("Location")
		    @Expose
		    private String location;
	    	
	    	@SerializedName("UnitNumber")
		    @Expose
		    private String unitNumber;
	    	
	    	@SerializedName("DisplayType")
		    @Expose
		    private String DisplayType;
	    	
	    	/**
	    	 * Read as a double; a missing key yields 0.0, which cannot be told apart from a real
	    	 * zero.
	    	 */
	    	@SerializedName("Distance")
		    @Expose
		    private double distance;
		    
		    @SerializedName("CreativeImage")
		    @Expose
		    private String creativeImage;
		    
		    @SerializedName("CampaignName")
		    @Expose
		    private String campaignName;
		    
		    @SerializedName("AdvertiserName")
		    @Expose
		    private String advertiserName;
		    
		    @SerializedName("MarketName")
		    @Expose
		    private String marketName;
		    
		    @SerializedName("IsLocationData")
		    @Expose
		    private boolean isLocationData;
		    
		    @SerializedName("InstallerNote")
		    @Expose
		    private String installerNote;
		    
		    /**
		     * StartDate and StartDateString are separate keys held as two independent strings;
		     * nothing here derives one from the other.
		     */
		    @SerializedName("StartDate")
		    @Expose
		    private String startDate;
		    
		    @SerializedName("StartDateString")
		    @Expose
		    private String startDateString;
		    
		    @SerializedName("EndDateString")
		    @Expose
		    private String EndDateString;
		    
		    private String CreativeTagline;
		    private String Latitude;
		    private String Longitude;
		   
		    
		    
			public int getCampaignDetailID() {
				return campaignDetailID;
			}
			public void setCampaignDetailID(int campaignDetailID) {
				this.campaignDetailID = campaignDetailID;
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
			public double getDistance() {
				return distance;
			}
			public void setDistance(double distance) {
				this.distance = distance;
			}
			public String getStartDate() {
				return startDate;
			}
			public void setStartDate(String startDate) {
				this.startDate = startDate;
			}
			public String getStartDateString() {
				return startDateString;
			}
			public void setStartDateString(String startDateString) {
				this.startDateString = startDateString;
			}
			public String getCreativeImage() {
				return creativeImage;
			}
			public void setCreativeImage(String creativeImage) {
				this.creativeImage = creativeImage;
			}
			public String getCampaignName() {
				return campaignName;
			}
			public void setCampaignName(String campaignName) {
				this.campaignName = campaignName;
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
			/**
			 * Accessor names do not affect the mapping, since Gson reads and writes the fields
			 * directly; this getter pairs with the "IsLocationData" key.
			 */
			public boolean isIsLocationData() {
				return isLocationData;
			}
			public void setIsLocationData(boolean isLocationData) {
				this.isLocationData = isLocationData;
			}
			public String getInstallerNote() {
				return installerNote;
			}
			public void setInstallerNote(String installerNote) {
				this.installerNote = installerNote;
			}
			public String getCreativeTagline() {
				return CreativeTagline;
			}
			public void setCreativeTagline(String creativeTagline) {
				CreativeTagline = creativeTagline;
			}
			public String getLatitude() {
				return Latitude;
			}
			public void setLatitude(String latitude) {
				Latitude = latitude;
			}
			public String getLongitude() {
				return Longitude;
			}
			public void setLongitude(String longitude) {
				Longitude = longitude;
			}			
			public String getEndDateString() {
				return EndDateString;
			}
			public void setEndDateString(String endDateString) {
				EndDateString = endDateString;
			}
			public String getDisplayType() {
				return DisplayType;
			}
			public void setDisplayType(String displayType) {
				DisplayType = displayType;
			}
			
		    
	    }
	    
	    	    

}
