package com.zalrivel.POPTrackerInstaller.pojo;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The media vendors that the server lists for the sort and filter and add display screens.
 */
public class GetMediaVendorResponse {

    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Left null when the reply has no "data" key, even if success is true, so check it before use.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<Datum> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<Datum> getData() {
        return data;
    }

    /**
     * One entry; selected is the choice made on the list, not sent by the server.
     */
    public class Datum {

        /**
         * Kept as a String, so match it with equals. A numeric id in the JSON is read as its text.
         */
        @SerializedName("MediaVendorID")
        @Expose
        private String mediaVendorID;
        @SerializedName("MediaVendorName")
        @Expose
        private String mediaVendorName;

        public String getMediaVendorID() {
            return mediaVendorID;
        }

        public void setMediaVendorID(String mediaVendorID) {
            this.mediaVendorID = mediaVendorID;
        }

        public String getMediaVendorName() {
            return mediaVendorName;
        }

        public void setMediaVendorName(String mediaVendorName) {
            this.mediaVendorName = mediaVendorName;
        }

        /**
         * Not part of the reply, so it starts false in each newly parsed list. Prior selections
         * must be restored by hand.
         */
        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
