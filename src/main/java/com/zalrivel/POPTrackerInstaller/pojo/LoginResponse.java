/*
 * Models the JSON reply to a login call: a success flag and message, a Data record describing the
 * signed-in user, and a LanguageResponse under "lang_data". Gson fills the fields by key. The
 * outer accessors for the language block are named getLanguageData and setLanguageData, even
 * though the field and key are lang_data. Unlike the pending-install response, neither class here
 * implements Serializable.
 */
package com.zalrivel.POPTrackerInstaller.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

	@SerializedName("success")
	@Expose
	private boolean success;
	@SerializedName("msg")
	@Expose
	private String msg;
	@SerializedName("data")
	@Expose
	private Data data;
	@SerializedName("lang_data")
	@Expose
	private LanguageResponse lang_data;
	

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

	/**
	 * Returns null when the reply carries no "data" object, so check it before reading user
	 * details.
	 */
	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public LanguageResponse getLanguageData() {
		return lang_data;
	}

	public void setLanguageData(LanguageResponse languageData) {
		this.lang_data = languageData;
	}
	

	/**
	 * A non-static inner class, so each instance is tied to an enclosing LoginResponse; code
	 * outside this class can only construct one with loginResponse.new Data().
	 */
	public class Data {

		@SerializedName("UserId")
		@Expose
		private int userId;

		/**
		 * userId and adAgencyID are ints, so a missing key yields 0 rather than null.
		 */
		@SerializedName("AdAgencyID")
		@Expose
		private int adAgencyID;

		@SerializedName("UserName")
		@Expose
		private String userName;

		@SerializedName("UserEmail")
		@Expose
		private String userEmail;

		@SerializedName("UserPhone")
		@Expose
		private String userPhone;

		@SerializedName("UserAvatar")
		@Expose
		private String userAvatar;

		/**
		 * Vendor and media-type values arrive as single strings and are not split or parsed here.
		 */
		@SerializedName("MediaVendors")
		@Expose
		private String mediaVendors;

		@SerializedName("MediaVendorName")
		@Expose
		private String mediaVendorName;

		@SerializedName("InstallerUniqueCode")
		@Expose
		private String installerUniqueCode;

		/**
		 * A missing "Status" key reads as false, the same as an explicit false.
		 */
		@SerializedName("Status")
		@Expose
		private boolean status;

		@SerializedName("MediaInstallerGroupName")
		@Expose
		private String mediaInstallerGroupName;

		@SerializedName("MediaTypes")
		@Expose
		private String mediaTypes;

		@SerializedName("MediaTypeName")
		@Expose
		private String mediaTypeName;

		@SerializedName("default_profile")
		@Expose
		private String defaultProfile;
		
		@SerializedName("Language")
		@Expose
		private String Language;
		
		@SerializedName("Locale")
		@Expose
		private String Locale;
		
		public String getLocale() {
			return Locale;
		}

		public void setLocale(String locale) {
			Locale = locale;
		}
		
		public String getLanguage() {
			return Language;
		}

		public void setLanguage(String language) {
			Language = language;
		}

		public int getUserId() {
			return userId;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public int getAdAgencyID() {
			return adAgencyID;
		}

		public void setAdAgencyID(int adAgencyID) {
			this.adAgencyID = adAgencyID;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getUserEmail() {
			return userEmail;
		}

		public void setUserEmail(String userEmail) {
			this.userEmail = userEmail;
		}

		public String getUserPhone() {
			return userPhone;
		}

		public void setUserPhone(String userPhone) {
			this.userPhone = userPhone;
		}

		public String getUserAvatar() {
			return userAvatar;
		}

		public void setUserAvatar(String userAvatar) {
			this.userAvatar = userAvatar;
		}

		public String getDefaultProfile() {
			return defaultProfile;
		}

		public void setDefaultProfile(String defaultProfile) {
			this.defaultProfile = defaultProfile;
		}

		public String getMediaVendors() {
			return mediaVendors;
		}

		public void setMediaVendors(String mediaVendors) {
			this.mediaVendors = mediaVendors;
		}

		public String getMediaVendorName() {
			return mediaVendorName;
		}

		public void setMediaVendorName(String mediaVendorName) {
			this.mediaVendorName = mediaVendorName;
		}

		public String getInstallerUniqueCode() {
			return installerUniqueCode;
		}

		public void setInstallerUniqueCode(String installerUniqueCode) {
			this.installerUniqueCode = installerUniqueCode;
		}

		public boolean isStatus() {
			return status;
		}

		public void setStatus(boolean status) {
			this.status = status;
		}

		public String getMediaInstallerGroupName() {
			return mediaInstallerGroupName;
		}

		public void setMediaInstallerGroupName(String mediaInstallerGroupName) {
			this.mediaInstallerGroupName = mediaInstallerGroupName;
		}

		public String getMediaTypes() {
			return mediaTypes;
		}

		public void setMediaTypes(String mediaTypes) {
			this.mediaTypes = mediaTypes;
		}

		public String getMediaTypeName() {
			return mediaTypeName;
		}

		public void setMediaTypeName(String mediaTypeName) {
			this.mediaTypeName = mediaTypeName;
		}

	}

}
