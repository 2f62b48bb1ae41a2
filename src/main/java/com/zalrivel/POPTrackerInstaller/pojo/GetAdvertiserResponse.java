package com.zalrivel.POPTrackerInstaller.pojo;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The advertisers that the server lists for the sort and filter and add display screens.
 */
public class GetAdvertiserResponse {

    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Gson leaves this null when the reply has no "data" key, so check it before iterating, even
     * when success is true.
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
         * Ids are kept as Strings, so match them with equals. A numeric id in the reply is read as
         * its text.
         */
        @SerializedName("AdvertiserID")
        @Expose
        private String advertiserID;
        @SerializedName("AdvertiserName")
        @Expose
        private String advertiserName;

        public String getAdvertiserID() {
            return advertiserID;
        }

        public void setAdvertiserID(String advertiserID) {
            this.advertiserID = advertiserID;
        }

        public String getAdvertiserName() {
            return advertiserName;
        }

        public void setAdvertiserName(String advertiserName) {
            this.advertiserName = advertiserName;
        }

        /**
         * Not in the reply, so it is false in every freshly parsed list. Choices made before a
         * reload must be set again.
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
